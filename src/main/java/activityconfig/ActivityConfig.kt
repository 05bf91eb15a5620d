package activityconfig

/**
 * Marks an activity that sets up its own window bars; nothing reads it at run time.
 */
annotation class ActivityConfig
