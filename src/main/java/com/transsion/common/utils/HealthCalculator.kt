/*
 * Derives age, a daily step goal and burned calories from weight, height, birthday and step
 * counts. getRecommendStep reads the stored weight, height and birthday, computes BMI, turns the
 * birthday into an age with getAge, and passes both to recommendSteps. getTimeOfHour is a separate
 * helper that turns a day string into the timestamp of a given whole hour.
 */
package com.transsion.common.utils

import android.app.Application
import android.text.TextUtils
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.global.Contants
import java.util.Calendar
import kotlin.math.pow

object HealthCalculator {

    fun getAge(birthday: Calendar) : Int{
        val now = Calendar.getInstance()
        // A birthday in the future gives age 0.
        if (now.before(birthday)) {
            //出生日期晚于当前时间，无法计算
            return 0
        }
        //以周岁计算
        val yearNow: Int = now.get(Calendar.YEAR)
        val monthNow: Int = now.get(Calendar.MONTH)
        val dayOfMonthNow: Int = now.get(Calendar.DAY_OF_MONTH)
        val yearBirth: Int = birthday.get(Calendar.YEAR)
        val monthBirth: Int = birthday.get(Calendar.MONTH)
        val dayOfMonthBirth: Int = birthday.get(Calendar.DAY_OF_MONTH)
        // The year difference drops by one until this year's birthday is reached; a birthday on
        // day 15 of the current month, with today the 14th, gives one year less.
        var age = yearNow - yearBirth
        if (monthNow < monthBirth) {
            age--
        } else if (monthNow == monthBirth && dayOfMonthNow < dayOfMonthBirth) {
            age--
        }
        return age
    }

    /**
     * 计算消耗千卡
     * @param currentWeight Float 体重 KG
     * @param walk Int 步数
     * @return Int 千卡
     */
    fun calculateCalories(currentWeight :Float, walk: Int):Int{
        // 步长按 0.75 米计算
        val  walkDistance = walk * 0.75f
        // Example: 10000 steps at 60 kg give 7500 m, then 7.5 × 60 × 0.8214 = 369.6, truncated to
        // 369.
        return ((walkDistance/1000 * currentWeight) * 0.8214f).toInt()
    }

    fun recommendSteps(bmi: Float, age: Int): Int {
        // 基础步数设为 6000 步
        var recommendedSteps = 6000
        // 根据 BMI 调整步数
        if (bmi > 25) {
            recommendedSteps += ((bmi - 25) * 1000).toInt() // 每超过 25 的部分增加 1000 步
        }
        // 根据年龄调整步数
        if (age > 50) {
            recommendedSteps -= 2000 // 50 岁以上减少 2000 步
        }
        // Adding 500 before integer division rounds to the nearest thousand. Example: BMI 27.3 at
        // age 55 gives 6000 + 2300 − 2000 = 6300, plus 500 is 6800, which becomes 6000.
        recommendedSteps+=500
        recommendedSteps = (recommendedSteps/1000) *1000
        if(recommendedSteps > 40000){
            recommendedSteps = 40000
        }
        LogUtil.info("recommend:$recommendedSteps")
        return recommendedSteps
    }


    //获取某天指定小时整点的时间戳
    @Synchronized
    fun getTimeOfHour(hour: Int, day: String?): Long {
        // Returns -1 for a null or empty day or an unparsed date; synchronization makes callers
        // share Contants.dateFormat one at a time.
        if (TextUtils.isEmpty(day)) {
            return -1
        }
        val parse = Contants.dateFormat.parse(day)
        if (parse != null) {
            val calendar = Calendar.getInstance()
            calendar.time = parse
            // The hour is set in the default time zone and the smaller fields are cleared, so hour
            // 8 gives 08:00:00.000 on the parsed day.
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.timeInMillis
        }
        return -1
    }

    suspend fun Application.getRecommendStep() :Int {
        val now = Calendar.getInstance()
        val currentWeight = UserInfoUtil.getWeightEntityByDate(now).weight
        // With no recorded weight or stored height, the goal falls back to 4000 steps.
        if(currentWeight==0f){
            return 4000;
        }
        val height:Int = DataStoreUtil.output(this, "key_height",0)
        if(height==0){
            return 4000;
        }
        // The default birthday is 16 years back, so a user with no stored birthday is treated as
        // 16.
        val birthdayCalendar=Calendar.getInstance().apply {
            add(Calendar.YEAR, -16)
        }
        var birthday=DataStoreUtil.output(this, "key_birthday", "")

        // Height is divided by 100 to get metres; 70 kg at 170 cm gives 70 / 2.89 ≈ 24.2, below
        // 25, so BMI adds no steps.
        val  bmi = currentWeight / ((height/100.0).pow(2)).toFloat()

        LogUtil.info("bmi:$bmi")
        if(!TextUtils.isEmpty(birthday)){
            val date = Contants.dateFormat.parse(birthday);
            if(date!=null){
                birthdayCalendar.time = date
            }
        }
        val age = getAge(birthdayCalendar)
        LogUtil.info("age:$age")

        //推荐步数
        return  recommendSteps(bmi,age)
    }
}
