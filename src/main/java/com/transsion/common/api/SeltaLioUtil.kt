package com.transsion.common.api

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.ApplicationHolder
import com.transsion.landator.SeltaLio
import com.transsion.spi.common.SyncServerDataSpi
import java.util.ServiceLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The app's side of the account SDK: sign-in state, token and profile, as the SDK reports them.
 * A sign-in syncs the profile; a sign-out clears the local user data.
 */
object SeltaLioUtil {

    const val successCode = 0

    /** Written to a status ref by a callback that got a success answer. */
    const val successStatus = 1

    /** How long an answer of the account SDK is awaited. */
    const val delayMillis = 10_000L

    private const val NO_ANSWER = -1

    var seltaLio: SeltaLio? = null

    private val loginState = MutableStateFlow(false)
    val loginStateFlow: StateFlow<Boolean> = loginState

    /** True once the signed-in account is gone and its local data must be cleared. */
    private val needClean = MutableStateFlow(false)
    val needCleanFlow: StateFlow<Boolean> = needClean

    /** Runs with true once a sign-in started by checkLogin succeeds. */
    var loginCallback: ((Boolean) -> Unit)? = null
    var loginJob: Job? = null

    fun init() {
        val application = ApplicationHolder.sApplication
        seltaLio = SeltaLio.d(application).apply {
            loginState.value = isLogin()
            loginListener = SeltaLio.LoginListener { onLoginChanged(application, it) }
        }
    }

    private fun onLoginChanged(application: Application, login: Boolean) {
        loginState.value = login
        needClean.value = !login
        if (login) {
            CoroutineScope(Dispatchers.Main).launch {
                loginCallback?.invoke(true)
                loginCallback = null
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            if (login) {
                ServiceLoader.load(SyncServerDataSpi::class.java, javaClass.classLoader).forEach {
                    it.syncData(application)
                }
            } else {
                LoadDataUtil.clearData(application)
            }
        }
    }

    fun isLogin(): Boolean = loginState.value

    fun getToken(): String = seltaLio?.getToken() ?: ""

    /** Only the in-app sign-in entry exists here. */
    fun useSecondEntry(): Boolean = false

    /**
     * Starts sign-in from the entry named by key and returns its status: successCode when signed
     * in, else the SDK's code while its sign-in screen is open.
     */
    fun login(key: String, application: Application): Int = SeltaLio.d(application).login(key)

    /**
     * True when signed in. Otherwise sign-in starts and false is returned; callback runs with true
     * once it succeeds, now or when the SDK reports the sign-in.
     */
    fun checkLogin(
        activity: FragmentActivity,
        fragmentManager: FragmentManager,
        callback: (Boolean) -> Unit
    ): Boolean {
        if (isLogin()) return true
        loginCallback = callback
        loginJob = CoroutineScope(Dispatchers.Main).launch {
            if (login(activity.localClassName, activity.application) == successCode) {
                loginCallback?.invoke(true)
                loginCallback = null
            }
        }
        return false
    }

    fun openPalmCenter(activity: Activity) {
        activity.startActivity(
            Intent().setClassName(activity, "com.transsion.xuanniao.account.center.view.UserCenterActivity")
        )
    }

    /** Returns successCode, or the SDK's error code (NO_ANSWER when none came in delayMillis). */
    suspend fun refreshToken(scope: CoroutineScope): Int {
        val accessToken = Ref.ObjectRef<String>().apply { element = "" }
        val status = Ref.IntRef()
        val eCode = Ref.IntRef().apply { element = NO_ANSWER }
        val job = Ref.ObjectRef<Job?>()
        await(scope, job) { refreshTokenWait(accessToken, status, job, eCode) }
        return if (status.element == successStatus) successCode else eCode.element
    }

    suspend fun setGender(scope: CoroutineScope, gender: Int): Int {
        val status = Ref.IntRef()
        val eCode = Ref.IntRef().apply { element = NO_ANSWER }
        val job = Ref.ObjectRef<Job?>()
        await(scope, job) { setGenderWait(getToken(), gender, status, job, eCode) }
        return if (status.element == successStatus) successCode else eCode.element
    }

    suspend fun setBirthday(birthday: String, scope: CoroutineScope): Int {
        val status = Ref.IntRef()
        val eCode = Ref.IntRef().apply { element = NO_ANSWER }
        val job = Ref.ObjectRef<Job?>()
        await(scope, job) { setBirthdayWait(getToken(), birthday, status, job, eCode) }
        return if (status.element == successStatus) successCode else eCode.element
    }

    /** The account's profile, or null when none came. */
    suspend fun getUserInfo(scope: CoroutineScope): JSONObject? {
        val profile = Ref.ObjectRef<String?>()
        val job = Ref.ObjectRef<Job?>()
        await(scope, job) {
            seltaLio?.get("/openapi/user/get-profile", getToken(), object : SeltaLio.a_2<String> {
                override fun a(errorCode: Int, errorMessage: String?) {
                    job.element?.cancel()
                }

                override fun b(data: String?) {
                    profile.element = data
                    job.element?.cancel()
                }
            })
            delay(delayMillis)
        }
        return profile.element?.let { JSONObject(it) }
    }

    /**
     * Runs block in scope and waits for it; the job is in jobRef before block starts, so a
     * callback that cancels it ends the wait.
     */
    private suspend fun await(scope: CoroutineScope, jobRef: Ref.ObjectRef<Job?>, block: suspend () -> Unit) {
        val launched = scope.launch(start = CoroutineStart.LAZY) { block() }
        jobRef.element = launched
        launched.join()
    }
}
