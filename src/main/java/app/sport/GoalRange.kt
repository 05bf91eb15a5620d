package app.sport

/**
 * Bounds of a sport goal and the goal suggested first.
 */
data class GoalRange(val min: Float, val max: Float, val default: Float)
