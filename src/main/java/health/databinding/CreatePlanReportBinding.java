/*
 * Data binding for a plan-report layout whose only expression mirrors the plan image horizontally
 * in right-to-left locales. The constructor maps four view slots, clears their tags, registers
 * itself on the root and calls invalidateAll. That sets bit 0x1 and schedules executeBindings,
 * which reads and clears the flags under the lock and then sets the image's scaleX.
 */
package health.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.health.R;

import java.util.Locale;

public final class CreatePlanReportBinding extends SingleImageBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_creat_plan, 2);
    sViewsWithIds.put(R.id.tv_check_plan_report, 3);
  }

  public long dirtyFlags = -1L;

  public CreatePlanReportBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private CreatePlanReportBinding(View root, DataBindingComponent bindingComponent, final Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1]);
    ImageView planImage = (ImageView) bindings[1];
    TextView checkPlanReportText = (TextView) bindings[3];
    TextView createPlanText = (TextView) bindings[2];
    this.imageView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and reset under the lock, so an invalidateAll that arrives later
      // marks the binding dirty again.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Only bit 0x1, set by invalidateAll, triggers the direction check.
    long initialFlags = dirtyFlags & 0x1L;
    int scale = 0;
    if (initialFlags != 0L) {
        // mirror the image for right-to-left layouts
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            scale = 1;
        }
        if (initialFlags != 0L) {
            dirtyFlags |= scale != 0 ? 0x4L : 0x2L;
        }
        // Example: a right-to-left default locale returns 1, giving scale -1 and a flipped image;
        // a left-to-right locale gives 1 and leaves the image unchanged.
        if (scale != 0) {
            scale = -1;
        } else {
            scale = 1;
        }
    }
    // setScaleX exists only from API 11. When bit 0x1 is clear, scale stays 0, but this call is
    // skipped too.
    if ((dirtyFlags & 0x1L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
        this.imageView.setScaleX(scale);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

}
