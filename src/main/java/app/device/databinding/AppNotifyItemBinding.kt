/*
 * Binds one row of an app notification list: it shows an app's icon and label from the row bean's
 * PackageInfo, mirrors the bean's enable LiveData on a switch, and forwards row clicks and switch
 * changes to AppListViewModel together with the current bean. setVariable and the LiveData
 * callback in onFieldChange OR bits into mDirtyFlags under a lock and request a rebind.
 * executeBindings then takes and clears those bits in one step and refreshes only the views whose
 * mask is hit. invalidateAll, run once from init after the listeners exist, sets the listener bit,
 * which every mask in executeBindings includes, so the first pass draws the whole row.
 */
package app.device.databinding

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.binding.CompoundButtonUtil
import app.ui.listener.PositionCheckedListener
import app.ui.listener.PositionClickListener
import androidx.core.graphics.drawable.toBitmap
import com.transsion.module.device.R
import com.transsion.module.device.bean.NotifyAppUIBean
import com.transsion.xuanniao.account.comm.widget.RoundImageView
import com.transsion.module.device.viewmodel.AppListViewModel

class AppNotifyItemBinding private constructor(view: View,bindingComponent: DataBindingComponent?,os: Array<Any?>):NotifyAppBinding(view, bindingComponent),PositionClickListener.ClickHandler,PositionCheckedListener.CheckedChangeHandler{
    /**
     * mapBindings collects the four views of the row layout into an array, and the private
     * constructor reads them by index 0 to 3.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) :
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null))

    // bit 0: enable, bit 1: viewModel, bit 2: notifyAppBean, bit 3: listeners
    var mDirtyFlags:Long = -1L
    val flContainer:FrameLayout
    val ivAppIcon:RoundImageView
    val tvAppName:TextView

    val switchNotify:Switch

    val clickListener: PositionClickListener
    val checkedListener: PositionCheckedListener

    init{
        flContainer = os[0] as FrameLayout
        flContainer.tag = null
        ivAppIcon = (os[1] as RoundImageView)
        ivAppIcon.setTag(null);
        tvAppName = (os[2] as TextView)
        tvAppName.setTag(null);
        switchNotify = (os[3] as Switch)
        switchNotify.tag = null
        // Storing this binding under the root view's dataBinding tag lets data binding look the
        // binding up from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The ids 1 and 2 come back as the id argument of handleClick and handleChecked, which
        // ignore it because each listener type has a single user.
        clickListener = PositionClickListener(this, 1)
        checkedListener = PositionCheckedListener(this, 2)
        invalidateAll()
    }
    /**
     * Passes the row's bean, which may be null, to the view model; with no view model set, the
     * click is dropped.
     */
    override fun handleClick(id: Int, v: View?) {
        val viewModel = viewModel
        val notifyAppBean = notifyAppBean
        if (viewModel != null) {
            viewModel.onItemClick(notifyAppBean)
        }
    }

    override fun handleChecked(id: Int, button: CompoundButton?, isChecked: Boolean) {
        val viewModel = viewModel
        val notifyAppBean = notifyAppBean
        if (viewModel != null) {
            viewModel.onSwitchChange(button!!,isChecked,notifyAppBean)
        }
    }

    override fun executeBindings() {
        var appEnable = false
        var appPackageInfo:PackageInfo?=null
        var appName: CharSequence? = null
        var dirtyFlags = 0L
        // Copying and zeroing the flags in one locked step means a change arriving during this
        // pass sets fresh bits and is handled by the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val t: NotifyAppUIBean? = notifyAppBean
        // Mask 0xd covers the enable, bean and listener bits. Example: after invalidateAll the
        // flags are 0x8, and 0x8 and 0xd is 0x8, so the enable LiveData is observed and read even
        // though no bean change was flagged.
        if ((dirtyFlags and 0xdL) != 0L) {
            val enable: MutableLiveData<Boolean>? = t?.enable
            // Slot 0 is pointed at the current bean's enable LiveData, or cleared when the bean is
            // null; later changes to it arrive in onFieldChange with localFieldId 0.
            this.updateLiveDataRegistration(0, enable)
            // safeUnbox turns a null value into false, so a missing bean or value leaves the
            // switch off.
            appEnable = ViewDataBinding.safeUnbox(enable?.value)
            // Package info is read only for a bean or initial change (0xc); an enable-only change
            // (0x1) leaves icon and label untouched.
            if ((dirtyFlags and 0xcL) != 0L) {
                t?.packageInfo?.let {
                    appPackageInfo = it
                }
            }
        }


        // Listeners are attached only on the pass that carries bit 3, which invalidateAll sets.
        if ((dirtyFlags and 0x8L) != 0L) {
            this.flContainer!!.setOnClickListener(clickListener)
            switchNotify.setOnCheckedChangeListener(checkedListener)
        }
        if ((dirtyFlags and 0xcL) != 0L && appPackageInfo != null) {
           // A fixed package name gets the bundled generic icon instead of a PackageManager
           // lookup.
           if(appPackageInfo!!.packageName.equals("xxx.others.application")){
               ivAppIcon.setImageResource(R.drawable.device_ic_push_msg_others)
           }else{
               try {
                   val appIcon = ivAppIcon.getContext().packageManager.getApplicationIcon(appPackageInfo!!.packageName)
                   ivAppIcon.setImageBitmap(appIcon.toBitmap())
               } catch (e: PackageManager.NameNotFoundException) {
                   ivAppIcon.setImageResource(R.drawable.device_ic_push_msg_others)
               }
           }
            // Without applicationInfo, the label comes from a string resource instead of the app's
            // own label.
            val appLabel = appPackageInfo!!.applicationInfo
            if (appLabel != null) {
                appName = appLabel.loadLabel(tvAppName.context.packageManager)
            }else{
                appName = tvAppName.context.getString(R.string.device_other_application)
            }
            tvAppName.setText(appName)
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            CompoundButtonUtil.setCheckedIfChanged(this.switchNotify, appEnable!!)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts as pending, including bit 1 from a view-model-only change.
            return if (mDirtyFlags != 0L) true else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops bits already pending, but bit 3 alone satisfies
            // every mask in executeBindings, so nothing is skipped.
            mDirtyFlags = 0x8
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Only slot 0, the enable LiveData, is observed. Its change marks bit 0, so the next pass
        // re-reads enable and updates the switch without reloading icon or label.
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 13 and 26: BR ids of viewModel and notifyAppBean
        if (13 == variableId) {
            // Bit 1 is read by no mask in executeBindings, so a new view model only affects later
            // click and switch handling.
            this.viewModel = variable as AppListViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(13)
            requestRebind()
        } else if (26 == variableId) {
            // Bit 2 falls inside masks 0xd and 0xc, so a new bean re-registers its enable LiveData
            // and reloads icon, label and switch state.
            this.notifyAppBean = variable as NotifyAppUIBean?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            this.notifyPropertyChanged(26)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }
}
