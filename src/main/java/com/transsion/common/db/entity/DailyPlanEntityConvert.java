/*
 * Parses a JSON array string into a list of DailyPlanEntity with Gson. A null input, or any
 * exception thrown while parsing, gives null rather than an error.
 */
package com.transsion.common.db.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public final class DailyPlanEntityConvert extends ListConvert<DailyPlanEntity> {

   public final List<DailyPlanEntity> stringToObject(String json) {
      if (json == null) return null;

      // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
      // DailyPlanEntity items instead of plain maps.
      Type listType = new TypeToken<List<DailyPlanEntity>>() {
      }.getType();
      try {
         Gson gson = new Gson();
         List<DailyPlanEntity> list = gson.fromJson(json, listType);
         return list;
      } catch (Exception e) {

      }
      return null;
   }
}
