/*
 * Runs the picture-taking and gallery-picking flows for its activity and hands the resulting Uri
 * to a CropResultCallback. launchCamera writes the photo to a fixed file in the external cache and
 * launchGallery picks any image; both use startActivityForResult. onActivityResult dispatches by
 * request code: 602 for the camera, 603 for the gallery and 601 for the crop. The Uri goes to the
 * host activity if it implements CropResultCallback, otherwise to each fragment in the parent
 * FragmentManager that does. onCreate must run before either launch, because it sets cameraPath
 * and registers the permission launchers.
 */
package com.transsion.common.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.transsion.common.R
import com.transsion.common.bean.DialogBean
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.openAppSettings
import com.transsion.common.utils.showDialog
import com.transsion.common.view.PhotoCropLauncher.CropResultCallback

import java.io.File

/**
 *  Description: 打开相机、相册、剪切图库等的Fragment类
 */
class CommonPhotoFragment : Fragment() {
    /**
     * Used as the FileProvider authority; getUriForFile throws IllegalArgumentException unless a
     * provider with this package-name authority is declared.
     */
    private val authorities: String by lazy {
        requireActivity().packageName
    }
    /**
     * The path is fixed, so each new photo overwrites the last one. It is set in onCreate and read
     * both when the camera is launched and when its result returns.
     */
    private lateinit var cameraPath: String // 获取相机
    /**
     * Requests one permission; a grant opens the camera, a denial shows cameraPermissionDialog.
     */
    private var cameraLauncher: ActivityResultLauncher<String>? = null
    /**
     * Registered in onCreate; its results are handed to PermissionResultHandler with code 0.
     */
    lateinit var mPermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Built on first use, so requireContext() runs at that moment and needs the fragment attached;
     * the positive button opens app settings, the negative one only dismisses.
     */
    val cameraPermissionDialog: CurrencyDialog by lazy {
        // 建议使用lateinit 或者懒加载 ，已确保以后使用时不会空指针
        val context = requireContext()
        val bean = DialogBean().also {
            it.mCancelable = true
            it.mTitle = context.getString(R.string.common_reminder)
            it.mMessage = context.getString(R.string.common_share_camera_permission)
            it.mPositiveButtonText = context.getString(R.string.common_go_settings)
            it.mPositiveOnClickListener = object : ActionCallback {
                override fun onAction(dialog: AlertDialog) {
                    dialog.dismiss()
                    dialog.context.openAppSettings()
                }
            }
            it.mNegativeButtonText = context.getString(R.string.common_cancel)
            it.mNegativeOnClickListener = object : ActionCallback {
                override fun onAction(dialog: AlertDialog) {
                    dialog.dismiss()
                }
            }
        }
        CurrencyDialog().also { it.mDialogBean = bean }
    }
    companion object{
        const val DEFAULT_CODE = 0
    }
    val storagePermissionDialog: CurrencyDialog by lazy {
        // 建议使用lateinit 或者懒加载 ，已确保以后使用时不会空指针
        val context = requireActivity()
        val bean = DialogBean().also {
            it.mCancelable = true
            it.mTitle = context.getString(R.string.common_reminder)
            // Below Android 13 the message asks for the media permission; from Android 13 on it
            // asks for the photo-read permission.
            it.mMessage = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                context.getString(R.string.common_share_media_permission)
            } else {
                context.getString(R.string.common_share_read_photo_permission)
            }
            it.mPositiveButtonText = context.getString(R.string.common_go_settings)
            it.mPositiveOnClickListener = object : ActionCallback {
                override fun onAction(dialog: AlertDialog) {
                    dialog.dismiss()
                    dialog.context.openAppSettings()
                }
            }
            it.mNegativeButtonText = context.getString(R.string.common_cancel)
            it.mNegativeOnClickListener = object : ActionCallback {
                override fun onAction(dialog: AlertDialog) {
                    dialog.dismiss()
                }
            }
        }
        CurrencyDialog().also { it.mDialogBean = bean }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.debug("onActivityResult ${resultCode} ${data},${parentFragmentManager.fragments}")
        when (requestCode) {
            // 拍照结果
            602 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // From API 29 the camera result is exposed as a FileProvider content Uri, and
                    // on older versions as a file Uri.
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // 10.0以上将拍照的结果uri改为FileProvider提供的uri
                        FileProvider.getUriForFile(
                            requireContext(),
                            authorities,
                            File(cameraPath)
                        )
                    } else {
                        Uri.fromFile(File(cameraPath))
                    }
                    // If the activity implements CropResultCallback, ?. returns Unit and the elvis
                    // branch is skipped; only when the cast fails does each fragment that
                    // implements it get the Uri.
                    val parent = parentFragmentManager
                    (activity as? CropResultCallback)?.onCropResult(602, uri) ?: parent.fragments.forEach {
                        (it as? CropResultCallback)?.onCropResult(602, uri)
                    }

                }
            }
            // 相册选图结果
            603 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // With no Intent there is no Uri to send, so nothing is delivered.
                    if (data == null) return
                    (activity as? CropResultCallback)?.onCropResult(603, data.data)
                        ?: parentFragmentManager.fragments.forEach {
                            (it as? CropResultCallback)?.onCropResult(603, data.data)
                        }
                }
            }
            // Unlike 602 and 603, resultCode is not checked here; any non-null data is forwarded.
            601 -> {
                // 在进行裁减图片时。这个requestCode会走
                if (data == null) return
                val uri = Intent()
                // The cropped image's Uri is read from the uCrop output extra, and a new Intent is
                // created only to carry it.
                uri.data = data.getParcelableExtra<Uri>("com.yalantis.ucrop.sample.OutputUri")
                (activity as? CropResultCallback)?.onCropResult(601, uri.data)
                    ?: parentFragmentManager.fragments.forEach {
                        (it as? CropResultCallback)?.onCropResult(601, uri.data)
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // externalCacheDir can be null when shared storage is unavailable, and the !! then throws
        // during onCreate.
        cameraPath = File(
            requireContext().externalCacheDir!!.absolutePath,
            "health_camera.jpg"
        ).absolutePath // 获取相机
        LogUtil.debug("onCreate $this")
        // Both launchers are registered in onCreate because registerForActivityResult must be
        // called before the fragment is started.
        cameraLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (!isGranted) {
                    cameraPermissionDialog.showDialog(parentFragmentManager, "mCameraPermissionDialog", true)
                    return@registerForActivityResult
                }
                launchCamera() // 首次申请权限，用户点击允许时，这里为true
            }
        mPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            PermissionResultHandler(0, this).onActivityResult(it)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    // 启动相机的方法
    fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); // set the image quality to high
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The camera app writes the full-size photo to this content Uri, with read and write
        // access granted by the flags above.
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(
                requireContext(),
                authorities,
                File(cameraPath)
            )
        )
        // Starts only when some app can handle the intent; otherwise the call does nothing.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivityForResult(intent, 602)
        }
    }

    // 打开系统相册的方法
    fun launchGallery() {
        val intent = Intent()
        intent.action = "android.intent.action.GET_CONTENT"
        intent.type = "image/*"
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivityForResult(intent, 603)
        }
    }
}
