/*
 * Sets up a guide screen that binds its layout to a Koin-provided view model and links the hosted
 * fragment's callback to that view model's gender listener. On creation it also saves a generated
 * default user name in the background and loads the gender state. On each resume it sends a show
 * event when an app id is set.
 */
package com.transsion.module.mine.view.activity

import android.os.Bundle
import app.mine.databinding.GuideMesBinding
import app.text.TextLogHelper
import athena.AthenaConfig
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.UserInfoUtil
import com.transsion.module.mine.R
import com.transsion.module.mine.view.fragment.MesFragment
import com.transsion.module.mine.viewmodel.GuideMesViewModel
import foldadapt.BaseFoldActivity
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class GuideMesActivity: BaseFoldActivity() {
    lateinit var mBinding: GuideMesBinding
    val viewModel: GuideMesViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = GuideMesBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Setting a lifecycle owner lets bound observable data refresh the layout while the
        // activity is active.
        mBinding.lifecycleOwner = this
        mBinding.setViewModel(viewModel)
        // init runs after setContentView because it looks up the fragment inside the inflated
        // layout.
        init()
    }

    fun init() {
        // Stores a default user name built from today's date and a suffix
        GlobalScope.launch {
            // The yyMMdd pattern gives six digits, so the name is "User", six date digits, then
            // the suffix; GlobalScope keeps this write running even if the activity is destroyed.
            DataStoreUtil.input(application, "default_user_name", "User" + TextLogHelper.formatNow(SimpleDateFormat("yyMMdd", Locale.US))
                                        + UserInfoUtil.generateRandomSuffix())
        }
        viewModel.loadGenderState()
        (supportFragmentManager.findFragmentById(R.id.fcv_mes)
                as MesFragment).callback = viewModel.genderUpdateListener
    }

    override fun onResume() {
        super.onResume()
        // The event is sent with an empty bundle.
        val bundle = Bundle()
        LogUtil.d("improve_personal_information_show" + "sendAthenaData:")
        val tid = AthenaConfig.appId
        // The event is skipped when no app id is configured.
        if (tid != null) {
            TextLogHelper.sendBundleMessage("improve_personal_information_show", tid.toInt(), bundle)
        }
    }
}
