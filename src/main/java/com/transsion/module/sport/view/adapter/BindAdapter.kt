/*
 * Static image and view helpers. They mirror icons for right-to-left locales, skip invalid
 * resource ids, attach press-alpha feedback, and load avatars depending on login state.
 */
package com.transsion.module.sport.view.adapter

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.module.sport.R
import effect.AlphaViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

object BindAdapter {
    @JvmStatic
    fun mirrorForRtl(img: ImageView) {
        // Auto-mirrored drawables already flip themselves, so only the others are flipped. Setting
        // scaleX to -1 flips horizontally when the default locale is RTL, and 1 restores normal
        // orientation.
        if (!img.drawable.isAutoMirrored) {
            img.scaleX = if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
               == View.LAYOUT_DIRECTION_RTL) {
                -1f
            } else {
                1f
            }
        }
    }


    @JvmStatic
    fun setImageResourceIfPositive(resId: Int, img: ImageView) {
        // Ids of 0 or below are not valid resources, so the current image is left as it is.
        if (resId <= 0) {
            return
        }
        img.setImageResource(resId)
    }


    @JvmStatic
    fun bindTouchAlpha(alpha: Float, touchMode: Int, img: View) {
        // Mode 0 uses TouchAlphaListener with its fixed press alpha and ignores the alpha
        // argument. Every other mode passes alpha to AlphaViewHelper.PressAlpha.
        if ( touchMode == 0) {
            img.setOnTouchListener(TouchAlphaListener(img))
        } else {
            AlphaViewHelper.PressAlpha.attach(img, alpha)
        }
    }

    /**
     * 已登录时用Glide加载图片url，未登录时按性别显示默认头像
     * @param url
     */
    @JvmStatic
    fun setImageUrl(view: ImageView, url: String?) {
        if (SeltaLioUtil.isLogin()) {
            if (!TextUtils.isEmpty(url)) {
                // Glide crops the image to a circle and shows the default avatar while loading and
                // if the load fails.
                Glide.with(view).load(
                    url
                ).apply(RequestOptions().transform(CircleCrop())
                ).placeholder(R.mipmap.ic_avator_default).error(R.mipmap.ic_avator_default)
                    .into(
                        view
                    )
            } else {
                view.setImageResource(R.mipmap.ic_avator_default)
            }
        } else {
            // The gender lookup runs in a background coroutine. The result is applied on
            // Dispatchers.Main because views may only be changed on the main thread. An unknown
            // gender value gives resource id 0.
            GlobalScope.launch {
                val defautAvatar = when (DataStoreUtil.output(view.context, "key_gender", 0)) {
                    0 -> com.transsion.common.R.mipmap.default_avatar_neutral
                    1 -> com.transsion.common.R.mipmap.default_avatar_male
                    2 -> com.transsion.common.R.mipmap.default_avatar_female
                    else -> 0
                }
                withContext(Dispatchers.Main) {
                    view.setImageResource(defautAvatar)
                }
            }
        }
    }

}
