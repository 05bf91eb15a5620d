/*
 * Declares the health cloud's endpoints for Retrofit to implement: profile and privacy calls,
 * paged and listed health and sport queries, device catalogs, and calls to any URL. Most calls
 * return a BaseResult around the typed payload. The @Url calls return the raw ResponseBody, which
 * the caller must read and close.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.DailyItem
import com.transsion.common.bean.MotionRecordCyclingRemoteEntity
import com.transsion.common.bean.MotionRecordRemoteEntity
import com.transsion.common.bean.MotionRecordWalkRemoteEntity
import com.transsion.common.bean.PageBean
import com.transsion.common.bean.PrivacyLinkBean
import com.transsion.common.bean.PrivacyVersionBean
import com.transsion.common.bean.RemoteWatchBloodOxygenBean
import com.transsion.common.bean.SportDistanceBean
import com.transsion.common.bean.SportMonthList
import com.transsion.common.bean.StepItem
import com.transsion.common.bean.WatchHeartRateItem
import com.transsion.common.bean.WatchSleepItem
import com.transsion.common.bean.WatchSportBean
import com.transsion.common.bean.WatchSportCalBean
import com.transsion.common.bean.WatchStepItem
import com.transsion.common.bean.WeightItem
import com.transsion.common.db.entity.ExtraSportEntity
import com.transsion.common.db.entity.PhoneBloodOxygenEntity
import com.transsion.common.db.entity.PhoneHeartRateEntity
import com.transsion.common.db.entity.WholePlanEntity
import com.transsion.spi.devicemanager.bean.HealthDeviceOnlineEntity
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The health cloud's calls, relative to the base URL that RetrofitClient.init builds. Query bodies
 * are the JSON maps that UserRepository signs; upload paths follow the ones CloudUploadRequest posts.
 */
interface UserSportService {

    /**
     * No language is sent here, unlike getPrivacyLink, which adds it as a query parameter, e.g.
     * ?language=en.
     */
    @GET("user/privacy/version")
    suspend fun getPrivacyVersion(): BaseResult<PrivacyVersionBean>

    @GET("user/privacy/link")
    suspend fun getPrivacyLink(@Query("language") language: String): BaseResult<PrivacyLinkBean>

    /**
     * An empty POST; the payload type is Any, so the caller gets it untyped.
     */
    @POST("user/sync/info")
    suspend fun syncInfo(): BaseResult<Any>

    /**
     * The payload type is nullable, so a success may carry no data.
     */
    @POST("user/ins/info")
    suspend fun setUser(@Body body: RequestBody): BaseResult<Any?>

    @POST("user/get/info")
    suspend fun getUser(@Body body: RequestBody): BaseResult<Any>

    /**
     * openid goes in the query string, not the body, even though this is a POST.
     */
    @POST("user/logout")
    suspend fun logout(@Query("openid") openid: String): BaseResult<Any?>

    @POST
    suspend fun postUrl(@Url url: String): ResponseBody

    /**
     * Same as postUrl, but the given body is sent.
     */
    @POST
    suspend fun postBody(@Url url: String, @Body body: RequestBody): ResponseBody

    /**
     * The two phone vitals queries return one PageBean page per request, while most other queries
     * return a plain List.
     */
    @POST("health/query/user/blood/oxygen/data")
    suspend fun getPhoneBloodOxygen(@Body body: RequestBody): BaseResult<PageBean<PhoneBloodOxygenEntity>>

    @POST("health/query/user/heart/rate/data")
    suspend fun getPhoneHeartRate(@Body body: RequestBody): BaseResult<PageBean<PhoneHeartRateEntity>>

    @POST("sports/query/user/step/count")
    suspend fun getStep(@Body body: RequestBody): BaseResult<List<StepItem>>

    @POST("sports/query/user/professional/data")
    suspend fun getExtraSportList(@Body body: RequestBody): BaseResult<List<ExtraSportEntity>>

    @POST("health/sleep/list")
    suspend fun getSleep(@Body body: RequestBody): BaseResult<List<WatchSleepItem>>

    @POST("health/heart/list")
    suspend fun getHeartRate(@Body body: RequestBody): BaseResult<List<WatchHeartRateItem>>

    @POST("sports/query/user/professional/month")
    suspend fun getWatchSportList(@Body body: RequestBody): BaseResult<List<WatchSportBean>>

    @POST("sports/query/user/base/data")
    suspend fun getStepGoal(@Body body: RequestBody): BaseResult<List<DailyItem>>

    /**
     * type is added as a query parameter, e.g. 1 requests sports/query/user/total/distance?type=1.
     */
    @GET("sports/query/user/total/distance")
    suspend fun getTotalDistance(@Query("type") type: Int): BaseResult<SportDistanceBean>

    @GET("sports/query/user/total/calories")
    suspend fun getWatchSportTotalCal(@Query("type") type: Int): BaseResult<WatchSportCalBean>

    @GET("sports/query/user/month/list")
    suspend fun getUserSportList(): BaseResult<SportMonthList>

    @POST("sports/query/step/record")
    suspend fun getWatchStep(@Body body: RequestBody): BaseResult<List<WatchStepItem>>

    @GET("questionnaire/sys/language/{language}")
    suspend fun getFeedbackUrl(@Path("language") path: String): BaseResult<String>

    /**
     * Same result type as getBrandDevices; only the path differs.
     */
    @GET("device/config/list")
    suspend fun getAllDevices(): BaseResult<List<HealthDeviceOnlineEntity>>

    @GET("device/brand/config/list")
    suspend fun getBrandDevices(): BaseResult<List<HealthDeviceOnlineEntity>>

    @GET("health/query/user/blood/oxygen/recent")
    suspend fun getBloodOxygenList(@Query("deviceType") deviceType: Int): BaseResult<List<RemoteWatchBloodOxygenBean>>

    @POST("user/weight/list")
    suspend fun getWeight(@Body body: RequestBody): BaseResult<List<WeightItem>>

    /**
     * relyTime is sent as a query parameter in its decimal form.
     */
    @GET("health/exercise/query/user/plan")
    suspend fun getPlan(@Query("relyTime") relyTime: Long): BaseResult<WholePlanEntity>

    /**
     * The cycling, running and walking calls share a body style but each has its own record type.
     */
    @POST("sports/query/user/cycling/data")
    suspend fun getCyclingRecords(@Body body: RequestBody): BaseResult<List<MotionRecordCyclingRemoteEntity>>

    @POST("sports/query/user/running/data")
    suspend fun getRunRecords(@Body body: RequestBody): BaseResult<List<MotionRecordRemoteEntity>>

    @POST("sports/query/user/walking/data")
    suspend fun getWalkingRecords(@Body body: RequestBody): BaseResult<List<MotionRecordWalkRemoteEntity>>

    @Streaming
    @GET
    suspend fun getByUrl(@Url url: String): ResponseBody

    @GET
    suspend fun getWeather(@Url url: String): ResponseBody
}
