/*
 * Binds the profile screen to a MineViewModel. Four ItemView rows get fixed icons and labels,
 * while eight live-data fields drive several other views: the About red point, the
 * background-process row's visibility and right-hand text, the arrow's mirroring, the
 * circle-cropped avatar loaded through Glide, and the login label. Each live data is a local field
 * whose change sets one low dirty bit. setViewModel sets 0x100 and invalidateAll sets 0x200.
 * executeBindings takes the bits under the lock, re-reads only the affected live data, adds
 * derived bits for the branches taken, and writes only the views whose masks match.
 */
package app.mine.databinding

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.binding.TextViewUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.transsion.common.utils.LogUtil
import com.transsion.module.mine.R
import com.transsion.module.mine.viewmodel.MineViewModel
import com.sybenex.widgetlib.ItemView

/**
 * Slots 4 to 9 go to the parent constructor, with 8 and 9 filled through VIEW_IDS. Slot 0 is the
 * root FrameLayout, and slots 1 to 3 become the fields below.
 */
class MineBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : AbstractProfileBinding(bindingComponent, view, bindings[7] as ItemView?, bindings[6] as ItemView?, bindings[5] as ItemView?, bindings[4] as ItemView?, bindings[9] as LinearLayout?, bindings[8] as TextView?) {

    // Dirty flag bits: 0x1..0x80 the view model's live data (local field ids 0..7),
    // 0x100 viewModel, 0x200 rebind everything
    var mDirtyFlags = -1L
    /**
     * Views held only by this class, taken from slots 1 to 3 in init.
     */
    val ivArrow: ImageView
    val ivAvatar: ImageView
    val tvLabel: TextView

