package app.device4

import app.common.CustomCardsLimit

class SettingsUpdater(val owner: SportWalkFragment) : cs.f_2<CustomCardsLimit> {

    override fun accept(it: CustomCardsLimit) {
        // Copies only the content limit from the received CustomCardsLimit.
        owner.contentLimit = it.contentLimit
    }
}
