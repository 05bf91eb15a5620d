/*
 * In radio-channel requests, writes runs of single-digit words and "point" as digits, e.g. "listen
 * to channel nine eight point five" becomes " 98.5 ".
 */
package com.transsion.transvasdk.utils.textnormalizer;

import java.util.ArrayList;

public class ReplaceFm implements Replace {
    private ReTool keyReTool; // 定位 fm 频率关键字
    private ReTool extractSingleNumReTool;
    private Resource resource;

    public ReplaceFm(Resource resource) {
        this.keyReTool = new ReTool("(modulation)|((turn|switch|open|listen|hear).*channel)");
        this.extractSingleNumReTool = new ReTool(" ((" + resource.onesRe + "|point) )+");
        this.resource = resource;
    }

    @Override
    public ArrayList<Integer> extract(String s) {
        // Returning null when no radio keyword is present makes executeReplace leave the text
        // unchanged.
        if (this.keyReTool.inside(s)){
            return this.extractSingleNumReTool.extractStr(s);
        } else {
            return null;
        }
    }

    @Override
    public String replace(String s, int start, int end) throws Exception {
        // Each word becomes its onesNums value and "point" becomes ".". Spaces are added back
        // because the matched span began and ended with one.
        String[] split = s.substring(start, end).trim().split(" ");
        String tmp = "";
        for (int i = 0; i < split.length; i++) {
            if (split[i].equals("point")){
                tmp = tmp + ".";
            } else {
                tmp = tmp + this.resource.onesNums.get(split[i]);
            }
        }
        return " " + tmp + " ";
    }
}