    /**
     * Maps up to 10 views under the root, placing id-matched ones at the slots given by VIEW_IDS.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, VIEW_IDS))

    init {
        mItemOne.setTag(null)
        mItemTwo.setTag(null)
        mItemThree.setTag(null)
        mItemFour.setTag(null)
        (bindings[0] as FrameLayout).setTag(null)
        this.ivArrow = bindings[1] as ImageView
        this.ivArrow.tag = null

        this.ivAvatar = bindings[2] as ImageView
        this.ivAvatar.tag = null

        this.tvLabel = bindings[3] as TextView
        this.tvLabel.tag = null
        // Stores this binding on the root view under the dataBinding tag id; invalidateAll then
        // schedules the first full bind.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x200 lies inside every mask executeBindings tests.
            mDirtyFlags = 0x200L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, changedObject: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local ids match the updateLiveDataRegistration calls in executeBindings. For
            // example, id 3 is isBgProcessEnabled, which is registered only while
            // showBgProcessState is true.
            0 -> return onChangeViewModelIsRtl(changedObject as LiveData<*>?, fieldId)
            1 -> return onChangeViewModelAvatarUrl(changedObject as LiveData<*>?, fieldId)
            2 -> return onChangeViewModelShowAboutRedPoint(changedObject as LiveData<*>?, fieldId)
            3 -> return onChangeViewModelIsBgProcessEnabled(changedObject as LiveData<*>?, fieldId)
            4 -> return onChangeViewModelIsLoggedIn(changedObject as LiveData<*>?, fieldId)
            5 -> return onChangeViewModelHideBgProcess(changedObject as LiveData<*>?, fieldId)
            6 -> return onChangeViewModelShowBgProcessState(changedObject as LiveData<*>?, fieldId)
            7 -> return onChangeViewModelUserName(changedObject as LiveData<*>?, fieldId)
        }
        return false
    }

    // Only a change of the whole value (field id 0) marks the binding dirty.
    private fun onChangeViewModelIsRtl(liveData: LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x2, which matches the 0x302 mask and leads to a new Glide load of the avatar.
     */
    private fun onChangeViewModelAvatarUrl(liveData: LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x4, which matches only the 0x304 mask that drives the About red point.
     */
    private fun onChangeViewModelShowAboutRedPoint(liveData: LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x8, which is inside the 0x348 mask. showBgProcessState is re-read, and the enabled
     * text is rebuilt only if that value is true.
     */
    private fun onChangeViewModelIsBgProcessEnabled(liveData: LiveData<*>?,
                                                    fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x10, which is inside the 0x390 mask that recomputes the login label.
     */
    private fun onChangeViewModelIsLoggedIn(liveData: LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x20, which matches only the 0x320 mask for the background-process row's visibility.
     */
    private fun onChangeViewModelHideBgProcess(liveData: LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelShowBgProcessState(liveData: LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x80, which is inside 0x390, so a name change also re-reads isLoggedIn.
     */
    private fun onChangeViewModelUserName(liveData: LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            // Copying and zeroing under the lock means a change during the bind sets fresh bits
            // for another pass rather than being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: MineViewModel? = mViewModel
        val showBgProcessStateValue: Boolean
        val avatarUrlValue: String?
        var bgProcessVisibility: Int
        val arrowScale: Int
        val redPointVisibility: Int
        val isLoggedInValue: Boolean
        // 0x3ff covers all ten direct bits. The else branch only gives the locals defaults, and
        // every write below is guarded by a mask that is clear in that case.
        if ((dirtyFlags and 0x3ffL) != 0L) {
            // Each mask is the field's own bit plus 0x100 (viewModel) and 0x200 (full rebind):
            // 0x301 = 0x1 | 0x100 | 0x200.
            if ((dirtyFlags and 0x301L) != 0L) {
                val isRtl: LiveData<Boolean>? = viewModel?.isRtl
                updateLiveDataRegistration(0, isRtl)
                val isRtlValue = ViewDataBinding.safeUnbox(isRtl?.value)
                if ((dirtyFlags and 0x301L) != 0L) {
                    if (isRtlValue) {
                        // Bits above 0x3ff record which branch was taken. They exist only in the
                        // local copy and never reach mDirtyFlags.
                        dirtyFlags = dirtyFlags or 0x2000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x1000L
                    }
                }
                // A scaleX of -1 mirrors the arrow for right-to-left layouts. The 0 in the else
                // branch is never applied, since the write uses the same 0x301 mask.
                arrowScale = if (isRtlValue) -1 else 1
            } else {
                arrowScale = 0
            }
            if ((dirtyFlags and 0x302L) != 0L) {
                val avatarUrl: LiveData<String>? = viewModel?.avatarUrl
                updateLiveDataRegistration(1, avatarUrl)
                avatarUrlValue = avatarUrl?.value
            } else {
                avatarUrlValue = null
            }
            // Defaults to GONE and becomes VISIBLE only when hideBgProcess unboxes to false. A
            // null view model therefore shows the row.
            bgProcessVisibility = View.GONE
            if ((dirtyFlags and 0x304L) != 0L) {
                val showAboutRedPoint: LiveData<Boolean>? = viewModel?.showAboutRedPoint
                updateLiveDataRegistration(2, showAboutRedPoint)
                val showAboutRedPointValue = ViewDataBinding.safeUnbox(showAboutRedPoint?.value)
                if ((dirtyFlags and 0x304L) != 0L) {
                    if (showAboutRedPointValue) {
                        dirtyFlags = dirtyFlags or 0x80000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40000L
                    }
                }
                // A null value or null view model unboxes to false and hides the red point.
                redPointVisibility = if (showAboutRedPointValue) View.VISIBLE else View.GONE
            } else {
                redPointVisibility = 0
            }
            if ((dirtyFlags and 0x390L) != 0L) {
                val isLoggedIn: LiveData<Boolean>? = viewModel?.isLoggedIn
                updateLiveDataRegistration(4, isLoggedIn)
                isLoggedInValue = ViewDataBinding.safeUnbox(isLoggedIn?.value)
                if ((dirtyFlags and 0x390L) != 0L) {
                    if (isLoggedInValue) {
                        // 0x8000 marks a logged-in pass and gates the userName read below.
                        dirtyFlags = dirtyFlags or 0x8000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x4000L
                    }
                }
            } else {
                isLoggedInValue = false
            }
            if ((dirtyFlags and 0x320L) != 0L) {
                val hideBgProcess: LiveData<Boolean>? = viewModel?.hideBgProcess
                updateLiveDataRegistration(5, hideBgProcess)
                val hideBgProcessValue = ViewDataBinding.safeUnbox(hideBgProcess?.value)
                if ((dirtyFlags and 0x320L) != 0L) {
                    if (hideBgProcessValue) {
                        dirtyFlags = dirtyFlags or 0x800L
                    } else {
                        dirtyFlags = dirtyFlags or 0x400L
                    }
                }
                if (!hideBgProcessValue) {
                    bgProcessVisibility = View.VISIBLE
                }
            } else {
                bgProcessVisibility = 0
            }
            // 0x348 combines isBgProcessEnabled (0x8), showBgProcessState (0x40) and 0x300.
            if ((dirtyFlags and 0x348L) != 0L) {
                val showBgProcessState: LiveData<Boolean>? = viewModel?.showBgProcessState
                updateLiveDataRegistration(6, showBgProcessState)
                showBgProcessStateValue = ViewDataBinding.safeUnbox(showBgProcessState?.value)
                if ((dirtyFlags and 0x348L) != 0L) {
                    if (showBgProcessStateValue) {
                        // 0x20000 is set only when the state is to be shown, and it gates building
                        // the enabled or disabled text.
                        dirtyFlags = dirtyFlags or 0x20000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x10000L
                    }
                }
            } else {
                showBgProcessStateValue = false
            }
        } else {
            redPointVisibility = 0
            bgProcessVisibility = 0
            showBgProcessStateValue = false
            isLoggedInValue = false
            arrowScale = 0
            avatarUrlValue = null
        }
        var bgProcessStateText: String? = null
        if ((dirtyFlags and 0x20000L) != 0L) {
            val isBgProcessEnabled: LiveData<Boolean>? = viewModel?.isBgProcessEnabled
            updateLiveDataRegistration(3, isBgProcessEnabled)
            val isBgProcessEnabledValue = ViewDataBinding.safeUnbox(isBgProcessEnabled?.value)
            if ((dirtyFlags and 0x20000L) != 0L) {
                if (isBgProcessEnabledValue) {
                    dirtyFlags = dirtyFlags or 0x200000L
                } else {
                    dirtyFlags = dirtyFlags or 0x100000L
                }
            }
            // The row's right text is common_enable or common_disenable, depending on
            // isBgProcessEnabled.
            bgProcessStateText = mItemTwo.getResources().getString(
                if (isBgProcessEnabledValue) (R.string.common_enable) else R.string.common_disenable)
        }
        var loginText: String? = null
        // The name is read only when logged in; otherwise the label below is replaced anyway.
        if ((dirtyFlags and 0x8000L) != 0L) {
            val userName: LiveData<String>? = viewModel?.userName
            updateLiveDataRegistration(7, userName)
            loginText = userName?.value
        }
        val loginFlags = dirtyFlags and 0x390L
        if (loginFlags != 0L) {
            // Logged out gives mine_login_register. Logged in keeps userName's value, which may be
            // null. With the 0x390 mask clear, the text stays null and is not written.
            if (!isLoggedInValue) {
                loginText = tvLabel.resources.getString(R.string.mine_login_register)
            }
        } else {
            loginText = null
        }
        val bgProcessStateFlags = dirtyFlags and 0x348L
        // With state shown and enabled, the text is the enable string. With state hidden, it is
        // "", which clears the right text. With the mask clear, it is null and the write below is
        // skipped.
        val bgProcessRightText: String? = if (bgProcessStateFlags != 0L) (if (showBgProcessStateValue) bgProcessStateText else "") else null

        // Icons and labels depend on no live data, so they are set only on a full rebind. The !!
        // throws if a drawable resource resolves to null.
        if ((dirtyFlags and 0x200L) != 0L) {
            ItemView.bindLeftImage(mItemOne, AppCompatResources.getDrawable(mItemOne.context, R.drawable.mine_ic_about)!!)
            ItemView.bindLeftText(mItemOne, mItemOne.resources.getString(R.string.mine_about))
            ItemView.bindLeftImage(mItemTwo, AppCompatResources.getDrawable(mItemTwo.context, R.drawable.common_ic_bg_process)!!)
            ItemView.bindLeftText(mItemTwo, mItemTwo.resources.getString(R.string.common_bg_process_title))
            ItemView.bindLeftImage(mItemThree, AppCompatResources.getDrawable(mItemThree.context, R.drawable.mine_ic_message)!!)
            ItemView.bindLeftText(mItemThree, mItemThree.resources.getString(R.string.mine_message_manager))
            ItemView.bindLeftImage(mItemFour, AppCompatResources.getDrawable(mItemFour.context, R.drawable.mine_ic_person_message)!!)
            ItemView.bindLeftText(mItemFour, mItemFour.resources.getString(R.string.mine_personal_info))
        }
        if ((dirtyFlags and 0x304L) != 0L) {
            mItemOne.findViewById<View>(com.sybenex.widgetlib.R.id.view_red_point).visibility = redPointVisibility
        }
        if ((dirtyFlags and 0x320L) != 0L) {
            mItemTwo.visibility = bgProcessVisibility
        }
        if (bgProcessStateFlags != 0L) {
            // The value is non-null here: when the mask is set it is either "" or text built in
            // this pass, because 0x20000 was set alongside.
            ItemView.bindRightText(mItemTwo, bgProcessRightText!!)
        }
        // setScaleX is only called when getBuildSdkInt reports 11 or higher.
        if ((dirtyFlags and 0x301L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            ivArrow.setScaleX(arrowScale.toFloat())
        }
        if ((dirtyFlags and 0x302L) != 0L) {
            val view = ivAvatar
            val currentDrawable: Drawable? = view.drawable
            // A null URL is passed to Glide as an empty string.
            val request = Glide.with(view).load(avatarUrlValue ?: "")
            val builder: RequestBuilder<Drawable>
            val transformation: CircleCrop
            // A recycled bitmap must not be reused as the placeholder
            if (currentDrawable is BitmapDrawable && currentDrawable.bitmap.isRecycled) {
                LogUtil.e("error state setImageUrl")
                builder = request.error(R.drawable.mine_pic_profile)
                transformation = CircleCrop()
            } else {
                // The current image serves as the placeholder, so it stays on screen until the new
                // load finishes or falls back to the error drawable.
                builder = request.placeholder(currentDrawable).error(R.drawable.mine_pic_profile)
                transformation = CircleCrop()
            }
            // Both branches apply the same circle crop before loading into the avatar view.
            builder.apply(RequestOptions().transform(transformation)).into(view)
        }
        if (loginFlags != 0L) {
            // Written only when the 0x390 mask was dirty, using the text chosen above.
            TextViewUtil.setTextIfChanged(tvLabel, loginText)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 25 is the variable id for viewModel; any other id returns false.
        if (25 == variableId) {
            setViewModel(variable as MineViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(viewModel: MineViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        // Observers of property 25 are notified before the rebind is scheduled.
        notifyPropertyChanged(25)
        requestRebind()
    }

    companion object {
        /**
         * Maps the title and intro container ids to slots 8 and 9 of the bindings array.
         */
        val VIEW_IDS = SparseIntArray()

        init {
            VIEW_IDS.put(R.id.tv_mine_title, 8)
            VIEW_IDS.put(R.id.ll_intro, 9)
        }
    }
}
