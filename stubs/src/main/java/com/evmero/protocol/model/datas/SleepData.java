// Stand-in for the evmero watch SDK data class SleepData.
package com.evmero.protocol.model.datas;

public class SleepData {
}
