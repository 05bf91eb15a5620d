/*
 * Puts the chosen city into a result intent under the key "data", marks the result as OK and
 * finishes the activity so the caller receives the city.
 */
package com.transsion.module.device.view.activity

import android.app.Activity
import android.content.Intent
import com.transsion.common.db.entity.City
import com.transsion.common.utils.LogUtil

suspend fun DeviceWeatherActivity.returnSelectedCity(city: City) {
    LogUtil.debug("update city2 $city")
    val resultIntent = Intent().apply { putExtra("data", city) }
    setResult(Activity.RESULT_OK, resultIntent)
    finish()
}
