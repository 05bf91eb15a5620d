/*
 * Styles views through static helpers: rounded rectangle backgrounds, a value with a suffix in two
 * text appearances, and avatar images. For text, setStyledText joins the lead value and suffix in
 * an order that depends on locale. It then lays TextAppearanceSpans over each part and adds a
 * FixedWidthSpan at the join. setImageUrl either loads a circle-cropped image with Glide or reads
 * a stored gender off the main thread and sets a matching default avatar back on the main thread.
 * No state is shared between calls, and each call builds its own drawable or spans.
 */
package com.transsion.common.view.adapter

import app.format.WatchDialLayoutListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.R
import com.transsion.common.api.SeltaLioUtil
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ReplacementSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

object BindAdapter {

    @JvmStatic
    fun setRoundedBackground(
        cornerRadiusTopStart: Float, cornerRadiusBottomStart: Float, color: Int, img: View
    ) {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(color)

        // When neither radius is positive, a pill shape is built with a radius of half the view
        // height; for example, a height of 40 px gives a radius of 20.
        if (cornerRadiusTopStart <= 0f && cornerRadiusBottomStart <= 0f) {
            // 圆角半径动态计算
            if (img.width != 0 && img.height != 0) {
                gradientDrawable.cornerRadius = img.height / 2f
                img.background = gradientDrawable
            } else {
                // Before layout the view's size is still 0, so the radius is computed in a posted
                // Runnable, which runs after layout has set the height.
                val runnable = Runnable {
                    gradientDrawable.cornerRadius = img.height / 2f
                    img.background = gradientDrawable
                }
                img.post(runnable)
            }

        } else {
            // 上方两角使用 cornerRadiusTopStart，下方两角使用 cornerRadiusBottomStart
            gradientDrawable.cornerRadii = floatArrayOf(
                cornerRadiusTopStart, cornerRadiusTopStart,  // topLeft
                cornerRadiusTopStart, cornerRadiusTopStart, // topRight
                cornerRadiusBottomStart, cornerRadiusBottomStart,  // bottomRight
                cornerRadiusBottomStart, cornerRadiusBottomStart // bottomLeft
            )
            img.background = gradientDrawable
        }
    }

    @JvmStatic
    fun setStyledText(
        view: TextView,
        leadText: String?,
        suffixText: String?,
        leadAppearance: Int,
        suffixAppearance: Int,
        paddingDp: Int,
    ) {
        // A null lead becomes a single space, so the span offsets taken from its length below stay
        // valid.
        val strDdText = leadText ?: " "

        val builder = if (TextUtils.isEmpty(suffixText)) {
            SpannableStringBuilder(strDdText)
        } else {
            val joinedText = StringBuilder()
            // Under Turkish (checked through WatchDialLayoutListener.isLanguage) or an Arabic
            // default locale, a "%" suffix goes first, as "% 50". Any other suffix or locale gives
            // "50 %" or "50 km".
            if (WatchDialLayoutListener.isLanguage("tr") || (Locale.getDefault().language.toString() == "ar")) {
                if (suffixText == "%") {
                    joinedText.append(suffixText).append(" ").append(strDdText)
                } else {
                    joinedText.append(strDdText).append(" ").append(suffixText)
                }
            } else {
                joinedText.append(strDdText).append(" ").append(suffixText)
            }
            SpannableStringBuilder(joinedText.toString())
        }

        // The lead span bounds depend on ByteConverter.isSuffixFirst. For lead "50" and suffix
        // "km" with false, the text is "50 km" and the lead span covers 0..2. With true, the span
        // runs from suffix length + 1 to the end.
        val stStart = if (ByteConverter.isSuffixFirst(suffixText)) suffixText?.length?.plus(1) else 0
        val stEnd = if (ByteConverter.isSuffixFirst(suffixText)) builder.length else strDdText.length

        stStart?.let {
            builder.setSpan(
                TextAppearanceSpan(view.context, leadAppearance),
                it, stEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        if (!TextUtils.isEmpty(suffixText)) {
            // Converts dp to px, rounded to the nearest pixel; for example, 4 dp at density 2.75
            // gives 11.5, which becomes 11.
            val paddingPx = (paddingDp * view.context.resources.displayMetrics.density + 0.5f).toInt()
            // Continuing "50 km", the suffix span covers 3..5. With isSuffixFirst true, it covers
            // 0 up to the suffix length.
            val subStart = if (ByteConverter.isSuffixFirst(suffixText)) 0 else strDdText.length + 1
            val subEnd = if (ByteConverter.isSuffixFirst(suffixText)) suffixText?.length else builder.length
            
            // The spacer is anchored at the offset right after the lead text, with zero length,
            // and reserves paddingPx through FixedWidthSpan.getSize.
            builder.setSpan(
                FixedWidthSpan(paddingPx),
                strDdText.length, strDdText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            
            subEnd?.let {
                builder.setSpan(
                    TextAppearanceSpan(view.context, suffixAppearance),
                    subStart, it, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        view.text = builder
    }

    /**
     * 占位 padding
     */
    class FixedWidthSpan(@JvmField val width: Int) : ReplacementSpan() {
        /**
         * Draws nothing, so the span only contributes the width that getSize reports.
         */
        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {}

        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // The width ignores paint and text, so the gap stays the same whatever the font size.
            return width
        }
    }


    //加载头像
    @JvmStatic
    fun setImageUrl(view: ImageView, imageUrl: String) {
        // Only logged-in users get a remote avatar; an empty URL falls back to the default image.
        if (SeltaLioUtil.isLogin()) {
            if(!TextUtils.isEmpty(imageUrl)){
                // The default avatar is shown while the image loads and again if the load fails.
                Glide.with(view).load(imageUrl)
                    .apply(RequestOptions().transform(CircleCrop()))
                    .placeholder(R.mipmap.ic_avator_default)
                    .error(R.mipmap.ic_avator_default).into(view)
            }else{
                view.setImageResource(R.mipmap.ic_avator_default)
            }
        } else {
            // 协程启动异步操作
            GlobalScope.launch {
                // 获取性别，使用 DataStoreUtil 获取，并确保返回的是 Int 类型
                val gender = (DataStoreUtil.output(view.context, "key_gender", 0) as Number).toInt()

                // 根据性别设置头像资源
                val defautAvatar = when (gender) {
                    // Stored gender 0, 1 or 2 picks the neutral, male or female default; any other
                    // value gives resource id 0.
                    0 -> R.mipmap.default_avatar_neutral
                    1 -> R.mipmap.default_avatar_male
                    2 -> R.mipmap.default_avatar_female
                    else -> 0
                }

                // 在主线程更新 UI
                withContext(Dispatchers.Main) {
                    // Switches to Dispatchers.Main because the DataStore read ran on a GlobalScope
                    // worker thread, and the view must be updated on the main thread.
                    view.setImageResource(defautAvatar)
                }
            }
        }
    }

}
