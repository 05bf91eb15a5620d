/*
 * Applies a tab sort result: a non-null list is saved as JSON under the tab-list key and set as
 * the view model's tab order, while a null result is only logged.
 */
package com.transsion.module.sport.viewmodel

import androidx.lifecycle.viewModelScope
import app.ApplicationHolder
import com.google.gson.Gson
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.utils.LogUtil
import com.transsion.module.sport.global.feature.FeatureFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TabSortResultCallback(private val viewModel: SportTabSortViewModel) :
    (List<Int>?) -> Unit {
    override fun invoke(result: List<Int>?) {
        LogUtil.debug("set_sport_sort_result $result")
        result?.let {
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                launch {
                    LogUtil.debug("inputHomeSportTabList")
                    DataStoreUtil.input(
                        context = ApplicationHolder.sApplication,
                        key = FeatureFactory.tabListKey,
                        value = Gson().toJson(it)
                    )
                }
                // Runs without waiting for the child coroutine above, so the new order shows
                // before the store write ends.
                viewModel.tabSortList.value = it
            }
        }
    }
}
