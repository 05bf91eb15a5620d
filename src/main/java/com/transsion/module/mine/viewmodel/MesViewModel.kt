/*
 * init reads the stored gender and height, the newest weight row and the birthday on the IO
 * dispatcher, and passes each to a show method. Each show method sets the backing picker field and
 * posts display text. Each save method writes storage first, then calls the same show method and
 * pushes personal info to the watch. When signed in it sends the value to the account; when signed
 * out, gender, height and birthday instead set a key_change_ flag. The show methods use postValue
 * because they run on background threads.
 */
package com.transsion.module.mine.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.health.dao.WeightDao
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.LoadDataUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WeightEntity
import com.transsion.common.global.Contants
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.module.mine.R
import java.util.Calendar
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Gender, birthday, height and weight of the personal information page. Gender, birthday and
 * height are kept in DataStore, the weight in the weight table; each change is sent to the account
 * when signed in and to the watch.
 */
class MesViewModel(application: Application) : AndroidViewModel(application) {
    val genderText = MutableLiveData("")
    val heightText = MutableLiveData("")
    val weightText = MutableLiveData("")
    val birthday = MutableLiveData("")

    // 1 male, 2 female, 0 not chosen
    var gender = 0
    var height = 170
    var weightInteger = 60
    var weightDecimal = 0
    /**
     * Defaults to 18 years before now. It is replaced only when a stored or saved birthday parses,
     * and birthYear reads from it.
     */
    val birthdayCalendar: Calendar = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
    val birthYear get() = birthdayCalendar.get(Calendar.YEAR)

    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            val app = getApplication<Application>()
            showGender(DataStoreUtil.output(app, "key_gender", 0))
            showHeight(DataStoreUtil.output(app, "key_height", 170))
            // Falls back to 60 when the weight table has no current row, matching the
            // weightInteger default.
            val weight = WeightDao.getCurrentWeight(HealthDataBase.getInstance().getWeightDao())?.weight ?: 60f
            showWeight(weight)
            val date = DataStoreUtil.output(app, "key_birthday", "")
            // An empty stored date leaves birthdayCalendar at its default and the birthday text at
            // "".
            if (!TextUtils.isEmpty(date)) showBirthday(date)
        }
    }

    /**
     * Unlike the other save methods, this one launches no coroutine; it runs every step in the
     * caller's coroutine and dispatcher.
     */
    suspend fun saveGender(value: Int) {
        val app = getApplication<Application>()
        DataStoreUtil.input(app, "key_gender", value)
        showGender(value)
        KolunDataChanelUtil.setPersonInfo2Kolun()
        if (SeltaLioUtil.isLogin()) {
            LoadDataUtil.saveGenderToRemote(viewModelScope, app, value, true)
        } else {
            DataStoreUtil.input(app, "key_change_gender", true)
        }
    }

    fun saveHeight(value: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val app = getApplication<Application>()
            DataStoreUtil.input(app, "key_height", value)
            showHeight(value)
            KolunDataChanelUtil.setPersonInfo2Kolun()
            if (SeltaLioUtil.isLogin()) {
                LoadDataUtil.saveHeightToRemote(app, value, true)
            } else {
                DataStoreUtil.input(app, "key_change_height", true)
            }
        }
    }

    fun saveWeight(integer: Int, decimal: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // decimal is read as tenths: 65 and 3 give 65 + 0.3 = 65.3.
            val weight = integer + decimal / 10f
            // Each save inserts a new row stamped with the current time rather than updating one,
            // and init later reads the current row.
            HealthDataBase.getInstance().getWeightDao().insert(WeightEntity(System.currentTimeMillis(), weight))
            showWeight(weight)
            KolunDataChanelUtil.setPersonInfo2Kolun()
            if (SeltaLioUtil.isLogin()) {
                // When signed out, no key_change_ flag is written for weight, unlike gender,
                // height and birthday.
                LoadDataUtil.saveWeightToRemote(weight)
            }
        }
    }

    /**
     * date is yyyy-MM-dd.
     */
    fun saveBirthday(date: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val app = getApplication<Application>()
            DataStoreUtil.input(app, "key_birthday", date)
            showBirthday(date)
            KolunDataChanelUtil.setPersonInfo2Kolun()
            if (SeltaLioUtil.isLogin()) {
                LoadDataUtil.saveBirthdayToRemote(viewModelScope, app, date, true)
            } else {
                DataStoreUtil.input(app, "key_change_birthday", true)
            }
        }
    }

    private fun showGender(value: Int) {
        gender = value
        val app = getApplication<Application>()
        genderText.postValue(
            when (value) {
                1 -> app.getString(R.string.mine_male)
                2 -> app.getString(R.string.mine_female)
                else -> ""
            }
        )
    }

    private fun showHeight(value: Int) {
        height = value
        heightText.postValue("$value ${getApplication<Application>().getString(R.string.common_cm)}")
    }

    private fun showWeight(value: Float) {
        // Rounding to tenths keeps float error out of the split. For example, 65.26 becomes 652.6,
        // then 653, giving 65 and 3 and the text "65.3 kg".
        val tenths = (value * 10).roundToInt()
        weightInteger = tenths / 10
        weightDecimal = tenths % 10
        weightText.postValue("$weightInteger.$weightDecimal ${getApplication<Application>().getString(R.string.mine_kg)}")
    }

    private fun showBirthday(date: String) {
        // If parse returns null, the calendar keeps its previous date while the text is still
        // posted.
        Contants.dateFormat.parse(date)?.let { birthdayCalendar.time = it }
        birthday.postValue(date)
    }
}
