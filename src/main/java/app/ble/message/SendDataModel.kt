package app.ble.message

/**
 * 手表发送[数据]
 *
 */
data class SendDataModel(//功能码
    val funcCode: Byte,
    val isResponseConfirmPacket: Boolean,
    val isNeedResponseConfirm: Boolean,
    val sendArray: ByteArray //发送字节数据 <数据区>
)
