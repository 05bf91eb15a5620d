/*
 * Holds the English number words used across the text normalizer. Four tables map words to values
 * by size class: digits, ten to nineteen, multiples of ten, and scales. Matching regex
 * alternations are built from the same words, and lookups search the tables in that order.
 */
package com.transsion.transvasdk.utils.textnormalizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Resource {
    public Map<String,Integer> onesNums = new HashMap<>();
    public Map<String,Integer> tenNums = new HashMap<>();
    public Map<String,Integer> tensNums = new HashMap<>();
    public Map<String,Integer> scaleNums = new HashMap<>();

    /**
     * six's is accepted as a spoken form of six in both this pattern and the ones table.
     */
    public String onesRe = "zero|one|nine|six|six's|four|seven|two|three|five|eight";
    public ReTool onesReTool = new ReTool(onesRe);
    public String tenRe = "fifteen|sixteen|seventeen|nineteen|twelve|eighteen|eleven|ten|thirteen|fourteen";
    public ReTool tenReTool = new ReTool(tenRe);
    public String tensRe = "sixty|fifty|seventy|ninety|eighty|twenty|thirty|forty";
    public ReTool tensReTool = new ReTool(tensRe);
    public String scaleRe = "hundred|million|billion|thousand";
    public ReTool scaleReTool = new ReTool(scaleRe);
    /**
     * allNumRe is a bare alternation with no group, so callers wrap it in parentheses before
     * adding more pattern.
     */
    public String allNumRe = onesRe + "|" + tenRe + "|" + tensRe + "|" + scaleRe;
    /**
     * Matches a leading space and then one or more number words, each followed by a space, such as
     * ' twenty one '.
     */
    public String numsKeyRe = " ((" + onesRe + "|" + tenRe + "|" + tensRe + "|" + scaleRe + ") )+";
    public Resource(){
        onesNums.put("zero",0);
        onesNums.put("one",1);
        onesNums.put("two",2);
        onesNums.put("three",3);
        onesNums.put("four",4);
        onesNums.put("five",5);
        onesNums.put("six",6);
        onesNums.put("six's",6);
        onesNums.put("seven",7);
        onesNums.put("eight",8);
        onesNums.put("nine",9);

        tenNums.put("ten",10);
        tenNums.put("eleven",11);
        tenNums.put("twelve", 12);
        tenNums.put("thirteen",13);
        tenNums.put("fourteen",14);
        tenNums.put("fifteen",15);
        tenNums.put("sixteen",16);
        tenNums.put("seventeen",17);
        tenNums.put("eighteen",18);
        tenNums.put("nineteen",19);

        tensNums.put("twenty",20);
        tensNums.put("thirty",30);
        tensNums.put("forty",40);
        tensNums.put("fifty",50);
        tensNums.put("sixty",60);
        tensNums.put("seventy",70);
        tensNums.put("eighty",80);
        tensNums.put("ninety",90);

        scaleNums.put("hundred",100);
        scaleNums.put("thousand",1000);
        scaleNums.put("million",1000000);
        scaleNums.put("billion",1000000000);
    }

    /**
     * Returns the value from the first table that has the word, or null when none does; for
     * example 'fifty' misses the ones and teen tables and yields 50.
     */
    public Integer getKeyFromAll(String key){
        Integer result = this.onesNums.get(key);
        if (result == null){
            result = this.tenNums.get(key);
            if (result == null){
                result = this.tensNums.get(key);
                if (result == null){
                    result = this.scaleNums.get(key);
                }
            }
        }
        return result;
    }

    public boolean isKey(String key){
        if (this.onesNums.containsKey(key)) return true;
        if (this.tenNums.containsKey(key)) return true;
        if (this.tensNums.containsKey(key)) return true;
        if (this.scaleNums.containsKey(key)) return true;
        return false;
    }

    /**
     * Keys are appended table by table, ones first and scales last, but order within a table
     * follows HashMap iteration and is not fixed.
     */
    public ArrayList<String> yieldAllNumKey(){
        ArrayList<String> result = new ArrayList<>();
        for (String e : this.onesNums.keySet()){
            result.add(e);
        }
        for (String e : this.tenNums.keySet()){
            result.add(e);
        }
        for (String e : this.tensNums.keySet()){
            result.add(e);
        }
        for (String e : this.scaleNums.keySet()){
            result.add(e);
        }
        return result;
    }
}
