/*
 * Binds a layout whose card with id btn_confirm is exposed as cardView through the base class;
 * there are no variables or observed data, so each binding pass only clears the dirty flag.
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.transsion.module.sport.R;

public final class CardConfirmBinding extends CardViewBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // btn_confirm lands in slot 1 of the two slots mapped below; slot 0 is the root card.
        sViewsWithIds.put(R.id.btn_confirm, 1);
    }

    public long mDirtyFlags = -1L;

    public CardConfirmBinding( View root,  androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, (Object[])mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CardConfirmBinding( androidx.databinding.DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
        super(bindingComponent, root
                , ( CardView) bindings[1]
        );

        ((CardView) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only keeps hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }
    @Override
    public boolean setVariable(int variableId,  Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound here, so the pass only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
