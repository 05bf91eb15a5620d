// Stand-in for JieLi's FAT file system library (com.jieli.jl_fatfs): file system helpers.
package com.jieli.jl_fatfs.utils;

import java.io.File;
import java.util.Locale;

public final class FatUtil {
    // Result codes of FatFs; 20 is the library's own code for a full disk.
    public static final int FR_NOT_READY = 3;

    private static final String[] MESSAGES = {
        "succeeded", "disk error", "internal error", "drive not ready", "file not found",
        "path not found", "invalid name", "access denied", "already exists", "invalid object",
        "write protected", "invalid drive", "volume not mounted", "no file system",
        "format aborted", "timeout", "file locked", "out of memory", "too many open files",
        "invalid parameter", "disk full"
    };

    private FatUtil() {
    }

    // The path on the watch for a local file: its name in upper case at the root.
    public static String getFatFilePath(String localPath) {
        return "/" + new File(localPath).getName().toUpperCase(Locale.ROOT);
    }

    public static String getFatFsErrorCodeMsg(int code) {
        return code >= 0 && code < MESSAGES.length ? MESSAGES[code] : "unknown error";
    }
}
