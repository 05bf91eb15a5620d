/*
 * Inflates the web page layout and keeps its root LinearLayout, the toolbar, the WebView box and
 * the offline layout as fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.transsion.common.R;

/**
 * View-binding holder for the web page screen: the toolbar, the box the WebView goes into and the
 * offline layout.
 */
public final class ActivityWebViewBinding implements ViewBinding {
    /**
     * Private, and exposed through getRoot as the ViewBinding contract requires.
     */
    private final LinearLayout root;
    public final LinearLayout llNetwork;
    public final LinearLayout llWebview;
    public final Toolbar toolbar;

    public ActivityWebViewBinding(LinearLayout root, LinearLayout llNetwork, LinearLayout llWebview, Toolbar toolbar) {
        this.root = root;
        this.llNetwork = llNetwork;
        this.llWebview = llWebview;
        this.toolbar = toolbar;
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false leaves the root unattached, so the caller must set it as
        // the content view.
        View view = inflater.inflate(R.layout.activity_web_view, null, false);
        // The generic findViewById result fills each field unchecked, so an id missing from the
        // layout leaves that field null.
        return new ActivityWebViewBinding((LinearLayout) view, view.findViewById(R.id.ll_network),
                view.findViewById(R.id.ll_webview), view.findViewById(R.id.toolbar));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
