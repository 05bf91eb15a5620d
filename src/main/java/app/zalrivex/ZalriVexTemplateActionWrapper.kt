/*
 * Pairs an action type string with an optional card template used as its control action.
 */
package app.zalrivex

import com.transsion.iotcardsdk.bean.IotCardTemplateBean

data class ZalriVexTemplateActionWrapper(val actionType: String, val controlAction: IotCardTemplateBean?)
