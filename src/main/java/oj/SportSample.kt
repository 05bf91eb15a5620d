package oj

/**
 * One sample byte of a workout item.
 */
class SportSample(val value: Int)
