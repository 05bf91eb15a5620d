/*
 * Serializable event pairing a type id, defaulting to zero, with its device template bean.
 */
package com.transsion.iotcardsdk.event

import com.transsion.iotcardsdk.bean.IotCardTemplateBean
import java.io.Serializable

data class EventBean(val eventTypeId: Int = 0, val deviceBean: IotCardTemplateBean) : Serializable
