/*
 * Mirrors one ImageView horizontally when the default locale lays out right to left. The
 * constructor maps two views from the root, tags itself on the root and calls invalidateAll, which
 * sets the single dirty bit and requests a rebind. executeBindings then reads that bit, checks the
 * locale's layout direction and sets the image's scaleX. No variables or LiveData are observed, so
 * only invalidateAll leads to a rebind.
 */
package sport.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Locale;

public final class ImageBindingImpl extends ImageBindingBase {

    public final ImageView mboundView1;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, the only bit
     * that executeBindings tests.
     */
    public long mDirtyFlags = -1L;


    public ImageBindingImpl(View root, DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }
    private ImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so an invalidateAll that arrives during
        // binding sets a fresh bit for the next pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isRtl = false;
        float imageScaleX = 0;

        if ((dirtyFlags & 0x1L) != 0) {

                isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

                if((dirtyFlags & 0x1L) != 0) {
                    if(isRtl) {
                            dirtyFlags |= 0x4L;
                    }
                    else {
                            dirtyFlags |= 0x2L;
                    }
                }
                // mirror the image for right-to-left locales
                imageScaleX = isRtl ? -1f : 1f;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // setScaleX exists only from API level 11, so builds below that skip the mirroring.
            if(getBuildSdkInt() >= 11) {

                this.mboundView1.setScaleX(imageScaleX);
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): invalidate all
        flag 1 (0x2L): isRtl ? -1f : 1f
        flag 2 (0x4L): isRtl ? -1f : 1f
    flag mapping end*/
}
