// Stand-in for the wakelock_plus plugin (WakelockPlusPlugin): answers WakelockPlusApi on the
// engine's messenger by setting and reading the keep-screen-on flag of the attached activity.
package iq;

import android.app.Activity;
import android.view.WindowManager;
import dev.fluttercommunity.plus.wakelock.NoActivityException;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import unnamed.IsEnabledMessage;
import unnamed.ToggleMessage;
import unnamed.WakelockPlusApi;

public class a_2 implements FlutterPlugin, ActivityAware, WakelockPlusApi {
    private Activity activity;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        WakelockPlusApi.Companion.setUp(binding.getBinaryMessenger(), this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        WakelockPlusApi.Companion.setUp(binding.getBinaryMessenger(), null);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    @Override
    public void toggle(ToggleMessage msg) throws NoActivityException {
        if (activity == null) {
            throw new NoActivityException();
        }
        // A null enable counts as false here and clears the flag, whereas wakelock_plus asserts it
        // is non-null and throws.
        if (Boolean.TRUE.equals(msg.getEnable())) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public IsEnabledMessage isEnabled() throws NoActivityException {
        if (activity == null) {
            throw new NoActivityException();
        }
        return new IsEnabledMessage((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
