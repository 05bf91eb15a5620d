// Stand-in for JieLi's file browsing library (com.jieli.jl_filebrowse): file reading events.
package com.jieli.jl_filebrowse.interfaces;

public interface FileObserver {
    void onFileReadStart();
}
