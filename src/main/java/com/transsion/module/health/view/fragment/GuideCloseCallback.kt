/*
 * Returns a closure that HealthFragment calls with a flag; when the flag is true and the captured
 * guide state allows it, the closure shows the guide mask, layout and tips and sets isShowGuide.
 */
package com.transsion.module.health.view.fragment

import android.os.Bundle
import android.view.View

/**
 * 为HealthFragment创建引导显示的回调函数
 * @param isClickGuide 是否点击了引导
 * @param closeCount 关闭次数
 * @param dayBetween 与上次关闭的天数间隔
 * @param savedInstanceState 保存的实例状态
 * @return 返回一个接受布尔值参数的函数，用于处理引导的显示
 */
internal fun HealthFragment.guideCloseCallback(
    isClickGuide: Boolean,
    closeCount: Int,
    dayBetween: Int,
    savedInstanceState: Bundle?
): (Boolean) -> Unit {
    // Infix or binds tighter than &&, so the counts form one group: closeCount 0 shows the guide,
    // closeCount 1 also needs dayBetween of at least 3 (2 fails, 3 passes), and 2 or more never
    // shows it.
    return {
        // 当回调值为true且未点击引导，并且关闭次数为0或（关闭次数为1且天数间隔大于等于3）时，显示相关UI元素
        if (it && !isClickGuide && (closeCount == 0) or ((closeCount == 1) && (dayBetween >= 3))) {
            // 显示引导相关视图
            mBinding.guideMask.visibility = View.VISIBLE
            mBinding.guideLayout.visibility = View.VISIBLE
            mBinding.guideTips.visibility = View.VISIBLE
            // 标记引导已显示
            viewModel.isShowGuide.value = true
            // A non-null bundle means the fragment is being recreated, so onGuideShown and the
            // close count are recorded only on a fresh creation.
            if (savedInstanceState == null) {
                viewModel.onGuideShown()
                viewModel.guideCloseCount = closeCount // 记录关闭次数
            }
        }
    }
}
