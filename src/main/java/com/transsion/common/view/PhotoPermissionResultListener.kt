/*
 * Handles the result that the photo dialog sets under "clickIndex". A value of 0 means camera, and
 * so does a missing key, because 0 is the default. Any other value means gallery. Each branch
 * checks the needed permissions with hasPermissions and opens the source straight away if they are
 * granted; otherwise it asks for them through mPermissionLauncher. The fragment must be a
 * CommonPhotoFragment, or the cast throws.
 */
package com.transsion.common.view

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import com.transsion.common.utils.hasPermissions

class PhotoPermissionResultListener(
    val fragment: Fragment
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val clickIndex = result.getInt("clickIndex", 0)
        when (clickIndex) {
            0 -> {
                val permission = arrayOf("android.permission.CAMERA")
                val pickFragment = fragment as CommonPhotoFragment
                if (pickFragment.requireContext().hasPermissions(*permission)) {
                    pickFragment.launchCamera()
                } else {
                    pickFragment.mPermissionLauncher.launch(permission)
                }
            }
            else -> {
                val pickFragment = fragment as CommonPhotoFragment
                // API 33 and above ask only for READ_MEDIA_IMAGES. Older versions ask for read and
                // write external storage together.
                val permission = if (Build.VERSION.SDK_INT >= 33) {
                    arrayOf("android.permission.READ_MEDIA_IMAGES")
                } else {
                    arrayOf(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                }
                if (pickFragment.requireContext().hasPermissions(*permission)) {
                    pickFragment.launchGallery()
                } else {
                    pickFragment.mPermissionLauncher.launch(permission)
                }
            }
        }
    }
}
