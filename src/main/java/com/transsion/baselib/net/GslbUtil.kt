/*
 * Resolves the host for a domain through Gslb on the Default dispatcher and waits for that lookup
 * to finish. It falls back to the given domain only when both the lookup result and the GAID are
 * empty. Otherwise it returns the lookup result, which may still be empty.
 */
package com.transsion.baselib.net

import android.app.Application
import android.text.TextUtils

import com.transsion.baselib.utils.BaseLibConfig

import ads.AdvertisingIdHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object GslbUtil {
    suspend fun getUrl(application: Application, domain: String):String{
        var job: Job? = null
        var urlGslb = ""
        job = CoroutineScope(Dispatchers.Default).launch {
            //获取正式地址
            urlGslb = Gslb.init(application)?.getDomain(domain) ?: ""
            if (DebugFinal.FINAL) {
                if (urlGslb.isNotEmpty()) {
                    // Cancelling the launched job is its last step, so join below still returns
                    // once the lookup has run.
                    job?.cancel()
                }
            } else {
                job?.cancel()
            }
        }
        job?.join()
        // Example: lookup "" and GAID "" returns domain; lookup "" with a GAID present returns "",
        // which RetrofitClient.init treats as failure.
        if(TextUtils.isEmpty(urlGslb) && TextUtils.isEmpty(AdvertisingIdHelper.getGaid())){
            //如果gaid获取不到，则采用默认地址
            BaseLibConfig.logInfo("gslb gaid is empty,so use default deomain")
            urlGslb= domain
        }
        return urlGslb
    }
}
