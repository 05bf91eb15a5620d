/*
 * Singleton client for the health backend that sets up the Retrofit service on first use and then
 * runs every endpoint call through `request`. `request` checks, in order, that Retrofit is
 * initialised, that the service exists and, by default, that the user is logged in, then sends the
 * server's `BaseResult` to a success, token-expired or error callback. Most getters build a
 * `TreeMap` of parameters, send it as JSON through `mapToRequestBody`, and copy the result from
 * the callback into a local variable, so a failure returns null or an empty list instead of
 * throwing. Paged getters keep raising `pageNum` until a page comes back empty or a call fails.
 * Uploads go through `CloudUploadRequest` rather than `request`, and the three monthly
 * motion-record queries run concurrently and are merged under a mutex.
 */
package com.transsion.common.api

import android.app.Application
import android.content.Context
import android.text.TextUtils
import app.ApplicationHolder
import com.transsion.common.utils.MD5Util
import dateutil.StringFormatter
import com.google.gson.Gson
import com.transsion.baselib.net.BaseResult
import com.transsion.baselib.net.RetrofitClient
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.bean.DailyItem
import com.transsion.common.bean.MotionRecordCyclingRemoteEntity
import com.transsion.common.bean.MotionRecordRemoteEntity
import com.transsion.common.bean.MotionRecordWalkRemoteEntity
import com.transsion.common.bean.PrivacyLinkBean
import com.transsion.common.bean.PrivacyVersionBean
import com.transsion.common.bean.RemoteCity
import com.transsion.common.bean.RemoteWatchBloodOxygenBean
import com.transsion.common.bean.SportDistanceBean
import com.transsion.common.bean.SportMonthList
import com.transsion.common.bean.StepItem
import com.transsion.common.bean.UserInfoBean
import com.transsion.common.bean.WatchHeartRateItem
import com.transsion.common.bean.WatchSleepItem
import com.transsion.common.bean.WatchSleepUploadBean
import com.transsion.common.bean.WatchSportBean
import com.transsion.common.bean.WatchSportCalBean
import com.transsion.common.bean.WatchStepItem
import com.transsion.common.bean.WeatherInfoBean
import com.transsion.common.bean.WeightItem
import com.transsion.common.db.entity.City
import com.transsion.common.db.entity.ExtraSportEntity
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.db.entity.PhoneBloodOxygenEntity
import com.transsion.common.db.entity.PhoneHeartRateEntity
import com.transsion.common.db.entity.WatchHeartRateListEntity
import com.transsion.common.db.entity.WatchSleepListEntity
import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.common.db.entity.WatchStepListEntity
import com.transsion.common.db.entity.WholePlanEntity
import com.transsion.common.global.Contants
import com.transsion.common.utils.AthenaActiveUtil
import com.transsion.common.utils.CloudUploadRequest
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.LogUtil
import com.transsion.hubsdk.api.os.TranSystemProperties
import com.transsion.spi.devicemanager.bean.HealthDeviceOnlineEntity
import com.transsion.spi.sport.ISportTodayDistSpi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.ServiceLoader
import java.util.TreeMap
import kotlin.coroutines.coroutineContext

object UserRepository {

    /**
     * Assigned only inside `request` once Retrofit has created the service. Because it is
     * `lateinit`, reading it before any `request` call has succeeded throws. This affects
     * `postRequest`, `downloadFile`, `searchCity` and `getWeatherData`, which use it directly.
     */
    lateinit var mClient: UserSportService
    /**
     * Holds the result of `RetrofitClient.init` and is guarded by `mMutex`. A false result leaves
     * it false, so the next `retrofitInit` call tries the whole setup again.
     */
    private var mHasInit = false
    private val mMutex = Mutex()

    /**
     * Set after the first successful `create`, so later requests reuse the same service instance
     * instead of creating a new one each time.
     */
    private var mClientReady = false
    /**
     * Records which environment `retrofitInit` chose; it is passed on to `RetrofitClient.init`.
     */
    private var mTestServer = false
    /**
     * One shared Gson instance serves request bodies, `requestWithLogin` replies and the weather
     * and city parsing.
     */
    private val gson = Gson()

    /**
     * Read from `ApplicationHolder` on every access, so it is only valid after that holder has
     * been filled.
     */
    val mApplication: Application
        get() = ApplicationHolder.sApplication

    /**
     * The digest input includes the current time formatted by Contants.dateTimeFormat, so a sign is
     * generated per request rather than cached. A null digest yields an empty string.
     */
    fun generateSign() =
        MD5Util.md5("HEALTH${Contants.dateTimeFormat.format(System.currentTimeMillis())}")

    /**
     * Gson writes a map in iteration order, and a `TreeMap` iterates by sorted key, so the JSON
     * keys always come out ascending. For example, day, type, pageNum and sign become
     * {"day":…,"pageNum":1,"sign":…,"type":2}.
     */
    fun mapToRequestBody(map: TreeMap<String, Any>): RequestBody {
        val mediaType = "application/json;charset=UTF-8".toMediaType()
        val json = gson.toJson(map)
        return json.toRequestBody(mediaType)
    }

