// Stand-in for JieLi's FAT file system library (com.jieli.jl_fatfs): the result of one file system operation.
package com.jieli.jl_fatfs.interfaces;

public interface OnFatFsOpResultListener {
    void onResult(Object result);
}
