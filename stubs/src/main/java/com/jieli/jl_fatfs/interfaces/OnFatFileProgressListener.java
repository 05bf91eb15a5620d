// Stand-in for JieLi's FAT file system library (com.jieli.jl_fatfs): the progress of a file operation.
package com.jieli.jl_fatfs.interfaces;

public interface OnFatFileProgressListener {
    void onStart(String path);

    void onProgress(float progress);

    void onStop(int code);
}
