/*
 * After a capture, resolves the uri to a file path and stores it as a tag on Camera2Helper's round
 * image view. It then passes the uri to onOrientationChange and attaches a listener that opens the
 * image. Nothing happens once the activity is destroyed.
 */
package com.transsion.module.device.utils

import android.net.Uri
import android.provider.MediaStore
import com.transsion.module.device.R
import java.io.File

class ThumbnailRunnable(
    private val uri: Uri?, private val helper: Camera2Helper
) : Runnable {
    override fun run() {
        val activity = helper.mActivity
        if (activity.isDestroyed) {
            return
        }
        val path = activity.applicationContext.run {
            var path = ""
            fun getDataFromUri(): String? {
                // A null uri yields an empty path.
                if (uri == null) return path
                if (uri.scheme == "file") {
                    // A file-scheme uri is resolved from its own path, and a missing path throws.
                    return File(uri.path ?: throw IllegalArgumentException("Uri path is null: $uri")).absolutePath
                }
                val projection = arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME)
                // Other uris are resolved through the DATA column of a content query. A null
                // cursor leaves path empty.
                contentResolver.query(uri, projection, null, null, null)?.let {
                    it.moveToFirst()
                    try {
                        val columnIndex: Int = it.getColumnIndex(projection[0])
                        path = File(it.getString(columnIndex)).absolutePath
                    } catch (e: Exception) {
                        // Any failure reading the row, such as an empty result, resets path to
                        // empty.
                        path = ""
                    } finally {
                        // The cursor is closed whether or not reading succeeded.
                        it.close()
                    }
                }
                return path
            }
            getDataFromUri()
        }
        val imageView = helper.roundImageView.apply {
            setTag(R.id.device_camera_album, path)
        }
        helper.onOrientationChange.invoke(uri)
        imageView.setOnClickListener(ThumbnailClickListener(uri, helper))
    }
}
