/*
 * Turns a digit word after sim, simcard, card or line into its digit, e.g. " sim two " becomes "
 * sim 2 ", keeping the framing spaces.
 */
package com.transsion.transvasdk.utils.textnormalizer;

import java.util.ArrayList;

public class ReplaceSim implements Replace {

    private ReTool extractSimReTool;
    private Resource resource;

    public ReplaceSim(Resource resource) {
        // extractSimReTool 定位 sim 和数字位置

        extractSimReTool = new ReTool(" (sim|simcard|card|line) (" + resource.onesRe + ") ");
        this.resource=resource;
    }

    @Override
    public ArrayList<Integer> extract(String s) {
        return extractSimReTool.extractStr(s);
    }

    @Override
    public String replace(String s, int start, int end) throws Exception {
        String sub = s.substring(start, end);
        String[] splits = sub.trim().split(" ");
        // A word with no value in Resource leaves the span unchanged.
        Integer num = resource.getKeyFromAll(splits[1]); // 获取对应的数字
        if (num != null){
            return " " + splits[0] + " " + Integer.toString(num) + " ";
        } else {
            return s.substring(start,end);
        }
    }
}
