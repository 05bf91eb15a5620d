package com.transsion.transvasdk.nlu.offline.process;

import android.content.Context;

import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.core.DB_Entity;
import com.transsion.transvasdk.nlu.offline.regex.RegexParseResult;

import java.util.List;

/**
 * Tries to find a match between a recognized domain/intent/slots combination and a given string.
 *
 * @see DB_Entity
 * @see AppEntity
 * @see WordsMatching
 *
 */
public class EntityMatcher {
  private ACWrapper acWrapper;
  private JsonObject deviceMapping;
  private List<List<String>> words;
  private DB_Entity nc_Entity;
  private WordsMatching wordsMatching;
  private AppEntity entity;

  /**
   * Constructs an entity matcher.
   *
   * @param context android context
   * @param replacer_file file name passed to the app entity and words matchers
   */
  public EntityMatcher(Context context, String replacer_file) {
    this.entity = new AppEntity(context, replacer_file);
    this.nc_Entity = new DB_Entity(context);
    this.wordsMatching = new WordsMatching(context, replacer_file);
  }

  /**
   * Goes through a list of domain/intent/slotfill givens to try and find the given string inside
   * them.
   *
   * @param regexResults domain/intent/slotfill groups
   * @param lang unused
   * @param segments original string
   * @return the first matching result, else the last Generic_Person result, else null
   */
  public RegexParseResult match(List<RegexParseResult> regexResults, String lang,
      String segments) {
    RegexParseResult fallbackRst = null;
    for (RegexParseResult regexResult : regexResults) {
      // if slot_values size > 0 or domain is clock, do domain/slot/word_replace check
      if (regexResult.getSlot_values().size() > 0 || regexResult.getDomain().equals("Clock")) {

        // check whether domain(AppOpen) and content(slot_values) match
        AppEntityType rst1 = entity.match(segments, regexResult);
        if (rst1.getMatched()) {
          return regexResult;
        }

        // check whether slot_values and word_replace match content
        MatchResult rst3 = wordsMatching.match(regexResult);
        if (rst3.getMatched()) {
          return regexResult;
        }

        if ("Generic_Person".equals(regexResult.getIntent())) {
          // Overwritten by each unmatched Generic_Person result, so the last such result in the
          // list becomes the fallback.
          fallbackRst = regexResult;
        }

      } else {
        System.out.println("no need to match");
        return regexResult;
      }
    }

    // Null when regexResults is empty, or when nothing matched and no Generic_Person result was
    // seen.
    return fallbackRst;
  }
}
