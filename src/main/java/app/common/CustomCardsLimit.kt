/*
 * Bundles a count limit, a content limit and a list of custom cards into one value. The string
 * form is labelled FcCustomCardsLimit.
 */
package app.common

import com.pritezo.melritec.sdk.v2.model.settings.FcCustomCard

internal data class CustomCardsLimit(
    val countLimit: Int,
    val contentLimit: Int,
    val cards: List<FcCustomCard>,
) {
    override fun toString(): String =
        "FcCustomCardsLimit(countLimit=$countLimit, contentLimit=$contentLimit, cards=$cards)"
}
