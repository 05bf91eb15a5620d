/*
 * Holds the dashboard animation state as LiveData fields and builds "value /target" texts in which
 * the value part is shown 1.5 times larger, in white, and on Android P or later in the DIN medium
 * typeface. The typeface span is loaded once, when the view model is created, and shared by every
 * later call to buildSpannableString.
 */
package com.transsion.module.health.viewmodel

import android.app.Application
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.transsion.common.db.entity.ThreeCircleEntity
import com.transsion.common.utils.LogUtil
import com.transsion.module.health.R

class AnimationViewModel(application: Application) : AndroidViewModel(application) {
    var threeCircleEntity: ThreeCircleEntity? = null
    val stepText = MutableLiveData<SpannableString>()
    val distanceText = MutableLiveData<SpannableString>()
    val calorieText = MutableLiveData<SpannableString>()
    var subtitle: String = ""
    val percentage = MutableLiveData<Int>()
    /**
     * 1 steps, 2 calories, 3 duration, 4 all three: picks the rows the dashboard shows.
     */
    val goalType = MutableLiveData<Int>()

    /**
     * Stays null below API 28 or when the font can't be loaded, and buildSpannableString then
     * leaves out the typeface span.
     */
    private val dinSpan: TypefaceSpan? = run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ResourcesCompat.getFont(application, R.font.din_medium)?.let {
                TypefaceSpan(it)
            }
        } else null
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ResourcesCompat.getFont(application, R.font.din_regular)?.let {
                TypefaceSpan(it)
            }
        }
    }

    fun buildSpannableString(first: String, second: String): SpannableString {
        // For first "120" and second "8000" this gives "120 /8000", and only the first three
        // characters get styled.
        val totalText = "$first /$second"
        val spannableString = SpannableString(totalText)
        // Since totalText starts with first, this is 0 in practice, so the value part is the range
        // 0 until first.length; an empty first gives a zero-length range.
        val firstStart = totalText.indexOf(first).takeIf { it >= 0 } ?: 0
        val firstEnd = firstStart + first.length

        spannableString.setSpan(
            RelativeSizeSpan(1.5f),
            firstStart,
            firstEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Exclusive bounds keep these styles from spreading to text inserted at either edge of the
        // value part.
        spannableString.setSpan(
            ForegroundColorSpan(getApplication<Application>().getColor(R.color.white)),
            firstStart,
            firstEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dinSpan?.let {
            spannableString.setSpan(
                it,
                firstStart,
                firstEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        LogUtil.debug("AnimationViewModel#getSpannableString() spannableString: $spannableString")
        return spannableString
    }
}
