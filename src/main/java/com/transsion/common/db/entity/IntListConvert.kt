/*
 * Int form of ListConvert that reads JSON text back into a List<Int>.
 */
package com.transsion.common.db.entity

class IntListConvert : ListConvert<Int>() {
    fun stringToObject(json: String?): List<Int> {
        return stringToList<Int>(json)
    }
}
