/*
 * Builds and starts a uCrop crop screen for an image picked in the CommonPhotoFragment tagged
 * photo_pick. If that fragment is not attached, startCrop returns without doing anything. Input
 * and output URIs, aspect ratio, maximum output size and UI options all go into one Bundle of
 * intent extras. The crop output goes to the same fixed file name in the external cache directory
 * each time.
 */
package com.transsion.common.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.yalantis.ucrop.UCropActivity
import java.io.File

/**
 * 图片裁剪
 */
object PhotoCropLauncher {
    // 启动裁剪页面
    @JvmStatic
    fun startCrop(
        activity: FragmentActivity,
        uri: Uri,
        width: Int,
        height: Int,
    ) {
        val pickFragment =
            activity.supportFragmentManager.findFragmentByTag("photo_pick") as? CommonPhotoFragment
                ?: return

        var cropFileUri = Uri.fromFile(
            File(
                pickFragment.requireContext().externalCacheDir,
                "healtg_crop.png"
            )
        )
        val options = Bundle().apply {
            // 各个标签页允许的手势
            putIntArray(
                "com.yalantis.ucrop.sample.AllowedGestures",
                intArrayOf(1, 0, 1)
            )
            putBoolean("com.yalantis.ucrop.sample.HideBottomControls", true)
            val dm = pickFragment.requireContext().resources.displayMetrics
            putInt(
                "com.yalantis.ucrop.sample.MaxBitmapSize",
                Math.max(dm.widthPixels, dm.heightPixels)
            )
            putString("com.yalantis.ucrop.sample.UcropToolbarTitleText", "")
        }
        val intent = Intent()
        val bundle = Bundle().apply {
            putParcelable("com.yalantis.ucrop.sample.InputUri", uri)
            putParcelable("com.yalantis.ucrop.sample.OutputUri", cropFileUri)
            // The aspect ratio is width to height, so width 300 and height 200 give 1.5.
            putFloat("com.yalantis.ucrop.sample.AspectRatioX", width.toFloat())
            putFloat("com.yalantis.ucrop.sample.AspectRatioY", height.toFloat())
            // The option keys differ from the URI and ratio keys, so merging them here overwrites
            // nothing.
            putAll(options)
            // Each output side is raised to at least 10. Width 0 gives MaxSizeX 10, while
            // AspectRatioX stays at 0.
            val targetWidth = if (width < 10) 10 else width
            val targetHeight = if (height < 10) 10 else height
            putInt("com.yalantis.ucrop.sample.MaxSizeX", targetWidth)
            putInt("com.yalantis.ucrop.sample.MaxSizeY", targetHeight)
        }
        intent.setClass(pickFragment.requireContext(), UCropActivity::class.java)
        intent.putExtras(bundle)
        // Starting from the fragment instead of the activity sends the result back to the fragment
        // with request code 601.
        pickFragment.startActivityForResult(intent, 601, null)
    }

    interface CropResultCallback {
        fun onCropResult(resultCode: Int, cropUri: Uri?)
    }
}
