/*
 * Normalizes a sentence by running a fixed chain of Replace steps, each turning one spoken number
 * form into digits. preprocess reduces punctuation to single spaces and the text is padded with
 * spaces. replacePipeline then calls executeReplace once per step: the step's extract supplies
 * spans and its replace supplies their new text. convertWithPre can borrow the previous sentence
 * as context. It prepends that sentence, passes its length as pre so nothing in it is rewritten,
 * and cuts it off the result.
 */
package com.transsion.transvasdk.utils.textnormalizer;

import com.transsion.transvasdk.utils.DebugMode;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.LogHelper;

/**
 * Converts English number words in a text into digits.
 */
public class English2Digits {
    public static final String TAG = "VASports-English2Digits";

    private Resource resource;

    private En2An en2An;

    private ReplaceSim replaceSimInstance;

    private ReplaceNumber replaceNumberInstance;

    private ReplaceDollar replaceDollarInstance;

    private ReplaceTime replaceAlarmInstance;

    private ReplaceDouble replaceDoubleInstance;

    private ReplaceYear replaceYearInstance;

    private ReplaceTelephone replaceTelephoneInstance;

    private ReplaceNumPointNum replaceNumPointNumInstance;

    private ReplaceFm replaceFmInstance;

    private ReplaceMonthDay replaceMonthDayInstance;

    public English2Digits() {
        this.resource = new Resource();
        this.en2An = new En2An(resource);
        this.replaceSimInstance = new ReplaceSim(resource);
        this.replaceNumberInstance = new ReplaceNumber(resource, en2An);
        this.replaceDollarInstance = new ReplaceDollar();
        this.replaceAlarmInstance = new ReplaceTime(resource, en2An);
        this.replaceDoubleInstance = new ReplaceDouble(resource);
        this.replaceYearInstance = new ReplaceYear(resource, en2An);
        this.replaceTelephoneInstance = new ReplaceTelephone(resource, en2An);
        this.replaceNumPointNumInstance = new ReplaceNumPointNum();
        this.replaceFmInstance = new ReplaceFm(resource);
        this.replaceMonthDayInstance = new ReplaceMonthDay(resource);
    }

    /**
     * 分别调用各个 replace 方法
     *
     * @param s   原文本
     * @param pre 标识从第几个位置开始替换，pre前的原样返回
     * @return 归一化后的文本
     */
    private String replacePipeline(String s, int pre) {
        if (DebugMode.DEBUG) LogHelper.logText("before convert:", s,TAG); // 不打印logcat日志请屏蔽

        // Order matters. "double five" is expanded before the word-level steps read it. The dollar
        // and num-point-num patterns match digits, so they run after ReplaceNumber has turned
        // number words into digits.
        s = executeReplace(s, replaceDoubleInstance, pre);
        if (DebugMode.DEBUG) LogHelper.logText("before alarm:", s,TAG); // 不打印logcat日志请屏蔽

        s = executeReplace(s, replaceAlarmInstance, pre);
        if (DebugMode.DEBUG) LogHelper.logText("before telephone:", s,TAG); // 不打印logcat日志请屏蔽

        s = executeReplace(s, replaceTelephoneInstance, pre);
        if (DebugMode.DEBUG) LogHelper.logText("before number:", s,TAG); // 不打印logcat日志请屏蔽

        s = executeReplace(s, replaceNumberInstance, pre);
        if (DebugMode.DEBUG) LogHelper.logText("before dollar:", s,TAG); // 不打印logcat日志请屏蔽

        s = executeReplace(s, replaceDollarInstance, pre);
        if (DebugMode.DEBUG) LogHelper.logText("before year:", s,TAG); // 不打印logcat日志请屏蔽

        s = executeReplace(s, replaceYearInstance, pre);
        s = executeReplace(s, replaceFmInstance, pre);
        s = executeReplace(s, replaceNumPointNumInstance, pre);
        s = executeReplace(s, replaceMonthDayInstance, pre);

        if (DebugMode.DEBUG) LogHelper.logText("after convert:", s,TAG); // 不打印logcat日志请屏蔽
        return s.trim();
    }

    /**
     * 如果这句子本身不属于特殊场景，而加上上一句子后属于特殊场景，
     * 则把上一句子加到这句子的前面并执行replace，并在输出时去掉上句子
     *
     * @param text0 这句子
     * @param text1 上一句子
     * @return 归一化后的文本
     */
    public String convertWithPre(String text0, String text1, String text2) {
        if (DebugMode.DEBUG) LogHelper.logText("preS:", text1,TAG); // 不打印logcat日志请屏蔽
        if (text0 == null) {
            return null;
        }
        text0 = preprocess(text0);
        if (text0.equals("")) {
            return "";
        }
        // The padding lets patterns framed by spaces, such as " double ", match the first and last
        // word.
        text0 = " " + text0 + " ";
        if (text1 == null) {
            return this.replacePipeline(text0, 0);
        }
        String pre = preprocess(text1);
        if (pre.equals("")) {
            return this.replacePipeline(text0, 0);
        }
        // The previous sentence is borrowed only when the current one is not a scene alone but
        // becomes one with the previous sentence in front.
        if (isSpecificScene(text0)) {
            return this.replacePipeline(text0, 0);
        }
        pre = " ".concat(pre);
        String text0_new = pre + text0;
        if (isSpecificScene(text0_new)) {
            int pre_len = pre.length();
            // Spans that start inside the prefix are copied unchanged, so the prefix keeps its
            // length. The pipeline's trim removes the prefix's leading space. Example: pre " set
            // volume" is 11 chars, the trimmed result starts with "set volume" (10 chars) and
            // text0's space at index 10, so substring(11) starts at text0's first word.
            String ans = this.replacePipeline(text0_new, pre_len).substring(pre_len);
            return ans.trim();
        }
        return this.replacePipeline(text0, 0);
    }

    public String convert(String s) {
        return this.convertWithPre(s, "", "");
    }

    private String preprocess(String s) {
        // Afterwards every word is separated by exactly one space, which the space-framed patterns
        // rely on.
        s = s.trim().replace(",", " ").replace(".", " ");
        Pattern p = Pattern.compile(" +");
        Matcher m = p.matcher(s);
        s = m.replaceAll(" ");
        return s;
    }

    /**
     * extract returns start,end pairs in ascending order. Text between spans is copied as is.
     * Spans starting before pre are kept verbatim and the rest are replaced. A null or empty list
     * returns s, and any exception from extract or replace drops the whole step and returns s
     * unchanged.
     */
    private String executeReplace(String s, Replace replace, int pre) {
        try {
            ArrayList<Integer> extract = replace.extract(s);
            if (extract == null) {
                return s;
            }
            if (extract.size() == 0) {
                return s;
            }
            String newS = "";
            int cur = 0;
            for (int i = 0; i < extract.size() / 2; i++) {
                int start = extract.get(2 * i);
                int end = extract.get(2 * i + 1);
                newS += s.substring(cur, start);
                if (start >= pre) {
                    newS += replace.replace(s, start, end);
                } else {
                    newS += s.substring(start, end);
                }
                cur = end;
            }
            newS += s.substring(cur, s.length());
            return newS;
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * convertWithPre uses this to decide whether the previous sentence is needed. The text counts
     * as a scene if it holds " volume " or a match for the key pattern of the time or telephone
     * step.
     */
    private boolean isSpecificScene(String s) {
        if (s.contains(" volume ")) {
            return true;
        }
        if(replaceAlarmInstance.interestedKeyReTool.inside(s)){
            return true;
        }
        if(replaceTelephoneInstance.keyReTool.inside(s)){
            return true;
        }
        return false;
    }
}
