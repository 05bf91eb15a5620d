package refresh.header;

import com.transsion.widgetslib.view.damping.DampingViewHost;

/**
 * Unless getRefreshLayout is overridden, it returns null even after setRefreshLayout is called.
 */
public interface HeaderRefreshable {

    /**
     * Returns the number of header views.
     */
    int getHeaderCount();


    /**
     * Sets the refresh layout.
     *
     * @param host DampingViewHost
     */
    void setRefreshLayout(DampingViewHost host);

    /**
     * Returns the refresh layout, null by default.
     */
    default DampingViewHost getRefreshLayout() {
        return null;
    }

}
