// Stand-in for JieLi's OTA library (com.jieli.jl_bt_ota): one packet to send.
package com.jieli.jl_bt_ota.model;

public class DataInfo {
}
