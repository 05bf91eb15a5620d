/*
 * Abstract data-binding base that exposes a single RoundImageView passed in by its subclass, with
 * no bindable variables and no observed fields.
 */
package app.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.transsion.xuanniao.account.comm.widget.RoundImageView;

public abstract class RoundImageBinding extends ViewDataBinding {

    @NonNull
    public final RoundImageView roundImage;

    public RoundImageBinding(Object obj, View view, RoundImageView roundImage) {
        super(obj, view, 0);
        this.roundImage = roundImage;
    }
}
