/*
 * Pairs a start and end Date, with data-class equality, hashing and copy.
 */
package calendar

import java.util.Date

data class CalendarDateRange(
    val startDate: Date,
    val endDate: Date
)
