// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): the loader of its native libraries.
package com.jieli.jl_rcsp.interfaces.listener;

public interface LibLoader {
    void loadLibrary(String libName);
}
