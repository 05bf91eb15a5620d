/*
 * Turns "<digits> dollar(s)" into "$<digits>" and "<digits> percent" into "<digits>%".
 */
package com.transsion.transvasdk.utils.textnormalizer;

import java.util.ArrayList;

public class ReplaceDollar implements Replace {

    private ReTool reTool;

    public ReplaceDollar() {
        // 2 dollars, 5 percent
        reTool = new ReTool("([0-9]+ dollars|[0-9]+ dollar|[0-9]+ percent)");
    }

    @Override
    public ArrayList<Integer> extract(String s) {
        return reTool.extractStr(s);
    }

    @Override
    public String replace(String s, int start, int end) throws Exception {
        String sub = s.substring(start, end);
        ReTool tmp = new ReTool("[0-9]+");
        ArrayList<Integer> ok = tmp.extractStr(sub);
        // Takes the first run of digits, so "20 dollars" gives "$20".
        String num = sub.substring(ok.get(0),ok.get(1));
        if (sub.contains("dollar")){
            return "$" + num;
        } else {
            return num + "%";
        }
    }
}
