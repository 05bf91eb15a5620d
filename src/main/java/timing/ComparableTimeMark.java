/*
 * Combines Kotlin's TimeMark with ordering against other marks of the same type.
 */
package timing;

import kotlin.time.TimeMark;

public interface ComparableTimeMark extends TimeMark, Comparable<ComparableTimeMark> {
}
