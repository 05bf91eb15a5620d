/*
 * Adapts a Runnable into a View click listener: each click runs the action synchronously on the
 * calling thread, and the clicked view argument is ignored.
 */
package com.transsion.module.sport.utils

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope

internal class RunnableClickListener @JvmOverloads constructor(
    private val scope: LifecycleCoroutineScope,
    activity: AppCompatActivity,
    fragmentManager: FragmentManager?,
    private val callback: (() -> Unit)? = null,
    private val action: Runnable,
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        action.run()
    }
}
