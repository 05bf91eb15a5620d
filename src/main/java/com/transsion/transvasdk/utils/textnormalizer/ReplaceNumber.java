/*
 * Replaces number phrases found by En2An's inputReTool. Multi-word phrases go through
 * En2An.convert and single words are mapped directly. A lone "one" becomes "1" only in contexts
 * where it counts something.
 */
package com.transsion.transvasdk.utils.textnormalizer;

import java.util.ArrayList;

public class ReplaceNumber implements Replace {
    private ReTool reTool; // 定位 number 位置
    private Resource resource;

    private En2An en2An;

    public ReplaceNumber(Resource resource, En2An en2An) {
        this.en2An = en2An;
        this.reTool = en2An.inputReTool;
        this.resource = resource;
    }

    /**
     * A phrase that En2An rejects comes back as found, because the exception is swallowed.
     */
    private String en2AnConvert(String sub) {
        try {
            sub = " " + this.en2An.convert(sub.trim()) + " ";
        } catch (Exception e) {
        }
        return sub;
    }

    @Override
    public ArrayList<Integer> extract(String s) {
        return reTool.extractStr(s);
    }

    @Override
    public String replace(String s, int start, int end) {
        String sub = s.substring(start, end);
        String trim = sub.trim();
        int wordNum = trim.split(" ").length; // 包含单词数量
        // whichSide and afterSide are all the text before and after the span. contains checks a
        // whole side, while endsWith and startsWith check the adjacent word.
        String whichSide = s.substring(0, start).trim(); // 该数字前的词
        String afterSide = s.substring(end, s.length()).trim(); // 该数字后的词
        String side = whichSide + " " + afterSide;
        if (wordNum == 1) { // 单个单词按照另外规则处理
            if (resource.tenReTool.match(trim) ||
                    resource.tensReTool.match(trim)) { // ten / tens 直接转换
                return " " + resource.getKeyFromAll(trim).toString() + " ";
            } else {
                if (resource.onesReTool.match(trim)) {
                    // Example: in "set volume to one", side contains "volume", so the result is "
                    // 1 ". In "one of them", no rule applies and " one " is kept.
                    if (trim.equals("one")) {
                        // 检查特殊场景
                        if (whichSide.contains("simcard") ||
                                whichSide.endsWith("card") ||
                                side.contains("volume") ||
                                side.contains("brightness") ||
                                afterSide.startsWith("minute") ||
                                afterSide.startsWith("hour") ||
                                afterSide.startsWith("second") ||
                                whichSide.endsWith("sim")) {
                            return " 1 ";
                        } else {
                            return " one "; // 默认保留
                        }
                    } else {
                        return " " + resource.getKeyFromAll(trim).toString() + " ";
                    }
                } else {
                    // Any other single word is returned unchanged.
                    return sub;
                }
            }
        }
        return this.en2AnConvert(sub);
    }
}
