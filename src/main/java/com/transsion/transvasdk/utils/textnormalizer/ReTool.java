/*
 * Wraps one compiled regular expression with three queries: all match positions, whether any match
 * exists, and whether the whole string matches.
 */
package com.transsion.transvasdk.utils.textnormalizer;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReTool {

    private Pattern pattern; // 本 re

    public ReTool(String re){
        pattern = Pattern.compile(re);
    }

    // extract string and get all position
    public ArrayList<Integer> extractStr(String s){
        ArrayList<Integer> res = new ArrayList<>();
        Matcher matcher = pattern.matcher(s);
        while (matcher.find()){
            res.add(matcher.start());
            res.add(matcher.end());
        }
        return res;
    }

    public boolean inside(String s){
        Matcher matcher = pattern.matcher(s);
        return matcher.find();
    }

    public boolean match(String s){
        Matcher matcher = pattern.matcher(s);
        return matcher.matches();
    }
}