    /**
     * Runs setup only while `mHasInit` is false and otherwise just reports the stored state. The
     * mutex makes concurrent callers wait, so setup runs at most once at a time and later callers
     * see its result.
     */
    suspend fun retrofitInit(application: Application): Boolean {
        // 用 try/finally，初始化过程中抛出异常时也会释放锁
        mMutex.lock()
        try {
        if (!mHasInit) {
            // On devices where `KolunDataChanelUtil` reports support, the test environment comes
            // from a system property; on other devices it comes from a stored switch. Both default
            // to false.
            val isTestServer = if (KolunDataChanelUtil.isSupportKolun()) {
                TranSystemProperties.getBoolean("debug.landator.test_mode", false)
            } else {
                DataStoreUtil.output(application, "SWITCH_TEST_ENVIRONMENT", false)
            }
            LogUtil.i("data#testServer:$isTestServer")
            val baseUrl = if (isTestServer) {
                "test-api.health.example"
            } else {
                "api.health.example"
            }
            mTestServer = isTestServer

            LogUtil.d("data#baseUrl:$baseUrl")
            // HTTP logging is turned on either in the test environment or when the stored force
            // flag is set.
            val forceShowLog = DataStoreUtil.output(application, "FORCE_SHOW_OKHTTP_LOG", false)
            // The token and openId are passed as functions rather than values, so they are read
            // whenever `RetrofitClient` calls them, not fixed at setup time.
            mHasInit = RetrofitClient.init(
                application,
                baseUrl,
                "/health/",
                "HEALTH",
                isTestServer || forceShowLog,
                mTestServer,
                {
                    SeltaLioUtil.getToken()
                },
                {
                    getOpenIdFromStore()
                }
            )
        }
        LogUtil.d("data#retrofitInit, mHasInit: $mHasInit")
        } finally {
            mMutex.unlock()
        }
        // A false result here makes `request` report "gslb fail" without making the call.
        return mHasInit
    }

    /**
     * Callbacks run in the caller's coroutine before this returns, which is why callers capture
     * results in local variables. Anything thrown by the API call or by `onSuccess`, including a
     * failed cast, reaches `onError` with its message, or an empty string if there is none.
     * Passing `needTokenGuard` as false skips the login check for endpoints that do not need an
     * account.
     */
    suspend fun <T> request(
        api: suspend () -> BaseResult<T>,
        onSuccess: suspend (T) -> Unit,
        onTokenExpired: suspend () -> Unit,
        onError: (String) -> Unit,
        needTokenGuard: Boolean = true
    ) {
        try {
            if (!retrofitInit(mApplication)) {
                onError("gslb fail")
                return
            }

            // `retrofit` can still be null after setup. In that case the call fails with "create
            // client fail" and creation is tried again on the next request.
            if (!mClientReady) {
                val client = if (RetrofitClient.initialized) {
                    RetrofitClient.retrofit?.create(UserSportService::class.java)
                } else {
                    null
                }
                if (client == null) {
                    onError("create client fail")
                    return
                }
                mClient = client
                mClientReady = true
            }

            // Skipped when `needTokenGuard` is false, which lets the privacy, feedback, device and
            // logout calls run without a logged-in user.
            if (needTokenGuard && !SeltaLioUtil.isLogin()) {
                onError("not login")
                return
            }

            val response = api()
            LogUtil.d("request result:$response")
            when {
                // `ret` may be null for a nullable `T`; `requestWithLogin` relies on that to tell
                // an empty reply from a reply with data.
                response.isSuccess() -> {
                    onSuccess(response.ret)
                }
                // flag 为 -9 时回调 onTokenExpired
                response.flag == -9 -> {
                    onTokenExpired()
                }
                // flag 为 -10 时刷新 token，再回调错误
                response.flag == -10 -> {
                    // The refresh runs in a new IO scope and only its result is logged. The
                    // original call is not retried and is still reported through `onError` with
                    // the server message.
                    val result = SeltaLioUtil.refreshToken(CoroutineScope(Dispatchers.IO))
                    LogUtil.d("refreshToken result: $result")
                    onError(response.msg)
                }
                else -> {
                    onError(response.msg)
                }
            }

        } catch (e: Throwable) {
            // Turns every thrown failure into a string callback, so callers see a problem in the
            // same way whether it was a network, parse or cast failure.
            onError(e.message ?: "")
        }
    }

    /**
     * A call that needs the signed-in account. The reply of postRequest is read as a BaseResult:
     * success with data goes to onDataLoad, success without data to onDataEmpty, and any other
     * flag or failure to onDataFail.
     */
    suspend fun requestWithLogin(
        postRequest: suspend () -> String,
        onDataLoad: suspend (Any) -> Unit,
        onDataEmpty: suspend () -> Unit,
        onDataFail: (String) -> Unit
    ) {
        // `BaseResult` is parsed with its raw class, so Gson fills `ret` with generic maps, lists
        // or numbers rather than typed beans. The login check stays on because `needTokenGuard`
        // keeps its default.
        request({
            gson.fromJson(postRequest(), BaseResult::class.java) as BaseResult<Any?>
        }, {
            if (it == null) onDataEmpty() else onDataLoad(it)
        }, {
            onDataFail("token expired")
        }, onDataFail)
    }

