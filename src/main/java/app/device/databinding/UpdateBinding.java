/*
 * Abstract data-binding base for update screens. It holds the progress bar, loading view and
 * toolbar, plus a bindable UpdateViewModel that subclasses set through setViewModel and read in
 * executeBindings.
 */
package app.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.transsion.module.device.viewmodel.UpdateViewModel;
import com.transsion.widgetslib.view.OSLoadingView;

public abstract class UpdateBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @Bindable
    public UpdateViewModel viewModel;
    @NonNull
    public final RoundCornerProgressBar progressBar;
    @NonNull
    public final OSLoadingView loadingView;
    @NonNull
    public final Toolbar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }


    public UpdateBinding(Object obj, View view, RoundCornerProgressBar progressBar, OSLoadingView loadingView,
        final Toolbar toolbar) {
        // Reserves seven observable local field ids, which FirmwareUpgradeBinding uses for its
        // seven LiveData registrations.
        super(obj, view, 7);
        this.progressBar = progressBar;
        this.loadingView = loadingView;
        this.toolbar = toolbar;

    }

    public abstract void setViewModel(UpdateViewModel viewModel);

}
