/*
 * Shared click listener in which kind chooses the casts. Kind 0 sends the AlertDialog to an
 * ActionCallback, kind 1 sends it to a DialogReadyCallback, and any other kind selects a clicked
 * row in a GoalTypeAdapter. Mismatched target and payload pairs throw ClassCastException on click.
 */
package com.transsion.common.view

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.transsion.healthlife.view.DialogReadyCallback
import com.transsion.module.sport.view.adapter.GoalTypeAdapter

class DialogButtonClickListener(
    val target: Any,
    val kind: Int,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val clickListener = target as ActionCallback
                val dialog = payload as AlertDialog
                clickListener.onAction(dialog)
            }
            1 -> {
                val listener = target as DialogReadyCallback
                val dialog = payload as AlertDialog
                listener.onDialogReady(dialog)
            }
            else -> {
                val parent = target as RecyclerView
                val adapter = payload as GoalTypeAdapter
                // The position comes from the clicked child at click time, so it stays correct
                // after rows move.
                val position = parent.getChildAdapterPosition(view)

                adapter.onSelect(position)
            }
        }
    }
}
