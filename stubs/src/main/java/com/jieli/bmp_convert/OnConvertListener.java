// Stand-in for JieLi's watch image converter (com.jieli.bmp_convert): conversion events.
package com.jieli.bmp_convert;

public interface OnConvertListener {
    void onStart(String path);

    void onStop(boolean result, String output);
}
