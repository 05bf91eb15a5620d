/*
 * Drives the guide screen that collects a user's personal details: it tracks whether a gender has
 * been chosen and handles the confirm and skip buttons. Gender state reaches genderLiveData either
 * from the stored gender value or from the listener callback, and it only ever turns true. Confirm
 * fills in default weight, height and birthday where none is stored, derives BMI and age, asks
 * HealthCalculator for a step goal and picks a tip, then hands these to every ToMainSpi provider.
 * Skip hands fixed values to the providers and then clears the stored profile. Both handlers run
 * on Dispatchers.Default and need the clicked view's context to be an AppCompatActivity.
 */
package com.transsion.module.mine.viewmodel

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import athena.AthenaConfig
import app.health.dao.WeightDao
import app.text.TextLogHelper
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WeightEntity
import com.transsion.common.flutter.FlutterDataUtil
import com.transsion.common.global.Contants
import com.transsion.common.utils.HealthCalculator
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.LogUtil
import com.transsion.module.mine.R
import com.transsion.spi.app.ToMainSpi
import java.util.Calendar
import java.util.Date
import java.util.ServiceLoader
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.GenderChangeListener

class GuideMesViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts false and is only ever posted true, so observers see a one-way switch once a gender
     * is known.
     */
    val genderLiveData = MutableLiveData<Boolean>(false)

    /**
     * Providers are found through this view model's class loader. Both click handlers iterate
     * them, and if none are registered, no navigation happens.
     */
    private val toMainLoader: ServiceLoader<ToMainSpi> =
        ServiceLoader.load(
            ToMainSpi::class.java,
            GuideMesViewModel::class.java.classLoader)

    /**
     * 性别回调监听
     */
    val genderUpdateListener: GenderChangeListener = object : GenderChangeListener {
        override fun onGenderUpdate() {
            LogUtil.info("genderUpdate")
            // postValue is used because the thread this callback runs on is not known here.
            genderLiveData.postValue(true)
        }
    }

    /**
     * 加载性别状态
     */
    fun loadGenderState() {
        // A stored gender of 0, the default when nothing is saved, leaves the state untouched.
        viewModelScope.launch(Dispatchers.Default) {
            val gender = DataStoreUtil.output(
                getApplication(),
                "key_gender",
                0
            )
            if (gender != 0) {
                genderLiveData.postValue(true)
            }
        }
    }

    fun onConfirmClick(view: View) {
        LogUtil.info("onConfirmClick")
        viewModelScope.launch(Dispatchers.Default) {
            // The gender is marked as changed before any other step runs, so the flag is already
            // set even if a later step fails.
            DataStoreUtil.input(
                getApplication(),
                "key_change_gender",
                true
            )
            val bundle = Bundle()
            BaseLibConfig.logInfo("improve_personal_information_confirm" + "sendAthenaData:")
            // With no appId, the event is skipped without any log of the skip.
            AthenaConfig.appId?.let {
                TextLogHelper.sendBundleMessage(
                    "improve_personal_information_confirm",
                    it,
                    bundle
                )
            }
            // The cast throws ClassCastException if the view belongs to any other kind of context.
            val mActivity = view.context as AppCompatActivity

            //计算逻辑
            val recommend = R.string.mine_recommend_personal
            // This starting goal is always replaced by the recommendSteps result below.
            var stepNum = 6000
            var weight = 0f
            val weightEntity = WeightDao.getCurrentWeight(HealthDataBase.getInstance().getWeightDao())
            if (weightEntity == null) {
                weight = 0f
            } else {
                weight = weightEntity.weight
            }
            // A missing or zero weight becomes 60. It is saved through FlutterDataUtil as a
            // one-item list stamped with the current time, so later reads find a value.
            if (weight == 0f) {
                LogUtil.info("GuideMesViewModel#save weight:60.0")
                weight = 60f
                val tmpList = ArrayList<WeightEntity>()
                tmpList.add(WeightEntity(System.currentTimeMillis(), weight))
                FlutterDataUtil.saveWeightList(tmpList)
            }
            var height =
                DataStoreUtil.output(getApplication(), "key_height", 0)
            // A height of 0 means unset, so 170 is both used here and stored.
            if (height == 0) {
                height = 170
                DataStoreUtil.input(getApplication(), "key_height", height)
            }
            // Height is in centimetres and is converted to metres before squaring. For 60 and 170
            // this gives 60 / 2.89, about 20.8.
            val bmi: Float = (weight / (height / 100.0).pow(2.0).toFloat())
            LogUtil.info("bmi:$bmi")
            val birthdayCalendar =Calendar.getInstance()
            // The calendar is moved back 18 years so that the default birthday makes a new user
            // 18.
            birthdayCalendar.add(Calendar.YEAR, -18)
            val birthdayDefault = Contants.dateFormat.format(birthdayCalendar.time)
            var  birthday = DataStoreUtil.output(
                getApplication(),
                "key_birthday",
                ""
            )
            if (TextUtils.isEmpty(birthday)) {
                DataStoreUtil.input(
                    getApplication(),
                    "key_birthday",
                    birthdayDefault
                )
                birthday = birthdayDefault
            }
            // If parsing yields null, the calendar keeps the date from 18 years ago, so an age is
            // still computed.
            val date: Date? = Contants.dateFormat.parse(birthday)
            if (date != null) {
                birthdayCalendar.time = date
            }
            var age = HealthCalculator.getAge(birthdayCalendar)
            LogUtil.info("age:$age")
            stepNum = HealthCalculator.recommendSteps(bmi, age)
            LogUtil.info("stepGoal:$stepNum")
            // Age 50 and BMI 25 are inclusive limits. Age 18 with BMI 20.8 gets tip 1, age 40 with
            // BMI 27 gets tip 2, and anyone over 50 gets tip 3 whatever the BMI.
            val tip = if (age <= 50 && bmi <= 25) {
                R.string.mine_tip_1
            } else if (age <= 50 && bmi > 25) {
                R.string.mine_tip_2
            } else {
                R.string.mine_tip_3
            }

            // For each provider, first_use is cleared and the computed goal, texts and the fixed
            // 300 and 30 are passed on. The activity is then finished.
            for (item in toMainLoader) {
                LogUtil.info("GuideMesViewModel confirm and start MainActivity")
                DataStoreUtil.input(
                    mActivity,
                    "first_use",
                    false
                )
                item.toMain(
                    mActivity,
                    stepNum,
                    recommend,
                    tip,
                    300,
                    30
                )
                mActivity.finish()
            }
        }
    }

    /**
     * Leaves the profile empty: it navigates with a fixed goal of 4000 and the generic texts, then
     * wipes what was stored.
     */
    fun onSkipClick(view: View) {
        viewModelScope.launch(Dispatchers.Default) {
            val bundle = Bundle()
            BaseLibConfig.logInfo("improve_personal_information_skip" + "sendAthenaData:")
            AthenaConfig.appId?.let {
                TextLogHelper.sendBundleMessage(
                    "improve_personal_information_skip",
                    it,
                    bundle
                )
            }
            //进入首页
            val mActivity = view.context as AppCompatActivity
            // count() walks the loader once just for this log line.
            TextLogHelper.printConcat("onSkipClick mToMainLoader size:", toMainLoader.count(), LogUtil)
            for (item in toMainLoader) {
                LogUtil.info("GuideMesViewModel Skip and start MainActivity")
                DataStoreUtil.input(
                    mActivity,
                    "first_use",
                    false
                )
                item.toMain(mActivity, 4000, R.string.mine_recommend_who, R.string.mine_tip_1, 300, 30)
                mActivity.finish()
            }
            //清空本地DS的身高，生日，性别
            HealthDataBase.getInstance().getWeightDao().deleteAllWeights()
            // The reset runs after navigation in the same coroutine. It deletes every weight
            // record and zeroes height, birthday and gender only when they hold a value.
            var height =
                DataStoreUtil.output(getApplication(), "key_height", 0).toInt()
            if (height != 0) {
                DataStoreUtil.input(getApplication(), "key_height", 0)
            }
            var birthday = DataStoreUtil.output(
                getApplication(),
                "key_birthday",
                ""
            )
            if (!TextUtils.isEmpty(birthday)) {
                DataStoreUtil.input(getApplication(), "key_birthday", "")
            }
            val gender = DataStoreUtil.output(
                getApplication(),
                "key_gender",
                0
            )
            if (gender != 0) {
                DataStoreUtil.input(getApplication(), "key_gender", 0)
            }
            // The change flags are cleared unconditionally, which undoes the gender flag that a
            // confirm may have set.
            DataStoreUtil.input(getApplication(), "key_change_height", false)
            DataStoreUtil.input(getApplication(), "key_change_birthday", false)
            DataStoreUtil.input(getApplication(), "key_change_gender", false)
            // Called last, after all stored values have been reset.
            KolunDataChanelUtil.setPersonInfo2Kolun()
        }
    }

}
