/*
 * Wraps a view group whose concrete layout type is chosen by an integer and exposes it as a
 * ViewBinding root. getRoot returns rootGroup, not rootView.
 */
package app.device.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/*
    Holds a layout root whose concrete type is selected by rootType.
*/
public final class SwitchableRoot implements androidx.viewbinding.ViewBinding {

    public final int rootType;

    public final ViewGroup rootGroup;

    public final View rootView;


    public SwitchableRoot(int rootType, View view, ViewGroup viewGroup) {
        this.rootType = rootType;
        this.rootGroup = viewGroup;
        this.rootView = view;
    }


    @Override
    public final View getRoot() {
        // 0 casts rootGroup to FrameLayout and every other value casts it to LinearLayout, so a
        // group of the wrong type throws ClassCastException.
        switch ( rootType ) {
            case 0:
                return (FrameLayout) rootGroup;

            default:
                return (LinearLayout) rootGroup;
        }
    }

}
