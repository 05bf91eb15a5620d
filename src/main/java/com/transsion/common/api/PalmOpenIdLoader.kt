/*
 * Reads the "open_id_palm" value from the application's data store through DataStoreUtil.
 */
package com.transsion.common.api

import com.transsion.baselib.utils.DataStoreUtil

class PalmOpenIdLoader {
    suspend operator fun invoke(): String {
        return DataStoreUtil.output(UserRepository.mApplication, "open_id_palm", "")
    }
}
