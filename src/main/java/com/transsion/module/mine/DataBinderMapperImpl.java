/*
 * Maps this module's layouts to their data binding classes for the Android data binding framework.
 * A layout resource id is first turned into a small local constant through layoutIds. The tag
 * stored on the inflated root view then picks the exact binding class, so one layout with several
 * resource-qualified variants can yield different classes. collectDependencies names the mappers
 * of other libraries. BindingVariableNames and LayoutIdMap answer the reverse lookups, by variable
 * id and by tag.
 */
package com.transsion.module.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.mine.databinding.AboutBinding;
import app.mine.databinding.GuideMesBindingImpl;
import app.mine.databinding.GuideMesCardBindingImpl;
import app.mine.databinding.MessageSettingsBinding;
import app.mine.databinding.MesBindingImpl;
import app.mine.databinding.MineBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_MINEACTIVITYABOUT = 1;

    private static final int LAYOUT_MINEACTIVITYGUIDEMES = 2;

    private static final int LAYOUT_MINEACTIVITYMESSAGESETTINGS = 3;

    private static final int LAYOUT_MINEFRAGMENTMES = 4;

    private static final int LAYOUT_MINEFRAGMENTMINE = 5;

    /**
     * Keyed by layout resource id. SparseIntArray.get returns 0 for an id it does not hold, which
     * is why the local constants start at 1 and getDataBinder tests for a value above 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(5);
    static {
        layoutIds.put(R.layout.mine_activity_about, LAYOUT_MINEACTIVITYABOUT);
        layoutIds.put(R.layout.mine_activity_guide_mes, LAYOUT_MINEACTIVITYGUIDEMES);
        layoutIds.put(R.layout.mine_activity_message_settings, LAYOUT_MINEACTIVITYMESSAGESETTINGS);
        layoutIds.put(R.layout.mine_fragment_mes, LAYOUT_MINEFRAGMENTMES);
        layoutIds.put(R.layout.mine_fragment_mine, LAYOUT_MINEFRAGMENTMINE);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Only a tagged root can be matched to a layout variant, so an untagged view throws
            // instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_MINEACTIVITYABOUT: {
                    if ("layout/mine_activity_about_0".equals(tag)) {
                        return new AboutBinding(view, component);
                    }
                    // A known layout id with a tag that matches none of its variants means the
                    // view and the id disagree, so this throws instead of falling through to null.
                    throw new IllegalArgumentException("The tag for mine_activity_about is invalid. Received: " + tag);
                }
                case  LAYOUT_MINEACTIVITYGUIDEMES: {
                    // mine_activity_guide_mes has a sw600dp variant with its own binding class.
                    // The tag says which file was inflated: a layout-sw600dp tag gets
                    // GuideMesCardBindingImpl, and the plain layout tag gets GuideMesBindingImpl.
                    if ("layout-sw600dp/mine_activity_guide_mes_0".equals(tag)) {
                        return new GuideMesCardBindingImpl(view, component);
                    }
                    if ("layout/mine_activity_guide_mes_0".equals(tag)) {
                        return new GuideMesBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for mine_activity_guide_mes is invalid. Received: " + tag);
                }
                case  LAYOUT_MINEACTIVITYMESSAGESETTINGS: {
                    if ("layout/mine_activity_message_settings_0".equals(tag)) {
                        return new MessageSettingsBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for mine_activity_message_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_MINEFRAGMENTMES: {
                    if ("layout/mine_fragment_mes_0".equals(tag)) {
                        return new MesBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for mine_fragment_mes is invalid. Received: " + tag);
                }
                case  LAYOUT_MINEFRAGMENTMINE: {
                    if ("layout/mine_fragment_mine_0".equals(tag)) {
                        return new MineBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for mine_fragment_mine is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for a layout id not held in layoutIds; null means this mapper does not
        // handle that id.
        return null;
    }

    /**
     * No case here builds a binding from several root views. A null or empty array returns null at
     * once; otherwise it checks that the first root of a known layout is tagged and then returns
     * null for every id.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Each listed mapper handles the layouts of another library this module uses; the initial
     * capacity of 5 matches the five entries.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.transsion.baselib.DataBinderMapperImpl());
        result.add(new com.transsion.common.DataBinderMapperImpl());
        result.add(new com.sybenex.widgetlib.DataBinderMapperImpl());
        return result;
    }

    /**
     * Looks the id up in BindingVariableNames; an id not in the table gives null, as
     * SparseArray.get does.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        return BindingVariableNames.bindingNames.get(localId);
    }

    /**
     * Reverse of layoutIds: maps a layout tag to its resource id. A null or unknown tag gives 0,
     * the same "not found" value SparseIntArray uses.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIdMap.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Binding variable ids 0 to 6 and their names; id 0, "_all", stands for every variable at
     * once.
     */
    public static final class BindingVariableNames {
        public static final SparseArray<String> bindingNames = new SparseArray<String>(7);
        static {
            bindingNames.put(0, "_all");
            bindingNames.put(1, "mAboutViewModel");
            bindingNames.put(2, "mGuideMesViewModel");
            bindingNames.put(3, "mMesViewModel");
            bindingNames.put(4, "mMineViewModel");
            bindingNames.put(5, "mSettingsViewModel");
            bindingNames.put(6, "mShareViewModel");
        }
    }

    public static final class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(6);
        static {
            layoutIdMap.put("layout/mine_activity_about_0", R.layout.mine_activity_about);
            // Both guide_mes tags map to the same resource id, so either variant's tag resolves
            // back to mine_activity_guide_mes.
            layoutIdMap.put("layout-sw600dp/mine_activity_guide_mes_0", R.layout.mine_activity_guide_mes);
            layoutIdMap.put("layout/mine_activity_guide_mes_0", R.layout.mine_activity_guide_mes);
            layoutIdMap.put("layout/mine_activity_message_settings_0", R.layout.mine_activity_message_settings);
            layoutIdMap.put("layout/mine_fragment_mes_0", R.layout.mine_fragment_mes);
            layoutIdMap.put("layout/mine_fragment_mine_0", R.layout.mine_fragment_mine);
        }
    }
}
