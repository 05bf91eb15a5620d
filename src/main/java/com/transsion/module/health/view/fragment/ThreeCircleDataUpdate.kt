/*
 * Fills a ThreeCircleBinding with the current steps, calories and duration, each shown against its
 * goal from a ThreeCircleEntity, then passes the three progress ratios to the ring view. Outside
 * Arabic, numbers go through String.format, and the Arabic branch uses toString(). Within the step
 * string, the step count is enlarged with a text appearance span whose size depends on tablet
 * landscape orientation. The fragment must be attached, since requireContext is called throughout.
 */
package com.transsion.module.health.view.fragment

import android.content.res.Configuration
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import com.transsion.common.db.entity.ThreeCircleEntity
import com.transsion.common.utils.getStringByName
import com.transsion.common.utils.isTablet
import com.transsion.module.health.R
import health.databinding.ThreeCircleBinding
import java.util.Locale

/**
 * 更新三圆环数据
 */
internal fun HealthFragment.updateThreeCircleDataRun(
    currentStep: Int,
    threeCircleEntity: ThreeCircleEntity,
    binding: ThreeCircleBinding,
    currentKcal: Int,
    currentDuration: Int
) {
    // Arabic keeps plain toString() digits instead of locale formatting
    val isArabic =
        Locale.getDefault().language.equals("ar")
    // String.format formats %d with the default locale's digits, whereas the Arabic branch uses
    // plain toString().
    val stepCount = if (isArabic) {
        currentStep.toString()
    } else {
        String.format("%d", currentStep)
    }

    val stepText = requireContext().getString(
        R.string.health_step_num,
        stepCount + if (isArabic) {
            " /" + threeCircleEntity.stepGoal
        } else {
            " /" + String.format("%d", threeCircleEntity.stepGoal)
        }
    )
    val spannableString = SpannableString(stepText)
    // indexOf takes the first match of stepCount in the resolved string. For example, "1200" found
    // at index 0 gives a span from 0 to 4.
    val startIndex = spannableString.indexOf(stepCount)
    val endIndex = startIndex + stepCount.length
    // The 66 style applies only to a tablet in landscape; phones and portrait tablets get the 54
    // style.
    val spanStyle =
        if (requireContext().resources != null && (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) && requireContext().isTablet()) {
            R.style.text_66_black_medium
        } else {
            R.style.text_54_black_medium
        }
    val appearanceSpan =
        TextAppearanceSpan(requireContext(), spanStyle )
    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the style from extending to text inserted at either end of
    // the count.
    spannableString.setSpan(appearanceSpan,startIndex,endIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    binding.stepText.text = spannableString
    binding.kcalText.text = if (isArabic) {
        currentKcal.toString()
    } else {
        String.format("%d", currentKcal)
    }
    // kcalGoal is computed for every locale but only read in the non-Arabic branch.
    val kcalGoal = String.format("%d", threeCircleEntity.caloriesGoal)
    binding.kcalGoalText.text = "/" + (if (isArabic) {
        val ele=threeCircleEntity.caloriesGoal
        val kcal=getString(R.string.common_kcal)
        "$ele "+kcal
    } else {
        val kcal=getString(R.string.common_kcal)
        "$kcalGoal "+kcal
    })

    binding.sportTimeText.text = if (isArabic) {
        currentDuration.toString()
    } else {
        String.format("%d", currentDuration)
    }
    val durationGoal = String.format("%d", threeCircleEntity.durationsGoal)
    binding.sportTimeGoalText.text = "/" + (if (isArabic) {
        val ele= threeCircleEntity.durationsGoal
        val min=requireContext().getStringByName("sport_min")
        "$ele $min"
    } else {
        val min= requireContext().getStringByName("sport_min")
        "$durationGoal $min"
    })
    // Each ring receives current divided by goal as a float, so 6000 steps of an 8000 goal gives
    // 0.75. A zero goal yields Infinity or NaN from float division rather than an exception.
    binding.circleView.setData(
        currentStep.toFloat() / threeCircleEntity.stepGoal,
        currentKcal.toFloat() / threeCircleEntity.caloriesGoal,
        currentDuration.toFloat() / threeCircleEntity.durationsGoal
    )
}
