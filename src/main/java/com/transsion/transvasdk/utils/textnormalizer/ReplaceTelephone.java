package com.transsion.transvasdk.utils.textnormalizer;

import java.util.ArrayList;

/**
 * Handles spoken phone numbers, but only in text that also contains a key word such as phone, call
 * or dial.
 */
public class ReplaceTelephone implements Replace {

    public ReTool keyReTool = new ReTool(" (phone|call|dial|redial|contact|with card|sim|simcard|line|use card|fone) ");
    private Resource resource;
    private En2An en2An;
    private ReTool extractNumReTool;

    public ReplaceTelephone(Resource resource, En2An en2An){
        // Matches either the doubled form from En2An or a run of number words, each followed by a
        // space, with "o" accepted as a digit.
        String extractNumRe = "((" + en2An.numTwice + ")" + "| ((";
        extractNumRe += resource.allNumRe + "|o)" + " )+)";
        this.extractNumReTool = new ReTool(extractNumRe);
        this.resource = resource;
        this.en2An = en2An;
    }

    /**
     * 抽取电话号码
     */
    @Override
    public ArrayList<Integer> extract(String text) {
        if (keyReTool.inside(text)){
            return extractNumReTool.extractStr(text);
        }else{
            // Null, not an empty list, means no phone key word was found.
            return null;
        }
    }

    /**
     * 替换电话号码
     * "phone eight one triple one two triple five"
     * "phone one three two triple three one five"
     * "call six 0 two two six 3 oh three"
     * "phone five six one eight o three nine eight"
     */
    @Override
    public String replace(String text, int start, int end) throws Exception {
        try {
            String number = text.substring(start,end).trim();
            return " " + en2An.convert(number) + " ";
        }catch (Exception e){
            // 整体转换失败时逐个数字拼接
            String number = text.substring(start,end).trim();
            // If converting the whole string throws, each word is read as one digit, so "six o
            // two" becomes "602".
            String[] numbers = number.split(" ");
            String temp = "";
            for(int i=0; i<numbers.length; i++){
                if (numbers[i].equals("o")){
                    temp = temp + '0';
                }else {
                    temp = temp + resource.getKeyFromAll(numbers[i]);
                }
            }
            return " " + temp + " ";
        }
    }
}
