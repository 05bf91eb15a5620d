package com.transsion.common.api

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.ApplicationHolder
import com.transsion.landator.SeltaLio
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
 * The app's side of the account SDK: sign-in state, token and profile. The account SDK and its
 * sign-in screens aren't rebuilt here, so no account signs in and the SDK answers "not login".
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
    val loginFlow: StateFlow<Boolean> = loginState
    val isLoginFlow: StateFlow<Boolean> = loginState

    /** True once the signed-in account is gone and its local data must be cleared. */
    val needCleanFlow: StateFlow<Boolean> = MutableStateFlow(false)

    private var token = ""

    /** Runs with true once a sign-in started by checkLogin succeeds. */
    var loginCallback: ((Boolean) -> Unit)? = null
    var pendingCallback: ((Boolean) -> Unit)? by ::loginCallback
    var loginJob: Job? = null
    var pendingJob: Job? by ::loginJob
    var job: Job? by ::loginJob

    fun init() {
        seltaLio = SeltaLio.d(ApplicationHolder.sApplication)
    }

    fun isLogin(): Boolean = loginState.value

    fun isLoggedIn(): Boolean = isLogin()

    fun isEnabled(): Boolean = isLogin()

    fun getToken(): String = token

    /** Only the in-app sign-in entry exists here. */
    fun useSecondEntry(): Boolean = false

    /**
     * Starts sign-in from the entry named by key and returns its status, successCode once signed
     * in. The SDK's sign-in screens aren't in this build, so it reports "not login".
     */
    fun login(key: String, application: Application): Int {
        return SeltaLio.NOT_LOGIN
    }

    /**
     * True when signed in. Otherwise sign-in starts and false is returned; callback runs with true
     * once it succeeds.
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
            }
            loginCallback = null
        }
        return false
    }

    fun ensureLoggedIn(
        activity: FragmentActivity,
        fragmentManager: FragmentManager,
        callback: (Boolean) -> Unit
    ): Boolean = checkLogin(activity, fragmentManager, callback)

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
        if (status.element != successStatus) return eCode.element
        token = accessToken.element
        return successCode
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

    suspend fun fetchUserInfo(scope: CoroutineScope): JSONObject? = getUserInfo(scope)

    suspend fun fetchProfile(scope: CoroutineScope): JSONObject? = getUserInfo(scope)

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
