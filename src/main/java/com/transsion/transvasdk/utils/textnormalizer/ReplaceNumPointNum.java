/*
 * Joins a number, a separator and a number written as separate tokens into one decimal, e.g. "3
 * point 5" becomes "3.5".
 */
package com.transsion.transvasdk.utils.textnormalizer;

import java.util.ArrayList;

public class ReplaceNumPointNum implements Replace {
    private ReTool locateReTool;

    public ReplaceNumPointNum() {
        this.locateReTool = new ReTool("[0-9]+ (point|.) [0-9]+");
    }

    @Override
    public ArrayList<Integer> extract(String s) {
        return this.locateReTool.extractStr(s);
    }

    @Override
    public String replace(String s, int start, int end) throws Exception {
        String[] splits = s.substring(start, end).split(" ");
        // The span must split into exactly three tokens. Otherwise the throw makes executeReplace
        // skip this step.
        if (splits.length != 3) {
            throw new Exception("in num point num extract wrong");
        }
        return splits[0] + "." + splits[2];
    }
}
