/*
 * When the dialog button it is attached to is pressed, saves the date string held in the shared
 * ref through the fragment's view model.
 */
package com.transsion.module.mine.view.fragment

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

internal class DateConfirmListener(
    private val fragment: MesFragment,
    private val selectTime: Ref.ObjectRef<String>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.saveBirthday(selectTime.element)
    }
}
