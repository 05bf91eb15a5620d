// Stand-in for JieLi's OTA library (com.jieli.jl_bt_ota): one protocol command.
package com.jieli.jl_bt_ota.model.base;

public class CommandBase {
}
