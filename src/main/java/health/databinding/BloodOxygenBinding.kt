/*
 * Binds a blood-oxygen screen's views to a BloodOxygenViewModel with data binding's dirty-flag
 * scheme. Setting the view model, or a change in one of its three observed LiveData values
 * (hasData, isMeasuring, isConnected), ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and re-reads only the LiveData
 * whose bits are set. It pushes visibilities, the measure button's label and the latest reading
 * into the views. Bit 0x10 marks a full invalidation, and only that pass wires the measure
 * button's click handler and layout listener.
 */
package health.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.TextViewUtil
import app.health.bloodoxygen.BloodOxygenClickListener
import app.format.WatchDialLayoutListener
import com.github.mikephil.charting.charts.BarChart
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.getString
import com.transsion.common.view.adapter.AutoShapeButtonLayoutListener
import com.transsion.module.health.R
import com.transsion.module.health.viewmodel.BloodOxygenViewModel
import java.util.Locale

/**
 * The os array comes from mapBindings with fixed slots: 1, 2, 4, 6 and 9 go to the superclass's
 * views, 0, 3, 5, 7 and 8 are cast in init, and 10 to 18 hold the id-only views listed in
 * sViewsWithIds.
 */
class BloodOxygenBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) :
    AbstractBloodOxyChartBinding(
        bindingComponent, root, os[4] as BarChart,
        os[1] as ImageView,
        os[6] as View, os[9] as Toolbar, os[2] as TextView,
    ), BloodOxygenClickListener.BloodOxygenHost {

    /**
     * 19 is the size of the slot array, one slot for each tagged or id-mapped view in the layout.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds)
    )

    /**
     * Bits: 0x1 hasData, 0x2 isMeasuring, 0x4 isConnected, 0x8 view model, 0x10 full invalidation.
     * The -1 start is replaced by 0x10 when init calls invalidateAll.
     */
    var dirtyFlags: Long = -1L

    // views for binding
    val tvStatus: TextView
    val groupValue: Group
    val tvUnit: TextView
    val btnMeasure: TextView

    val clickHandler: BloodOxygenClickListener

    /**
     * Each view's mapping tag is cleared after its slot is cast, and the binding is stored on the
     * root under the dataBinding id. invalidateAll runs last, so the first pass sees every field
     * already assigned.
     */
    init {
        val mboundView0: LinearLayout = os[0] as LinearLayout
        mboundView0.setTag(null)
        barChart.setTag(null)
        logoView.setTag(null)
        background.setTag(null)
        tvStatus = os[3] as TextView
        tvStatus.setTag(null)
        groupValue = os[5] as Group
        groupValue.setTag(null)
        tvUnit = os[7] as TextView
        tvUnit.setTag(null)
        btnMeasure = os[8] as TextView
        btnMeasure.setTag(null)
        titleText.setTag(null)
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        clickHandler = BloodOxygenClickListener(this)
        invalidateAll()
    }


    /**
     * Assigns rather than ORs, so 0x10 replaces any pending bits. That is enough because every
     * group mask in executeBindings (0x19, 0x1a, 0x1c) includes 0x10.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * 14 is the variable id of the view model. Any other id returns false, so the caller knows
     * this binding did not take it.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (14 == variableId) {
            setViewModel(variable as BloodOxygenViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(viewModel: BloodOxygenViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(14)
        requestRebind()
    }

    /**
     * localFieldId is the index given to updateLiveDataRegistration (0 hasData, 1 isMeasuring, 2
     * isConnected). Each handler marks its bit only when fieldId is 0.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return edHasData(`object` as LiveData<*>?, fieldId)
            }
            1 -> {
                return edIsMeasuring(`object` as MutableLiveData<*>?, fieldId)
            }
            2 -> {
                return eIsConnected(`object` as MutableLiveData<*>?, fieldId)
            }
        }
        return false
    }


    private fun edHasData(livedata: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun edIsMeasuring(livedata: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun eIsConnected(livedata: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var isMeasuring: Boolean = false
        var isConnected: Boolean = false
        var localizeString: String? = null
        var strValue: String? = null
        var dirtyFlags: Long
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits and gets a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = viewModel
        var hasData: Boolean = false
        var hasDataVisibility: Int = 0
        var noDataVisibility: Int = 0
        var hoverResId: Int = 0
        var connectedVisibility: Int = 0

        // 0x1f covers all five source bits. Without any of them, only the final per-view checks
        // run, and each of those tests a mask that is then also clear.
        if (dirtyFlags and 0x1fL != 0L) {

            // 0x19 is hasData, view model or full invalidation. For example, a new view model
            // (0x8) passes all three group checks, so all three LiveData values are re-read and
            // re-registered.
            if (dirtyFlags and 0x19L != 0L) {
                val androidxLifecycleLiveDataGetValue =
                    if (viewModel != null) viewModel.hasData else null
                // Registering under index 0 sends this LiveData's later changes to onFieldChange
                // case 0, which sets bit 0x1.
                updateLiveDataRegistration(0, androidxLifecycleLiveDataGetValue)

                // safeUnbox turns a null view model, LiveData or value into false, so a missing
                // source reads as no data.
                hasData = ViewDataBinding.safeUnbox(
                    androidxLifecycleLiveDataGetValue?.value as Boolean?
                )
                if (dirtyFlags and 0x19L != 0L) {
                    if (hasData) {
                        // These extra bits exist only in the local copy. Of them, only 0x400 (set
                        // when hasData is true) is tested below, to decide whether to build the
                        // reading text.
                        dirtyFlags = dirtyFlags or 0x40L or 0x100L or 0x400L or 0x10000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x20L or 0x80L or 0x200L or 0x8000L
                    }
                }
                hasDataVisibility = if (hasData) View.VISIBLE else View.GONE
                noDataVisibility = if (hasData) View.GONE else View.VISIBLE
                // The chart turns INVISIBLE rather than GONE, so it keeps its layout space when
                // there is no data.
                hoverResId = if (hasData) View.VISIBLE else View.INVISIBLE
            }

            if (dirtyFlags and 0x1aL != 0L) {

                val androidxLifecycleLiveDataGetValue = if (viewModel != null) viewModel.isMeasuring else null
                updateLiveDataRegistration(1, androidxLifecycleLiveDataGetValue)

                isMeasuring = ViewDataBinding.safeUnbox(
                    androidxLifecycleLiveDataGetValue?.value
                )
                if (dirtyFlags and 0x1aL != 0L) {
                    if (isMeasuring) {
                        dirtyFlags = dirtyFlags or 0x4000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x2000L
                    }
                }
                // The button label is resolved from the button's own resources: the stop string
                // while measuring, otherwise the start string.
                localizeString = btnMeasure.getResources().getString(
                    if (isMeasuring) R.string.health_stop_messure else R.string.health_start_messure
                )
            }

            if (dirtyFlags and 0x1cL != 0L) {

                val androidxLifecycleLiveDataGetValue = if (viewModel != null) viewModel.isConnected else null
                updateLiveDataRegistration(2, androidxLifecycleLiveDataGetValue)

                isConnected = ViewDataBinding.safeUnbox(
                    androidxLifecycleLiveDataGetValue?.value
                )
                if (dirtyFlags and 0x1cL != 0L) {
                    if (isConnected) {
                        dirtyFlags = dirtyFlags or 0x1000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x800L
                    }
                }
                // The measure button is shown only while connected and is removed from the layout
                // otherwise.
                connectedVisibility = if (isConnected) View.VISIBLE else View.GONE
            }

            // The reading text is built only when hasData was true in this pass, because only that
            // branch set 0x400.
            if (dirtyFlags and 0x400L != 0L) {

                if (viewModel != null) {
                    LogUtil.debug("LanguageUtil.isRu()=" + WatchDialLayoutListener.isLanguage("tr"))
                    val isRtl =
                        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
                    // RTL takes the first entry, LTR the last one
                    val entity = if (isRtl) {
                        viewModel.recentEntities.value?.firstOrNull()
                    } else {
                        viewModel.recentEntities.value?.lastOrNull()
                    }
                    // Only the RTL path has a fallback for a missing entity: it shows the no-data
                    // line string.
                    if (isRtl && entity == null) {
                        strValue = viewModel.getString(R.string.health_no_data_line)
                    } else {
                        val bloodOxygen = entity?.bloodOxygen
                        LogUtil.debug("getLastData $bloodOxygen")
                        // Turkish and Arabic put the percent sign first: a reading of 97 gives
                        // "%97" there and "97%" elsewhere.
                        strValue = if (Locale.getDefault().language != "tr"
                            && Locale.getDefault().language.toString() != "ar"
                        ) {
                            String.format("%d", *arrayOf<Any?>(bloodOxygen)) + "%"
                        } else {
                            "%" + String.format("%d", *arrayOf<Any?>(bloodOxygen))
                        }
                    }
                }
            }
        }

        // When hasData is false, strValue is forced to an empty string, so the status view is
        // cleared instead of keeping an old reading.
        if (dirtyFlags and 0x19L != 0L) {
            if (!hasData) {
                strValue = ""
            }
            TextViewUtil.setTextIfChanged(tvStatus, strValue)
        }

        if (dirtyFlags and 0x1cL != 0L) {
            btnMeasure.setVisibility(connectedVisibility)
        }
        // Only a full invalidation reaches this, so a view-model change alone does not add another
        // click or layout listener.
        if (dirtyFlags and 0x10L != 0L) {
            btnMeasure.setOnClickListener(clickHandler)
            btnMeasure.viewTreeObserver.addOnGlobalLayoutListener(AutoShapeButtonLayoutListener(btnMeasure))
        }
        if (dirtyFlags and 0x1aL != 0L) {
            TextViewUtil.setTextIfChanged(
                btnMeasure, localizeString
            )
        }
        if (dirtyFlags and 0x19L != 0L) {
            barChart.setVisibility(hoverResId)
            logoView.setVisibility(hasDataVisibility)
            background.setVisibility(noDataVisibility)
            tvStatus.setVisibility(hasDataVisibility)
            groupValue.setVisibility(hasDataVisibility)
            tvUnit.setVisibility(noDataVisibility)
            titleText.setVisibility(hasDataVisibility)
        }
    }

    companion object {

        /**
         * Maps the layout ids of views that have no binding tag to slots 9 to 18 of the os array.
         * Only the toolbar (slot 9) is used, by the superclass.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.toolbar, 9)
            sViewsWithIds.put(R.id.ic_00, 10)
            sViewsWithIds.put(R.id.tv_00, 11)
            sViewsWithIds.put(R.id.tv_000, 12)
            sViewsWithIds.put(R.id.ic_01, 13)
            sViewsWithIds.put(R.id.tv_01, 14)
            sViewsWithIds.put(R.id.tv_001, 15)
            sViewsWithIds.put(R.id.ic_02, 16)
            sViewsWithIds.put(R.id.tv_02, 17)
            sViewsWithIds.put(R.id.tv_002, 18)
        }
    }
}
