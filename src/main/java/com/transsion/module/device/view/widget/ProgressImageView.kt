/*
 * Shows an image loaded through Glide, with an OSLoadingView spinner laid over it. Both views come
 * from an inflated layout. Each loader builds a Glide request with full disk caching, from either
 * a resource id or a URL. Some loads go into the shared LoadingTarget, which shows the spinner
 * when the load starts and hides it when the load ends. The other loads go straight into the
 * ImageView, so they hide the spinner first. Most loaders skip the request when the hosting
 * Activity is destroyed, and several post the work to the image view's queue.
 */
package com.transsion.module.device.view.widget

import com.bumptech.glide.load.resource.bitmap.FitCenter
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.ImageView
import app.device7.CommonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.RequestBuilder as GlideRequestBuilder
import com.bumptech.glide.RequestManager as GlideRequestManager
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.widgetslib.view.OSLoadingView

class ProgressImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var mProgress: OSLoadingView? = null
    private var mImagerView: ImageView? = null
    /**
     * One lazily created target serves every load that uses the spinner, so each new request into
     * it takes the place of the previous one.
     */
    private val mLoadingTarget: LoadingTarget by lazy { LoadingTarget() }

    init {
        // The layout is attached to this view, and the two lookups depend on its ids; the members
        // use safe calls, so a missing view turns the loaders into no-ops.
        inflate(context, R.layout.device_layout_progress_image, this)
        mImagerView = findViewById(R.id.device_loading_image)
        mProgress = findViewById(R.id.device_loading_progress)
    }

    fun loadImageFromLocal(localImageId: Int) {
        // The request is posted to the view's queue, so the destroyed-Activity check inside the
        // runnable runs when the load is actually issued.
        mImagerView?.post {
            mImagerView?.let { imageView ->
                if (imageView.context is Activity && (imageView.context as Activity).isDestroyed) return@post
                // This is the only loader that catches exceptions from building or starting the
                // request, and it only logs them.
                try {
                    val requestBuilder = (Glide.with(imageView) as GlideRequestManager).load(localImageId)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    requestBuilder.into(mLoadingTarget)
                } catch (e: Exception) {
                    LogUtil.error("LoadingImageView, error: $e")
                }
            }
        }
    }

    /**
     * Show images loaded by Glide
     */
    fun loadImageFromRemote(imageUrl: String) {
        mImagerView?.let { imageView ->
            if (imageView.context is Activity && (imageView.context as Activity).isDestroyed) return
            val requestBuilder = (Glide.with(imageView) as GlideRequestManager).load(imageUrl)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
            setWebpTransform(imageUrl, requestBuilder)
            requestBuilder.into(mLoadingTarget)
        }
    }

    /**
     * Show images loaded by Glide, only while attached to an Activity
     * @param photoId Drawable resource to load
     * @param cornerRadius Rounded corner radius
     */
    fun loadImageFromLocal(
        photoId: Int,
        isCircle: Boolean,
        cornerRadius: Int
    ) {
        // The spinner is hidden up front because this load goes into the ImageView directly and
        // never passes through LoadingTarget.
        mProgress?.visibility = GONE
        mImagerView?.post {
            mImagerView?.let { imagerView ->
                if (imagerView.context is Activity) {
                    if ((imagerView.context as Activity).isDestroyed) return@post
                    val requestOptions: RequestOptions =
                        RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                    // Either a circle crop or rounded corners is chosen, with the radius converted
                    // from dp to px, so cornerRadius 8 gives RoundedCorners(dpIntToPx(8)).
                    requestOptions.transform(
                        if (isCircle) CircleCrop() else RoundedCorners(
                            CommonUtils.dpIntToPx(
                                cornerRadius
                            )
                        )
                    )
                    val requestBuilder =
                        (Glide.with(imagerView) as GlideRequestManager).load(photoId).apply(requestOptions)
                    requestBuilder.into(imagerView)
                }
            }
        }
    }

    /**
     * Loaded by Glide
     * @param placeholder Placeholder drawable
     */
    fun loadImageFromRemote(
        imageUrl: String,
        placeholder: Int
    ) {
        mProgress?.visibility = GONE
        mImagerView?.let { imageView ->
            var context = imageView.context
            // Activity is itself a ContextThemeWrapper, so the Activity branch must come first to
            // keep it. A theme wrapper is unwrapped one level, which can expose an Activity
            // underneath.
            when {
                imageView.context is Activity -> {
                    context = imageView.context
                }
                imageView.context is ContextThemeWrapper -> {
                    val baseContext = (imageView.context as ContextThemeWrapper).baseContext
                    context = baseContext
                }
            }
            // If no live Activity is found, nothing is requested, so neither the placeholder nor
            // the image appears.
            if (context is Activity && !context.isDestroyed) {
                val requestBuilder = (Glide.with(imageView) as GlideRequestManager).load(imageUrl).apply(
                    RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                        .placeholder(placeholder))
                setWebpTransform(imageUrl, requestBuilder)
                requestBuilder.into(imageView)
            }
        }
    }

    /**
     * Loaded by Glide, it can be a rounded corner or a circle
     * @param placeholder Placeholder drawable
     * @param isCircle Whether it is a circle
     * @param cornerRadius Rounded corner radius
     */
    fun loadImageFromRemote(
        imageUrl: String,
        placeholder: Int = 0,
        isCircle: Boolean,
        cornerRadius: Int
    ) {
        // A positive placeholder means the image view shows it and loads directly, so the spinner
        // is hidden. With the default of 0 the load goes through LoadingTarget, which controls the
        // spinner itself.
        if (placeholder > 0) {
            mProgress?.visibility = GONE
        }
        mImagerView?.post {
            mImagerView?.let { imageView ->
                var context = imageView.context
                when {
                    imageView.context is Activity -> {
                        context = imageView.context
                    }
                    imageView.context is ContextThemeWrapper -> {
                        val baseContext = (imageView.context as ContextThemeWrapper).baseContext
                        context = baseContext
                    }
                }
                if (context is Activity && !context.isDestroyed) {
                    val requestBuilder = (Glide.with(imageView) as GlideRequestManager).load(imageUrl)
                        .apply(
                            getTransform(
                                placeholder,
                                imageUrl,
                                isCircle,
                                cornerRadius
                            )
                        )
                    // For example, placeholder 0 sends the drawable to mLoadingTarget, while
                    // placeholder R.drawable.x sends it into the ImageView.
                    if (placeholder > 0) requestBuilder.into(imageView) else requestBuilder.into(
                        mLoadingTarget
                    )
                }
            }
        }
    }

    /**
     * Builds the options in order: disk caching, the placeholder (0 when none), a FitCenter for
     * animated WebP drawables, then the circle or corner transform.
     */
    private fun getTransform(
        placeholder: Int,
        imageUrl: String,
        isCircle: Boolean,
        cornerRadius: Int
    ): RequestOptions {
        val requestOptions =
            RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
        // 处理webp
        if (imageUrl.contains(".webp")) {
            val optionalTransform = FitCenter()
            requestOptions.transform(WebpDrawable::class.java, WebpDrawableTransformation(optionalTransform))
        }
        requestOptions.transform(
            if (isCircle) CircleCrop() else RoundedCorners(
                CommonUtils.dpIntToPx(
                    cornerRadius
                )
            )
        )
        return requestOptions
    }

    /**
     * FitCenter is set as an optional transform for ordinary drawables, and the same instance is
     * wrapped for WebpDrawable so animated frames are fitted alike.
     */
    private fun setWebpTransform(imageUrl: String, requestBuilder: GlideRequestBuilder<Drawable>) {
        // 处理webp
        if (imageUrl.contains(".webp")) {
            val optionalTransform = FitCenter()
            requestBuilder.optionalTransform(optionalTransform)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(optionalTransform))
        }
    }

    /**
     * Both callbacks return false, so Glide still goes on to the target's own failure or success
     * handling.
     */
    inner class GlideListener : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            e?.printStackTrace()
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Hides the spinner when a resource arrives, before the target receives it.
            mProgress?.visibility = GONE
            return false
        }
    }

    /**
     * A CustomTarget built without a size requests the original image dimensions.
     */
    inner class LoadingTarget : CustomTarget<Drawable>() {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            // The spinner is hidden before the drawable is set, so the image replaces the loading
            // state.
            mProgress?.visibility = GONE
            mImagerView?.setImageDrawable(resource)
        }

        /**
         * Called when the request is cleared; the image view drops the released resource and shows
         * the placeholder, which may be null.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            mImagerView?.setImageDrawable(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            // On failure only the spinner is hidden; the error drawable is not displayed, so the
            // view keeps whatever it showed before.
            mProgress?.visibility = GONE
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            super.onLoadStarted(placeholder)
            // The spinner is shown at every start through this target, and the placeholder passed
            // in is not displayed.
            mProgress?.visibility = VISIBLE
        }
    }
}
