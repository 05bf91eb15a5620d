// Stand-in for JieLi's file browsing library (com.jieli.jl_filebrowse): lyrics reading events.
package com.jieli.jl_filebrowse.interfaces.lrc;

public interface LrcReadObserver {
    void onLrcReadStart();
}