    /**
     * Runs without a login. A token-expired reply and every error leave the result null, and
     * nothing is logged.
     */
    suspend fun getPrivacyVersion(): PrivacyVersionBean? {
        var version: PrivacyVersionBean? = null
        request({
            mClient.getPrivacyVersion()
        }, {
            version = it
        }, {
        }, {
        }, false)
        return version
    }

    suspend fun getPrivacyLink(): PrivacyLinkBean? {
        // Sends the bare language code of the default locale, for example "en", not a full tag.
        val language = Locale.getDefault().language
        LogUtil.i("getPrivacyLink language is $language")
        var link: PrivacyLinkBean? = null
        request({
            mClient.getPrivacyLink(language)
        }, {
            link = it
        }, {
        }, {
        }, false)
        return link
    }

    suspend fun uploadAgreement(context: Context) {
        // The language and the click time, stored as milliseconds in string form, are written when
        // the user accepts the privacy terms. If either is unset, nothing is uploaded.
        val language = DataStoreUtil.output(context.applicationContext, "key_privacy_click_language", "")
        val time = DataStoreUtil.output(context.applicationContext, "key_privacy_click_time", "0").toLong()
        if (time == 0L || language.isEmpty()) {
            return
        }
        val map = linkedMapOf<String, String>()
        map["language"] = language
        // The stored milliseconds are reformatted with the shared date-time format before sending.
        map["time"] = Contants.dateTimeFormat.format(time)
        LogUtil.i("uploadAgreement")
        val request = CloudUploadRequest("user/agree/privacy")
        request.prepareBody(map)
        // Upload is handed to `CloudUploadRequest` rather than `request`, so the init and login
        // checks above do not apply here.
        request.insertAndRequest()
    }

    /**
     * 从本地存储读取openid
     */
    suspend fun getOpenIdFromStore(): String {
        // Returns an empty string when no openId has been stored yet.
        return DataStoreUtil.output(mApplication, "open_id", "")
    }

    /**
     * 本地没有openid时从后台同步
     */
    suspend fun getOpenIdSync(): String {
        // Calls the backend only when nothing is stored. If the sync fails, the empty stored value
        // is returned, so callers must check for empty.
        val openid = getOpenIdFromStore()
        if (!TextUtils.isEmpty(openid)) {
            return openid
        }
        val ret = syncInfo()
        return if (ret) getOpenIdFromStore() else openid
    }

    suspend fun savePalmOpenId(openId: String?) {
        val application = mApplication
        LogUtil.d("data#setPamlOpenId:${openId}")
        // Stored under a key separate from the main openId; a null is saved as an empty string.
        DataStoreUtil.input(application, "open_id_palm", openId ?: "")
    }

    /**
     * 同步用户信息
     */
    suspend fun syncInfo(): Boolean {
        // Without a token, no sync is attempted at all.
        val token = SeltaLioUtil.getToken()
        if (TextUtils.isEmpty(token)) {
            LogUtil.d("data#syncInfo token is null")
            return false
        }
        var synced = false
        LogUtil.d("data#syncInfo")

        request({
            mClient.syncInfo()
        }, {
            // If the reply is not a map, or `openId` is not a String, the cast throws. `request`
            // then routes it to `onError`, so `synced` stays false.
            val ret = it as Map<*, *>
            if (ret.containsKey("openId")) {
                DataStoreUtil.input(
                    mApplication,
                    "open_id",
                    ret["openId"] as String
                )
            }
            // This is reached even when the reply has no `openId` key, so true does not guarantee
            // that an openId was stored.
            synced = true
        }, {
        }, {
            LogUtil.d("syncInfo error:$it")
        })
        return synced
    }

    /**
     * 设置用户信息
     */
    suspend fun setUser(
        nick: String? = null,
        sex: String? = null,
        age: String? = null,
        stature: String? = null,
        weight: String? = null,
        birthday: String? = null
    ): Boolean {
        // Both a token and an openId are required, and the openId may trigger a sync first.
        val token = SeltaLioUtil.getToken()
        if (TextUtils.isEmpty(token)) {
            LogUtil.d("token is null")
            return false
        }

        val openId = getOpenIdSync()
        if (TextUtils.isEmpty(openId)) {
            LogUtil.d("openid is null")
            return false
        }

        var ret = false
        // Only non-null arguments are added, so fields left out are omitted from the JSON rather
        // than sent as null. For example, `setUser(nick = "a")` sends {"nick":"a","openid":…}.
        val map = TreeMap<String, Any>()
        map["openid"] = openId
        nick?.apply { map["nick"] = this }
        sex?.apply { map["sex"] = this }
        age?.apply { map["age"] = this }
        stature?.apply { map["stature"] = this }
        weight?.apply { map["weight"] = this }
        birthday?.apply { map["birthday"] = this }

        // `ret` becomes true only on a success reply; token expiry and errors both leave it false.
        request({
            mClient.setUser(mapToRequestBody(map))
        }, {
            ret = true
        }, {
            ret = false
        }, {
            LogUtil.d("setUser error $it")
            ret = false
        })
        return ret
    }

