/*
 * Lets the user choose a city for device weather data from an indexed, searchable list, or turn on
 * location-based weather through a chain of network, location-service and permission checks. The
 * view model supplies the city list, search results and switch state as flows, which onCreate
 * collects into the binding, the adapter and the letter index. Tapping a city passes it to
 * WeatherDataManager and closes the screen. Location permission requests run in steps, and the
 * field pendingPermissionRequest carries an unfinished step across the permission result callback
 * and onResume so that step 2 is checked again once.
 */
package com.transsion.module.device.view.activity

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.bean.DialogBean
import com.transsion.common.db.entity.City
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.NetworkUtil
import com.transsion.common.utils.hasPermissions
import com.transsion.common.utils.hasBackgroundLocationPermission
import com.transsion.common.utils.openAppSettings
import com.transsion.common.utils.showDialog
import com.transsion.common.view.ActionCallback
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.device.R
import com.transsion.module.device.databinding.ActivityDeviceWeatherBinding
import com.transsion.module.device.view.adapter.CityLetterAdapter
import com.transsion.module.device.view.share.WeatherDataManager
import com.transsion.module.device.viewmodel.DeviceWeatherViewModel
import com.transsion.widgetslib.R as WidgetR
import util.ListViewUtil
import app.ui.listeners.ClickDispatcher
import kn.LayoutDirectionUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.transsion.module.device.utils.LogConfig
import com.transsion.widgetslib.dialog.LoadingDialog
import app.animation.BitmapUtils
import app.animation.DialogUtils
import android.view.animation.PathInterpolator
import androidx.transition.AutoTransition

class DeviceWeatherActivity : BaseDeviceActivity() {

    companion object {
        const val DEFAULT_INDEX = -1
    }

