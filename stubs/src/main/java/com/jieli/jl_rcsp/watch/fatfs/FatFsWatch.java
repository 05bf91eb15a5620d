// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): the watch's file system.
package com.jieli.jl_rcsp.watch.fatfs;

import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;

public class FatFsWatch {
    // Hands bytes read from the watch to the callback that asked for them.
    @SuppressWarnings("unchecked")
    public static void c(OnWatchOpCallback callback, byte[] data) {
        callback.onSuccess(data);
    }
}
