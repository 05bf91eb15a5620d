/*
 * Orders City entities by cityName with String.compareTo, which is case-sensitive and ignores
 * locale.
 */
package com.transsion.module.device.viewmodel

import com.transsion.common.db.entity.City
import java.util.Comparator

class CityNameComparator : Comparator<City> {

    override fun compare(lhs: City, rhs: City): Int {
        return lhs.cityName.compareTo(rhs.cityName)
    }
}
