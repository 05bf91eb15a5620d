/*
 * Shows the user's gender, height, weight and birthday rows and opens a picker dialog when a row
 * is tapped, then saves the choice through MesViewModel. The layout binding gets the same view
 * model and the view's lifecycle owner. Each click handler checks and sets dialogShowing first, so
 * a second tap cannot open another picker while one is up. Each dialog gets a dismiss listener
 * built from this fragment. The optional callback is told about gender changes after a save and
 * whenever genderText becomes the male or female label.
 */
package com.transsion.module.mine.view.fragment

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.transsion.common.bean.DialogBean
import com.transsion.common.global.Contants
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.isFoldScreen
import com.transsion.common.utils.setThrottledClickListener
import com.transsion.common.view.ActionCallback
import com.transsion.common.view.CurrencyDialog
import com.transsion.common.view.IndexedActionCallback
import com.transsion.common.view.SizeCallback
import com.transsion.module.mine.R
import com.transsion.module.mine.viewmodel.MesViewModel
import com.transsion.widgetslib.dialog.DateTimeDialog
import app.mine.databinding.AbstractMesBinding
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.GenderChangeListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class MesFragment : Fragment() {

    companion object {
        /**
         * Gender code that means unset: when viewModel.gender equals it, the gender dialog opens
         * with no item preselected.
         */
        const val DEFAULT_ID = 0
    }

    val viewModel: MesViewModel by viewModel()

    /**
     * Told after a gender save and when genderText becomes a real gender label; when null, nobody
     * is told.
     */
    var callback: GenderChangeListener? = null

    var binding: AbstractMesBinding? = null

    // Prevents opening a second dialog while one is already showing
    var dialogShowing = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AbstractMesBinding.inflate(layoutInflater).apply {
            // Ties the layout's LiveData bindings to the view's lifecycle rather than the
            // fragment's, so they stop when the view is destroyed even if the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@MesFragment.viewModel)
        }

        return binding?.root
    }

    override fun onDestroyView() {
        // Dropped so the fragment holds no reference to the destroyed view tree; every later use
        // goes through binding?. and does nothing once this is null.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the click handlers are wired up, because the handlers read gender, height,
        // weight and birthday from the view model to preselect values.
        viewModel.init()

        if (isAdded) {
            // Pairs a stored gender code with its label. List order sets the dialog's item order,
            // so index 0 is female (code 2) and index 1 is male (code 1).
            val genderList = arrayListOf(
                2 to getString(R.string.mine_female),
                1 to getString(R.string.mine_male),
            )

            binding?.mGenderItem?.setThrottledClickListener {
                if (dialogShowing) return@setThrottledClickListener
                dialogShowing = true
                val context = requireContext()
                val dialogBean = DialogBean()
                dialogBean.apply {
                    mTitle = context.getString(R.string.mine_gender)
                    mItemList = genderList.map { it.second }
                    // Runs on Dispatchers.IO in a new scope that is not tied to the fragment's
                    // lifecycle. It maps the tapped index back to a code, for example index 1 to
                    // code 1 for male.
                    mOnItemClickListener = IndexedActionCallback { dialog, index ->
                        CoroutineScope(Dispatchers.IO).launch {
                            LogUtil.info("select index:${index}")
                            val gender = genderList[index].first
                            viewModel.saveGender(gender)
                            callback?.onGenderUpdate()
                            // Skips the dismiss when the fragment is no longer attached to an
                            // activity.
                            if (activity != null) {
                                dialog.dismiss()
                            }
                        }
                    }
                    // Example: a stored gender of 2 gives index 0 (female first), and 0 gives
                    // null, so nothing is preselected. A code missing from the list makes indexOf
                    // return -1.
                    val index = if (viewModel.gender == DEFAULT_ID) {
                        null
                    } else {
                        genderList.map { it.first }.indexOf(viewModel.gender)
                    }
                    mDefaultIndex = index
                    mNegativeButtonText = context.getString(R.string.mine_cancel)
                    mNegativeOnClickListener = ActionCallback { dialog ->
                        dialog.dismiss()
                    }
                    // The birthday dialog uses the same listener class with 1 instead of 0.
                    mOnDismissListener = DismissListener(this@MesFragment, 0)
                }

                val currencyDialog = CurrencyDialog()
                currencyDialog.mDialogBean = dialogBean
                currencyDialog.show(
                    requireActivity().supportFragmentManager,
                    "gender_dialog"
                )
            }

            binding?.mHeightItem?.setThrottledClickListener {
                if (dialogShowing) return@setThrottledClickListener
                dialogShowing = true
                // The wheel works on list indices, not centimetre values, so the stored height is
                // turned into its position in heightList.
                val pickData = Contants.heightList.indexOf(viewModel.height)
                // Both lambdas capture this variable: the wheel callback writes it and the confirm
                // button reads it. Confirming without moving the wheel saves the starting index.
                var pickDataInValue = pickData
                val context = requireContext()
                val dialogBean = DialogBean()
                dialogBean.apply {
                    mTitle = context.getString(R.string.mine_height)
                    mData = Contants.heightList
                    mNeedDecimal = false
                    mUnit = getString(R.string.common_cm)
                    mDefaultData = pickDataInValue
                    mDefaultDecimal = null
                    // The second argument is ignored here because this picker has no decimal
                    // wheel.
                    mOnWheelChangeListener = SizeCallback { value, _ ->
                        pickDataInValue = value
                    }
                    mPositiveButtonText = context.getString(R.string.common_confirm)
                    mPositiveOnClickListener = ActionCallback { dialog ->
                        val height = Contants.heightList[pickDataInValue]
                        viewModel.saveHeight(height)
                        dialog.dismiss()
                    }
                    mNegativeButtonText = context.getString(R.string.mine_cancel)
                    mNegativeOnClickListener = ActionCallback { dialog ->
                        dialog.dismiss()
                    }
                    mOnDismissListener = DialogDismissListener(this@MesFragment)
                }

                val currencyDialog = CurrencyDialog()
                currencyDialog.mDialogBean = dialogBean
                currencyDialog.show(
                    requireActivity().supportFragmentManager,
                    "height_dialog"
                )
            }

            binding?.mWeightItem?.setThrottledClickListener {
                if (dialogShowing) return@setThrottledClickListener
                dialogShowing = true
                val pickData = Contants.weightList.indexOf(viewModel.weightInteger)
                var pickDataInValue = pickData

                // The fractional part has its own wheel, indexed into CurrencyDialog.mDecimalList
                // separately from the integer part in weightList.
                val pickDecimal = CurrencyDialog.mDecimalList.indexOf(viewModel.weightDecimal)
                var pickDecimalInValue = pickDecimal

                val context = requireContext()
                val dialogBean = DialogBean()
                dialogBean.apply {
                    mTitle = context.getString(R.string.mine_weight)
                    mData = Contants.weightList
                    mNeedDecimal = true
                    mUnit = getString(R.string.mine_kg)
                    mDefaultData = pickDataInValue
                    mDefaultDecimal = pickDecimalInValue
                    mOnWheelChangeListener = SizeCallback { value, decimal ->
                        pickDataInValue = value
                        pickDecimalInValue = decimal
                    }
                    mPositiveButtonText = context.getString(R.string.common_confirm)
                    mPositiveOnClickListener = ActionCallback { dialog ->
                        val weightInteger = Contants.weightList[pickDataInValue]
                        val weightDecimal = CurrencyDialog.mDecimalList[pickDecimalInValue]
                        viewModel.saveWeight(weightInteger, weightDecimal)
                        dialog.dismiss()
                    }
                    mNegativeButtonText = context.getString(R.string.mine_cancel)
                    mNegativeOnClickListener = ActionCallback { dialog ->
                        dialog.dismiss()
                    }
                    mOnDismissListener = DialogDismissListenerAlt(this@MesFragment)
                }

                val currencyDialog = CurrencyDialog()
                currencyDialog.mDialogBean = dialogBean
                currencyDialog.show(
                    requireActivity().supportFragmentManager,
                    "weight_dialog"
                )
            }

            binding?.mBirthdayItem?.setThrottledClickListener {
                if (dialogShowing) return@setThrottledClickListener
                dialogShowing = true

                // A mutable holder shared with DatePickedListener, which is the only code here
                // given it. It starts empty, so confirming before any date is picked saves
                // nothing.
                val birthday = Ref.ObjectRef<String>().apply { element = "" }
                // Opens on the stored birthday. Calendar.MONTH is zero-based, as the Java Calendar
                // API defines it.
                val dateDialog = DateTimeDialog(
                    requireContext(),
                    viewModel.birthdayCalendar.get(Calendar.YEAR),
                    viewModel.birthdayCalendar.get(Calendar.MONTH),
                    viewModel.birthdayCalendar.get(Calendar.DAY_OF_MONTH)
                )
                dateDialog.builder.apply {
                    params.cancelable = true
                    params.canceledOnTouchOutside = true
                    val positiveSt = getString(R.string.common_confirm)
                    setPositiveButton(positiveSt, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // The dialog is dismissed first, so the early returns below only skip
                            // the save and never leave the dialog open.
                            dialog?.dismiss()
                            val time = birthday.element
                            if (time.isBlank()) return
                            // TextUtils.equals accepts null on either side. Choosing the same date
                            // as the stored one does not trigger a save.
                            if (TextUtils.equals(time, viewModel.birthday.value)) return
                            viewModel.saveBirthday(time)
                        }
                    })
                    val negativeSt = getString(R.string.mine_cancel)
                    setNegativeButton(negativeSt, EmptyDialogClickListener())
                }
                dateDialog.listener = DatePickedListener(birthday)
                val dialogCancel = DismissListener(this@MesFragment, 1)
                dateDialog.builder.params.onDismissListener = dialogCancel
                // The year range is 83 years before to 18 years after the stored birth year.
                // Example: 1990 gives 1907 to 2008.
                val minYear = viewModel.birthYear - 11 * 7 - 6
                val maxYear = viewModel.birthYear + 9 * 2
                dateDialog.minValue = minYear
                dateDialog.maxValue = maxYear
                // The picked text is expected in this form, since it is compared as-is with
                // viewModel.birthday.value.
                dateDialog.setFormat("yyyy-MM-dd")
                val dialog = dateDialog.createDialog()
                // Styling is wrapped so that any failure, such as the drawable not being an
                // InsetDrawable around a GradientDrawable, is swallowed. In that case the dialog
                // still shows with its default look.
                runCatching {
                    val drawableId =
                        if (requireContext().isFoldScreen()) R.drawable.os_dialog_background_fold else R.drawable.os_dialog_background
                    val drawable =
                        ContextCompat.getDrawable(requireContext(), drawableId) as InsetDrawable
                    (drawable.drawable as GradientDrawable).setColor(
                        this@MesFragment.requireContext().getColor(R.color.bg_dialog)
                    )
                    dialog?.window?.setBackgroundDrawable(drawable)
                    dateDialog.getDateTimePicker()
                        .setWheelBackgroundColor(requireActivity().getColor(R.color.bg_dialog))
                    // Colours the confirm button each time the dialog is shown.
                    dialog?.setOnShowListener {
                        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)
                            ?.setTextColor(requireContext().getColor(R.color.primary_F80))
                    }
                }

                // The button styling comes after show() because an AlertDialog creates its buttons
                // while showing, and getButton returns null before then.
                dialog?.show()
                dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.let {
                    it.setTextColor(
                        this@MesFragment.requireContext().getColor(R.color.primary_F80)
                    )
                    it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    // Clears any theme background tint so both buttons look the same.
                    it.setBackgroundTintList(null)
                }
                dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.let {
                    it.setBackgroundTintList(null)
                    it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                }
            }

            // Observed with the view lifecycle, so updates stop when the view is destroyed. Any
            // value other than the male or female label is ignored, so the callback fires only for
            // an actual gender.
            viewModel.genderText.observe(viewLifecycleOwner) {
                if (it != getString(R.string.mine_male) && it != getString(R.string.mine_female)) return@observe
                callback?.onGenderUpdate()
            }
        }
    }
}