    suspend fun getUser(): UserInfoBean? {
        val openId = getOpenIdSync()
        if (TextUtils.isEmpty(openId)) {
            LogUtil.d("getUser openid is null")
            return null
        }

        // The openId is the only parameter; user fields are read from the reply map.
        val map = TreeMap<String, Any>()
        map["openid"] = openId
        var ret: UserInfoBean? = null
        request({
            mClient.getUser(mapToRequestBody(map))
        }, {
            val result = it as Map<*, *>
            LogUtil.d("getUser result:$it")
            // A missing or non-String openId throws and leaves ret null.
            ret = UserInfoBean(
                openid = result["openId"] as String,
                nick = result["nick"] as String?,
                sex = result["sex"] as String?,
                age = result["age"] as String?,
                stature = result["stature"] as String?,
                weight = result["weight"] as String?,
                birthday = result["birthday"] as String?,
            )
        }, {
        }, {
            LogUtil.d("getUser error:$it")
        })
        return ret
    }

    /**
     * Returns the raw response text for `requestWithLogin` to parse. With no body, it calls the
     * body-less endpoint. It is not wrapped itself, so failures propagate to the caller.
     */
    suspend fun postRequest(url: String, body: RequestBody?): String {
        return if (body == null) {
            mClient.postUrl(url).string()
        } else {
            mClient.postBody(url, body).string()
        }
    }

    /**
     * 上传表盘数据 1/3
     */
    suspend fun uploadWatchStep(stepListEntity: WatchStepListEntity) {
        // Only the date part of the entity time is sent.
        val request = CloudUploadRequest("sports/upload/step/record")
        val dateStr = Contants.dateFormat.format(stepListEntity.time)
        request.prepareBody(WatchStepItem(dateStr, stepListEntity.stepList, stepListEntity.deviceName))
        request.insertAndRequest()
    }

    /**
     * 上传表盘数据 2/3
     */
    suspend fun uploadWatchSport(sportListEntity: WatchSportListEntity) {
        // The analytics event and the notice to every `ISportTodayDistSpi` found by
        // `ServiceLoader` both happen before the upload is queued.
        AthenaActiveUtil.sendSportMotionAthena(sportListEntity.type, true, sportListEntity.startTime)
        LogUtil.i("uploadWatchSport $sportListEntity")
        ServiceLoader.load(ISportTodayDistSpi::class.java).forEach {
            it.onUploadWatchSport(sportListEntity.startTime, sportListEntity.type)
        }
        val request = CloudUploadRequest("sports/upload/user/professional/data")
        // `WatchSportBean` is built from positional arguments, so its constructor order must
        // match. Start and end are sent with the full date-time format.
        request.prepareBody(
            WatchSportBean(
                sportListEntity.calories,
                sportListEntity.deviceName,
                sportListEntity.distance,
                Contants.dateTimeFormat.format(sportListEntity.endTime),
                sportListEntity.heartRateList,
                sportListEntity.gap,
                sportListEntity.type,
                Contants.dateTimeFormat.format(sportListEntity.startTime),
                sportListEntity.steps,
                sportListEntity.validTime
            )
        )
        request.insertAndRequest()
    }

    /**
     * 上传表盘数据 3/3
     */
    suspend fun uploadWatchSleep(sleepEntity: WatchSleepListEntity) {
        // Only the date part of the sleep time is sent.
        val dateStr = Contants.dateFormat.format(sleepEntity.time)
        val request = CloudUploadRequest("health/sleep/record")
        request.prepareBody(WatchSleepUploadBean(dateStr, sleepEntity.sleepList))
        request.insertAndRequest()
    }

    /**
     * 上传表盘心率数据
     */
    suspend fun uploadWatchHeartRate(heartRateEntity: WatchHeartRateListEntity) {
        // Only the date part is sent, together with the list and its sampling interval.
        val dateStr = Contants.dateFormat.format(heartRateEntity.time)
        val request = CloudUploadRequest("health/heart/record")
        request.prepareBody(WatchHeartRateItem(dateStr, heartRateEntity.heartRateList, heartRateEntity.interval))
        request.insertAndRequest()
    }

    suspend fun getPhoneBloodOxygenData(
        date: String,
        pageNum: Int,
        pageSize: Int
    ): List<PhoneBloodOxygenEntity>? {
        // Fetches a single page chosen by the caller; any failure returns null.
        val map = TreeMap<String, Any>()
        map["day"] = date
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        LogUtil.d("UserRepository#getPhoneBloodOxygenData, params: $map")
        var bloodOxygenEntities: List<PhoneBloodOxygenEntity>? = null
        request({
            mClient.getPhoneBloodOxygen(mapToRequestBody(map))
        }, {
            bloodOxygenEntities = it.list
        }, {
            bloodOxygenEntities = null
        }, {
            LogUtil.d("UserRepository#getPhoneBloodOxygenData, error: $it, params: $map")
        })
        LogUtil.e("UserRepository#getPhoneBloodOxygenData, getPhoneBloodOxygenData: $bloodOxygenEntities")
        return bloodOxygenEntities
    }

