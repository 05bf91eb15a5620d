package sport.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.viewmodel.SportWatchDetailViewModel;

/**
 * Holds the watch detail views, fixed at construction. mViewModel is not final; it is held for
 * setViewModel, which subclasses implement.
 */
public abstract class WatchDetailBinding extends ViewDataBinding {

    public static final int NONE;
    public SportWatchDetailViewModel mViewModel;
    public final ImageView ivIcon;
    public final SportTitleBarBinding titleBar;
    public final androidx.databinding.o_2 valueLeft;
    public final androidx.databinding.o_2 valueRight;

    static {
        NONE = 0;
    }

    public WatchDetailBinding(Object obj, View view, ImageView imageView, SportTitleBarBinding sportTitleBarBinding, androidx.databinding.o_2 valueLeft, androidx.databinding.o_2 valueRight) {
        super(1, view, obj);
        this.ivIcon = imageView;
        this.titleBar = sportTitleBarBinding;
        this.valueLeft = valueLeft;
        this.valueRight = valueRight;
    }

    public abstract void setViewModel(SportWatchDetailViewModel SportWatchDetailViewModel);

}
