/*
 * Expands a spoken repeat of a digit word, such as "double five" into "five five" or "triple o"
 * into "o o o", so later steps see each digit.
 */
package com.transsion.transvasdk.utils.textnormalizer;

import java.util.ArrayList;

public class ReplaceDouble implements Replace {

    private ReTool doubleReTool;
    private ReTool followedNumReTool;

    public ReplaceDouble(Resource n2aRes) {
        // double triple
        doubleReTool = new ReTool(" (double|triple) ");
        followedNumReTool = new ReTool("^(" + n2aRes.onesRe + "|o)$");
    }

    @Override
    public ArrayList<Integer> extract(String s) {
        return doubleReTool.extractStr(s);
    }

    @Override
    public String replace(String s, int start, int end) throws Exception {
        String tar = s.substring(start,end).trim(); //double 或 triple
        String tmpTarget = ""; // double 后单词
        // The span ends with the space after double or triple, so the next word starts exactly at
        // end and runs to the next space.
        for (int i = end; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == ' '){
                break;
            } else {
                tmpTarget += c;
            }
        }
        // 如果 double 后不是数字则原样输出
        if (followedNumReTool.extractStr(tmpTarget).size() == 0){
            return s.substring(start,end);
        }

        String prefix;
        if (tar.contains("double")){
            prefix = " ";
        } else if (tar.contains("triple")){
            prefix = " " + tmpTarget + " ";
        } else {
            throw new Exception("not double or triple");
        }
        // Only the span is replaced and the following word stays in place. One extra copy for
        // double and two for triple therefore give two and three copies in all.
        return prefix + tmpTarget + " ";
    }
}
