/*
 * Serializable user profile record, kept through code shrinking by @Keep. Its equality and hash
 * use only six fields: headurl, nick, sex, stature, weight and birthday. Two beans that differ
 * only in id, openid, userkey, age, mobile or email therefore compare equal. toString prints every
 * field.
 */
package com.transsion.module.mine.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * sex is the only constructor parameter without a default, so every caller must pass it, even if
 * only null. mobile and email default to null and the others default to "".
 */
@Keep
data class UserInfoBean(
    var id: String? = "",
    var openid: String? = "",
    var userkey: String? = "",
    var headurl: String? = "",
    var nick: String? = "",
    var sex: String?,
    var age: String? = "",
    var stature: String? = "",
    var weight: String? = "",
    var birthday: String? = "",
    var mobile: String? = null,
    var nation_code: String? = "",
    var real_mobile: String? = "",
    var email: String? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        return if (other is UserInfoBean) {
            headurl == other.headurl && nick == other.nick && sex == other.sex && stature == other.stature
                    && weight == other.weight && birthday == other.birthday
        } else super.equals(other)
    }

    /**
     * This hashes the same six fields as equals, so equal beans get equal hashes. A null field
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (headurl?.hashCode() ?: 0)
        result = 31 * result + (nick?.hashCode() ?: 0)
        result = 31 * result + (sex?.hashCode() ?: 0)
        result = 31 * result + (stature?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        // trimIndent drops the blank first and last lines and removes the common indent. The id
        // line has one extra space, so it prints indented by one.
        sb.append("""
            
             id        : $id 
            openid    : $openid 
            userkey   : $userkey 
            headurl   : $headurl 
            nick      : $nick 
            sex       : $sex 
            age       : $age 
            stature   : $stature 
            weight    : $weight 
            birthday  : $birthday 
            mobile    : $mobile 
            nation_code    : $nation_code 
            real_mobile    : $real_mobile 
            email     : $email 
            
        """.trimIndent())

        return sb.toString()
    }
}
