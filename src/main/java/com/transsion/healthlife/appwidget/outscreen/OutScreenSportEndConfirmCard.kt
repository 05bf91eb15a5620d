/*
 * Asks the user to confirm ending a sport session. bindData makes the cancel and confirm icons
 * clickable, and onClick either returns to the default card or sends a FINISH command through
 * mISportControlSpi.
 */
package com.transsion.healthlife.appwidget.outscreen

import com.transsion.healthlife.appwidget.IRemoteInterface
import com.transsion.healthlife.appwidget.R
import com.transsion.spi.sport.ISportControlSpi

class OutScreenSportEndConfirmCard : BaseSportCard() {
    override val layoutId: Int get() {
        return R.layout.layout_sport_confirm
    }

    override fun bindData(remoteViews: IRemoteInterface) {
        remoteViews.rootRemoteView.addOnClickView(R.id.ic_cancel)
        remoteViews.rootRemoteView.addOnClickView(R.id.ic_confirm)
    }

    override fun onClick(id: Int) {
        // When mISportControlSpi is null, neither button does anything, including cancel.
        mISportControlSpi?.run {
            if (id == R.id.ic_cancel) {
                navigation.showDefaultCard()
            } else if (id == R.id.ic_confirm) {
                sportControl(ISportControlSpi.SportCommand.FINISH, 1)
            }
        }
    }
}
