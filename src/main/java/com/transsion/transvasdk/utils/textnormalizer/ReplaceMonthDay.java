/*
 * Rewrites the word after a month name as an ordinal number, e.g. "june first" becomes "june 1st";
 * other words are left as they are.
 */
package com.transsion.transvasdk.utils.textnormalizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReplaceMonthDay implements Replace {
    private ReTool monthReTool;

    private Map<String, String> dayWord;

    private Resource resource;

    public ReplaceMonthDay(Resource resource) {
        this.monthReTool = new ReTool(
                "(january|february|march|april|may|june|july|august|september|october|november|december) (\\S)+"
        );
        this.resource = resource;
        this.dayWord = new HashMap<String, String>();
        this.dayWord.put("thirtieth", "30th");
        this.dayWord.put("first", "1st");
    }

    @Override
    public ArrayList<Integer> extract(String s) {
        return monthReTool.extractStr(s);
    }

    @Override
    public String replace(String s, int start, int end) throws Exception {
        String sub = s.substring(start, end);
        String[] substrs = sub.trim().split(" ");
        // Any other word count throws, and executeReplace then drops this whole step.
        if (substrs.length != 2) {
            throw new Exception("in replace month day extract more word");
        }
        String day = substrs[1];
        if (this.dayWord.containsKey(day)) {
            return substrs[0] + " " + this.dayWord.get(day);
        } else if (substrs[1].endsWith("th")) {
            Integer num = this.resource.getKeyFromAll(day.substring(0, day.length() - 2));
            if (num == null) {
                return sub;
            } else {
                return substrs[0] + " " + Integer.toString(num) + "th";
            }
        } else {
            return sub;
        }
    }
}
