/*
 * Shows the app's about screen, with the version name, rows that route to other pages, a hidden
 * debug entry and a feedback row. The feedback row goes through checkNetwork, which needs a
 * validated network and then runs on an IO coroutine. That coroutine sets the view model's
 * checkingUpdate to true, looks up a locale-specific feedback URL, opens it in a browser and
 * finally sets checkingUpdate back to false. A collector started in init turns those values into
 * showing or dismissing loadingDialog. onDestroy clears that dialog and activityRef.
 */
package com.transsion.module.mine.view.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.MultiClickListener
import com.transsion.common.view.ClickRouter
import com.transsion.module.mine.R
import com.transsion.module.mine.viewmodel.AboutViewModel
import app.mine.databinding.ActivityAboutBinding
import com.transsion.widgetslib.dialog.LoadingDialog
import com.transsion.widgetslib.dialog.PromptDialog
import foldadapt.BaseFoldActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

class AboutActivity: BaseFoldActivity() {

    private lateinit var mBinding: ActivityAboutBinding
    val viewModel by viewModel<AboutViewModel>()

    /**
     * Weak handle to this activity, read by the checkingUpdate collector to build the dialog; set
     * in init and nulled in onDestroy.
     */
    var activityRef: WeakReference<Activity>? = null

    /**
     * Dialog for the current checkingUpdate true phase; replaced on the next true after a
     * dismissal and nulled on false or destroy.
     */
    private var loadingDialog: PromptDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog from outliving the activity's window.
        loadingDialog?.dismiss()
        loadingDialog = null
        activityRef = null
    }

    private fun init()  {
        // Set before the collector below launches, so the first true value already finds an
        // activity to attach the dialog to.
        activityRef = WeakReference(this)
        // Starts loading privacyLink, which the privacy row reads later when tapped.
        viewModel.getRemotePrivacy()
        mBinding.lifecycleOwner = this
        mBinding.setViewModel(viewModel)
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // The app's own versionName from the package manager is what the title shows.
        mBinding.titleText.text = packageManager.getPackageInfo(packageName, 0).versionName
        // itemAbout is the feedback row, itemView the user agreement row (the binding's labels)
        mBinding.itemAbout.setOnClickListener {
            checkNetwork(this)
        }
        mBinding.itemVersion.setOnClickListener(ClickRouter(this, 9))

        // Repeated taps on the app icon open the debug page
        mBinding.imageView.setOnClickListener(MultiClickListener(LongArray(10)) {
            val intent = Intent("com.transsion.healthlife.DebugActivity")
            intent.setPackage(packageName)
            startActivity(intent)
        })


        mBinding.itemPrivacy.setOnClickListener {
            val nav = HealthRouter.ActivityPrivacyPolicy.goActivityPrivacyPolicy()
            // The url extra is added only once privacyLink has loaded; a tap before that navigates
            // without it.
            viewModel.privacyLink.value?.privacyPolicy?.let { nav.withString("url", it) }
            navigation(this, nav, getResources().getString(R.string.common_privacy))
        }

        mBinding.itemView.setOnClickListener {
            HealthRouter.ActivityAboutInfo.goActivityAboutInfo().navigation(this)
        }

        // collectLatest drops handling of an older value when a newer one arrives. The isShowing
        // check stops a second true from stacking another dialog over a visible one.
        lifecycleScope.launch {
            viewModel.checkingUpdate.collectLatest {
                if(it) {
                    activityRef?.get()?.let { activity ->
                        if (loadingDialog?.isShowing != true) {
                            loadingDialog =
                                LoadingDialog(activity).apply { message = getString(R.string.common_loading) }.create()
                            loadingDialog?.setCancelable(true)
                            loadingDialog?.show()
                        }
                    }
                } else {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }
            }
        }
    }

    private fun navigation(context: Context, nav: HealthRouter.Navigation, title: String) {
        nav.withString("title", title).navigation(context)
    }

    /**
     * If no app handles ACTION_VIEW for the URI, the failure is only logged and nothing is shown
     * to the user.
     */
    fun openUrlInBrowser(url:String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            LogUtil.debug("openUrlInBrowser failed")
        }
    }

    companion object {
        /**
         * 网络验证的公用逻辑
         * **/
        fun checkNetwork(activity: AboutActivity) {
            val cm = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetwork
            val capabilities = cm.getNetworkCapabilities(activeNetwork)
            // Only NET_CAPABILITY_VALIDATED counts, so for example a Wi-Fi link that is connected
            // but unvalidated leads to the toast and no request. A missing active network gives
            // null capabilities, which also resolves to false.
            val hasNetworkState = capabilities?.let {
                val actNw = it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                BaseLibConfig.logInfo("isNetUsable===" + actNw)
                actNw
            } ?: false
            if (hasNetworkState) {
                // Dispatchers.IO keeps the feedback URL lookup off the main thread.
                activity.lifecycleScope.launch(context = Dispatchers.IO){
                    activity.viewModel.checkingUpdate.tryEmit(true)
                    // Locale.toString gives a form such as "en_US" for the first configured
                    // locale.
                    val local = activity.resources?.configuration?.locales?.get(0).toString()
                    try {
                        try {
                            val url = UserRepository.feedbackUrl(local)
                            // A null URL opens nothing, but the finally block still clears the
                            // loading state.
                            if (url != null) {
                                activity.openUrlInBrowser(url)
                            }
                        } catch (e: Exception) {
                            // Any exception from the lookup or the browser launch is reported as
                            // the network-unavailable toast.
                            ToastUtil.showForce(activity.applicationContext, activity.getString(R.string.common_network_not_available))
                        }
                    } finally {
                        // Running this in finally clears checkingUpdate after success, failure or
                        // cancellation, so the dialog does not stay up.
                        activity.viewModel.checkingUpdate.tryEmit(false)
                    }
                }
            } else {
                ToastUtil.showForce(activity.applicationContext, activity.getString(R.string.common_network_not_available))
            }
        }
    }
}
