/*
 * Maps card beans onto protobuf builders. A single bean becomes one message, and a list becomes a
 * list message of converted beans in the same order. A map keyed by string becomes a map message
 * whose values are such lists.
 */
package fm

import com.google.protobuf.ByteString
import com.transsion.iotcardsdk.bean.DisplayTemplateBean
import com.transsion.iotservice.zalrivex.proto.ZalrivexBean
import com.transsion.iotservice.zalrivex.proto.ZalrivexList
import com.transsion.iotservice.zalrivex.proto.ZalrivexListMap
import com.transsion.iotservice.zalrivex.proto.zalrivexList

/** Turns the SDK's cards into the messages sent to the IoT service. */
object ZalrivexBeanConverter {

    fun convert(bean: DisplayTemplateBean): ZalrivexBean {
        // Nullable enum and class-name fields fall back to the empty string, and the click flag
        // treats null as false, because protobuf setters do not accept null.
        val builder = ZalrivexBean.newBuilder()
            .setControlId(bean.controlId)
            .setPackageName(bean.packageName)
            .setTitle(bean.title)
            .setExtraInfoOneDesc(bean.extraInfoOneDesc)
            .setDeviceTypeId(bean.deviceTypeId)
            .setPid(bean.pid)
            .setIsDeviceConnectedStatus(bean.isDeviceConnectedStatus)
            .setDeviceConnectedDesc(bean.deviceConnectedDesc)
            .setCardDisplayType(bean.cardDisplayType?.name ?: "")
            .setDisplayMessage(bean.displayMessage)
            .setTargetPackageName(bean.targetPackageName)
            .setTargetClassName(bean.targetClassName ?: "")
            .setIsSupportClickCard(bean.isSupportClickCard == true)
            .setDeviceLastConnectedTime(bean.deviceLastConnectedTime)
        // The icons are copied into a ByteString and set only when present; an absent icon leaves
        // the field at its default empty bytes.
        bean.newExtraInfoOneIcon?.let { builder.setNewExtraInfoOneIcon(ByteString.copyFrom(it)) }
        bean.displayCustomIcon?.let { builder.setDisplayCustomIcon(ByteString.copyFrom(it)) }
        return builder.build()
    }

    fun convert(beans: List<DisplayTemplateBean>): ZalrivexList = zalrivexList {
        zalrivexBean.addAll(beans.map { convert(it) })
    }

    fun convert(devices: Map<String, List<DisplayTemplateBean>>): ZalrivexListMap =
        ZalrivexListMap.newBuilder().putAllZalrivexListMap(devices.mapValues { convert(it.value) }).build()
}
