/*
 * Handles a tap on one dial in the local dial list. It acts only when the tapped position differs
 * from the adapter's selectedPosition and some dial is already selected. In that case it clears
 * the entity's flow flag, asks the view model to switch the watch to this dial, stores it as the
 * selected entity and redraws both the tapped row and the row at selectedPosition.
 */
package com.transsion.module.device.view.adapter

import android.view.View
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity

class DialClickListener(
    private val position: Int,
    private val adapter: DeviceDetailDialLocalAdapter,
    private val dialEntity: WatchDialEntity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.run {
            LogUtil.info(
                "DeviceDetailDialLocalAdapter, position: $position, " +
                        "mLastSelect: $selectedPosition, mSelectEntity: $selectedEntity"
            )
            if (selectedPosition != position) {
                if (selectedEntity != null) {
                    dialEntity.isNeedToSendFlow = false
                    mConnectedListViewModel.switchWatchDial(dialEntity)

                    //点击更新当前选中项
                    selectedEntity = dialEntity
                    notifyItemChanged(position)
                    notifyItemChanged(selectedPosition)
                }
            }
        }
    }
}
