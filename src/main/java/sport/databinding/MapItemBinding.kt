/*
 * Binds a map tips row to a MapViewModel. It shows the tips text, takes the row's visibility from
 * tipsShowing and the title's visibility from gpsWeakVisible, and gives the title a rounded
 * background and a click handler. Each LiveData read in executeBindings is registered under an id
 * that onFieldChange maps back to one dirty bit, so a change rebinds only the views fed by that
 * field. A click on the title reaches onItemClick, which runs the view model's tipsAction when one
 * is set.
 */
package sport.databinding

import android.content.res.Resources
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.TextViewUtil
import app.sport.voice.ItemClickListener
import com.transsion.common.view.adapter.BindAdapter
import com.transsion.module.sport.R
import com.transsion.module.sport.viewmodel.MapViewModel

public class MapItemBinding private constructor(
  root: View,
  _bindingComponent: DataBindingComponent?,
  bindings: Array<Any?>,
) : MapHeaderBinding(_bindingComponent, root, bindings[2] as TextView), ItemClickListener.Callback {
  public constructor(
    root: View,
    _bindingComponent: DataBindingComponent?,
  ) : this(root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, root, 3, null, null))

  /**
   * Bits: 0x1 tips text, 0x2 tips showing, 0x4 weak GPS flag, 0x8 view model replaced, 0x10 full
   * redraw, while 0x20 to 0x100 are only set on the local copy during a pass. The value -1 keeps
   * all bits pending until init.
   */
  public var dirtyFlags: Long = -1L

  public val rootLayout: RelativeLayout

  public val textView: TextView

  public val clickListener: ItemClickListener

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return dirtyFlags != 0L
    }
  }

  public override fun invalidateAll() {
    synchronized(this) {
          // 16 is bit 0x10, the only bit that attaches the click listener and the background.
          dirtyFlags = 16L
    }
    requestRebind()
  }

  public override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int,
  ): Boolean {
    // Ids match those given to updateLiveDataRegistration in executeBindings. Only fieldId 0
    // counts as a change; anything else returns false, so no rebind follows.
    when (localFieldId) {
      0 -> {
        return onChangeMapViewModelTipsText(`object` as MutableLiveData<String>?, fieldId)
      }
      1 -> {
        return onChangeMapViewModelTipsShowing(`object` as LiveData<*>?, fieldId)
      }
      2 -> {
        return onChangeMapViewModelGpsWeakVisible(`object` as MutableLiveData<Boolean>?, fieldId)
      }
    }
    return false
  }

  private fun onChangeMapViewModelTipsText(MapViewModelTipsText: MutableLiveData<String>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeMapViewModelTipsShowing(MapViewModelTipsShowing: LiveData<*>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeMapViewModelGpsWeakVisible(MapViewModelGpsWeakVisible: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        return true
      }
    }
    return false
  }

  public override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    // Only the mapViewModel variable is accepted; other ids return false and change nothing.
    if (BR_mapViewModel == variableId) {
            setMapViewModel(variable as MapViewModel?)
    } else {
      variableSet = false
    }
    return variableSet
  }

  public override fun setMapViewModel(MapViewModel: MapViewModel?) {
    this.mapViewModel = MapViewModel
    synchronized(this) {
        // 0x8 is part of every field mask, so a new view model re-registers and rereads all three
        // LiveData fields.
        dirtyFlags = dirtyFlags or 0x8L
    }
    notifyPropertyChanged(BR_mapViewModel)
    requestRebind()
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0L
    }
    var mapViewModelTipsText: String? = null
    var mapViewModelTipsShowingViewVISIBLEViewGONE: Int = 0
    var mapViewModelGpsWeakVisibleViewVISIBLEViewGONE: Int = 0
    val mapViewModel: MapViewModel? = this.mapViewModel

    if (dirtyFlags and 0x1fL != 0L) {
      // A null view model registers null, which leaves the text null and both views GONE.
      if (dirtyFlags and 0x19L != 0L) {
        val mapViewModelTipsTextData: MutableLiveData<String>? = mapViewModel?.tipsText
        updateLiveDataRegistration(0, mapViewModelTipsTextData)
        mapViewModelTipsText = mapViewModelTipsTextData?.value
      }
      val tipsShowingFlags: Long = dirtyFlags and 0x1aL
      if (tipsShowingFlags != 0L) {
        val mapViewModelTipsShowing = mapViewModel?.tipsShowing
        updateLiveDataRegistration(1, mapViewModelTipsShowing)
        val mapViewModelTipsShowingBoolean: Boolean = ViewDataBinding.safeUnbox(mapViewModelTipsShowing?.value as Boolean?)
        if (tipsShowingFlags != 0L) {
          dirtyFlags = dirtyFlags or (if (mapViewModelTipsShowingBoolean) 0x100L else 0x80L)
        }
        // True maps to VISIBLE and anything else, including a null value, to GONE. The result goes
        // to rootLayout, the row's root, so the whole row hides.
        mapViewModelTipsShowingViewVISIBLEViewGONE = if (mapViewModelTipsShowingBoolean) View.VISIBLE else View.GONE
      }
      val gpsWeakFlags: Long = dirtyFlags and 0x1cL
      if (gpsWeakFlags != 0L) {
        val mapViewModelGpsWeakVisible: MutableLiveData<Boolean>? = mapViewModel?.gpsWeakVisible
        updateLiveDataRegistration(2, mapViewModelGpsWeakVisible)
        val mapViewModelGpsWeakVisibleBoolean: Boolean = ViewDataBinding.safeUnbox(mapViewModelGpsWeakVisible?.value)
        if (gpsWeakFlags != 0L) {
          dirtyFlags = dirtyFlags or (if (mapViewModelGpsWeakVisibleBoolean) 0x40L else 0x20L)
        }
        // This visibility applies to mapTitle only, independently of the row's tips state.
        mapViewModelGpsWeakVisibleViewVISIBLEViewGONE = if (mapViewModelGpsWeakVisibleBoolean) View.VISIBLE else View.GONE
      }
    }
    if (dirtyFlags and 0x1aL != 0L) {
          this.rootLayout.setVisibility(mapViewModelTipsShowingViewVISIBLEViewGONE)
    }
    if (dirtyFlags and 0x19L != 0L) {
          TextViewUtil.setTextIfChanged(this.textView, mapViewModelTipsText)
    }
    // These do not depend on the view model, so they are set only on a full redraw. Both corner
    // arguments use the same margin_33px dimension.
    if (dirtyFlags and 0x10L != 0L) {
          mapTitle.setOnClickListener(clickListener)
        val mapTitleBackgroundColor: Int = ViewDataBinding.getColorFromResource(mapTitle, R.color.sport_color_fff_363636)
        val resources: Resources = mapTitle.getResources()
        BindAdapter.setRoundedBackground(resources.getDimension(R.dimen.margin_33px), mapTitle.getResources().getDimension(R.dimen.margin_33px), mapTitleBackgroundColor, mapTitle)
    }
    if (dirtyFlags and 0x1cL != 0L) {
          this.mapTitle.setVisibility(mapViewModelGpsWeakVisibleViewVISIBLEViewGONE)
    }
  }

  public override fun onItemClick(position: Int, v: View) {
        // The position from clickListener is ignored, so any click runs tipsAction. Nothing
        // happens when the view model or the action is null.
        val viewModel: MapViewModel? = mapViewModel
        if (viewModel != null) {
            val tipsAction: Function0<Unit>? = viewModel.tipsAction
            if (tipsAction != null) {
                tipsAction()
            }
        }
  }

  companion object {
      private const val BR_mapViewModel = 23
  }

  init {
    this.rootLayout = bindings[0] as RelativeLayout
    this.rootLayout.setTag(null)
    this.textView = bindings[1] as TextView
    this.textView.setTag(null)
    this.mapTitle.setTag(null)

    // Tagging the root lets data binding find this binding again from the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this)
    // Built before invalidateAll, so the first pass can attach it to the title.
    this.clickListener = ItemClickListener(this, 1)

    invalidateAll()
  }
}
