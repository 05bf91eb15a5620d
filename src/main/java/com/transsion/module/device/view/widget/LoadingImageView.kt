/*
 * Shows an image in a FrameLayout that also holds a progress view, which acts as a placeholder
 * while the image loads. Images come from drawable resources, remote URLs, bitmaps or file paths,
 * and all of them load through Glide. Before loading, the methods check that the view's context is
 * not a destroyed Activity. Some loads go straight into the image view and hide the progress view
 * at once. Others go into the shared LoadingTarget, which shows the progress view when a load
 * starts and hides it only when the image arrives. URLs containing ".webp" also get a FitCenter
 * transform that applies to animated WebP drawables. resetDefaultState puts the view back to its
 * progress-showing, empty state so it can be reused.
 */
package com.transsion.module.device.view.widget

import com.bumptech.glide.load.resource.bitmap.FitCenter
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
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
import app.device7.CommonUtils

class LoadingImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mImagerView: ImageView? = null
    private var mProgress: ImageView? = null
    /**
     * One target per view, created on first use; loads routed here share it, and Glide clears the
     * previous request on a target when a new one is started into it.
     */
    private val mLoadingTarget: LoadingTarget by lazy { LoadingTarget() }

    init {
        // The inflated layout must contain both ids below; if either is missing, the field stays
        // null and every safe call on it does nothing.
        View.inflate(context, R.layout.device_layout_placeholder_image, this)
        mImagerView = findViewById(R.id.device_loading_image)
        mProgress = findViewById(R.id.device_loading_placeholder)
    }

    fun loadImageFromLocal(@DrawableRes resId: Int, scaleType: ScaleType = ScaleType.FIT_XY) {
        // Posting waits until the view's message queue runs, and the load then goes through
        // LoadingTarget, so the progress view shows until the drawable arrives.
        mImagerView?.post { postLocalResource(this@LoadingImageView, scaleType, resId) }
    }

    fun loadImageFromLocal(
            @DrawableRes resId: Int, isCircle: Boolean, radius: Int,
            scaleType: ScaleType = ScaleType.FIT_XY
    ) {
        // Hidden up front because this load goes directly into the image view and nothing else
        // would hide the progress view.
        mProgress?.visibility = GONE
        mImagerView?.let {
            it.post { postLocalImage(it, scaleType, isCircle, radius, resId) }
        }
    }

    fun loadImageFromRemote(
            imageUrl: String, @DrawableRes placeholderRes: Int,
            scaleType: ScaleType = ScaleType.FIT_XY
    ) {
        mProgress?.visibility = GONE
        mImagerView?.let {
            it.scaleType = scaleType
            // Unwrap a themed context to reach the hosting activity
            var context = it.context
            // The Activity check must come first, because an Activity is itself a
            // ContextThemeWrapper; only one wrapper level is unwrapped, and if no live Activity is
            // found, nothing loads.
            if (it.context is Activity) {
                context = it.context
            } else if (it.context is ContextThemeWrapper) {
                context = (it.context as ContextThemeWrapper).baseContext
            }
            if (context is Activity && !context.isDestroyed) {
                (Glide.with(it) as GlideRequestManager)
                        .load(imageUrl)
                        .apply(
                            RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                                .placeholder(placeholderRes)
                        ).run {
                            setWebpTransform(imageUrl, this)
                            into(it)
                        }
            }
        }
    }

    fun loadImageFromRemote(imageUrl: String, scaleType: ScaleType = ScaleType.FIT_XY) {
        mImagerView?.let {
            // Only a direct Activity context is checked; any other context, such as a themed
            // wrapper, goes ahead and loads.
            if (it.context is Activity) {
                if ((it.context as Activity).isDestroyed) {
                    return
                }
            }
            it.scaleType = scaleType
            (Glide.with(it) as GlideRequestManager)
                    .load(imageUrl)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .run {
                        setWebpTransform(imageUrl, this)
                        this.into(mLoadingTarget)
                    }
        }
    }

    fun loadImageFromBitmap(
        bitmap: Bitmap?, isCircle: Boolean, radius: Int,
        scaleType: ScaleType = ScaleType.FIT_XY
    ) {
        mProgress?.visibility = GONE
        mImagerView?.let {
            it.post {
                // Non-Activity contexts load nothing here, yet the progress view has already been
                // hidden, so the view stays blank.
                if (it.context is Activity) {
                    if ((it.context as Activity).isDestroyed) {
                        return@post
                    }
                    it.scaleType = scaleType
                    val options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                    options.placeholder(if (isCircle) R.drawable.device_dial_placeholder_circle
                    else R.drawable.device_dial_placeholder)
                    // For example, isCircle false with radius 8 gives
                    // RoundedCorners(CommonUtils.dpIntToPx(8)), so radius is taken in dp and
                    // converted to pixels.
                    options.transform(if (isCircle) CircleCrop() else RoundedCorners(CommonUtils.dpIntToPx(radius)))
                    (Glide.with(it) as GlideRequestManager).asBitmap().load(bitmap)
                        .apply(options).into(it)
                }
            }
        }
    }

    fun loadImageFromPath(
        path: String, isCircle: Boolean, radius: Int,
        isUseCache: Boolean = true, scaleType: ScaleType = ScaleType.FIT_XY
    ) {
        mProgress?.visibility = GONE
        mImagerView?.let {
            it.post {
                if (it.context is Activity) {
                    if ((it.context as Activity).isDestroyed) {
                        return@post
                    }
                } else {
                    // Unlike the bitmap loader, a non-Activity context is logged here before
                    // giving up.
                    LogUtil.warn("loadImageFromPath, mImagerView does not attach a activity")
                    return@post
                }
                it.scaleType = scaleType
                // With isUseCache false, both the disk and memory caches are skipped, so a file
                // rewritten at the same path is read again rather than served stale.
                val options = RequestOptions.diskCacheStrategyOf(if (isUseCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
                options.skipMemoryCache(!isUseCache)
                options.placeholder(if (isCircle) R.drawable.device_dial_placeholder_circle
                else R.drawable.device_dial_placeholder)
                options.transform(if (isCircle) CircleCrop() else RoundedCorners(CommonUtils.dpIntToPx(radius)))
                (Glide.with(it) as GlideRequestManager).load(path).apply(options).into(it)
            }
        }
    }

    fun loadImageFromRemote(
            imageUrl: String, @DrawableRes placeholderRes: Int = 0, isCircle: Boolean,
            radius: Int, scaleType: ScaleType = ScaleType.FIT_XY
    ) {
        // placeholderRes defaults to 0; in that case the progress view stays visible and the
        // result goes through LoadingTarget, while a positive id lets Glide show that placeholder
        // in the image view itself.
        if (placeholderRes > 0) {
            mProgress?.visibility = GONE
        }
        mImagerView?.let { imgView ->
            imgView.post(Runnable {
                var context = imgView.context
                if (imgView.context is Activity) {
                    context = imgView.context
                } else if (imgView.context is ContextThemeWrapper) {
                    context = (imgView.context as ContextThemeWrapper).baseContext
                }
                imgView.scaleType = scaleType
                if (context is Activity && !context.isDestroyed) {
                    (Glide.with(imgView) as GlideRequestManager)
                        .load(imageUrl)
                        .set(HttpGlideUrlLoader.TIMEOUT, 30000)
                        .apply(getTransform(placeholderRes, imageUrl, isCircle, radius))
                        .run {
                            if (placeholderRes > 0) {
                                into(imgView)
                            } else {
                                into(mLoadingTarget)
                            }
                        }
                }
            })
        }
    }

    /**
     * Builds the options in this order: cache everything on disk, set the placeholder, add the
     * optional WebP FitCenter, then apply a circle crop or rounded corners.
     */
    private fun getTransform(placeholderRes: Int, imageUrl: String, isCircle: Boolean, radius: Int): RequestOptions {
        return RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).apply {
            placeholder(placeholderRes)
        }.apply {
            // This is a substring test, so "img.webp?v=2" matches too.
            if (imageUrl.contains(".webp")) {
                val transformation = FitCenter()
                optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
            }
        }.apply {
            transform(if (isCircle) CircleCrop() else RoundedCorners(CommonUtils.dpIntToPx(radius)))
        }
    }

    private fun setWebpTransform(
        imageUrl: String,
        requestBuilder: GlideRequestBuilder<Drawable>
    ) {
        // Any URL without ".webp" leaves the builder untouched.
        if (!imageUrl.contains(".webp")) return
        val transformation = FitCenter()
        // The same FitCenter is used for static images and, wrapped, for each frame of an animated
        // WebpDrawable; "optional" means types with no registered transformation are passed
        // through rather than failing.
        requestBuilder.optionalTransform(transformation).optionalTransform(
            WebpDrawable::class.java,
            WebpDrawableTransformation(transformation)
        )
    }

    /**
     * Reset default state
     */
    fun resetDefaultState() {
        // Shows the progress view and removes the old drawable, as before any load.
        mProgress?.visibility = VISIBLE
        mImagerView?.apply {
            setImageDrawable(null)
        }
    }

    fun setProgressCircle(isCircle: Boolean) {
        // Picks the same circular or rectangular drawable that the loaders use as Glide
        // placeholders, so the two views match in shape.
        mProgress?.setImageResource(if (isCircle) R.drawable.device_dial_placeholder_circle
        else R.drawable.device_dial_placeholder)
    }


    /**
     * On failure the progress view stays visible; a cleared load removes the current drawable.
     */
    inner class LoadingTarget : CustomTarget<Drawable>() {

        /**
         * The only place a LoadingTarget load hides the progress view.
         */
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            mProgress?.visibility = GONE
            mImagerView?.setImageDrawable(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            LogUtil.info("onLoadCleared")
            // CustomTarget requires that the previous resource is no longer shown once cleared,
            // because Glide may reuse or recycle it.
            mImagerView?.setImageDrawable(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            // Every load routed through this target starts by clearing the old image and showing
            // the progress view.
            super.onLoadStarted(placeholder)
            mImagerView?.setImageDrawable(null)
            mProgress?.visibility = VISIBLE
        }
    }

    /**
     * Hides the progress view when the image is ready; returning false from each callback lets
     * Glide go on to notify the target.
     */
    inner class GlideListener : RequestListener<Drawable> {

        override fun onResourceReady(
            resource: Drawable, model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            mProgress?.visibility = GONE
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Prints the failure cause, if there is one, and returns false so the target's own
            // failure handling still runs.
            e?.printStackTrace()
            return false
        }
    }

    companion object {

        /**
         * Loads only for an Activity context that is not destroyed; no placeholder is set, and the
         * result goes straight into the given view.
         */
        fun postLocalImage(
            view: ImageView, scaleType: ScaleType, isCircle: Boolean,
            radius: Int, @DrawableRes resId: Int
        ) {
            if (view.context is Activity) {
                if ((view.context as Activity).isDestroyed) return
                view.scaleType = scaleType
                val options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                options.transform(if (isCircle) CircleCrop()
                else RoundedCorners(CommonUtils.dpIntToPx(radius)))
                (Glide.with(view) as GlideRequestManager)
                        .load(resId)
                        .apply(options)
                        .run { into(view) }
            }
        }

        /**
         * Non-Activity contexts are let through here. The try block logs exceptions from starting
         * the Glide request instead of letting them reach the posted runnable.
         */
        fun postLocalResource(view: LoadingImageView, scaleType: ScaleType, @DrawableRes resId: Int) {
            view.mImagerView?.let {
                val context = it.context
                if (context is Activity) {
                    if (context.isDestroyed) return
                }
                it.scaleType = scaleType
                try {
                    (Glide.with(it) as GlideRequestManager)
                            .load(resId)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .run {
                                // Called from the companion object, so the given view's target
                                // is used.
                                into(view.mLoadingTarget)
                            }
                } catch (e: Exception) {
                    LogUtil.error("LoadingImageView, error: $e")
                }
            }
        }
    }
}
