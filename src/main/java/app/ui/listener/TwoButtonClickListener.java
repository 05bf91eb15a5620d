/*
 * Routes the top-button click of a TwoButtonView to the firmware upgrade view model, reached
 * through the host.
 */
package app.ui.listener;

import android.view.View;

import com.transsion.module.device.viewmodel.UpdateViewModel;
import com.sybenex.widgetlib.TwoButtonView;

import app.device.databinding.FirmwareUpgradeBinding;

public final class TwoButtonClickListener implements TwoButtonView.OnTopButtonClickListener {

    public final Host host;

    public interface Host {

    }

    public TwoButtonClickListener(Host host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The host must be a FirmwareUpgradeBinding at runtime, or this cast throws
        // ClassCastException. A null view model makes the click do nothing.
        final UpdateViewModel viewModel = ((FirmwareUpgradeBinding) host).viewModel;
        if (viewModel != null) {
            viewModel.onUpdateBtnClick(v);
        }
    }
}
