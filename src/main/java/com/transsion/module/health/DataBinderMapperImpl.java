/*
 * Resolves data-binding classes for this module's layouts: getDataBinder maps a layout resource id
 * to a local index through layoutIdMap, checks the root view's tag against the expected layout tag
 * and builds the matching binding. getLayoutId does the reverse lookup from a tag string to the
 * resource id, and convertBrIdToString names binding variable ids. Layouts not listed here yield
 * null or 0, and collectDependencies supplies the library mappers that the data-binding runtime
 * consults for them. All tables are static and are filled once when the class loads.
 */
package com.transsion.module.health;

import app.text.MathTextHelper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import health.databinding.BloodOxyCardBinding;
import health.databinding.BloodOxygenBinding;
import health.databinding.CreatePlanBinding;
import health.databinding.CreatePlanReportBinding;
import health.databinding.HealthDashboardBinding;
import health.databinding.HealthMainBinding;
import health.databinding.HeartRateBindingImpl;
import health.databinding.MenstrualListBindingImpl;
import health.databinding.SleepStatusBinding;
import health.databinding.SportCardBinding;
import health.databinding.SportPromotionBinding;
import health.databinding.WeightChartBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each of the twelve layout resource ids to an index from 1 to 12 for the switch in
   * getDataBinder; SparseIntArray.get returns 0 for an id not put here, and that 0 marks an
   * unknown layout.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(12);

  static {
    layoutIdMap.put(R.layout.activity_animation, 1);
    layoutIdMap.put(R.layout.health_activity_blood_oxygen, 2);
    layoutIdMap.put(R.layout.health_card_bloodoxy, 3);
    layoutIdMap.put(R.layout.health_card_heart_rate, 4);
    layoutIdMap.put(R.layout.health_card_menstrual, 5);
    layoutIdMap.put(R.layout.health_card_recent_sport, 6);
    layoutIdMap.put(R.layout.health_card_sleep, 7);
    layoutIdMap.put(R.layout.health_card_weight, 8);
    layoutIdMap.put(R.layout.health_create_exercise_plan, 9);
    layoutIdMap.put(R.layout.health_exercise_plan_report, 10);
    layoutIdMap.put(R.layout.health_exercise_plan_sporting, 11);
    layoutIdMap.put(R.layout.health_fragment_health, 12);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, the id of health_card_sleep gives 7, while an id from another module gives 0
    // and skips straight to return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout without a tag cannot be matched to a variant, so this case throws instead
      // of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the _0 tag is accepted for each layout, so any other tag value falls through to
          // the exception below.
          if("layout/activity_animation_0".equals(tag)) {
            // This switch fixes the binding class for each index; here activity_animation yields
            // HealthDashboardBinding.
            return new HealthDashboardBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(MathTextHelper.concat("The tag for activity_animation is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/health_activity_blood_oxygen_0".equals(tag)) {
            return new BloodOxygenBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(MathTextHelper.concat("The tag for health_activity_blood_oxygen is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/health_card_bloodoxy_0".equals(tag)) {
            return new BloodOxyCardBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(MathTextHelper.concat("The tag for health_card_bloodoxy is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/health_card_heart_rate_0".equals(tag)) {
            return new HeartRateBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException(MathTextHelper.concat("The tag for health_card_heart_rate is invalid. Received: ", tag));
        }
        case  5: {
          if("layout/health_card_menstrual_0".equals(tag)) {
            return new MenstrualListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException(MathTextHelper.concat("The tag for health_card_menstrual is invalid. Received: ", tag));
        }
        case  6: {
          if("layout/health_card_recent_sport_0".equals(tag)) {
            return new SportCardBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(MathTextHelper.concat("The tag for health_card_recent_sport is invalid. Received: ", tag));
        }
        case  7: {
          // Worked case: a view tagged layout/health_card_sleep_0 from health_card_sleep reaches
          // index 7 and returns a new SleepStatusBinding.
          if("layout/health_card_sleep_0".equals(tag)) {
            return new SleepStatusBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(MathTextHelper.concat("The tag for health_card_sleep is invalid. Received: ", tag));
        }
        case  8: {
          if("layout/health_card_weight_0".equals(tag)) {
            return new WeightChartBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(MathTextHelper.concat("The tag for health_card_weight is invalid. Received: ", tag));
        }
        case  9: {
          if("layout/health_create_exercise_plan_0".equals(tag)) {
            return new CreatePlanBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(MathTextHelper.concat("The tag for health_create_exercise_plan is invalid. Received: ", tag));
        }
        case  10: {
          if("layout/health_exercise_plan_report_0".equals(tag)) {
            return new CreatePlanReportBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(MathTextHelper.concat("The tag for health_exercise_plan_report is invalid. Received: ", tag));
        }
        case  11: {
          if("layout/health_exercise_plan_sporting_0".equals(tag)) {
            return new SportPromotionBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(MathTextHelper.concat("The tag for health_exercise_plan_sporting is invalid. Received: ", tag));
        }
        case  12: {
          if("layout/health_fragment_health_0".equals(tag)) {
            return new HealthMainBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(MathTextHelper.concat("The tag for health_fragment_health is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for layout ids absent from layoutIdMap, because each index from 1 to 12 either
    // returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // The array form serves bindings with several root views; a null or empty array yields null
    // before any lookup.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // A known layout still needs a tag on its first view, but even when the tag is present no
    // binding is built, so this form always returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five library mappers added below, which are returned in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.transsion.baselib.DataBinderMapperImpl());
    result.add(new com.transsion.common.DataBinderMapperImpl());
    result.add(new com.sybenex.widgetlib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 5, because SparseArray.get gives null for a missing
    // key.
    return BrIdMap.brNames.get(localId);
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag gets.
    if(tag == null) {
      return 0;
    }
    Integer localizedStr = LayoutIdMap.layoutIds.get(tag);
    // A missing key gives null from the HashMap, and the check turns it into 0 rather than failing
    // on unboxing.
    return localizedStr == null ? 0 : localizedStr;
  }

  public static final class BrIdMap {
    /**
     * Binding variable names indexed by their generated id, with 0 as the _all entry.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(6);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "animationViewModel");
      brNames.put(2, "healthViewModel");
      brNames.put(3, "mBloodViewModel");
      brNames.put(4, "mHealthViewModel");
      brNames.put(5, "mShareViewModel");
    }
  }

  public static final class LayoutIdMap {
    /**
     * Maps each tag string, with its _0 suffix, to its layout resource id for all twelve layouts;
     * this is the inverse of layoutIdMap's keys.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(12);

    static {
      layoutIds.put("layout/activity_animation_0", R.layout.activity_animation);
      layoutIds.put("layout/health_activity_blood_oxygen_0", R.layout.health_activity_blood_oxygen);
      layoutIds.put("layout/health_card_bloodoxy_0", R.layout.health_card_bloodoxy);
      layoutIds.put("layout/health_card_heart_rate_0", R.layout.health_card_heart_rate);
      layoutIds.put("layout/health_card_menstrual_0", R.layout.health_card_menstrual);
      layoutIds.put("layout/health_card_recent_sport_0", R.layout.health_card_recent_sport);
      layoutIds.put("layout/health_card_sleep_0", R.layout.health_card_sleep);
      layoutIds.put("layout/health_card_weight_0", R.layout.health_card_weight);
      layoutIds.put("layout/health_create_exercise_plan_0", R.layout.health_create_exercise_plan);
      layoutIds.put("layout/health_exercise_plan_report_0", R.layout.health_exercise_plan_report);
      layoutIds.put("layout/health_exercise_plan_sporting_0", R.layout.health_exercise_plan_sporting);
      layoutIds.put("layout/health_fragment_health_0", R.layout.health_fragment_health);
    }
  }
}
