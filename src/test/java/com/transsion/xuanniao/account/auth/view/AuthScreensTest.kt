/*
 * Drives the screens that serve another app's sign-in request. A VelbeLorRequest is registered in
 * the AuthManager singleton under its id, and each activity finds it through the auth_request
 * extra. Results and cancels meant for the caller are collected from the VelbeLorResponse stub.
 * Sign-in state is a flag in the AccountPrefs preferences, cleared before each test. The confirm
 * and token callbacks are called directly with prepared answers rather than over the network.
 */
package com.transsion.xuanniao.account.auth.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.widget.ListView
import app.account.AccountStore
import app.security.TestKeyStore
import app.velbelor.PrevActivityAuthCallback
import auth.AuthManager
import authorize.AuthorizeCallback
import com.transsion.landator.VelbeLorParam
import com.transsion.landator.auth.VelbeLorResponse
import com.transsion.landator.data.VelbeLorRequest
import com.transsion.xuanniao.account.R
import com.transsion.xuanniao.account.auth.data.AuthTokenRes
import com.transsion.xuanniao.account.login.view.LoginActivity
import com.transsion.xuanniao.account.model.data.AccountRes
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.Security

// Another app's sign-in request: the account preview screen and the scope consent screen.
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {

    /**
     * A getter, so every use takes the application of the running test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Every bundle the caller would receive, in order. Failures carry error_code and successes
     * carry token_info.
     */
    private val results = mutableListOf<Bundle>()
    /**
     * Lets tests tell a cancelled request from one still waiting.
     */
    private var cancels = 0

    private val response = object : VelbeLorResponse.VelbeLorResponseStub() {
        override fun onResult(result: Bundle) {
            results += result
        }

        override fun onCancel() {
            cancels++
        }
    }

    @Before
    fun signOut() {
        // commit writes synchronously, so the cleared preferences are in place before any screen
        // reads them.
        context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).edit().clear().commit()
    }

    /**
     * Builds the parameters through VelbeLorParam's CREATOR from five strings followed by three
     * ints, in the order the CREATOR reads them. The state string is what a confirm answer must
     * echo, and the first int is 1 only when a token is requested.
     */
    private fun param(state: String, reqToken: Boolean): VelbeLorParam {
        val parcel = Parcel.obtain()
        listOf("app1", "com.example.caller", "sign", state, "profile").forEach { parcel.writeString(it) }
        listOf(if (reqToken) 1 else 0, 0, 1).forEach { parcel.writeInt(it) }
        // Rewinding makes createFromParcel start at the first string. The parcel is recycled once
        // the object is built.
        parcel.setDataPosition(0)
        return VelbeLorParam.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    /**
     * The request is put into AuthManager's map by hand, because the screens look it up there by
     * the id passed as auth_request.
     */
    private fun request(state: String = "s1", reqToken: Boolean = false): VelbeLorRequest {
        val manager = AuthManager.getInstance(context)
        val request = VelbeLorRequest(param(state, reqToken), true, response)
        request.setAuthManager(manager)
        manager.requests[request.authRequestId] = request
        return request
    }

    @Test
    fun signedOutPreviewHandsRequestToLogin() {
        val request = request()
        val intent = Intent(context, PalmPrevActivity::class.java).putExtra("auth_request", request.authRequestId)
        // setup runs create, start and resume. With no sign-in flag the preview screen starts the
        // login screen and finishes.
        val controller = Robolectric.buildActivity(PalmPrevActivity::class.java, intent).setup()
        val login = shadowOf(controller.get()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals(request.authRequestId, login.getStringExtra("auth_request"))
        assertEquals("com.example.caller", login.getStringExtra("source"))
        assertTrue(controller.get().isFinishing)
        // Handed on, not cancelled: the request waits for the login screen.
        controller.pause().stop()
        assertEquals(0, cancels)
        assertEquals(request, AuthManager.getInstance(context).getRequest(request.authRequestId))
    }

    @Test
    fun consentScreenListsScopesAndRejectCancels() {
        // Setting is_logged_in makes the screens treat the user as signed in.
        context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).edit().putBoolean("is_logged_in", true).commit()
        val request = request()
        // One required scope and one optional scope. Both are expected to start enabled.
        val scopes = """{"authorization_request_id":"r9","scopes":[
            {"title":"Profile","scope":"profile","required":true},{"title":"Email","scope":"email","required":false}]}"""
        val intent = Intent(context, VelbeLorActivity2::class.java)
            .putExtra("auth_request", request.authRequestId).putExtra("scopes", scopes)
        val activity = Robolectric.buildActivity(VelbeLorActivity2::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(R.id.listView)
        assertEquals(2, list.adapter.count)
        assertEquals(mapOf("profile" to true, "email" to true), activity.scopeRequest.enabledScopes)

        // Reject cancels once, removes the request from AuthManager and closes the screen.
        activity.findViewById<android.view.View>(R.id.btn_reject).performClick()
        assertEquals(1, cancels)
        assertNull(AuthManager.getInstance(context).getRequest(request.authRequestId))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun consentScreenEndsOnBrokenScopesAndKeepsChoicesOnRecycledRows() {
        context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).edit().putBoolean("is_logged_in", true).commit()
        val broken = request()
        // no authorization_request_id: nothing can be confirmed, so the caller hears a cancel
        val brokenIntent = Intent(context, VelbeLorActivity2::class.java)
            .putExtra("auth_request", broken.authRequestId).putExtra("scopes", """{"scopes":[]}""")
        // With the id missing, the screen finishes during setup itself.
        assertTrue(Robolectric.buildActivity(VelbeLorActivity2::class.java, brokenIntent).setup().get().isFinishing)
        assertEquals(1, cancels)
        assertNull(AuthManager.getInstance(context).getRequest(broken.authRequestId))

        val request = request()
        val scopes = """{"authorization_request_id":"r9","scopes":[
            {"title":"Email","scope":"email","required":false},{"title":"Phone","scope":"phone","required":false}]}"""
        val intent = Intent(context, VelbeLorActivity2::class.java)
            .putExtra("auth_request", request.authRequestId).putExtra("scopes", scopes)
        val activity = Robolectric.buildActivity(VelbeLorActivity2::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(R.id.listView)
        // Row 0 is built with no view to reuse, and clicking its checkbox turns email off.
        val row = list.adapter.getView(0, null, list)
        row.findViewById<android.view.View>(R.id.cbChecked).performClick()
        // the list scrolls and hands the email row over to the phone scope
        list.adapter.getView(1, row, list)
        assertEquals(mapOf("phone" to true), activity.scopeRequest.enabledScopes)
    }

    /**
     * The request and call exist only to build Response objects for the callbacks, and the tests
     * never execute the call themselves.
     */
    private val confirm = Request.Builder().url("https://account.example/oauth/authorize_confirm").build()
    private val call = OkHttpClient().newCall(confirm)

    /**
     * Wraps a JSON body in a 200 HTTP/1.1 response to the confirm request.
     */
    private fun answer(body: String) = Response.Builder()
        .request(confirm)
        .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(body.toResponseBody()).build()

    @Test
    fun confirmAnswerGivesCodeOrEndsOnWrongState() {
        context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).edit().putBoolean("is_logged_in", true).commit()
        val request = request(state = "s1")
        val intent = Intent(context, VelbeLorActivity2::class.java).putExtra("auth_request", request.authRequestId)
        val activity = Robolectric.buildActivity(VelbeLorActivity2::class.java, intent).setup().get()

        // The answer's state is other while the request's state is s1, so the caller gets exactly
        // one result, carrying error code 40104.
        AuthorizeCallback(activity, request.authParam).onResponse(call, answer("""{"state":"other","code":"c1"}"""))
        assertEquals(40104, results.single().getInt("error_code"))

        val second = request(state = "s1")
        // The activity is pointed at the second request so the new result is sent through it.
        activity.authRequest = second
        AuthorizeCallback(activity, second.authParam).onResponse(call, answer("""{"state":"s1","code":"c1","open_id":"o1"}"""))
        // With a matching state, token_info holds the code as auth_code along with the open_id,
        // and the bundle has no error_code.
        val token = org.json.JSONObject(results.last().getString("token_info")!!)
        assertEquals("c1", token.getString("auth_code"))
        assertEquals("o1", token.getString("open_id"))
        assertFalse(results.last().containsKey("error_code"))
    }

    @Test
    fun tokenForAnAccountWithoutIdIsAnErrorNotAHalfResult() {
        context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).edit().putBoolean("is_logged_in", true).commit()
        val request = request(reqToken = true)
        val intent = Intent(context, PalmPrevActivity::class.java).putExtra("auth_request", request.authRequestId)
        val activity = Robolectric.buildActivity(PalmPrevActivity::class.java, intent).setup().get()
        // The test key store is registered as a security provider only while the account is saved
        // and the callback runs, then removed.
        val keyStore = TestKeyStore()
        Security.addProvider(keyStore)
        // The saved account has names but no id.
        AccountStore.Holder.INSTANCE.saveAccount(context, AccountRes().apply { nickname = "Ann"; username = "ann" })
        activity.authRequest = request

        // The callback receives an access token for that account. With no account id the caller
        // must get one error result and no token_info.
        PrevActivityAuthCallback(activity, activity, request.authParam, "s1").onData("", AuthTokenRes().apply { accessToken = "t1" })
        AccountStore.Holder.INSTANCE.clearAccount(context)
        Security.removeProvider(keyStore.name)
        assertEquals(40104, results.single().getInt("error_code"))
        assertFalse(results.single().containsKey("token_info"))
    }
}
