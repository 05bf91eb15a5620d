/*
 * Binds a promotion card that has no variables or observed fields; its only work is mirroring
 * three images for right-to-left locales. invalidateAll() sets bit 1 and the constructor calls it.
 * On each pass where that bit is set, executeBindings() reads the default locale and applies a
 * horizontal scale of 1 or -1 to all three images.
 */
package health.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.health.R;

import java.util.Locale;

public final class SportPromotionBinding extends MultiImageBinding {
    /**
     * Views without binding expressions, keyed by resource id, with their index in the 9-slot
     * bindings array. Indices 1 to 3 are the images and 0 is the card root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.cs_execrise_plan, 4);
        sViewsWithIds.put(R.id.tv_promotion_sport, 5);
        sViewsWithIds.put(R.id.tv_other_sport, 6);
        sViewsWithIds.put(R.id.tv_record_sport_tips, 7);
        sViewsWithIds.put(R.id.tv_record, 8);
    }

    public SportPromotionBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private SportPromotionBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3],
                (TextView) bindings[8]);
        this.first.setTag(null);
        this.second.setTag(null);
        this.third.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        long layoutFlags = dirtyFlags & 1L;
        int scaleX = 0;
        if (layoutFlags != 0L) {
            // getLayoutDirectionFromLocale returns 1, LAYOUT_DIRECTION_RTL, for right-to-left
            // locales, so a Hebrew locale gives scaleX -1 and English gives 1.
            boolean layoutRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
            if (layoutFlags != 0L) {
                // Bits 2 and 4 only record the branch and are not read again.
                dirtyFlags |= layoutRtl ? 4L : 2L;
            }
            // Mirror the images horizontally for right-to-left locales.
            if (layoutRtl) {
                scaleX = -1;
            } else {
                scaleX = 1;
            }
        }
        // setScaleX needs API 11, hence the SDK check. The locale is re-read only while bit 1 is
        // set, so a later locale change takes effect only after invalidateAll().
        if ((dirtyFlags & 1L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            float scale = scaleX;
            this.first.setScaleX(scale);
            this.second.setScaleX(scale);
            this.third.setScaleX(scale);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can trigger a rebind here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }
}
