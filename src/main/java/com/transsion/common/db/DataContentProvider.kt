/*
 * Serves a read-only content provider that answers queries with a single key/value row for the
 * user's birthday, activity-recognition permission, daily step goal, today's step calories and
 * whether a sport session is in motion; insert, delete and update do nothing. The query method
 * maps each URI through the shared uriMatcher to codes 1–6, builds a two-column MatrixCursor and
 * fills it, using runBlocking to wait on suspending data sources. Once created, the provider
 * registers a step listener so that observers of stepChangeUri are told whenever the step count
 * moves.
 */
package com.transsion.common.db

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.step.StepListener
import com.transsion.common.step.StepUtil
import com.transsion.common.utils.GoalUtil
import com.transsion.common.utils.HealthCalculator
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.UserInfoUtil
import com.transsion.spi.sport.ISportTodayDistSpi
import androidx.core.content.PermissionChecker
import java.util.Calendar
import java.util.ServiceLoader
import kotlinx.coroutines.runBlocking

class DataContentProvider : ContentProvider() {

    /**
     * The matcher lives in the companion object, so every instance adds to the same table. Both
     * the bare path and the path with a numeric id map to one code, so any trailing id is ignored.
     */
    init {
        uriMatcher.addURI("com.health.provider", "birthday", 1)
        uriMatcher.addURI("com.health.provider", "birthday/#", 1)
        uriMatcher.addURI("com.health.provider", "hasPermission", 2)
        uriMatcher.addURI("com.health.provider", "hasPermission/#", 2)
        uriMatcher.addURI("com.health.provider", "stepCount", 3)
        uriMatcher.addURI("com.health.provider", "stepCount/#", 3)
        uriMatcher.addURI("com.health.provider", "stepGoal", 4)
        uriMatcher.addURI("com.health.provider", "stepGoal/#", 4)
        uriMatcher.addURI("com.health.provider", "stepCalories", 5)
        uriMatcher.addURI("com.health.provider", "stepCalories/#", 5)
        uriMatcher.addURI("com.health.provider", "stepCalories/#", 5)
        uriMatcher.addURI("com.health.provider", "sportIsInMotion", 6)
        uriMatcher.addURI("com.health.provider", "sportIsInMotion/#", 6)
    }

    // 步数变化时通知监听 stepChangeUri 的观察者
    private val stepChangeListener = object : StepListener {
        // The step values are not passed on. Observers only learn that something changed and must
        // query again, and the null observer argument means every registered observer is notified.
        override fun onStepChanged(stepAll: Int, stepIncrement: Int) {
            context?.contentResolver?.notifyChange(stepChangeUri, null)
        }
    }

    override fun onCreate(): Boolean {
        // Returning true reports that the provider loaded. From then on, StepUtil callbacks reach
        // this listener.
        StepUtil.addStepCallBack(stepChangeListener)
        return true
    }

