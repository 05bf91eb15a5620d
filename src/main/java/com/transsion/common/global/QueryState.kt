/*
 * Stores and reads values by key through DataStoreUtil, using the application from
 * ApplicationHolder. Writes run without waiting, in a coroutine on the IO dispatcher.
 */
package com.transsion.common.global

import android.app.Application
import app.ApplicationHolder
import com.transsion.baselib.utils.DataStoreUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QueryState {
    companion object {
        private val mApplication: Application
            get() = ApplicationHolder.sApplication

        /**
         * 存储数据
         */
        fun inputState(type: String, state: Boolean) {
            // Returns before the write finishes, so a readInputState called right after it may not
            // see the new value.
            CoroutineScope(Dispatchers.IO).launch {
                DataStoreUtil.outputNullable(mApplication, type, state)
            }
        }

        /**
         * 获取数据
         */
        suspend fun readInputState(type: String): Any? {
            // The third argument is true only for the "lifting_bright_state" key; every other key
            // passes false.
            return DataStoreUtil.output(mApplication, type, type == "lifting_bright_state")
        }
    }
}
