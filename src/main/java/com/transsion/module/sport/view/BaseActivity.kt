/*
 * Base activity that inflates a subclass-supplied view binding, sets it as content and then calls
 * onViewReady. For the "ml" and "kn" locales it installs a TextPaddingFactory before
 * super.onCreate, and adaptTabLayoutText raises the bottom padding of tab labels. It stores the
 * screen width on the root view and recreates itself when a new configuration's width differs from
 * it by enough.
 */
package com.transsion.module.sport.view

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.TextPaddingFactory
import com.transsion.module.sport.R
import com.transsion.module.sport.global.LibraryInitialize
import foldadapt.BaseFoldActivity
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.device7.CommonUtils

abstract class BaseActivity<T : ViewBinding> : BaseFoldActivity() {
    lateinit var mBinding: T

    val binding: T
        get() = mBinding

    abstract fun createBinding(inflater: LayoutInflater): T

    open fun onViewReady() {}

    private var configJob: Job? = null

    private val Locale.adaptTextView: Boolean
        get() = language in listOf("ml", "kn")


    /**
     * Evaluated once per instance, so a locale change takes effect only after the activity is
     * recreated.
     */
    val adaptTextView = Locale.getDefault().adaptTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        val language = Locale.getDefault().language
        LogUtil.debug("adaptTextView $adaptTextView $language")
        if (adaptTextView) {
            // Set before super.onCreate because an inflater accepts only one factory; wrapping the
            // delegate keeps its view creation.
            layoutInflater.factory2 = TextPaddingFactory(delegate as LayoutInflater.Factory2)
        }
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            LibraryInitialize.configurationFlow.collectLatest { configuration ->
                configJob?.cancel()
                // Each new configuration cancels the pending check, which runs only once the
                // activity is resumed.
                configJob = lifecycleScope.launchWhenResumed {
                    // 屏幕宽度变化达到10dp时重建页面
                    val lastDp = mBinding.root.getTag(R.id.activity) as? Float
                    // For example, a stored 360 with a new width of 370 recreates, while 365 does
                    // not.
                    if (lastDp != null && abs(lastDp - configuration.screenWidthDp) >= 10f) {
                        recreate()
                    }
                }
            }
        }
        mBinding = createBinding(layoutInflater)
        mBinding.root.setTag(R.id.activity, resources.configuration.screenWidthDp.toFloat())
        setContentView(mBinding.root)
        onViewReady()
    }

    fun adaptTabLayoutText(tl: TabLayout) {
        tl.getTabCount()
        for (i in 0 until tl.getTabCount()) {
            val tab = tl.getTabAt(i)
            if (tab != null) {
                tab.view.children.forEach {
                    // max keeps any existing bottom padding larger than 2.5dp.
                    if (it is TextView && adaptTextView) {
                        // 设置底部padding
                        it.setPadding(
                            it.paddingStart,
                            it.paddingTop,
                            it.paddingEnd,
                            max(it.paddingBottom, CommonUtils.dpToPx(2.5f))
                        )
                    }
                }
            }
        }
    }

}
