// Stand-in for JieLi's OTA library (com.jieli.jl_bt_ota): file helpers.
package com.jieli.jl_bt_ota.util;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    // Deletes a file, or a folder with all it holds.
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
