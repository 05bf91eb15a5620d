/*
 * Receives the response that carries an avatar's display and upload URLs, then uploads the view's
 * avatar file to the upload URL with an HTTP PUT. onData stores the display URL on the presenter
 * and builds a client with 60-second connect, write and read timeouts. It then enqueues the PUT,
 * and the presenter's AvatarUploadCallback handles the upload result. onReady asks for the URLs
 * again and passes a new instance of this class as the handler. Every override returns early once
 * the presenter's view is detached.
 */
package account.avatar

import okhttp3.MediaType.Companion.toMediaType
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.transsion.xuanniao.account.center.view.UserCenterActivity
import com.transsion.xuanniao.account.comm.mvpbase.BaseData
import com.transsion.xuanniao.account.model.data.AvatarRes
import account.request.AccountApi
import api.AccountApiCallback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.util.concurrent.TimeUnit

class AvatarUploadCallback(private val mPresenter: UserCenterPresenter, activity: UserCenterActivity, private val accountId: String, private val userId: Long?) : AccountApiCallback<AvatarRes>(activity, AvatarRes::class.java) {

    /**
     * Hides the view's loading indicator before the base class handles the error, but only while
     * the view is attached.
     */
    override fun showError(data: BaseData, tag: String) {
        if (!mPresenter.isViewAttached) {
            return
        }
        mPresenter.view.hideLoading()
        super.showError(data, tag)
    }

    override fun onData(tag: String, data: AvatarRes?) {
        if (!mPresenter.isViewAttached) {
            return
        }
        // A null data throws at this cast.
        val avatarRes = data as AvatarRes
        mPresenter.avatarUrl = avatarRes.avatarUrl
        val uploadUrl = avatarRes.uploadUrl
        val file = mPresenter.view.avatarFile

        // Client with 60-second timeouts for the file upload
        val baseClient = OkHttpClient()
        val builder = baseClient.newBuilder()
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(60L, unit)
        builder.writeTimeout(60L, unit)
        builder.readTimeout(60L, unit)
        val client = builder.build()

        // The file goes up as raw bytes with a generic binary content type, and it is read from
        // disk when the request body is written.
        val mediaType = "application/octet-stream".toMediaType()
        val fileBody = file.asRequestBody(mediaType)
        val requestBuilder = Request.Builder()
        requestBuilder.url(uploadUrl)
        requestBuilder.method("PUT", fileBody)
        val request = requestBuilder.build()
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), mPresenter.AvatarUploadCallback())
    }

    /**
     * Requests fresh URLs and handles the reply with a new callback that has the same account and
     * user ids.
     */
    override fun onReady() {
        if (!mPresenter.isViewAttached) {
            return
        }
        AccountApi.generateAvatarUrl(mPresenter.activity, accountId, userId,
                AvatarUploadCallback(mPresenter, mPresenter.activity, accountId, userId))
    }
}
