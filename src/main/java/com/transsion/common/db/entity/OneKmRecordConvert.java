/*
 * Parses a JSON array string into a list of OneKmRecord with Gson. A null input, or any exception
 * thrown while parsing, gives null.
 */
package com.transsion.common.db.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public final class OneKmRecordConvert extends ListConvert<OneKmRecord> {

   public final List<OneKmRecord> stringToObject(String json) {
      if (json == null) return null;

      // The TypeToken keeps the generic element type, so each item is built as a OneKmRecord.
      Type listType = new TypeToken<List<OneKmRecord>>() {}.getType();
      try {
         Gson gson = new Gson();
         List<OneKmRecord> list = gson.fromJson(json, listType);
         return list;
      } catch (Exception e) {

      }
      return null;
   }
}