    override fun insert(uri: Uri, cv: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, where: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {

        // Unregistered URIs yield NO_MATCH, which falls to the else branch and returns null
        // instead of a cursor.
        val match = uriMatcher.match(uri)

        LogUtil.info("query match:${uri}")
        when (match) {
            1 -> {
                val queryCursor = MatrixCursor(columns, 1)
                // With a null context, no row is added and an empty cursor is returned. A stored
                // birthday that is missing comes back as the empty default.
                context?.let {
                    runBlocking {
                        queryCursor.addRow(
                            arrayOf(
                                "birthday",
                                DataStoreUtil.output(it, "key_birthday", "")
                            )
                        )
                    }
                }
                return queryCursor
            }

            2 -> {
                val queryCursor = MatrixCursor(columns, 1)
                // The value is typed Any so a Boolean can go into the row array. Below Android Q,
                // activity recognition is not a runtime permission, so true is reported. A null
                // context gives false.
                var hasPermission: Any = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    hasPermission = context?.let {
                        PermissionChecker.checkSelfPermission(
                            it,
                            Manifest.permission.ACTIVITY_RECOGNITION
                        ) == PackageManager.PERMISSION_GRANTED
                    } ?: false
                }
                queryCursor.addRow(arrayOf("hasPermission", hasPermission))
                return queryCursor
            }

            // Queries for step count always receive a cursor with columns but zero rows.
            3 -> {
                // 步数不在此处查询，返回空数据
                val queryCursor = MatrixCursor(columns, 1)
                return queryCursor
            }

            4 -> {
                val queryCursor = MatrixCursor(columns, 1)
                // This blocks the calling thread until GoalUtil returns the goal. Only the
                // compliance step number is exported.
                runBlocking {
                    queryCursor.addRow(
                        arrayOf(
                            "stepGoal",
                            GoalUtil.getThreeCircleGoal().stepNumberOfCompliance))
                }
                return queryCursor
            }

            5 ->{
                val queryCursor = MatrixCursor(columns, 1)
                if (context != null) {
                    runBlocking {
                            val stepCount = StepUtil.getTodayStepCount()

                            val todayCalendar = Calendar.getInstance()
                            todayCalendar[Calendar.HOUR_OF_DAY] = 0
                            todayCalendar[Calendar.MINUTE] = 0
                            todayCalendar[Calendar.SECOND] = 0
                            todayCalendar[Calendar.MILLISECOND] = 0
                            val startTime = todayCalendar.timeInMillis
                            // 24 × 60 × 60 × 1000 = 86,400,000 ms, so minus 1 gives the last
                            // millisecond of today. For example, a start of 0 gives an end of
                            // 86,399,999.
                            val endTime = startTime + 60 * 60 * 24 * 1000L - 1
                            var sportStep = 0
                            var sportCalories = 0
                            // Each loaded implementation overwrites the previous values, so the
                            // last one returning a non-null triple wins. If there are none, sport
                            // steps and calories stay 0. The first element is steps and the third
                            // is calories.
                            ServiceLoader.load(
                                ISportTodayDistSpi::class.java, javaClass.classLoader
                            ).forEach { todayDistSpi ->
                                val stepDistCalPair =  todayDistSpi.getTodayStepDistCal(startTime,endTime)
                                stepDistCalPair?.let { pair ->
                                    sportStep = pair.first.toInt()
                                    sportCalories = pair.third.toInt()
                                }
                            }
                            LogUtil.info(
                                "original mStepNum:" + stepCount
                                        + "  sportStep:" + sportStep
                                        + "  sportCalories:" + sportCalories
                            )
                            // 运动步数大于总步数时忽略运动数据
                            if (sportStep > stepCount) {
                                // This keeps stepCount - sportStep from going negative. For
                                // example, 5000 total steps and 6000 sport steps zero the sport
                                // values, and walking calories use all 5000 steps.
                                sportStep = 0
                                sportCalories = 0
                            }

                            // The weight is looked up using today's midnight calendar.
                            val weight = UserInfoUtil.getWeightEntityByDate(todayCalendar).weight
                            LogUtil.info("untilTodayLastWeight:$weight")
                            // 未记录体重时按60kg计算
                            val weightHasValue = weight != 0.0f
                            val averageWeight = if (weightHasValue) weight else 60f
                            // Only steps outside sport sessions are converted, so sport steps
                            // count once, through sportCalories. For example, 8000 total and 3000
                            // sport steps with 150 sport calories give calories for 5000 steps
                            // plus 150.
                            val walkCalories =
                                HealthCalculator.calculateCalories(
                                    averageWeight,
                                    stepCount - sportStep
                                )
                            val burnCalories = walkCalories + sportCalories
                        // The row is added only when context is non-null, so a missing context
                        // yields an empty cursor.
                        queryCursor.addRow(arrayOf("stepCalories", burnCalories))

                    }
                }
                return queryCursor
            }

            6 -> {
                var inMotion = 0

                // As with calories, the last implementation decides. Without any implementation, 0
                // is reported. The flag is sent as an integer 1 or 0.
                ServiceLoader.load(
                    ISportTodayDistSpi::class.java, javaClass.classLoader
                ).forEach { todayDistSpi ->
                    inMotion = if (todayDistSpi.isInMotion()) 1 else 0
                }

                LogUtil.debug("gsa inMotion $inMotion")
                val queryCursor = MatrixCursor(columns, 1)
                queryCursor.addRow(arrayOf("sportIsInMotion", inMotion))
                return queryCursor
            }

            else -> return null
        }
    }

    /**
     * No MIME type is reported for any URI.
     */
    override fun getType(uri: Uri): String? {
        return null
    }

    companion object {
        /**
         * Shared column layout for every cursor this provider returns.
         */
        private val columns = arrayOf("key", "value")
        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        /**
         * This URI is never added to the matcher. It serves only as the notification target for
         * step changes, and querying it returns null.
         */
        val stepChangeUri = Uri.parse("content://com.health.provider/stepChange")
    }
}
