/*
 * Copies the contentLimit of each received CustomCardsLimit into the owning fragment.
 */
package app.device4

import app.common.CustomCardsLimit

internal class SettingsUpdater(val owner: SportWalkFragment) : io.reactivex.rxjava3.functions.Consumer<CustomCardsLimit> {

    override fun accept(it: CustomCardsLimit) {
        owner.contentLimit = it.contentLimit
    }
}
