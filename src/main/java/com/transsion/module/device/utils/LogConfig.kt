package com.transsion.module.device.utils

import com.transsion.common.db.entity.City

object LogConfig {

    // Section letter of the city list: the first character of the name, upper-cased
    fun cityLetter(city: City): String = city.cityName.take(1).uppercase()
}
