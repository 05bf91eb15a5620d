/*
 * Declares what a damping view host must expose: text color, a refresh listener, its loading view
 * and header helper.
 */
package com.transsion.widgetslib.view.damping;

import com.transsion.widgetslib.view.OSLoadingView;

public interface DampingViewHost {
    void setTextColor(int color);
    void setOnRefreshListener(OSDampingLayout.OnRefreshListener listener);
    OSLoadingView getLoadingView();
    HeaderHelper getHeaderHelper();
}
