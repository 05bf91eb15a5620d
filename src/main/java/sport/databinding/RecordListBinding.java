package sport.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the record list views: root layout, list, title bar and empty-state text. All are final
 * and set once by the constructor.
 */
public abstract class RecordListBinding extends ViewDataBinding {

    public static final int NONE;
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final SportTitleBarBinding titleBar;
    public final TextView emptyText;

    static {
        NONE = 0;
    }

    public RecordListBinding(Object obj, View view, RelativeLayout relativeLayout, RecyclerView recyclerView, SportTitleBarBinding sportTitleBarBinding, TextView textView) {
        super(1, view, obj);
        this.rootLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.titleBar = sportTitleBarBinding;
        this.emptyText = textView;
    }

}
