/*
 * Builds HTTP requests and sends them through the OkHttp client that HttpClientHolder returns for
 * the given Context, wrapped by FirebasePerfOkHttpClient for performance tracing. POST bodies are
 * Gson JSON typed with jsonMediaType, and getAsync builds its query string with appendQuery.
 * postSync blocks and returns the Response, or null after any exception. The async calls hand
 * results to the given Callback and report setup errors only to an AccountApiCallback.
 */
package api

import okhttp3.MediaType.Companion.toMediaType
import android.content.Context
import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.transsion.xuanniao.account.R
import com.transsion.xuanniao.account.comm.mvpbase.BaseData
import java.io.Serializable
import java.net.URLEncoder
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object NetworkProxy {
    @JvmField
    val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    @JvmStatic
    fun appendQuery(url: String, params: HashMap<String, String>?): String {
        // Reassigned only when params is non-null and non-empty; otherwise the input url comes
        // back unchanged, with no "?".
        var url = url
        params?.let { params ->
            if (params.isNotEmpty()) {
                val sb = StringBuilder(url)
                sb.append("?")
                val keys = params.keys
                for (key in keys) {
                    // Pairs follow HashMap iteration order, not insertion order: {a=1, b=2} can
                    // give "url?b=2&a=1". Keys are appended as given; values are percent-encoded.
                    sb.append(key).append("=").append(URLEncoder.encode(params[key], "UTF-8")).append("&")
                }
                // Drop the trailing "&".
                url = sb.toString().substring(0, sb.length - 1)
            }
        }
        return url
    }

    @JvmStatic
    fun postSync(context: Context, url: String, obj: Serializable?): Response? {
        try {
            val builder = Request.Builder()
            builder.url(url)
            // Gson turns a null obj into the text "null", which becomes the body; postAsync sends
            // an empty body for null instead.
            val body = Gson().toJson(obj)
            builder.method("POST", body.toRequestBody(jsonMediaType))
            // Blocks the calling thread until the response arrives; IOExceptions from the call
            // land in the catch too. The caller owns the returned Response and must close it.
            return FirebasePerfOkHttpClient.execute(HttpClientHolder.getClient(context).newCall(builder.build()))
        } catch (e: Exception) {
            Log.e("NetWorkProxy", Log.getStackTraceString(e))
        }
        // Reached only after an exception, so the caller sees null with no failure reason.
        return null
    }

    @JvmStatic
    fun postAsync(context: Context, url: String, obj: Any?, apiCallback: Callback) {
        try {
            val builder = Request.Builder()
            builder.url(url)
            // A null obj sends a zero-length body that is still typed as JSON.
            val body = if (obj != null) Gson().toJson(obj) else ""
            builder.method("POST", body.toRequestBody(jsonMediaType))
            FirebasePerfOkHttpClient.enqueue(HttpClientHolder.getClient(context).newCall(builder.build()), apiCallback)
        } catch (e: Exception) {
            // Only errors thrown before enqueue land here, such as a malformed url. Only
            // AccountApiCallback is told, with code 1; a plain Callback gets nothing.
            if (apiCallback is AccountApiCallback<*>) {
                (apiCallback as AccountApiCallback<*>).postFailure(
                    BaseData().apply {
                        code = 1
                        message = context.getString(R.string.xn_net_unavailable)
                    }
                )
            }
            Log.e("NetWorkProxy", Log.getStackTraceString(e))
        }
    }

    @JvmStatic
    fun getAsync(
        context: Context,
        url: String,
        params: HashMap<String, String>?,
        apiCallback: Callback
    ) {
        try {
            val builder = Request.Builder()
            // An invalid url throws here, before any call is made, and goes to the catch below.
            builder.url(appendQuery(url, params))
            FirebasePerfOkHttpClient.enqueue(HttpClientHolder.getClient(context).newCall(builder.build()), apiCallback)
        } catch (e: Exception) {
            if (apiCallback is AccountApiCallback<*>) {
                (apiCallback as AccountApiCallback<*>).postFailure(
                    BaseData().apply {
                        code = 1
                        message = context.getString(R.string.xn_net_unavailable)
                    }
                )
            }
            Log.e("NetWorkProxy", Log.getStackTraceString(e))
        }
    }
}
