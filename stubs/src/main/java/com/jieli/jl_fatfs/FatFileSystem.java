// Stand-in for JieLi's FAT file system library (com.jieli.jl_fatfs): the watch's file system.
package com.jieli.jl_fatfs;

import com.jieli.jl_fatfs.interfaces.OnFatFsOpResultListener;
import com.jieli.jl_fatfs.utils.FatUtil;

import java.util.ArrayList;

/**
 * The file system lives on the watch, which isn't here: an operation answers its listener with
 * FatUtil.FR_NOT_READY, and results handed in are passed on to their listener.
 */
public class FatFileSystem {
    public static void b(FatFileSystem fileSystem, int value) {
    }

    public static void c(FatFileSystem fileSystem, String path, OnFatFsOpResultListener listener) {
        listener.onResult(FatUtil.FR_NOT_READY);
    }

    public static void d(OnFatFsOpResultListener listener, byte[] data) {
        listener.onResult(data);
    }

    public static void f(FatFileSystem fileSystem, int value) {
    }

    public static void g(FatFileSystem fileSystem, String path, OnFatFsOpResultListener listener) {
        listener.onResult(FatUtil.FR_NOT_READY);
    }

    public static void h(OnFatFsOpResultListener listener, ArrayList<String> names) {
        listener.onResult(names);
    }

    public static void i(FatFileSystem fileSystem, String path, OnFatFsOpResultListener listener) {
        listener.onResult(FatUtil.FR_NOT_READY);
    }

    public static void j(FatFileSystem fileSystem, OnFatFsOpResultListener listener) {
        listener.onResult(FatUtil.FR_NOT_READY);
    }

    public static void l(FatFileSystem fileSystem) {
    }

    public static void m(FatFileSystem fileSystem) {
    }

    public static void o(OnFatFsOpResultListener listener, int code) {
        listener.onResult(code);
    }

    public static void p(FatFileSystem fileSystem, OnFatFsOpResultListener listener) {
        listener.onResult(FatUtil.FR_NOT_READY);
    }

    public static void q(OnFatFsOpResultListener listener, byte[] data) {
        listener.onResult(data);
    }
}
