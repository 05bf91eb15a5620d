/*
 * Supplies the data-binding mapper for this module. It builds no bindings itself. Both
 * getDataBinder overloads return null, and collectDependencies lists six other mappers to consult
 * instead. Binding-resource ids and layout tags resolve through two static tables.
 */
package com.transsion.healthlife.devicemanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layouts whose root view must carry a tag. It is created empty, so a lookup returns 0 for every
   * layout id.
   */
  public static final SparseIntArray tagRequiredLayouts;
  
  static {
    tagRequiredLayouts = new SparseIntArray(0);
  }
  
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The tag check only fires for ids with a positive entry. With the empty table it never
    // throws, and the method falls through to null.
    if (tagRequiredLayouts.get(layoutId) > 0 && view.getTag() == null)
      throw new RuntimeException("view must have a tag"); 
    return null;
  }
  
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Only the first view's tag is checked. A null or empty array skips the check entirely.
    if (views != null && views.length != 0 && tagRequiredLayouts.get(layoutId) > 0 && views[0].getTag() == null)
      throw new RuntimeException("view must have a tag"); 
    return null;
  }
  
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> arrayList = new ArrayList(6);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.chad.library.DataBinderMapperImpl());
    arrayList.add(new com.transsion.baselib.DataBinderMapperImpl());
    arrayList.add(new com.transsion.common.DataBinderMapperImpl());
    arrayList.add(new com.transsion.devices.watchcrp.DataBinderMapperImpl());
    arrayList.add(new com.sybenex.widgetlib.DataBinderMapperImpl());
    return arrayList;
  }
  
  @Override
  public final String convertBrIdToString(int brId) {
    // Id 0 gives "_all" and 1 gives "mShareViewModel". Any other id finds no entry and yields
    // null.
    SparseArray<String> sparseArray = BrIdMap.brIdNames;
    return sparseArray.get(brId);
  }
  
  @Override
  public final int getLayoutId(String tag) {
    // Zero is returned both for a null tag and for an unknown tag. The layout table is empty, so
    // every tag currently gives 0.
    if (tag == null)
      return 0; 
    Integer layoutId = LayoutIdMap.layoutIds.get(tag);
    return layoutId != null ? layoutId.intValue() : 0;
  }
  
  public static final class BrIdMap {
    public static final SparseArray<String> brIdNames = new SparseArray(2);
    
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "mShareViewModel");
    }
  }
  
  public static final class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }
}