    suspend fun getPhoneHeartRateData(
        date: String,
        pageNum: Int,
        pageSize: Int
    ): List<PhoneHeartRateEntity>? {
        // Fetches a single page chosen by the caller; any failure returns null.
        val map = TreeMap<String, Any>()
        map["day"] = date
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        LogUtil.d("UserRepository#getPhoneHeartRateData, params: $map")
        var heartRateEntities: List<PhoneHeartRateEntity>? = null
        request({
            mClient.getPhoneHeartRate(mapToRequestBody(map))
        }, {
            heartRateEntities = it.list
        }, {
            heartRateEntities = null
        }, {
            LogUtil.d("UserRepository#getPhoneHeartRateData, error: $it, params: $map")
        })
        LogUtil.e("UserRepository#getPhoneHeartRateData, heartRateEntities: $heartRateEntities")
        return heartRateEntities
    }

    /**
     * 获取步数详情
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getStep(date: String): List<StepItem>? {
        // Starts as an empty list so pages can be appended. It becomes null only on an error,
        // which drops any pages already fetched.
        var stepList: MutableList<StepItem>? = mutableListOf()
        var pageNum = 1
        var notEnd = true

        while (notEnd) {
            LogUtil.d("getStep pageNum:$pageNum")
            // The map is rebuilt on each page so that `sign`, which depends on the current time,
            // is fresh for every request.
            val map = TreeMap<String, Any>()
            map["day"] = date
            map["type"] = 2
            map["pageNum"] = pageNum
            map["sign"] = generateSign()
            LogUtil.d("UserRepository#getStep, params: $map")
            // Every path ends the loop or moves to the next page. For example, if pages 1 and 2
            // have items and page 3 is empty, the result holds both pages and the last request had
            // `pageNum` 3. A token-expired reply stops the loop and keeps whatever was collected.
            request({
                mClient.getStep(mapToRequestBody(map))
            }, {
                val items = it as List<StepItem>?
                if (items.isNullOrEmpty()) {
                    notEnd = false
                } else {
                    stepList?.addAll(items)
                    pageNum++
                }
            }, {
                notEnd = false
            }, {
                LogUtil.d("UserRepository#getStep, error: $it, params: $map")
                stepList = null
                notEnd = false
            })
        }
        return stepList
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getExtraSportList(date: String): MutableList<ExtraSportEntity>? {
        // Unlike `getStep`, the map is reused and carries no sign; only `pageNum` is overwritten
        // each round.
        var extraSportItems: MutableList<ExtraSportEntity>? = mutableListOf()
        val map = TreeMap<String, Any>()
        map["day"] = date
        map["type"] = 2
        var notEnd = true
        var pageNum = 1

        // Ends on an empty page or on token expiry, keeping collected items, or on an error, which
        // returns null.
        while (notEnd) {
            map["pageNum"] = pageNum
            request({
                mClient.getExtraSportList(mapToRequestBody(map))
            }, {
                val items = it as List<ExtraSportEntity>?
                if (items.isNullOrEmpty()) {
                    notEnd = false
                } else {
                    extraSportItems?.addAll(items)
                    pageNum++
                }
            }, {
                notEnd = false
            }, {
                extraSportItems = null
                notEnd = false
            })
        }
        return extraSportItems
    }

    /**
     * 获取睡眠详情
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getSleep(date: String, pageNum: Int, pageSize: Int): List<WatchSleepItem> {
        // Never returns null: failures and null replies both give an empty list.
        var sleepList: MutableList<WatchSleepItem> = mutableListOf()
        val map = TreeMap<String, Any>()
        map["day"] = date
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        LogUtil.d("UserRepository#getSleep, params: $map")
        request({
            mClient.getSleep(mapToRequestBody(map))
        }, {
            LogUtil.d("UserRepository#getSleep, day: $date, pageNum: $pageNum, pageSize: $pageSize")
            sleepList = (it as List<WatchSleepItem>?)?.toMutableList() ?: mutableListOf()
        }, {
            sleepList = mutableListOf()
        }, {
            LogUtil.d("UserRepository#getSleep, error: $it, params: $map")
        })
        return sleepList
    }

    /**
     * 获取心率详情
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getHeartRate(date: String): List<WatchHeartRateItem>? {
        // Returns null on any failure, and also when the reply list is null.
        var heartRateList: MutableList<WatchHeartRateItem>? = null
        val map = TreeMap<String, Any>()
        map["day"] = date
        LogUtil.d("UserRepository#getHeartRate, params: $map")
        request({
            mClient.getHeartRate(mapToRequestBody(map))
        }, {
            heartRateList = it as MutableList<WatchHeartRateItem>?
        }, {
            heartRateList = null
        }, {
            LogUtil.d("UserRepository#getHeartRate, error: $it, params: $map")
        })
        return heartRateList
    }

    /**
     * 按月获取手表的运动记录
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getWatchSportListPerMonth(date: String): List<WatchSportBean>? {
        // Failures leave the initial empty list, so this returns empty rather than null even
        // though the return type allows null.
        var sportList: MutableList<WatchSportBean> = mutableListOf()
        val map = TreeMap<String, Any>()
        map["day"] = date
        map["type"] = 2
        request({
            mClient.getWatchSportList(mapToRequestBody(map))
        }, {
            it as MutableList<WatchSportBean>
            sportList = it
        }, {
        }, {
            sportList
        })

        return sportList
    }

    /**
     * 获取后台 步行统计
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getRemoteStepGoal(date: String): List<DailyItem>? {
        // The result stays null on an error, on token expiry, or when the reply cannot be cast.
        val map = TreeMap<String, Any>()
        map["day"] = date
        map["type"] = 2
        var totalVal: MutableList<DailyItem>? = null

        request({
            mClient.getStepGoal(mapToRequestBody(map))
        }, {
            it as MutableList<DailyItem>
            totalVal = it
        }, {
        }, {
            totalVal = null
        })
        return totalVal
    }

    /**
     * 获取后台 指定类型的总距离
     */
    suspend fun getRemoteTotalDist(type: Int): SportDistanceBean? {
        // `type` goes straight to the service call instead of a JSON body, and every failure
        // leaves null.
        var result: SportDistanceBean? = null

        request({
            mClient.getTotalDistance(type)
        }, {
            it as SportDistanceBean
            result = it
        }, {
        }, {
        })
        return result
    }

