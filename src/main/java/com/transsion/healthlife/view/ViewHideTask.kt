/*
 * As a Runnable, this sets the divider container to GONE when isHide is true and to VISIBLE
 * otherwise.
 */
package com.transsion.healthlife.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class ViewHideTask(private val activity: MainActivity, private val isHide: Boolean) :
    Runnable {

    override fun run() {
        (activity.binding.divider as ConstraintLayout).visibility = if (isHide) View.GONE else View.VISIBLE
    }
}
