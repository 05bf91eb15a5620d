/*
 * Stores a typed JSON upload record in the local database, tracks its id in
 * CloudUploadManager.uploadingIds while it is in flight, and posts it through UserRepository when
 * the user is logged in. prepareBody must run first; otherwise the stored record is "{}" and a
 * null body is posted. A data or empty response deletes the row and fires onSuccess, while a
 * failure only drops the in-flight id and leaves the row stored.
 */
package com.transsion.common.utils

import com.google.gson.Gson
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.CloudUploadEntity
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CloudUploadRequest(
    private val type: String
) {
    /**
     * Set only by prepareBody, together with json, so both describe the same payload.
     */
    private var requestBody: RequestBody? = null
    var onSuccess: ((Any?) -> Unit)? = null
    var onError: ((Exception) -> Unit)? = null

    private val gson by lazy { Gson() }

    private var json: String? = null

    fun prepareBody(any: Any) {
        json =  gson.toJson(any)
        LogUtil.warn("mJson:" + json)
        val mediaType = "application/json".toMediaType()
        requestBody = json!!.toRequestBody(mediaType)
    }

    suspend fun insertAndRequest() {
        // The row is written before any network call, so the record exists even if the request
        // never completes.
        val insertId = EntryInserter.insert(type, json ?: "{}")
        val uploadingIds = CloudUploadManager.uploadingIds
        uploadingIds.add(insertId)
        LogUtil.error("insert  $insertId" + "," + type)
        requestInternal(insertId)
    }

    private suspend fun requestInternal(insertId: Long) {
        // When logged out, the id leaves uploadingIds but the database row is kept.
        if (!SeltaLioUtil.isLogin()) {
            CloudUploadManager.uploadingIds.remove(insertId)
            return
        }
        UserRepository.requestWithLogin(
            postRequest = {
                UserRepository.postRequest(
                    type, requestBody
                )
            },
            onDataLoad = {
                HealthDataBase.getInstance().getCloudUploadDao().deleteById(insertId.toInt())
                CloudUploadManager.uploadingIds.remove(insertId)
                LogUtil.debug("request success delete " + type)
                onSuccess?.invoke(it)
            },
            onDataEmpty = {
                HealthDataBase.getInstance().getCloudUploadDao().deleteById(insertId.toInt())
                CloudUploadManager.uploadingIds.remove(insertId)
                LogUtil.debug("request success delete " + type)
                onSuccess?.invoke(null)
            },
            onDataFail = {
                LogUtil.debug("request error id= " + type)
                CloudUploadManager.uploadingIds.remove(insertId)
            }
        )
    }

    /**
     * Not suspending: the database insert runs on the caller's thread and only the wait and
     * request move to an IO coroutine.
     */
    fun requestRandomDelay() {
        val insertId = EntryInserter.insert(type, json ?: "{}")
        val uploadingIds = CloudUploadManager.uploadingIds
        uploadingIds.add(insertId)
        LogUtil.error("insert  $insertId" + "," + type)
        GlobalScope.launch(Dispatchers.IO) {
            // nextInt(1800) yields 0 to 1799 seconds; for example, 600 becomes a 600000 ms wait of
            // ten minutes.
            val delayTime = Random.nextInt(30 * 60) // 生成0到30*60之间的随机数
            delay(delayTime * 1000L) // 延迟delayTime秒
            requestInternal(insertId)
        }
    }

    companion object EntryInserter {
        /**
         * Returns the DAO's generated row id, which requestInternal later narrows with toInt for
         * deleteById.
         */
        fun insert(type: String, json: String): Long {
            val cloudUploadDao = HealthDataBase.getInstance().getCloudUploadDao()
            val cloudUploadEntity = CloudUploadEntity(type, json)
            return cloudUploadDao.insert(cloudUploadEntity)
        }
    }
}
