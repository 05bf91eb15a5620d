/*
 * Holds a user's profile (account keys, avatar, nickname, body measurements, contact data and
 * daily targets) as a serializable data class. Equality checks only headurl, nick, sex, stature,
 * weight, birthday and the two targets, so two instances with different ids, keys or contact data
 * can still be equal. toString prints every field for logging.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class UserInfoBean(
    var id: String? = "",               //用户ID
    var openid: String? = "",           //App账号 openid
    var userkey: String? = "",          //用户key
    var headurl: String? = "",          //用户头像
    var nick: String? = "",             //用户昵称
    var sex: String?,                   //用户性别
    var age: String? = "",              //用户年龄
    var stature: String? = "",          //身高
    var weight: String? = "",           //体重
    var birthday: String? = "",         //生日
    var mobile: String? = null,         //手机号
    var nation_code: String? = "",      //手机号国家码
    var real_mobile: String? = "",      //手机号
    var email: String? = null,          //邮箱
    var target_weight: String? = "",    //目标体重
    var target_steps: String? = "",     //每日步数目标
    var lastupdate: String? = "",       //最后修改时间
) : Serializable {


    /**
     * Fields such as id, openid, mobile, email and lastupdate are ignored here; for example, two
     * beans that differ only in lastupdate compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is UserInfoBean) {
            return headurl == other.headurl &&
                nick == other.nick && sex == other.sex &&
                stature == other.stature && weight == other.weight &&
                birthday == other.birthday &&
                target_weight == other.target_weight &&
                target_steps == other.target_steps
        }
        // For a non-UserInfoBean or null, this falls back to Any's identity check, which gives
        // false because other cannot be this instance.
        return super.equals(other)


    }

    /**
     * Folds the field hashes with the usual 31 multiplier, starting from 0; a null field adds 0
     * because Kotlin's hashCode on a nullable value returns 0 for null.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + headurl.hashCode()
        result = 31 * result + nick.hashCode()
        result = 31 * result + sex.hashCode()
        result = 31 * result + stature.hashCode()
        result = 31 * result + weight.hashCode()
        result = 31 * result + birthday.hashCode()
        result = 31 * result + target_weight.hashCode()
        result = 31 * result + target_weight.hashCode()
        return result
    }

    /**
     * Each field goes on its own labelled line, and a null value prints as the text null.
     */
    override fun toString(): String {
        return "\n id        : $id \n" +
            "openid    : $openid \n" +
            "userkey   : $userkey \n" +
            "headurl   : $headurl \n" +
            "nick      : $nick \n" +
            "sex       : $sex \n" +
            "age       : $age \n" +
            "stature   : $stature \n" +
            "weight    : $weight \n" +
            "birthday  : $birthday \n" +
            "mobile    : $mobile \n" +
            "nation_code    : $nation_code \n" +
            "real_mobile    : $real_mobile \n" +
            "email     : $email \n" +
            "target_weight     : $target_weight \n" +
            "target_steps     : $target_steps \n" +
            "lastupdate       : $lastupdate \n"
    }
}
