// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): the base of the callback registries.
package com.jieli.jl_rcsp.tool.callback;

public class BaseCallbackManager {
    public interface CallbackImpl<T> {
        void onPost(T callback);
    }
}
