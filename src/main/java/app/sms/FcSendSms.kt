package app.sms

/**
 * 发送短信的参数对象数据类
 * 包含发送短信所需的基本信息
 * 
 * @property phoneNumber 收件人电话号码
 * @property content 短信内容
 */
data class FcSendSms(
    val phoneNumber: String, // 收件人电话号码
    val content: String      // 短信内容
)
