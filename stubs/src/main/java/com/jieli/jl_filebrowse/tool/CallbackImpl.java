// Stand-in for JieLi's file browsing library (com.jieli.jl_filebrowse): one call to each observer.
package com.jieli.jl_filebrowse.tool;

public interface CallbackImpl {
    void onCallback(Object observer);
}
