/*
 * Checks CameraActivity's multi-permission result in a fixed order: camera first, then storage. On
 * Android 13 and later, storage means READ_MEDIA_IMAGES; on earlier versions it means both
 * external-storage permissions. The first denied permission shows the permission dialog, passing
 * true for camera and false for storage, and ends the method. A key missing from the map counts as
 * not requested and is skipped. The camera surface is made visible only when camera was part of
 * the request and nothing was denied.
 */
package com.transsion.module.device.view.activity

import android.Manifest
import android.os.Build
import android.view.TextureView
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.transsion.common.utils.LogUtil

class CameraPermissionCallback(val activity: CameraActivity) : ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {
    override fun onActivityResult(it: Map<String, @JvmSuppressWildcards Boolean>) {
        val result = it as Map<String, Any>
        if (result[Manifest.permission.CAMERA] != null) {
            if (result[Manifest.permission.CAMERA] != true) {
                activity.showPermissionDialog(true)
                return
            } else {
                LogUtil.verbose("Camera is granted")
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (result.get(Manifest.permission.READ_MEDIA_IMAGES) != null) {
                if (result.get(Manifest.permission.READ_MEDIA_IMAGES) != true) {
                    activity.showPermissionDialog(false)
                    return
                } else {
                    LogUtil.verbose("storage is granted")
                }
            }
        } else {
            if (result[Manifest.permission.WRITE_EXTERNAL_STORAGE] != null || result[Manifest.permission.READ_EXTERNAL_STORAGE] != null) {
                // Both permissions must be present and true. For example, WRITE present as true
                // with READ absent still opens the dialog, because the missing READ value is not
                // true.
                if (result[Manifest.permission.WRITE_EXTERNAL_STORAGE] != true || result[Manifest.permission.READ_EXTERNAL_STORAGE] != true) {
                    activity.showPermissionDialog(false)
                    return
                } else {
                    LogUtil.verbose("storage is granted")
                }
            }
        }
        // Checking for the camera key again means a storage-only request never reveals the preview
        // surface.
        if (result.get(Manifest.permission.CAMERA) != null) {
            LogUtil.verbose("all permission granted, to show camera surface")
            (activity.mBinding.deviceCameraSurface as TextureView).visibility = View.VISIBLE
            LogUtil.verbose("registerForActivityResult: mBinding.deviceCameraSurface VISIBLE")
        }
    }

}
