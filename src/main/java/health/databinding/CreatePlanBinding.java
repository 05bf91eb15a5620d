/*
 * Data binding for a create-plan layout with no variables or expressions. The constructor maps the
 * views, clears the root tag and registers itself on the root; invalidateAll then marks it dirty
 * and schedules the first executeBindings, which only clears the flag.
 */
package health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.health.R;

public final class CreatePlanBinding extends SingleTextBinding {
  /**
   * Maps layout view ids to slots 1 to 3 of the four-slot bindings array; slot 0 holds the root
   * ConstraintLayout.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_creat_plan, 1);
    sViewsWithIds.put(R.id.tv_to_create_plan, 2);
    sViewsWithIds.put(R.id.iv_create_plan_bg, 3);
  }

  public long dirtyFlags = -1L;

  public CreatePlanBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private CreatePlanBinding(View root, DataBindingComponent bindingComponent, final Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1]);
    ImageView createPlanBackground = (ImageView) bindings[3];
    TextView createPlanText = (TextView) bindings[1];
    TextView toCreatePlanText = (TextView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root so it can be looked up from the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate; clearing the flag stops hasPendingBindings from
      // returning true.
      this.dirtyFlags = 0L;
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
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Any variable id is reported as set, though nothing is stored.
    return true;
  }

}
