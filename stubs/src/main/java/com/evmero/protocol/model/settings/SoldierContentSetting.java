// Stand-in for the evmero watch SDK data class SoldierContentSetting.
package com.evmero.protocol.model.settings;

public class SoldierContentSetting {
}
