/*
 * Abstract binding for the sport record list layout, giving typed access to the root
 * RelativeLayout, the RecyclerView, an included title bar binding and an empty-state TextView.
 * Both inflate methods build it from sport_activity_record_list through the default binding
 * component.
 */
package sport.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecordListBinding extends ViewDataBinding {

    public static final int NONE;
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final SportMapControlsBinding titleBar;
    public final TextView emptyText;

    static {
        NONE = 0;
    }

    public RecordListBinding(Object obj, View view, RelativeLayout relativeLayout, RecyclerView recyclerView, SportMapControlsBinding sportTitleBarBinding, TextView textView) {
        // 1 is the number of observable slots the base binding reserves for this layout.
        super(obj, view, 1);
        this.rootLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.titleBar = sportTitleBarBinding;
        this.emptyText = textView;
    }

    public static RecordListBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return inflate(inflater, null, false);
    }

    public static RecordListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_activity_record_list, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
