package com.transsion.module.device.utils

import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import android.view.View

class ThumbnailClickListener(
    private val uri: Uri?, private val helper: Camera2Helper
) : View.OnClickListener {
    override fun onClick(view: View) {
        val builder = StrictMode.VmPolicy.Builder()
        // An empty builder yields a policy with no detections, which replaces any current VM
        // policy.
        StrictMode.setVmPolicy(builder.build())
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "image/*")
        }
        helper.mActivity.startActivity(intent)
    }
}
