/*
 * Abstract binding that exposes one card view for adding a device; the base constructor gets 0
 * observable slots, so it watches no data.
 */
package app.device.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardContentBinding extends ViewDataBinding {
    public final CardView cardAddDevice;
    public CardContentBinding(Object _bindingComponent, View _root, CardView cardAddDevice) {
        super(_bindingComponent, _root, 0);
        this.cardAddDevice = cardAddDevice;
    }

    public static final int layoutVersion = 0;
}
