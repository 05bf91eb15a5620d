/*
 * Contact-list operations, each carrying a short English description.
 */
package com.evmero.protocol.model.enums

enum class EContactOpt(var des: String) {

    READ("read contact list"),SETTING("setting contact"),SETTING_SOS("setting contact"),MOVE("move contact position"),DELETE("delete one contact");

}
