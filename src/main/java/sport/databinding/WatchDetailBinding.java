/*
 * Abstract binding for the sport watch detail fragment layout, exposing its icon, an included
 * title bar binding and two ViewStubProxy holders, one common and one mountain. The view model
 * sits in mViewModel and is assigned through setViewModel, which a concrete subclass must
 * implement. Both inflate methods build the binding from sport_fragment_watch_detail with the
 * default component; the one-argument form passes no parent and does not attach.
 */
package sport.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.viewmodel.SportWatchDetailViewModel;

public abstract class WatchDetailBinding extends ViewDataBinding {

    public static final int NONE;
    public SportWatchDetailViewModel mViewModel;
    public final ImageView ivIcon;
    public final SportMapControlsBinding titleBar;
    public final androidx.databinding.ViewStubProxy commonStub;
    public final androidx.databinding.ViewStubProxy mountainStub;

    static {
        NONE = 0;
    }

    public WatchDetailBinding(Object obj, View view, ImageView imageView, SportMapControlsBinding sportTitleBarBinding, androidx.databinding.ViewStubProxy commonStub, androidx.databinding.ViewStubProxy mountainStub) {
        super(obj, view, 1);
        this.ivIcon = imageView;
        this.titleBar = sportTitleBarBinding;
        this.commonStub = commonStub;
        this.mountainStub = mountainStub;
    }

    public abstract void setViewModel(SportWatchDetailViewModel SportWatchDetailViewModel);

    public static WatchDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WatchDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_fragment_watch_detail, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
