/*
 * Provides a base fragment that builds a shareable card: subclasses supply an inner binding placed
 * into dataContainer, and the user picks a background either from a grid of preset resources or
 * from a cropped photo. All selection state lives in the activity-scoped CommonShareViewModel,
 * where bgIndex, lastBgIndex, imageUri and backgroundResIds are read by LiveData observers and
 * flow collectors set up in onViewCreated. Choosing a preset index clears imageUri, and a non-null
 * imageUri sets the index to -1, so only one background source is shown at a time. Photo picking
 * starts from a headless CommonPhotoFragment added in onCreate, and results come back through
 * onCropResult. Tapping the share card draws rootLayout into a bitmap and hands it to the system
 * share flow.
 */
package com.transsion.common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.ApplicationHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.R
import com.transsion.common.global.Contants
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.getWidthDp
import com.transsion.common.utils.setThrottledClickListener
import com.transsion.common.utils.shareBitmap
import app.binding2.ShareBinding
import app.device7.CommonUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.text.TextLogHelper
import athena.AthenaConfig
import com.transsion.baselib.utils.ToastUtil
import unnamed.createQrBitmap
import java.util.Locale

/**
 * T is the type of the subclass's own content binding, while the fragment's own layout is always
 * ShareBinding.
 */
abstract class CommonShareFragment<T : ViewBinding> : BaseSensorFragment<ShareBinding>(),
    PhotoCropLauncher.CropResultCallback {

    companion object {
        const val DEFAULT_SELECTION = 0
    }

    /**
     * Scoped to the activity, so the selection survives fragment recreation and is shared with
     * other fragments of the same activity.
     */
    val viewModel: CommonShareViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentActivity = requireActivity()
        val supportFragmentManager = fragmentActivity.supportFragmentManager
        val beginTransaction = supportFragmentManager.beginTransaction()
        // The tag check stops a second photo fragment from being added after recreation, because
        // the fragment manager restores fragments it already holds.
        if (fragmentActivity.supportFragmentManager.findFragmentByTag("photo_pick") == null) {
            beginTransaction.add(CommonPhotoFragment(), "photo_pick")
            beginTransaction.commit()
        }
        // A restored photo uri takes priority; otherwise, when nothing is selected (-1), preset
        // index 1 becomes the default.
        val uri = savedInstanceState?.getParcelable<Uri>("uri")
        if (uri != null) {
            viewModel.imageUri.value = uri
        } else if (viewModel.getSelectedBgIndex() == -1) {
            viewModel.setSelectedBgIndex(1)
        }
    }

    /**
     * Only the photo uri is saved here; the preset index is kept in the view model.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        val uri = viewModel.imageUri.value
        if (uri != null) {
            outState.putParcelable("uri", uri)
        } else {
            outState.remove("uri")
        }
    }

    /**
     * 创建具体内容，子类需要实现该方法，返回具体的 Binding 对象。
     */
    abstract fun createContent(context: Context): T

    /**
     * 绑定内容，子类需要实现该方法，将数据绑定到具体的 Binding 对象上。
     */
    abstract fun bindContent(content: T)

    /**
     * 点击分享时回调，子类需要实现该方法。
     */
    abstract fun onShareClick();

    /**
     * 获取背景资源 id 的数据流，子类可以重写该方法
     */
    open fun getIndexFlow(): Flow<Int>? = null

    /**
     * 获取文本
     */
    open fun getTextFlow(): Flow<String>? = null


    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets data-binding expressions that read LiveData update with the view's lifecycle.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        // 创建具体内容
        val content = createContent(requireContext())
        // 绑定内容
        bindContent(content)
        viewModel.loggedIn.value = true
        binding.dataContainer.addView(
            content.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val downUrl = Contants.appDownloadUrl
        val qrBitmap = createQrBitmap(downUrl)
        binding.topImage.setImageBitmap(qrBitmap)
        // This same params instance is changed again later by the text flow collector.
        val params = binding.healthView.layoutParams as ConstraintLayout.LayoutParams
        if (TextUtils.isEmpty(binding.deviceNameView.text)) {
            // 居中对齐
            params.topToTop = R.id.iv_user
            params.bottomToBottom = R.id.iv_user
        }
        binding.shareCard.setThrottledClickListener {
            onShareClick()
            var isDefault = false
            val bundle = Bundle()
            // A bgIndex of -1 (a photo background) reports button "0"; any other value, or null,
            // reports "1".
            viewModel.bgIndex.value?.let {
                if (it == -1) {
                    isDefault = true
                }
            }
            bundle.putString("button", if (isDefault) "0" else "1")
            BaseLibConfig.logInfo("health_customize_share_page_share_button_cl" + "sendAthenaData:")
            val tid = AthenaConfig.appId
            if (tid != null) {
                TextLogHelper.sendBundleMessage("health_customize_share_page_share_button_cl", tid, bundle)
            }
            // 创建一个和 rootLayout 相同大小的 bitmap
            val shareImage = Bitmap.createBitmap(
                binding.rootLayout.measuredWidth,
                binding.rootLayout.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(shareImage)
            // View.draw ignores the view's own scaleX/scaleY, which the parent applies, so the
            // shared image is at the unscaled measured size even on wide screens.
            binding.rootLayout.draw(canvas)
            requireActivity().shareBitmap(shareImage, requireContext().getString(R.string.common_share))
        }
        val screenWidthDp = requireContext().getWidthDp().toInt()
        // The ranges overlap at 600, and the first match wins: 600dp gives 4 columns, 650dp gives
        // 1, and 720dp gives 2. The list width follows the same split: MATCH_PARENT, 124dp, or
        // 210dp.
        val spanCount = when (screenWidthDp) {
            in 0..600 -> 4
            in 600..700 -> 1
            else -> 2
        }
        val dataManager = GridLayoutManager(requireContext(), spanCount)
        binding.shareList.layoutManager = dataManager
        binding.shareList.layoutParams.width = when (screenWidthDp) {
            in 0..600 -> ViewGroup.LayoutParams.MATCH_PARENT
            in 600..700 -> CommonUtils.dpToPx(124f)
            else -> CommonUtils.dpToPx(210f)
        }
        binding.shareList.requestLayout()
        if (screenWidthDp >= 600) {
            // 宽屏时放大分享内容
            val pivotX = when (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())) {
                View.LAYOUT_DIRECTION_RTL -> 0.0F
                else -> CommonUtils.dpToPx(360F - 20F -8.000000F).toFloat()
            }
            binding.rootLayout.pivotX = pivotX //右上角为原点
            binding.rootLayout.pivotY = 0.0f
            binding.rootLayout.scaleX = 1.295f
            binding.rootLayout.scaleY = 1.295f
        }
        // 禁用changeDuration动画
        val itemAnimator = binding.shareList.itemAnimator
        // A zero change duration makes notifyItemChanged swap the selection mark without a
        // crossfade.
        itemAnimator?.changeDuration = 0
        // The adapter gets the view model's backgroundResIds list itself, so the flow below
        // changes slot 1 in place before it notifies the adapter.
        val adapter = PhotoGridAdapter(
            this,
            screenWidthDp,
            spanCount,
            R.layout.common_pic_select,
            viewModel.backgroundResIds
        )
        binding.shareList.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // The emitted value is stored as the resource in slot 1. If slot 1 is already
            // selected, bgIndex does not change and its observer will not fire, so the background
            // is refreshed here directly.
            getIndexFlow()?.collectLatest { index ->
                viewModel.backgroundResIds.set(1, index)
                binding.shareList.adapter?.notifyItemChanged(1)
                if (viewModel.bgIndex.value == 1) {
                    binding.bgImage.setImageResource(index)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Empty text hides the name and centres the health view on iv_user. Otherwise the
            // health view is pinned to iv_user's top, and -1 clears the bottom constraint.
            getTextFlow()?.collectLatest { text ->
                binding.deviceNameView.visibility =
                    if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
                binding.deviceNameView.text = text
                if (TextUtils.isEmpty(text)) {
                    // 居中对齐
                    params.topToTop = R.id.iv_user
                    params.bottomToBottom = R.id.iv_user
                } else {
                    params.topToTop = R.id.iv_user
                    params.bottomToBottom = -1
                }
            }
        }

        // Redraws the previously selected cell so its selection mark is removed.
        viewModel.lastBgIndex.observe(viewLifecycleOwner) { data ->
            binding.shareList.adapter?.notifyItemChanged(data)
        }
        // A preset index of 0 or more loads that resource and clears imageUri. An index of -1
        // leaves the photo alone, so this observer and the imageUri observer do not trigger each
        // other endlessly.
        viewModel.bgIndex.observe(viewLifecycleOwner) { data ->
            LogUtil.debug("mCurSelectIndex $data")
            binding.shareList.adapter?.notifyItemChanged(data)
            if (data >= 0) {
                val resource = viewModel.backgroundResIds[data]
                binding.bgImage.setImageResource(resource)
                viewModel.imageUri.value = null
            }
        }
        viewModel.imageUri.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                LogUtil.debug("uri, $data")
                // Skipping both disk and memory caches makes every load read the uri afresh, even
                // when the same uri is reused for a new crop.
                Glide.with(binding.bgImage).load(data).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(binding.bgImage)
                viewModel.setSelectedBgIndex(-1)
            }
        }
    }

    final override fun onCropResult(requestCode: Int, data: Uri?) {
        // For 602 and 603 the picked image is sent to cropping with bgImage's size as the target.
        // If the fragment is destroyed or the image is null, nothing happens.
        if (requestCode == 602 || requestCode == 603) {
            if (data == null || destroyed) {
                return
            }
            if (binding.bgImage.width > 0 && binding.bgImage.height > 0) {
                val activity = requireActivity()
                val width = binding.bgImage.width
                PhotoCropLauncher.startCrop(activity, data, width, binding.bgImage.height)
            } else {
                // 等待布局完成后再裁剪
                binding.bgImage.post {
                    PhotoCropLauncher.startCrop(
                        requireActivity(),
                        data,
                        binding.bgImage.width,
                        binding.bgImage.height
                    )
                }
            }
        } else if (requestCode == 601) {
            // For 601, a null result shows a toast through the application context; otherwise
            // postValue hands the uri to the imageUri observer on the main thread.
            if (data == null) {
                val toast = getString(R.string.common_file_not_support)
                val context = ApplicationHolder.sApplication
                if (!TextUtils.isEmpty(toast)) {
                    ToastUtil.showForce(context, toast)
                }
                return
            }
            viewModel.imageUri.postValue(data)
        }
    }

    /**
     * attachToParent is false because the fragment attaches the returned root view itself.
     */
    final override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ShareBinding {
        return ShareBinding.inflate(inflater, container, false)
    }

}
