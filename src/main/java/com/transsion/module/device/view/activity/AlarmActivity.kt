/*
 * Hosts the alarm screens: the list fragment is placed in the container on first launch, while the
 * edit fragment is shown and dismissed as a dialog in response to the view model's selectedIndex
 * value (2 shows it, 1 dismisses it). currentIndex decides whether Back leaves the activity or
 * puts the list fragment back. The alarm list is reloaded from the view model on every resume.
 */
package com.transsion.module.device.view.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.transsion.baselib.view.fragment.FragmentUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.DispatchingObserver
import com.transsion.module.device.R
import com.transsion.module.device.view.fragment.AlarmEditFragment
import com.transsion.module.device.view.fragment.AlarmListFragment
import com.transsion.module.device.viewmodel.AlarmViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

class AlarmActivity : BaseDeviceActivity() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Weak references to the list and edit fragment instances, with the list at INITIAL_INDEX; an
     * entry can be cleared by garbage collection once nothing else holds that fragment.
     */
    private lateinit var fragmentList: MutableList<WeakReference<Fragment>>
    private var currentIndex = 0
    /**
     * Returns the cached list fragment, or creates a new one and stores it back in slot
     * INITIAL_INDEX when its reference has been cleared, so later calls reuse it.
     */
    fun getListFragment(): Fragment {
        return fragmentList[INITIAL_INDEX].get() ?: AlarmListFragment().apply {
            fragmentList[INITIAL_INDEX] = WeakReference(this)
        }
    }

    private val alarmViewModel: AlarmViewModel  by viewModel()

    /**
     * With currentIndex at 0, Back uses the default handling; otherwise the index is reset and the
     * list fragment replaces the container's content instead of closing the activity.
     */
    override fun onBackPressed() {
        if (currentIndex == 0) {
            super.onBackPressed()
        } else {
            currentIndex = INITIAL_INDEX
            FragmentUtil.run { replaceFragment(getListFragment(), R.id.container, null, false) }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view =
            (layoutInflater.inflate(R.layout.device_activity_alarm, null, false)
                ?: throw NullPointerException("rootView")) as FrameLayout
        setContentView(view)

        // Must be filled before getListFragment runs below, since reading a lateinit field before
        // assignment throws.
        fragmentList = arrayListOf(
            WeakReference(AlarmListFragment()),
            WeakReference(AlarmEditFragment())
        )

        // On a fresh start the list is added; on recreation, if no edit dialog was restored under
        // its tag, selectedIndex is set to 1 so the observer treats the edit page as closed.
        if (savedInstanceState == null) {
            currentIndex = INITIAL_INDEX
            FragmentUtil.run { replaceFragment(getListFragment(), R.id.container, null, true) }
        } else if (supportFragmentManager.findFragmentByTag(AlarmEditFragment::class.simpleName) == null) {
            alarmViewModel.selectedIndex.value = 1
        }

        LogUtil.info("mAlarmViewModel:$alarmViewModel")
        // Value 1 resets currentIndex and dismisses any edit dialog found by tag; value 2 reuses
        // the tagged dialog or creates one, and shows it only when not already added, so repeated
        // 2s do not stack dialogs.
        alarmViewModel.selectedIndex.observe(this, DispatchingObserver(1) {
            LogUtil.info("AlarmViewModel, mCurrentPage:$it")
            if (it == 1) {
                currentIndex = 0
                val findFragment =
                    supportFragmentManager.findFragmentByTag(AlarmEditFragment::class.simpleName)
                if (findFragment != null) {
                    (findFragment as AlarmEditFragment).dismiss()
                }
            } else if (it == 2) {
                val findFragment =
                    supportFragmentManager.findFragmentByTag(AlarmEditFragment::class.simpleName)
                        ?: AlarmEditFragment()
                if (!findFragment.isAdded) {
                    (findFragment as AlarmEditFragment).show(supportFragmentManager, "AlarmEditFragment")
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        alarmViewModel.selectedIndex.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so alarms changed elsewhere are reloaded when the user returns.
        alarmViewModel.loadAlarmList()
    }
}
