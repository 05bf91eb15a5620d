// Stand-in for the caltenex watch SDK's JieliDfuController (a is the name the shrinker gave its
// step after the firmware file's MD5 is known). No watch is in reach, so nothing is sent.
package com.caltenex.ble.ota.jieli;

public class JieliDfuController {

    public static void a(JieliDfuController controller, String md5) {
    }
}
