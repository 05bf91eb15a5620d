/*
 * Captures the Map<String, FirmwareUpdateBean> type as a TypeToken so Gson can deserialize it.
 */
package com.transsion.module.device.utils

import com.google.gson.reflect.TypeToken
import com.transsion.module.device.bean.FirmwareUpdateBean

class FirmwareUpdateRemoveRecordsType : TypeToken<Map<String, FirmwareUpdateBean>>()
