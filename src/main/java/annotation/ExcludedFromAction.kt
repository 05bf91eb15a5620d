package annotation

/**
 * Marks an activity whose resume does not run ActionActivity's pending action.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ExcludedFromAction
