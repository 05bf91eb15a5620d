/*
 * Concrete binding for bg_setting that fills both item rows with a fixed icon and title. The
 * constructor maps the inflated views into slots, tags the root with this binding and calls
 * invalidateAll, which sets the single dirty bit. executeBindings then clears the bits under the
 * lock and pushes the drawables and strings into the rows. There are no variables or observed
 * fields, so only another invalidateAll causes a new bind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.transsion.common.R;
import com.sybenex.widgetlib.ItemView;

import androidx.appcompat.content.res.AppCompatResources;

public final class BgSettingBindingImpl extends BgSettingBinding {

  /**
   * Maps the toolbar's id to slot 3; slots 0 to 2 are found through the layout's binding tags
   * instead of ids.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 3);
  }

  public BgSettingBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Four slots: the root ConstraintLayout at 0, the two ItemViews at 1 and 2, and the toolbar at
    // 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  @SuppressWarnings("unchecked")
  private BgSettingBindingImpl(Object bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , ((ItemView) bindings[1])
        , ((ItemView) bindings[2])
        , (Toolbar) bindings[3]
        );
    // Clears the binding tags that mapBindings read to locate these views.
    this.processItem.setTag(null);
    this.aliveItem.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Storing this binding under the dataBinding tag lets the library find it again from the root
    // view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the bits inside the lock means a change flagged while binding schedules
    // another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Bit 0x1 is set only by invalidateAll, so the static icons and titles are applied on the
    // first bind and after each later invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {
      com.sybenex.widgetlib.ItemView.bindLeftImage(this.processItem,
          AppCompatResources.getDrawable(processItem.getContext(), R.drawable.common_ic_bg_process));
      com.sybenex.widgetlib.ItemView.bindLeftText(this.processItem,
          processItem.getResources().getString(R.string.common_bg_process_title));
      com.sybenex.widgetlib.ItemView.bindLeftImage(this.aliveItem,
          AppCompatResources.getDrawable(aliveItem.getContext(), R.drawable.common_ic_app_bg_alive));
      com.sybenex.widgetlib.ItemView.bindLeftText(this.aliveItem,
          aliveItem.getResources().getString(R.string.common_app_bg_alive));
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
