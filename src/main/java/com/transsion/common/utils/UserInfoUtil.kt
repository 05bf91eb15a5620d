/*
 * Supplies user-profile defaults: a generated default user name and the weight record to use for a
 * given day. The name joins "User", the current yyMMdd date and a five-character random suffix, 15
 * characters in all. The weight lookup asks the weight DAO for records from the start of the
 * following day onward and falls back to WeightEntity(0L, 60f).
 */
package com.transsion.common.utils

import android.app.Application
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WeightEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random

object UserInfoUtil {
    fun generateRandomSuffix(): String {
        val random = Random()
        val suffix = StringBuilder()

        // 生成随机后缀
        repeat(5) { index ->
            when (if (index < 2) "char" else "num") {
                "char" -> {
                    val randomChar = (random.nextInt(26) + 65).toChar()
                    suffix.append(randomChar)
                }

                "num" -> {
                    val randomNum = random.nextInt(10)
                    suffix.append(randomNum)
                }
            }
        }
        return suffix.toString()
    }

    fun getWeightEntityByDate(calendar: Calendar): WeightEntity {
        val todayCalendar: Calendar = (calendar.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // Clears the time and moves one day ahead, so 14:30 on one day becomes 00:00 on the
            // next before the query.
            add(Calendar.DAY_OF_MONTH, 1)
        }
        val todayTimestampStart = todayCalendar.timeInMillis
        val weightData =
            HealthDataBase.getInstance().getWeightDao().getWeightsAfter(todayTimestampStart)
        // A missing list and a first entry with weight 0 both take the fallback; first() is used,
        // so the DAO's ordering decides which record is returned.
        return if (weightData.isNullOrEmpty() || weightData.first().weight == 0f) {
            WeightEntity(0L, 60f)
        } else {
            weightData.first()
        }
    }

    suspend fun getDefaultUserName(application: Application): String {
        var userName = DataStoreUtil.output(application, "default_user_name", "")
        // A stored name is returned as is; otherwise a new one is built and not written back, so
        // each call can yield a different name.
        if (userName.isEmpty()) {
            val type = "User"
            val date = SimpleDateFormat(
                "yyMMdd",
                Locale.US
            ).format(Date())
            val suffix = generateRandomSuffix()
            userName = "$type$date$suffix"
        }
        return userName
    }
}
