/*
 * Uploads queued records from the local health database to the server, but only while a user is
 * logged in. checkAndUpload runs on a background coroutine: it reads the queue, may wait a random
 * time, then takes a single-run flag so only one pass posts rows at a time. Each row that posts
 * successfully is deleted. The object's init registers a default-network callback, so regaining
 * connectivity starts a pass with no delay. Rows whose ids are in uploadingIds are skipped.
 */
package com.transsion.common.utils

import app.ApplicationHolder
import android.content.Context
import android.database.sqlite.SQLiteBlobTooBigException
import android.net.ConnectivityManager
import android.net.Network
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random

object CloudUploadManager {
    private val mContext: Context
        get() = ApplicationHolder.sApplication

    /**
     * Public set shared with other code; any id held here makes the loop skip that row, and this
     * file never adds to it.
     */
    val uploadingIds = CopyOnWriteArraySet<Long>()
    /**
     * True while a pass is posting rows; guards the loop against concurrent checkAndUpload calls.
     */
    private val uploading = AtomicBoolean(false)

    fun checkAndUpload(randomDelay: Boolean) {
        if (!SeltaLioUtil.isLogin()) {
            LogUtil.debug("not login")
            return
        }
        CoroutineScope(Dispatchers.Default).launch {
            // This first read only decides whether anything is queued; the rows are read again
            // after the delay, since the queue may change meanwhile.
            val list = try {
                HealthDataBase.getInstance().getCloudUploadDao().findAll()?.asReversed()
            } catch (e: Throwable) {
                LogUtil.error("checkAndUpload error $e")

                // One oversized blob makes the whole findAll fail. Each pending id is then read
                // alone, and the rows that throw are deleted so a later pass can read the queue.
                // This pass still ends, because the catch yields null.
                if (e is SQLiteBlobTooBigException) {
                    // Drop rows whose blob is too large to be read back
                    val dao = HealthDataBase.getInstance().getCloudUploadDao()
                    val list = dao.findAllPending()
                    LogUtil.debug("cleanBigBlob $list")
                    list?.forEach { id ->
                        val intValue = id.toInt()
                        try {
                            dao.findById(intValue)
                        } catch (e: SQLiteBlobTooBigException) {
                            LogUtil.debug("cleanBigBlob SQLiteBlobTooBigException $intValue")
                            dao.deleteById(intValue)
                        }
                    }
                }
                null
            }
            if (list.isNullOrEmpty()) {
                LogUtil.debug("checkAndUpload list empty")
                return@launch
            }

            LogUtil.debug("randomDelay=" + randomDelay)
            if (randomDelay) {
                // Waits between 0 and 1799 seconds; for example, nextInt returning 600 gives
                // 600000 ms, which is ten minutes.
                val randomDelayTime = Random.nextInt(30 * 60) * 1000
                LogUtil.debug("random delay time=" + randomDelayTime)
                delay(randomDelayTime.toLong())
            }

            // A call that loses the compareAndSet only logs and returns. The finally block clears
            // the flag even if the loop throws.
            if (uploading.compareAndSet(false, true)) {
              try {
                val list = HealthDataBase.getInstance().getCloudUploadDao().findAll()?.asReversed()
                val total = list?.size
                var successCount = 0
                list?.forEach { cloudEntity ->
                    if (uploadingIds.contains(cloudEntity.id.toLong())) {
                        return@forEach
                    }
                    val path = cloudEntity.apiPath ?: return@forEach
                    val json = cloudEntity.json ?: return@forEach
                    // A path such as "appliance/user/x" becomes "user/x"; replace removes every
                    // occurrence, not just the prefix.
                    val mApiPath = if (path.startsWith("appliance/")) {
                        path.replace("appliance/", "")
                    } else {
                        path
                    }
                    var mJson = json
                    if (mApiPath == "user/ins/info") {
                        // Attach the current openid; a record that cannot be prepared is removed
                        try {
                            val jsonObject = JSONObject(json)
                            val openId = UserRepository.getOpenIdSync()
                            mJson = jsonObject.put("openid", openId).toString()
                        } catch (e: Throwable) {
                            HealthDataBase.getInstance().getCloudUploadDao().deleteById(cloudEntity.id)
                            return@forEach
                        }
                    }
                    LogUtil.debug("checkAndUpload() ${cloudEntity.apiPath},${mJson}")
                    // Only onDataLoad deletes the row and counts a success; after an empty or
                    // failed response the row stays queued for a later pass.
                    UserRepository.requestWithLogin(
                        postRequest = {
                            UserRepository.postRequest(mApiPath, mJson.toRequestBody("application/json".toMediaTypeOrNull()))
                        },
                        onDataLoad = {
                            HealthDataBase.getInstance().getCloudUploadDao().deleteById(cloudEntity.id)
                            LogUtil.debug("start upload result,path=${mApiPath}, isSuccess = ${it}")
                            successCount++
                        },
                        onDataEmpty = {
                            LogUtil.error("start upload onDataEmpty")
                        },
                        onDataFail = {
                            LogUtil.error("start upload fail $it")
                            if (cloudEntity.apiPath != mApiPath) {
                                // Stores the stripped path so the row no longer carries the prefix
                                // on later attempts.
                                LogUtil.error("update new path $mApiPath")
                                cloudEntity.apiPath = mApiPath
                                HealthDataBase.getInstance().getCloudUploadDao().update(cloudEntity)
                            }
                        }
                    )
                }
                // total counts every row read, including rows skipped or removed without being
                // posted.
                LogUtil.debug("upload finish total = $total,success= $successCount")
              } finally {
                uploading.set(false)
              }
            } else {
                LogUtil.debug("uploading return")
            }
        }
    }

    /**
     * Built lazily, on first use, which happens when init registers it.
     */
    private val callback by lazy {
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                LogUtil.debug("NetworkCallback true")
                // Every newly available default network triggers a pass without the random delay.
                checkAndUpload(false)
            }

            override fun onLost(network: Network) {
                LogUtil.debug("NetworkCallback false")
            }
        }
    }

    /**
     * Runs once, on first access to the object; if registration fails, uploads happen only through
     * direct checkAndUpload calls.
     */
    init {
        try {
            val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            cm.registerDefaultNetworkCallback(callback)
        } catch (e: Throwable) {
            LogUtil.debug("CloudUploadManager init fail $e")
        }
    }
}
