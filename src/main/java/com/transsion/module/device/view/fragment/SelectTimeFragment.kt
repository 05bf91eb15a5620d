/*
 * Dialog fragment that shows a time wheel bound to the ZenViewModel held by the host activity, so
 * the selected calendar lives beyond this dialog. The title is a string resource id. It is saved
 * in onSaveInstanceState and read back in onCreateDialog, which runs before onCreateView and
 * onViewCreated, where the title is put on screen. Confirm and cancel clicks go to ClickDispatcher
 * and ClickRouter with this fragment as target. The static isShowing flag is set to false when the
 * dialog is dismissed.
 */
package com.transsion.module.device.view.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import app.device.databinding.ZenTimePickerBinding
import app.ui.listeners.ClickDispatcher
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.ClickRouter
import com.transsion.module.device.R
import com.transsion.module.device.viewmodel.ZenViewModel
import foldadapt.FoldDialogFragment
import java.util.Calendar
import java.util.Locale

class SelectTimeFragment : FoldDialogFragment() {

    companion object {
        private const val TITLE_ARG = "TITLE"

        /**
         * This flag lives in the companion object, so it is shared by every instance in the
         * process.
         */
        var isShowing = false
    }

    internal lateinit var binding: ZenTimePickerBinding
    /**
     * Holds a string resource id, not text; it is restored as 0 when the saved state has no entry.
     */
    var title = 0

    var listener: TimeSelectListener? = null

    /**
     * The store comes from requireActivity(), so the activity and the other fragments share the
     * view model; it is first read in onViewCreated, when the activity is attached.
     */
    val mAlarmViewModel: ZenViewModel by createViewModelLazy(
        ZenViewModel::class,
        SelectTimeFragmentViewModelStoreProvider { requireActivity() }
    )

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(TITLE_ARG, title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog already exists when onCreateView runs, so its window animation can be set
        // here.
        dialog?.window?.attributes?.windowAnimations = R.style.OS_Animation_Dialog
        binding = DataBindingUtil.inflate(
            inflater, R.layout.device_fragment_select_time,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogUtil.info("mAlarmViewModel:$mAlarmViewModel")
        with(binding) {
            // A lifecycle owner is needed for LiveData bindings in the layout to update.
            lifecycleOwner = this@SelectTimeFragment
            setViewModel(mAlarmViewModel)

            val calendar = mAlarmViewModel.calendar
            // The wheel starts from the view model's calendar in 24-hour HH:mm format.
            timePicker.init(calendar, "HH:mm")
            timePicker.setWheelBackgroundColor(Color.TRANSPARENT)
            tvTitle.setText(title)
            // In right-to-left locales the two button backgrounds are swapped, so each shape
            // matches the side it appears on.
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                binding.btnCancel.background =
                    resources.getDrawable(R.drawable.common_bottom_btn_selector_right)
                binding.btnConfirm.background =
                    resources.getDrawable(R.drawable.common_bottom_btn_selector_left)
            }
            btnConfirm.setOnClickListener(
                ClickDispatcher(
                    this@SelectTimeFragment,
                    8
                )
            )
            btnCancel.setOnClickListener(
                ClickRouter(
                    this@SelectTimeFragment,
                    5
                )
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (savedInstanceState != null) {
            // Restoring here, before onCreateView, makes the title ready for onViewCreated after a
            // recreation.
            title = savedInstanceState.getInt(TITLE_ARG, 0)
        }

        return super.onCreateDialog(savedInstanceState)
    }

    interface TimeSelectListener {
        fun onTimeSelected(time: Calendar)
    }
}