    /**
     * 获取手表运动的总卡路里
     */
    suspend fun getWatchSportTotalCal(type: Int): WatchSportCalBean? {
        // Any failure, including a failed cast, returns null.
        var bean: WatchSportCalBean? = null
        request({
            mClient.getWatchSportTotalCal(type)
        }, {
            it as WatchSportCalBean
            bean = it
        }, {
            bean = null
        }, {
            bean = null
        })
        return bean
    }

    /**
     * Any failure, including a failed cast, returns null.
     */
    suspend fun getUserSportList(): SportMonthList? {
        var list: SportMonthList? = null
        request({
            mClient.getUserSportList()
        }, {
            it as SportMonthList
            list = it
        }, {
            list = null
        }, {
            list = null
        })
        println("gsa $list")
        return list
    }

    /**
     * 获取手表步数列表
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getWatchStep(date: String): List<WatchStepItem>? {
        // Returns null on an error, on token expiry, or when the reply cannot be cast to a list.
        val map = TreeMap<String, Any>()
        map["day"] = date
        LogUtil.d("UserRepository#getWatchStep, params: $map")
        var watchStepList: MutableList<WatchStepItem>? = null
        request({
            mClient.getWatchStep(mapToRequestBody(map))
        }, {
            val list = it as MutableList<WatchStepItem>
            watchStepList = list
        }, {
            watchStepList = null
        }, {
            LogUtil.d("UserRepository#getWatchStep, error: $it, params: $map")
        })
        return watchStepList
    }

    /**
     * Works without a login; failures return null.
     */
    suspend fun feedbackUrl(path: String) : String? {
        var url: String? = null
        request({
            mClient.getFeedbackUrl(path)
        }, {
            url = it
        }, {
        }, {
        }, false)
        return url
    }

    suspend fun getAllDevices(): List<HealthDeviceOnlineEntity>? {
        // Works without a login. Failures give an empty list, never null.
        var devicesOnline: MutableList<HealthDeviceOnlineEntity> = mutableListOf()
        request({
            mClient.getAllDevices()
        }, {
            devicesOnline.addAll(it)
        }, {
        }, {
            devicesOnline = mutableListOf()
        }, false)
        return devicesOnline
    }

    suspend fun getBrandDevices(): List<HealthDeviceOnlineEntity>? {
        // Works without a login. Failures give an empty list, never null.
        var devicesOnline: MutableList<HealthDeviceOnlineEntity> = mutableListOf()
        request({
            mClient.getBrandDevices()
        }, {
            devicesOnline.addAll(it)
        }, {
        }, {
            devicesOnline = mutableListOf()
        }, false)
        return devicesOnline
    }

