/*
 * Shows the personal information page with a toolbar whose back button finishes the activity. It
 * reports a tracking event each time the page comes to the foreground, but only when
 * AthenaConfig.appId is set.
 */
package com.transsion.module.mine.view.activity

import analytics.event.TrackEvent
import android.os.Bundle
import app.device.databinding.PersonBinding
import com.transsion.baselib.utils.BaseLibConfig
import athena.AthenaConfig
import foldadapt.BaseFoldActivity

class PersonActivity : BaseFoldActivity() {
    private lateinit var mBinding: PersonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = PersonBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        init()
    }

    fun init() {
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The bundle stays empty, so the event is sent with no extra parameters.
        val bundle = Bundle()
        BaseLibConfig.logInfo("improve_personal_information_show" + "sendAthenaData:")
        val trackId = AthenaConfig.appId
        // Without an appId nothing is tracked, though the log line above is still written.
        if (trackId != null) {
            TrackEvent("improve_personal_information_show", trackId.toInt()).apply { addParams(bundle) }.submit()
        }
    }
}