    lateinit var mBinding: ActivityDeviceWeatherBinding
    val viewModel by viewModels<DeviceWeatherViewModel>()
    /**
     * Assigned in onCreate, and every location request in this class goes through it; its callback
     * records whether any permission was refused and, if all were granted, retries the pending
     * step.
     */
    lateinit var mPermissionLauncher: ActivityResultLauncher<Array<String>>
    @JvmField
    var pendingPermissionRequest = -1
    var loadingDialog: LoadingDialog? = null
    var locationPermissionGranted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the activity is started, which the Activity Result API requires;
        // registering it later, for example inside a click handler, would throw.
        mPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            viewModel.permissionDenied.set(it.values.contains(false))
            // An empty result, such as a cancelled request, sets permissionDenied to false but
            // skips the retry because of the isNotEmpty check.
            if (it.isNotEmpty() && it.values.all { isGranted -> isGranted }) {
                if (pendingPermissionRequest > 0) {
                    handleLocationPermission(pendingPermissionRequest, false)
                    pendingPermissionRequest = -1
                }
            }
        }
        mBinding = ActivityDeviceWeatherBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.lifecycleOwner = this
        mBinding.viewModel = viewModel

        mBinding.tvScannerLocation.setOnClickListener(ClickDispatcher(this, 3))

        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // repeatOnLifecycle stops collection when the activity drops below STARTED and restarts it
        // afterwards, and collectLatest drops an update still in progress when a newer city
        // arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cityFlow.collectLatest {
                    LogUtil.debug("update city1 $it")
                    mBinding.tvCityName.text = it.cityName
                }
            }
        }

        val layoutManager = LinearLayoutManager(this)
        mBinding.allRecyclerView.layoutManager = layoutManager
        val adapter = CityLetterAdapter(viewModel.cityList, viewModel.letterIndexMap)
        mBinding.allRecyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.device_weather_empty)
        mBinding.allRecyclerView.addOnScrollListener(
            WeatherScrollListener(this)
        )
        // The adapter was set just above, so getCityAdapter is non-null here; items that are not a
        // City are ignored, and a picked city is handed on before the screen closes.
        getCityAdapter()?.setOnItemClickListener { clickedAdapter, _, position ->
            val city = clickedAdapter.getItem(position) as? City ?: return@setOnItemClickListener
            WeatherDataManager.updateCity(city)
            finish()
        }

        val letterSelectorViewHelper = mBinding.mLetterSelectorLayout.getViewHelper()
        val topLetterPadding = resources.getDimensionPixelSize(WidgetR.dimen.letter_top_padding)
        val bottomLetterPadding = resources.getDimensionPixelSize(WidgetR.dimen.letter_bottom_padding)
        // Curved screens get a different side padding for the letter index.
        val sideOffset = getResources().getDimensionPixelSize(
            if (DialogUtils.isCurvedScreen(this)) {
                WidgetR.dimen.os_letter_padding_curse
            } else {
                WidgetR.dimen.os_letter_padding
            }
        )
        letterSelectorViewHelper.setLetterPadding(
            topLetterPadding,
            bottomLetterPadding,
            sideOffset
        )
        letterSelectorViewHelper.setLetterColors(
            DialogUtils.resolveAttrColor(
                this,
                WidgetR.attr.os_text_tertiary,
                WidgetR.color.os_text_tertiary_hios
            ),
            ContextCompat.getColor(this, WidgetR.color.os_text_quaternary_color),
            DialogUtils.resolveAttrColor(
                this,
                WidgetR.attr.os_text_secondary,
                WidgetR.color.os_text_secondary_hios
            )
        )
        letterSelectorViewHelper.setSelectedLetterColor(
            DialogUtils.resolveAttrColor(
                this,
                WidgetR.attr.os_text_secondary,
                WidgetR.color.os_text_secondary_hios
            )
        )
        letterSelectorViewHelper.setLetterPanelBackgroundColor(
            DialogUtils.resolveAttrColor(
                this,
                WidgetR.attr.os_platform_basic_color,
                WidgetR.color.os_platform_basic_color_hios
            )
        )

        //手指按压letter
        val touchBarDrawable = ContextCompat.getDrawable(this, WidgetR.drawable.ic_touch_bg)
        var touchBarBitmap = BitmapUtils.drawableToBitmap(1.0f, touchBarDrawable)
        // The touch bar drawable is flipped horizontally for right-to-left layouts so it faces the
        // list side; for example, in a 40-pixel-wide bitmap the column at x=0 ends up at x=39.
        if (LayoutDirectionUtils.isRtl()) {
            // Mirror the touch bar image for right-to-left layouts
            val width = touchBarBitmap.width
            val height = touchBarBitmap.height
            val mirroredBitmap = Bitmap.createBitmap(
                width, height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(mirroredBitmap)
            val matrix = Matrix()
            // A scale of -1 on x mirrors the image, and createBitmap with this matrix returns a
            // flipped copy of the same width and height, which is then drawn into a fresh
            // ARGB_8888 bitmap.
            matrix.postScale(-1f, 1f)
            val dstBmp: Bitmap = Bitmap.createBitmap(
                touchBarBitmap, 0, 0,
                width, height, matrix, true
            )
            val dst = Rect(0, 0, width, height)
            canvas.drawBitmap(
                dstBmp,
                Rect(0, 0, dstBmp.getWidth(), dstBmp.getHeight()),
                dst, null
            )
            touchBarBitmap = mirroredBitmap
        }
        val bitmapWidth = touchBarBitmap.width
        val bitmapHeight = touchBarBitmap.height
        letterSelectorViewHelper.setTouchBarBitmap(
            touchBarBitmap,
            letterSelectorViewHelper.convert(bitmapWidth),
            letterSelectorViewHelper.convert(resources.getDimensionPixelSize(WidgetR.dimen.blade_touch_width))
        )

        letterSelectorViewHelper.setBubbleMarginEnd(
            resources.getDimensionPixelOffset(
                WidgetR.dimen.os_letter_bubble_margin_end
            )
        )

        val bubbleTextColor = DialogUtils.resolveAttrColor(
            this,
            WidgetR.attr.os_grayfill_weaker,
            WidgetR.color.os_grayfill_weaker_hios
        )
        letterSelectorViewHelper.setLetterTextHightLightColor(bubbleTextColor)
        // Unlike the touch bar, which is converted with a fixed 1.0f, both star bitmaps are
        // converted with the current font scale.
        letterSelectorViewHelper.setStarBitmaps(
            BitmapUtils.drawableToBitmap(
                resources.configuration.fontScale,
                ContextCompat.getDrawable(this, WidgetR.drawable.os_letter_star_bubble)
            ),
            BitmapUtils.drawableToBitmap(
                resources.configuration.fontScale,
                ContextCompat.getDrawable(this, WidgetR.drawable.os_letter_star)
            )
        )
        letterSelectorViewHelper.setMinTouchLetterOffset(getResources().getDimensionPixelSize(WidgetR.dimen.os_letter_panel_height))
        val letterSelectListener = LetterSelectListener(letterSelectorViewHelper, this, layoutManager)
        letterSelectorViewHelper.setLetterPanelBackgroundColor(getColor(com.transsion.module.device.R.color.primary_F80))
        letterSelectorViewHelper.setSelectListener(letterSelectListener)
        letterSelectorViewHelper.requestLayout()
        getCityAdapter()?.registerAdapterDataObserver(WeatherAdapterObserver(this))

        // The view model outlives configuration changes, so a search key still held there is
        // searched again to refill the list.
        if (!viewModel.searchKey.isNullOrEmpty()) {
            lifecycleScope.launch {
                viewModel.searchCity(viewModel.searchKey.orEmpty())
            }
        }
        val searchStateChangeListener = SearchStateListener(this)
        mBinding.searchBar.setOnStateChangeListener(searchStateChangeListener)
        ListViewUtil.setupList(mBinding.allRecyclerView)

        // This collector is not bound to repeatOnLifecycle; it runs until the lifecycle scope
        // ends, and each result replaces the adapter list and rechecks the letter index
        // visibility.
        lifecycleScope.launch {
            viewModel.searchResult.collect { cities ->
                getCityAdapter()?.setList(cities)
                updateLetterSelectorVisibility(cities)
            }
        }
        mBinding.searchBar.getMSearchView()?.setOnEditorActionListener(
            WeatherSearchEditorListener(
                this
            )
        )
        // Turning on the location switch collapses the manual city list, because the city then
        // comes from location.
        lifecycleScope.launch {
            viewModel.locationSwitchFlow.collect { enabled ->
                mBinding.locationSwitch.isChecked = enabled
                if (enabled) hideCityList()
            }
        }

        // Launched after the collectors above are set up.
        lifecycleScope.launch {
            viewModel.loadCityList()
        }
    }

    override fun onBackPressed() {
        // While a search is active, Back only ends the search; a second press closes the screen.
        if (mBinding.searchBar.isOnSearch()) {
            mBinding.searchBar.endSearch()
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Covers the return from system settings opened by the background location dialog: step 2
        // is rechecked once, and if background access is still missing, it shows that dialog
        // again.
        if (pendingPermissionRequest > 0) {
            handleLocationPermission(pendingPermissionRequest, false)
            pendingPermissionRequest = -1
        }
    }

    /**
     * Returns null when the list has no adapter or one of another type, so callers use ?. calls.
     */
    fun getCityAdapter(): CityLetterAdapter? {
        val adapter = mBinding.allRecyclerView.adapter
        return if (adapter is CityLetterAdapter) adapter else null
    }

    /**
     * Shows the letter index only while the search bar is visible and there are cities to list.
     */
    fun updateLetterSelectorVisibility(cities: List<City>?) {
        // For example, an empty or null list hides the index, and so does a list of five cities
        // while the search bar is GONE.
        mBinding.mLetterSelectorLayout.visibility =
            if (cities.isNullOrEmpty() || mBinding.searchBar.visibility != View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Collapses the city list, the letter index and the search bar with an animation.
     */
    fun hideCityList() {
        // Starts from a copy of the container's current constraints, so only the links and
        // visibilities set below change.
        val constraintSet = ConstraintSet()
        constraintSet.clone(mBinding.mContainer)
        constraintSet.connect(R.id.search_bar, ConstraintSet.TOP, R.id.tv_desc, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.toolbar, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.setVisibility(R.id.mLetterSelectorLayout, View.GONE)
        constraintSet.setVisibility(R.id.allRecyclerView, View.GONE)
        constraintSet.setVisibility(R.id.search_bar, View.GONE)
        constraintSet.applyTo(mBinding.mContainer)
        runDelayedTransition(100L)
    }

    /**
     * Highlights the index letter of the first visible city.
     */
    fun syncSelectedLetter() {
        // findFirstVisibleItemPosition returns -1 when nothing is visible, which the check below
        // excludes, and the position indexes the adapter data directly.
        val layoutManager = mBinding.allRecyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            if (firstVisiblePosition >= 0 && !getCityAdapter()?.data.isNullOrEmpty()) {
                val city = getCityAdapter()?.data?.get(firstVisiblePosition)
                if (city != null) {
                    mBinding.mLetterSelectorLayout.getViewHelper()
                        .setSelectedLetter(LogConfig.cityLetter(city))
                }
            }
        }
    }

    /**
     * Steps run in order 0 (network), 1 (location service), 2 (permissions), each falling through
     * to the next on success. Only step 2 can return true, and only when coarse and fine location
     * are both granted and either recheckForBackground is set or background location is granted.
     * For example, a call with 0, network and location on, fine and coarse granted, background
     * missing and recheckForBackground false shows the background dialog and returns the current
     * dataSwitch state. Any other code returns false.
     */
    fun handleLocationPermission(permissionRequestCode: Int, recheckForBackground: Boolean): Boolean {
        when (permissionRequestCode) {
            0 -> {
                if (!NetworkUtil.isNetworkValidated(this)) {
                    ToastUtil.showForceRes(this, R.string.common_network_not_available)
                    return false
                }
                return handleLocationPermission(1, recheckForBackground)
            }

            1 -> {
                // With location services off, a reminder dialog is shown and the check stops here;
                // the chain does not resume by itself.
                if (!WeatherDataManager.isLocationEnabled(this)) {
                    val dialogBean = DialogBean().apply {
                        this.mTitle = getString(R.string.common_reminder)
                        this.mMessage = getString(R.string.health_device_open_gps)
                        val cancelText = getString(R.string.device_common_cancel)
                        val cancelClickListener = SwitchModeClick(this@DeviceWeatherActivity)
                        this.mNegativeButtonText = cancelText
                        this.mNegativeOnClickListener = cancelClickListener
                        val confirmText = getString(R.string.common_confirm)
                        val confirmClickListener = WeatherSettingsOpenClick(this@DeviceWeatherActivity)
                        this.mPositiveButtonText = confirmText
                        this.mPositiveOnClickListener = confirmClickListener
                    }
                    val dialog = CurrencyDialog()
                    dialog.mDialogBean = dialogBean
                    dialog.showDialog(supportFragmentManager, "gps", false)
                    return false
                }
                return handleLocationPermission(2, recheckForBackground)
            }

            2 -> {
                if (hasPermissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    if (recheckForBackground) return true
                    if (hasBackgroundLocationPermission()) return true
                    // Missing background access does not block the caller: the dialog explains it,
                    // and the result follows whatever dataSwitch already shows.
                    showBackgroundLocationDialog()
                    return mBinding.dataSwitch.isChecked
                }
                // The result arrives in the launcher callback, which retries only if
                // pendingPermissionRequest was set beforehand.
                mPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
                return false
            }

            else -> {
                return false
            }
        }
    }

    fun runDelayedTransition(duration: Long) {
        val transition: Transition = AutoTransition()
        // Ending any running transition on the container first keeps a new one from starting
        // mid-animation.
        TransitionManager.endTransitions(mBinding.mContainer)
        // The two-argument PathInterpolator is a quadratic Bezier curve with its control point at
        // (0.4, 0.2).
        transition.interpolator = PathInterpolator(0.4f, 0.2f)
        transition.duration = duration
        TransitionManager.beginDelayedTransition(mBinding.mContainer, transition)
    }

    fun showBackgroundLocationDialog() {
        val dialogBean = DialogBean().apply {
            this.mTitle = getString(R.string.common_reminder)
            this.mMessage = getString(R.string.health_device_background_location)
            val confirmText = getString(R.string.common_confirm)
            val confirmClickListener = ActionCallback { dialog ->
                dialog.dismiss()
                // When the system still allows a rationale, background access is requested
                // directly; otherwise the user is sent to app settings. Both paths set the pending
                // step to 2 so it is checked again on the result or in onResume.
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    mPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
                    pendingPermissionRequest = 2
                } else {
                    this@DeviceWeatherActivity.openAppSettings()
                    pendingPermissionRequest = 2
                }

            }
            this.mPositiveButtonText = confirmText
            this.mPositiveOnClickListener = confirmClickListener
            val cancelText = getString(R.string.device_common_cancel)
            val cancelClickListener = ActionCallback { dialog ->
                dialog.dismiss()
                // Declining background access still enables the data switch when location is on,
                // coarse and fine location are granted and the network is validated, because only
                // foreground access is needed for that.
                if (WeatherDataManager.isLocationEnabled(this@DeviceWeatherActivity) &&
                    this@DeviceWeatherActivity.hasPermissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) &&
                    NetworkUtil.isNetworkValidated(this@DeviceWeatherActivity)
                ) {
                    locationPermissionGranted = true
                    mBinding.dataSwitch.isChecked = true
                }
            }
            this.mNegativeButtonText = cancelText
            this.mNegativeOnClickListener = cancelClickListener
        }
        val dialog = CurrencyDialog()
        dialog.mDialogBean = dialogBean
        dialog.showDialog(supportFragmentManager, "loc_background", false)
    }

}
