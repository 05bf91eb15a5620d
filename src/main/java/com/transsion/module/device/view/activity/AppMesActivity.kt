/*
 * Shows the per-app message reminder list bound to AppListViewModel, and switching an app on
 * requires notification listener access. needsRefresh carries state between an access request and
 * onResume: the request callback sets it, and the next resume clears it and asks again. Item
 * clicks arrive through the view model's flow and toggle the item's enable value, while a
 * permission-denied callback from the view model opens a dialog. The empty-state hint gets a
 * clickable span that opens the system notification listener settings.
 */
package com.transsion.module.device.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.activity.ActionClickListener
import com.transsion.module.device.R
import com.transsion.module.device.utils.NotificationUtil
import com.transsion.module.device.viewmodel.AppListViewModel
import app.device.databinding.AppListBinding
import app.device.databinding.DeviceActivityAppMesBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppMesActivity : BaseDeviceActivity() {

    private val viewModel by viewModel<AppListViewModel>()

    /**
     * Set by access-request callbacks; read and cleared in onResume so the request is repeated
     * after the user comes back.
     */
    private var needsRefresh = false

    /**
     * Called once from onCreate; sets up the binding, toolbar, listeners, click collector and hint
     * text.
     */
    fun init() {
        val binding: AppListBinding = DeviceActivityAppMesBinding(layoutInflater.inflate(R.layout.device_activity_app_mes, null), null)

        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.viewModel = this.viewModel
        val actionClickListener = ActionClickListener(this, 1)
        binding.toolbar.setNavigationOnClickListener(actionClickListener)

        NotificationUtil.requestNotificationListenerAccess(this) {
            needsRefresh = true
        }
        viewModel.listener = object : AppListViewModel.PermissionListener {
            override fun onPermissionDenied() {
                NotificationUtil.notificationDialog(this@AppMesActivity)
            }
        }

        // The collector runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.itemClickFlow.collect { item ->
                // Switching an app on needs notification listener access first
                val enable = item.enable.value?.not() ?: false
                // enable is true only when the current value is false; null yields false and skips
                // the access check. When access is requested and the call returns false, the click
                // is dropped without toggling.
                if (enable && !NotificationUtil.requestNotificationListenerAccess(this@AppMesActivity) {
                        needsRefresh = true
                    }) {
                    return@collect
                }
                // false becomes true, while true or null becomes false.
                item.enable.value = item.enable.value == false
            }
        }

        val text = getString(R.string.device_message_reminder_hint)
        val mes = SpannableString(text)
        val startText = getString(R.string.device_notice_divider_start)
        val endText = getString(R.string.device_notice_divider_end)
        // The text between the two markers links to the notification listener settings
        if (mes.contains(startText) && mes.contains(endText)) {
            // The span starts one past the start marker's first index and ends at the end marker's
            // first index, exclusive; with markers at 4 and 15, characters 5 to 14 become the
            // link. If either marker is missing, the hint keeps its layout text.
            val start = mes.indexOf(startText)
            val end = mes.indexOf(endText)
            mes.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.linkColor = this@AppMesActivity.getColor(R.color.primary_F80)
                }
            }, start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvEmpty.apply {
                movementMethod = LinkMovementMethod.getInstance()
                setText(mes)
                // A transparent highlight hides the tap highlight that LinkMovementMethod would
                // otherwise draw.
                highlightColor = Color.TRANSPARENT
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.info("onResume")
        // viewModel.init runs on every resume, so the list is rebuilt after returning from the
        // settings screen.
        viewModel.init()
        if (needsRefresh) {
            needsRefresh = false
            NotificationUtil.requestNotificationListenerAccess(this) {
                needsRefresh = true
            }
        }
    }
}
