/*
 * Abstract data-binding base that holds a status TextView and, depending on the constructor, a
 * progress bar and subtitle text. The three-argument constructor leaves progressBar and
 * subtitleText null, and the five-argument one fills all three. Fields typed Object must be cast
 * by callers before use.
 */
package app.device.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

public abstract class ProgressStatusBinding extends ViewDataBinding {

    @NonNull
    public final TextView statusText;
    public Object progressBar;
    public Object subtitleText;
    // The alarm row's variables, cast by the row binding.
    public Object mViewModel;
    public Object mAlarmItem;

    public ProgressStatusBinding(Object obj, @NonNull View view, TextView statusText) {
        super(obj, view, 0);
        this.statusText = statusText;

    }

    public ProgressStatusBinding(Object obj, @NonNull View view, RoundCornerProgressBar progressBar, TextView statusText, TextView subtitleText) {
        super(obj, view, 0);
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.subtitleText = subtitleText;

    }
}
