/*
 * Routes the outcome of a multi-permission request to the fragment that asked for it, chosen by
 * kind. With kind 0 the fragment must be a CommonPhotoFragment and the result a map from
 * permission name to granted flag. Storage and camera entries are handled one after the other, and
 * each opens its picker or shows its denial dialog. Any other kind hands the map to a
 * DeviceFragment, and the casts throw if the types do not match the kind.
 */
package com.transsion.common.view

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.transsion.common.utils.showDialog
import com.transsion.module.device.view.fragment.DeviceFragment

public class PermissionResultHandler(val kind: Int, val fragment: Fragment) : ActivityResultCallback<Any?> {


    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val photoFragment = fragment as CommonPhotoFragment
                val result = result as Map<String, @JvmSuppressWildcards Boolean>
                //存储权限
                if (Build.VERSION.SDK_INT >= 33) {
                    // A null entry means the permission was not part of this request, so the
                    // storage branch does nothing and only the camera entry below is acted on.
                    if (result[Manifest.permission.READ_MEDIA_IMAGES] != null) {
                        if (result[Manifest.permission.READ_MEDIA_IMAGES] == true) {
                            photoFragment.launchGallery()

                        } else {
                            photoFragment.storagePermissionDialog.showDialog(
                                photoFragment.requireActivity().supportFragmentManager,
                                "mStoragePermissionDialog", false
                            )
                        }
                    }
                } else {
                    // Below API 33 both legacy storage permissions must be in the map, and the
                    // gallery opens only if both were granted; read granted with write denied
                    // still shows the dialog.
                    if (result[Manifest.permission.READ_EXTERNAL_STORAGE] != null &&
                        result[Manifest.permission.WRITE_EXTERNAL_STORAGE] != null
                    ) {
                        if (result[Manifest.permission.READ_EXTERNAL_STORAGE] == true &&
                            result[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true
                        ) {
                            photoFragment.launchGallery()
                        } else {
                            photoFragment.storagePermissionDialog.showDialog(
                                photoFragment.requireActivity().supportFragmentManager,
                                "mStoragePermissionDialog", false
                            )
                        }
                    }
                }
                // A missing camera entry means the camera was not requested this time, so handling
                // ends after storage.
                if (result[Manifest.permission.CAMERA] == null) {
                    return
                }
                if (result[Manifest.permission.CAMERA] == true) {
                    photoFragment.launchCamera()
                } else {
                    photoFragment.cameraPermissionDialog.showDialog(
                        photoFragment.requireActivity().supportFragmentManager,
                        "mCameraPermissionDialog", false
                    )
                }
            }
            else -> {
                (fragment as DeviceFragment).onPermissionResult(result as Map<String, Boolean>)
            }

        }
    }
}