    /**
     * 退出登录
     */
    suspend fun logout(openid: String) {
        // Every outcome is ignored, and it runs without the login check.
        request({
            mClient.logout(openid)
        }, {
        }, {
        }, {
        }, false)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getBloodOxygenList(deviceType: Int): List<RemoteWatchBloodOxygenBean>? {

        // The safe cast `as?` gives null for a reply that is not a list, instead of throwing into
        // `onError`.
        var bloodOxygenList: List<RemoteWatchBloodOxygenBean>? = null

        request({
            mClient.getBloodOxygenList(deviceType)
        }, {
            bloodOxygenList = it as? List<RemoteWatchBloodOxygenBean>
        }, {
            bloodOxygenList = null
        }, {
            bloodOxygenList = null
        })

        return bloodOxygenList
    }

    /**
     * Progress is bytes read divided by `Content-Length`. For example, with 10000 bytes and
     * 4096-byte reads it reports 0.4096, 0.8192 and then 1.0. When the length is unknown, that is
     * zero or less, no progress is reported.
     */
    suspend fun downloadFile(remoteUrl: String, localPath: String, onProgress: (Float) -> Unit) : Boolean {
        LogUtil.i("downloadFile $remoteUrl,$localPath")
        try {
            val buffer = ByteArray(4096)
            val result = mClient.getByUrl(remoteUrl)
            result.byteStream().use { inputStream ->
                FileOutputStream(File(localPath)).use {
                    val contentLength = result.contentLength()
                    var totalRead = 0
                    // 协程被取消时停止写入
                    while (coroutineContext.isActive) {
                        val len = inputStream.read(buffer, 0, buffer.size)
                        if (len <= 0) {
                            break
                        }
                        totalRead += len
                        it.write(buffer, 0, len)
                        if (contentLength > 0) {
                            onProgress(totalRead.toFloat() / contentLength)
                        }
                    }
                    it.flush()
                }
            }
            // A cancelled download returns false, even though a partial file may already be at
            // `localPath`.
            if (!coroutineContext.isActive) {
                return false
            }
            return true
        } catch (e: Throwable) {
            LogUtil.e("write failed $e")
        }
        return false
    }

    suspend fun searchCity(cityKeyword: String): List<City>? {
        // The keyword is URL-encoded as UTF-8 so that spaces and non-ASCII city names survive the
        // query string.
        val param = "?cityName=" + URLEncoder.encode(cityKeyword, "UTF-8")
        try {
            val url = "https://weather.example/wisdom/transit/cities" + param
            val result = mClient.getByUrl(url).string()
            LogUtil.i("searchCity $cityKeyword $result")
            // Any network or parse failure, or a reply Gson cannot map, is logged and returns
            // null.
            val bean = gson.fromJson(result, RemoteCity::class.java)
            return bean.data
        } catch (e: Throwable) {
            LogUtil.i("searchCity $cityKeyword $e")
        }
        return null
    }

    suspend fun getWeatherData(
        longitude: Float,
        latitude: Float,
        day: Int
    ): WeatherInfoBean? {
        // Coordinates are written with Kotlin's float `toString`, for example 116.4 becomes
        // "116.4", and are not URL-encoded.
        val param = "?longitude=$longitude&latitude=$latitude&day=$day"
        try {
            val url = "https://weather.example/wisdom/transit/weather"
            val result = mClient.getWeather(url + param).string()
            LogUtil.i("getWeatherData $result")
            return gson.fromJson(result, WeatherInfoBean::class.java)
        } catch (e: Throwable) {
            LogUtil.i("getWeatherData $e")
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getWeight(date: String): List<WeightItem>? {
        // Pages the same way as `getStep`: a fresh map with a new sign for each page, stopping on
        // an empty page. An error discards everything and returns null.
        var pageNum = 1
        var notEnd = true
        var list: MutableList<WeightItem>? = mutableListOf()
        while (notEnd) {
            LogUtil.d("data#getWeight:$pageNum")
            val map = TreeMap<String, Any>()
            map["day"] = date
            map["type"] = 2
            map["pageNum"] = pageNum
            map["sign"] = generateSign()
            request({
                mClient.getWeight(mapToRequestBody(map))
            }, {
                val items = it as List<WeightItem>?
                if (items.isNullOrEmpty()) {
                    notEnd = false
                } else {
                    list?.addAll(items)
                    pageNum++
                }
            }, {
                notEnd = false
            }, {
                LogUtil.d("getWeight error:$it")
                list = null
                notEnd = false
            })
        }
        return list
    }

    /**
     * Requires login; every failure returns null.
     */
    suspend fun getPlan(relyTime: Long): WholePlanEntity? {
        var wholePlanEntity: WholePlanEntity? = null
        request({
            mClient.getPlan(relyTime)
        }, {
            wholePlanEntity = it
        }, {

        }, {

        }, true)
        return wholePlanEntity
    }

    /**
     * 并发获取当月的跑步、骑行、步行记录
     */
    suspend fun getTotalMonthData(time: Long): Pair<Int, List<MotionRecordEntity>?> {
        var flag = 0
        var records: List<MotionRecordEntity>? = null
        val mutex = Mutex()
        // Creating the scope from the caller's context makes each `async` a child of the caller's
        // job, so cancelling the caller also cancels all three fetches.
        val runTask = CoroutineScope(coroutineContext).async {
            val runList = getTotalMonthRunData(time)
            // The mutex keeps each read-modify-write of `flag` and `records` whole while the three
            // tasks run at the same time.
            mutex.withLock {
                if (!runList.isNullOrEmpty()) {
                    flag = flag or 1
                    records = (records ?: emptyList()) + runList
                }
            }
        }
        val cyclingTask = CoroutineScope(coroutineContext).async {
            val cyclingList = getTotalMonthCyclingData(time)
            mutex.withLock {
                if (!cyclingList.isNullOrEmpty()) {
                    flag = flag or 2
                    records = (records ?: emptyList()) + cyclingList
                }
            }
        }
        val walkingTask = CoroutineScope(coroutineContext).async {
            val walkingList = getTotalMonthWalkingData(time)
            mutex.withLock {
                if (!walkingList.isNullOrEmpty()) {
                    flag = flag or 4
                    records = (records ?: emptyList()) + walkingList
                }
            }
        }
        val start = System.currentTimeMillis()
        awaitAll(runTask, cyclingTask, walkingTask)
        val cost = System.currentTimeMillis() - start
        LogUtil.i("getTotalMonthData flag=$flag,$cost")
        return Pair(flag, records)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getTotalMonthCyclingData(time: Long): List<MotionRecordEntity>? {
        var pageNum = 1
        var cyclingList: MutableList<MotionRecordCyclingRemoteEntity>? = mutableListOf()
        // The query day is formatted in the default time zone with US digits, so the date string
        // is stable across locales.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))
        var notEnd = true
        val map = TreeMap<String, Any>()
        map["day"] = day
        map["type"] = 2
        // Stops on an empty page or on token expiry, keeping what was collected. An error makes
        // the whole list null, and the month merge then treats cycling as absent.
        while (notEnd) {
            LogUtil.d("getTotalMonthCyclingData pageNum:$pageNum")
            map["pageNum"] = pageNum
            request({
                mClient.getCyclingRecords(mapToRequestBody(map))
            }, {
                val items = it as List<MotionRecordCyclingRemoteEntity>?
                if (items.isNullOrEmpty()) {
                    notEnd = false
                } else {
                    cyclingList?.addAll(items)
                    pageNum++
                }
            }, {
                notEnd = false
            }, {
                cyclingList = null
                notEnd = false
            })
        }
        // Distance text is parsed as a float and multiplied by 1000, for example "3.25" becomes
        // 3250; a missing or unparsable value gives 0. Duration is the end time minus the start
        // time, truncated to whole seconds, for example 90500 ms becomes 90. Without a begin time,
        // neither start nor duration is set.
        return cyclingList?.map { entity ->
            val record = MotionRecordEntity()
            record.mTotalDistance = ((entity.distance?.toFloatOrNull() ?: 0.0F) * 1000).toInt()
            entity.cyclingBegin?.let { begin ->
                val startTime = StringFormatter.parseTimeMillis(begin)
                record.mStartTime = startTime
                entity.cyclingEnd?.let { end ->
                    record.mDurationInSecond = ((StringFormatter.parseTimeMillis(end) - startTime) / 1000.0F).toInt()
                }
            }
            record.type = 2
            record.mRemoteTrackerUrl = entity.cyclingFileAddress
            record.mRemotePerRecordsUrl = entity.recordsFileAddress
            record.mCalories = entity.calories ?: 0
            record
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getTotalMonthRunData(time: Long): List<MotionRecordEntity>? {
        var pageNum = 1
        var runList: MutableList<MotionRecordRemoteEntity>? = mutableListOf()
        // Uses the same day formatting and paging rules as the cycling query.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))
        var notEnd = true
        val map = TreeMap<String, Any>()
        map["day"] = day
        map["type"] = 2
        while (notEnd) {
            LogUtil.d("getStep pageNum:$pageNum")
            map["pageNum"] = pageNum
            request({
                mClient.getRunRecords(mapToRequestBody(map))
            }, {
                val items = it as List<MotionRecordRemoteEntity>?
                if (items.isNullOrEmpty()) {
                    notEnd = false
                } else {
                    runList?.addAll(items)
                    pageNum++
                }
            }, {
                notEnd = false
            }, {
                runList = null
                notEnd = false
            })
        }
        // Run records get type 1 and use the same distance and duration conversion as cycling.
        return runList?.map { entity ->
            val record = MotionRecordEntity()
            record.type = 1
            record.mTotalDistance = ((entity.distance?.toFloatOrNull() ?: 0.0F) * 1000).toInt()
            entity.runBegin?.let { begin ->
                val startTime = StringFormatter.parseTimeMillis(begin)
                record.mStartTime = startTime
                entity.runEnd?.let { end ->
                    record.mDurationInSecond = ((StringFormatter.parseTimeMillis(end) - startTime) / 1000.0F).toInt()
                }
            }
            record.mRemoteTrackerUrl = entity.runningFileAddress
            record.mRemotePerRecordsUrl = entity.recordsFileAddress
            record.mCalories = entity.calories ?: 0
            record
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getTotalMonthWalkingData(time: Long): List<MotionRecordEntity>? {
        var pageNum = 1
        var walkingList: MutableList<MotionRecordWalkRemoteEntity>? = mutableListOf()
        // Uses the same day formatting and paging rules as the cycling query.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))
        var notEnd = true
        val map = TreeMap<String, Any>()
        map["day"] = day
        map["type"] = 2
        while (notEnd) {
            LogUtil.d("getTotalMonthCyclingData pageNum:$pageNum")
            map["pageNum"] = pageNum
            request({
                mClient.getWalkingRecords(mapToRequestBody(map))
            }, {
                val items = it as List<MotionRecordWalkRemoteEntity>?
                if (items.isNullOrEmpty()) {
                    notEnd = false
                } else {
                    walkingList?.addAll(items)
                    pageNum++
                }
            }, {
                notEnd = false
            }, {
                walkingList = null
                notEnd = false
            })
        }
        // Walking records get type 0. Here calories and steps arrive as text and fall back to 0
        // when they cannot be parsed.
        return walkingList?.map { entity ->
            val record = MotionRecordEntity()
            record.type = 0
            record.mTotalDistance = ((entity.distance?.toFloatOrNull() ?: 0.0F) * 1000).toInt()
            entity.beginTime?.let { begin ->
                val startTime = StringFormatter.parseTimeMillis(begin)
                record.mStartTime = startTime
                entity.endTime?.let { end ->
                    record.mDurationInSecond = ((StringFormatter.parseTimeMillis(end) - startTime) / 1000.0F).toInt()
                }
            }
            record.mRemoteTrackerUrl = entity.fileAddress
            record.mRemotePerRecordsUrl = entity.recordsFileAddress
            record.mCalories = entity.calories?.toIntOrNull() ?: 0
            record.mStepCount = entity.stepCount?.toIntOrNull() ?: 0
            record
        }
    }

}
