/*
 * Shows a list of sport motion records and drives it through a view model: the screen sends
 * intents to the view model and renders what comes back. onCreate sends the first event (LoadData,
 * or Back when restored) before super.onCreate. It then sets up the title bar and the record
 * adapter, and starts two collectors. One handles adapter effects: list replacement, child data,
 * the loading dialog and the type popup. The other copies the selected type's title into the empty
 * text. Tapping the root sends Reset, and picking a popup entry sends TypeSelect and logs a
 * page-show event.
 */
package com.transsion.module.sport.view

import athena.sendAthenaData
import athena.motionTypeTag
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.transsion.module.sport.R
import com.transsion.module.sport.utils.OutsideTouchListener
import com.transsion.module.sport.view.adapter.GoalTypeAdapter
import com.transsion.module.sport.view.adapter.SportMotionRecordListAdapter
import com.transsion.module.sport.view.widget.TitleBarProperty
import com.transsion.module.sport.viewmodel.AdapterChange
import com.transsion.module.sport.viewmodel.SportIntent
import com.transsion.module.sport.viewmodel.SportMotionRecordListViewModel
import sport.databinding.RecordListBinding
import sport.databinding.RecyclerViewBinding
import app.device7.CommonUtils
import com.transsion.widgetslib.dialog.LoadingDialog
import com.transsion.widgetslib.dialog.PromptDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class SportMotionRecordListActivity : BaseActivity<RecordListBinding>() {

    val viewModel by viewModels<SportMotionRecordListViewModel>()
    private var loadingDialog: PromptDialog? = null
    /**
     * Makes sure the adapter's empty view is set at most once per activity instance, even though
     * both an empty list and a loading start call showEmptyView.
     */
    private var emptyViewShown = false

    private fun showEmptyView() {
        if (!emptyViewShown) {
            (mBinding.recyclerView.adapter as SportMotionRecordListAdapter).setEmptyView(
                R.layout.sport_item_empty
            )
            emptyViewShown = true
        }
    }

    override fun createBinding(inflater: LayoutInflater) =
        DataBindingUtil.inflate<RecordListBinding>(
            inflater, R.layout.sport_activity_record_list, null, false
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        val intent = intent
        // Any exception thrown while sending the initial event is discarded, so creation carries
        // on.
        runCatching {
            if (savedInstanceState != null) {
                // A restored instance sends Back instead of loading data again.
                viewModel.sendEvent(SportIntent.Back)
            } else {
                // If the launching intent has no KEY_MOTION extra, LoadData receives -1.
                viewModel.sendEvent(
                    SportIntent.LoadData(intent.getIntExtra("KEY_MOTION", -1))
                )
            }
        }
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        mBinding.titleBar.setTitleBarProperty(
            TitleBarProperty(
                getString(R.string.sport_motion_record)
            ) {
                finish()
            }
        )
        // Taps only reach the view model for items whose isExpanded is true.
        mBinding.recyclerView.adapter = SportMotionRecordListAdapter(mBinding.recyclerView) { _, item ->
            if (item.isExpanded) {
                viewModel.sendEvent(SportIntent.DataSelect(item))
            }
        }
        lifecycleScope.launch {
            viewModel.effects
                .collectLatest { value ->
                    when (value) {
                        is AdapterChange.Idle -> {
                            // An Idle effect is what opens the type selection popup.
                            showTypeSelectWindow()
                        }

                        is AdapterChange.FullChange -> {
                            (mBinding.recyclerView.adapter as SportMotionRecordListAdapter).setList(value.items)
                            if (value.items.isNotEmpty()) {
                                // When the first record has no child nodes, it is selected
                                // automatically with the same DataSelect event a tap would send.
                                if (value.items.first().childNode.isNullOrEmpty()) {
                                    viewModel.sendEvent(SportIntent.DataSelect(value.items.first()))
                                }
                            } else {
                                // An empty list shows the shared empty layout.
                                showEmptyView()
                            }
                        }

                        is AdapterChange.Loading -> {
                            if (!value.showLoading) {
                                loadingDialog?.dismiss()
                                loadingDialog = null
                            } else {
                                // A new dialog is only built when none exists or the current one
                                // is hidden, so repeated Loading(true) effects never stack
                                // dialogs.
                                if (loadingDialog == null || !loadingDialog!!.isShowing) {
                                    loadingDialog?.dismiss()
                                    loadingDialog =
                                        LoadingDialog(this@SportMotionRecordListActivity).run {
                                            message = getString(R.string.sport_sync_data)
                                            create()
                                        }.apply {
                                            setCancelable(true)
                                            show()
                                        }
                                    // The empty view is also installed as soon as loading starts.
                                    showEmptyView()
                                }
                            }
                        }

                        is AdapterChange.ItemChange -> {
                            // The head node is marked expanded before its children are replaced.
                            value.headNode.isExpanded = true
                            val adapter = mBinding.recyclerView.adapter as SportMotionRecordListAdapter
                            adapter.nodeReplaceChildData(value.headNode, value.newData)
                            if (value.newData.isNotEmpty()) {
                                // This refreshes adapter position 0, not the head node's own
                                // position, and only when the new child list is non-empty.
                                adapter.notifyItemChanged(0)
                            }
                        }

                    }
                }
        }
        lifecycleScope.launch {
            // Mapping to selectedIndex and dropping repeats means the text is only reset when the
            // index actually changes; titles must hold an entry for every index the state can
            // carry, or the lookup throws.
            viewModel.stateFlow
                .map { it.popWindowState.selectedIndex }
                .distinctUntilChanged()
                .collectLatest { it ->
                    mBinding.emptyText.setText(
                        viewModel.state.popWindowState.titles[it]
                    )
                }
        }
        mBinding.rootLayout.setOnClickListener {
            viewModel.sendEvent(SportIntent.Reset)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a page-show event tagged with the current list type every time the screen resumes.
        sendAthenaData(
            "all_sport_pages_show",
            "source",
            (viewModel.state.listState.type).motionTypeTag(),
            null,
            null
        )
    }

    private fun showTypeSelectWindow() {
        val rootView = mBinding.rootLayout
        val popupBinding = LayoutInflater.from(this@SportMotionRecordListActivity).run {
            val viewBindings =
                DataBindingUtil.inflate<RecyclerViewBinding>(
                    this,
                    R.layout.sport_goal_type_popwindow,
                    mBinding.root as ViewGroup,
                    false
                )
            viewBindings
        }
        val dialogView: RecyclerView = popupBinding.recyclerView
        val screenWidth = resources.getDimension(R.dimen.view_595px)
        val popupWindow = PopupWindow(
            this@SportMotionRecordListActivity,
            null,
            0,
            R.style.noneAnimOsListPopupWindowStyle
        )
        popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        // The height is capped only when there are more than four titles. For example, five titles
        // give a 350dp popup with inset scrollbars (set below), while four titles wrap their
        // content.
        popupWindow.height = if (viewModel.state.popWindowState.titles.size > 4) {
            CommonUtils.dpToPx(350f)
        } else WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setTouchInterceptor(OutsideTouchListener(this@SportMotionRecordListActivity, popupWindow))
        val recordTypes = GoalTypeAdapter(
            viewModel.state.popWindowState.titles,
            viewModel.state.popWindowState.selectedIndex
        ) {
            // The selection is sent first, the popup is closed, and then the page-show event is
            // logged using whatever list type the state holds at that moment.
            viewModel.sendEvent(SportIntent.TypeSelect(it))
            popupWindow.dismiss()
            sendAthenaData(
                "all_sport_pages_show",
                "source",
                (viewModel.state.listState.type).motionTypeTag(),
                null,
                null
            )
        }
        dialogView.adapter = recordTypes
        if (viewModel.state.popWindowState.titles.size > 4) dialogView.scrollBarStyle =
            View.SCROLLBARS_INSIDE_INSET
        dialogView.layoutManager = LinearLayoutManager(this@SportMotionRecordListActivity)
        popupWindow.contentView = popupBinding.root
        // The popup drops down below the root layout, shifted 30dp to the left.
        popupWindow.showAsDropDown(rootView, CommonUtils.dpToPx(-30f), 0)
    }
}
