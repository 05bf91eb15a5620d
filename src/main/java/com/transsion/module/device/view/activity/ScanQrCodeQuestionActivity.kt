/*
 * Shows a layout-only screen whose toolbar navigation button closes the activity.
 */
package com.transsion.module.device.view.activity

import android.os.Bundle
import com.transsion.module.device.databinding.ActivityScanQrCodeQuestionBinding
import foldadapt.BaseFoldActivity

class ScanQrCodeQuestionActivity : BaseFoldActivity() {
    private lateinit var mBinding: ActivityScanQrCodeQuestionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityScanQrCodeQuestionBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        init()
    }

    /**
     * Must run after mBinding is assigned in onCreate.
     */
    fun init() {
        mBinding.run {
            toolbar.setNavigationOnClickListener {
                finish()
            }
        }
    }
}
