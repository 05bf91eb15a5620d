package marker

/** Marks an activity class; it carries no behaviour. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ActivityMarker
