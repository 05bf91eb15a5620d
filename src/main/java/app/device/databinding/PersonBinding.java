/*
 * View binding of the personal information page. inflate builds it from mine_activity_person and
 * finds the toolbar by id.
 */
package app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.transsion.module.mine.R;

/**
 * View binding of the personal information page: a toolbar over the MesFragment container.
 */
public final class PersonBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;

    public PersonBinding(LinearLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PersonBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a LinearLayout. With a null parent, the root's
        // own layout_ attributes are not applied.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.mine_activity_person, null, false);
        return new PersonBinding(root, root.findViewById(R.id.toolbar));
    }
}
