/*
 * Converts a space-separated English number phrase, such as "minus two hundred and five" or "three
 * point one four", into integer or decimal text. checkInputDataIsValid splits the phrase into word
 * tokens, splitting hyphens too. It rejects unknown words and a second "point", turns a leading
 * "minus" into a sign and checks the whole part against checkRe. convert then sends the whole part
 * to integerConvert and the words after "point" to decimalConvert, and builds the text. The
 * constructor also builds inputReTool, which ReplaceNumber uses to find number phrases inside a
 * sentence.
 */
package com.transsion.transvasdk.utils.textnormalizer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class En2An {
    /*
    A Class in English string To Arabic number (En2An)
    this class convert an English string to integer or decimal
    this class will do basic input check
    the class only process string without any other character
    */
    public ReTool inputReTool; // for check input is valid
    public String numPointNum; // 包含 subNum point subNum
    public String numTwice; // 包含 subNum and subNum
    /**
     * Grammar for the whole part once its words are joined with no spaces. It has any number of
     * groups, each an optional "<digit>hundred", an optional "and", an optional 0-99 word and a
     * required scale word, then one final group with no scale word. Every part is optional.
     * Compound words such as twentyone come before twenty, so the longer word is tried first.
     * Example: "two thousand and five" joins to "twothousandandfive": the first group takes "two"
     * and "thousand", and the final group takes "and" and "five".
     */
    private String checkRe = "((" +
            "(one|two|three|four|five|six|seven|eight|nine)hundred)?" +
            "(and)?" + // hundred and
            "(twentyone|twentytwo|twentythree|twentyfour|twentyfive|twentysix|twentyseven" +
            "|twentyeight|twentynine|thirtyone|thirtytwo|thirtythree|thirtyfour|thirtyfive" +
            "|thirtysix|thirtyseven|thirtyeight|thirtynine|fortyone|fortytwo|fortythree|fortyfour" +
            "|fortyfive|fortysix|fortyseven|fortyeight|fortynine|fiftyone|fiftytwo|fiftythree" +
            "|fiftyfour|fiftyfive|fiftysix|fiftyseven|fiftyeight|fiftynine|sixtyone|sixtytwo" +
            "|sixtythree|sixtyfour|sixtyfive|sixtysix|sixtyseven|sixtyeight|sixtynine" +
            "|seventyone|seventytwo|seventythree|seventyfour|seventyfive|seventysix|seventyseven" +
            "|seventyeight|seventynine|eightyone|eightytwo|eightythree|eightyfour|eightyfive" +
            "|eightysix|eightyseven|eightyeight|eightynine|ninetyone|ninetytwo|ninetythree" +
            "|ninetyfour|ninetyfive|ninetysix|ninetyseven|ninetyeight|ninetynine|twenty|thirty" +
            "|forty|fifty|sixty|seventy|eighty|ninety|ten|eleven|twelve|thirteen|fourteen" +
            "|fifteen|sixteen|seventeen|eighteen|nineteen|one|two|three|four|five|six|seven" +
            "|eight|nine|zero)?" + // single or double data
            "(thousand|million|billion|trillion)" +
            ")*" + // 平移单位
            "(" +
            "((one|two|three|four|five|six|seven|eight|nine)hundred)?" + // hundred
            "(and)?" +
            "(twentyone|twentytwo|twentythree|twentyfour|twentyfive|twentysix|twentyseven" +
            "|twentyeight|twentynine|thirtyone|thirtytwo|thirtythree|thirtyfour|thirtyfive" +
            "|thirtysix|thirtyseven|thirtyeight|thirtynine|fortyone|fortytwo|fortythree|fortyfour" +
            "|fortyfive|fortysix|fortyseven|fortyeight|fortynine|fiftyone|fiftytwo|fiftythree" +
            "|fiftyfour|fiftyfive|fiftysix|fiftyseven|fiftyeight|fiftynine|sixtyone|sixtytwo" +
            "|sixtythree|sixtyfour|sixtyfive|sixtysix|sixtyseven|sixtyeight|sixtynine" +
            "|seventyone|seventytwo|seventythree|seventyfour|seventyfive|seventysix|seventyseven" +
            "|seventyeight|seventynine|eightyone|eightytwo|eightythree|eightyfour|eightyfive" +
            "|eightysix|eightyseven|eightyeight|eightynine|ninetyone|ninetytwo|ninetythree" +
            "|ninetyfour|ninetyfive|ninetysix|ninetyseven|ninetyeight|ninetynine|twenty|thirty" +
            "|forty|fifty|sixty|seventy|eighty|ninety|ten|eleven|twelve|thirteen|fourteen" +
            "|fifteen|sixteen|seventeen|eighteen|nineteen|one|two|three|four|five|six|seven" +
            "|eight|nine|zero)?" +
            ")?"; // single or double data
    private Resource resource;
    private Set<String> acceptableKeySupplement = new HashSet<String>(); // and 和 point 不在 key 中

    public En2An(Resource resource) {
        // Construction method, get n2a Resource, compile the re
        this.resource = resource;
        acceptableKeySupplement.add("and");
        acceptableKeySupplement.add("point");

        numTwice = resource.numsKeyRe + "and" + resource.numsKeyRe; // num and num
        // Each fraction word is framed by spaces, as in " one four ", so fraction digits must be
        // spoken one word per digit.
        String numSub1 = " ((" + resource.onesRe + ") )+"; // 1-9
        numPointNum = "(("
                + resource.numsKeyRe + "point" + numSub1 + ")"
                + "|("
                + numTwice + "point" + numSub1 +
                "))";
        // The decimal forms come first, then "num and num", then a bare number. Java alternation
        // takes the first branch that matches at a position, so the longest form wins over a
        // shorter prefix of it.
        inputReTool = new ReTool("((" + numPointNum + ")"
                + "|(" + numTwice + ")" + "|" + resource.numsKeyRe + ")");
    }

    /**
     * Any token that fails this makes checkInputDataIsValid throw.
     */
    public boolean acceptableKey(String key){
        // 是否是 keyword
        return resource.isKey(key) || acceptableKeySupplement.contains(key);
    }

    public Object[] checkInputDataIsValid(String s) throws Exception {
        // r1: 是否包含数字以外的字符
        // 判断是否在 allow keyword 内
        // 判断 point 个数
        // 判断 point 位置, 避免 point 在开头或结尾
        // 分割 point 前后
        // 判断 point 前内容是否匹配正则
        // point 后不是继续是数字 (在上一个步骤已确认)

        ArrayList<String> split = new ArrayList<String>(); // 分类好的新数组
        String[] tmpSplit = s.split(" "); // 分割好的数组
        for (int i = 0; i < tmpSplit.length; i++) {
            // "twenty-one" becomes the two tokens "twenty" and "one".
            if (tmpSplit[i].contains("-")) {
                String[] tmpP = tmpSplit[i].split("-");
                for (int i1 = 0; i1 < tmpP.length; i1++) {
                    split.add(tmpP[i1]);
                }
            } else {
                split.add(tmpSplit[i]);
            }
        }

        // 判断是否在 allow keyword 内
        ArrayList<Integer> pList = new ArrayList<Integer>(); // point 位置的缓存 list
        for (int i = 0; i < split.size(); i++) {
            if (!acceptableKey(split.get(i))) {
                throw new Exception("not in all key");
            }
            // 判断 point 个数
            if (split.get(i).equals("point")) {
                pList.add(i);
            }
        }
        if (pList.size() > 1) {
            throw new Exception("more than one point");
        }

        // plus is 1 or -1. Removing "minus" keeps it out of the regex check and out of both
        // conversions.
        int plus = 1;
        if (split.get(0).equals("minus")) {
            plus = -1;
            split.remove(0);
        }
        List<String> f; // point after list
        List<String> i; // point before list
        if (pList.size() == 1) {
            // 包含 point
            // 判断 point 位置, 避免 point 在开头或结尾
            i = split.subList(0, split.indexOf("point") <= 0 ? split.size() - 1 : split.indexOf("point"));
            // f only records that a point exists; its contents are not read below.
            f = split.subList(pList.get(0), split.size());
        } else {
            i = split;
            f = null;
        }
        // Example: [two, hundred, and, five] joins to "twohundredandfive".
        String tmp = "";
        for (int i1 = 0; i1 < i.size(); i1++) {
            tmp += i.get(i1);
        }
        Pattern compile = Pattern.compile(checkRe);
        Matcher matcher = compile.matcher(tmp);
        // Every part of checkRe is optional, so find() gets a match, possibly empty, at index 0.
        // Comparing that match with tmp makes this a whole-string check: "five two" joins to
        // "fivetwo", matches only "five" and throws.
        if (matcher.find()) {
            if (!matcher.group().equals(tmp)){
                throw new Exception("re match failed");
            }
        } else {
            throw new Exception("re can not found");
        }
        if (f != null) {
            if (split.get(split.size() - 1).equals("point")) {
                throw new Exception("last point");
            }
            return new Object[]{plus, split, "decimal"};
        } else {
            return new Object[]{plus, split, "integer"};
        }
    }

    public String convert(String s) throws Exception {
        // s lower and strip before convert
        s = s.trim().toLowerCase();
        // check input and get res
        try {
            Object[] objects = checkInputDataIsValid(s);
            int plus = (int) objects[0];
            ArrayList<String> s1 = (ArrayList<String>) objects[1];
            String type = (String) objects[2];
            if (type.equals("integer")){
                // Example: "minus twenty-one" gives plus -1 and tokens [twenty, one], so the
                // result is "-21", assuming Resource maps those words to 20 and 1.
                long res = (long) integerConvert(s1);
                return Long.toString(plus * res);
            } else if (type.equals("decimal")){
                // The sign is written as a prefix rather than multiplied in, so "minus zero point
                // five" still gives "-0.5" when the whole part is 0.
                int index = s1.indexOf("point");
                long res1 = integerConvert(s1.subList(0,index));
                // fracList is a view of s1, so the trimming inside decimalConvert also shortens
                // it. The padding below therefore targets at most nine digits.
                List<String> fracList = s1.subList(index + 1, s1.size());
                int res2 = decimalConvert(fracList);
                String fracDigits = Integer.toString(res2);
                // Leading zero digits are lost in the int and restored here. [zero, five] gives 5,
                // which is padded to "05", so "one point zero five" becomes "1.05".
                while (fracDigits.length() < fracList.size()) {
                    fracDigits = "0" + fracDigits;
                }
                return (plus < 0 ? "-" : "") + Long.toString(res1) + "." + fracDigits;
            } else {
                throw new Exception("impossible");
            }
        } catch (Exception e){
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Reads at most nine fraction words as base-10 digits, and nine digits top out at 999999999,
     * which fits an int. Extra words are removed in place, which also changes the list this is a
     * view of. A word with no value in Resource throws.
     */
    public int decimalConvert(List<String> s) throws Exception {
        while (s.size() > 9){
            s.remove(s.size()-1);
        }
        int res = 0;
        for (int i = 0; i < s.size(); i++) {
            Integer num = resource.getKeyFromAll(s.get(i));
            if (num != null){
                res *= 10;
                res += num;
            } else {
                throw new Exception("decimal convert get null");
            }
        }
        return res;
    }

    /**
     * Walks the tokens from right to left. tmpRes holds the value inside the current scale, and
     * each scale word flushes tmpRes times unit into res. Tokens with no value are skipped, and so
     * is any value not below a scale that is already set. Trace, assuming the usual word values,
     * for [two, thousand, three, hundred, and, five]: five adds 5, hundred sets priUnit to 100,
     * three adds 300, thousand flushes 305 and sets unit to 1000, two adds 2, and the final flush
     * adds 2000, giving 2305.
     */
    public long integerConvert(List<String> s) {
        // 转换成一个数字
        int p = s.size() - 1;
        long res = 0; // 合并结果
        long tmpRes = 0; // 当前大单位下的数值
        long unit = 1; // 当前的大单位 (thousand, million ...)
        long priUnit = 1; // hundred 的倍数
        while (p >= 0) {
            String str = s.get(p);
            Integer v = resource.getKeyFromAll(str);
            if (v != null){ // 只处理有效 key word
                // Nonzero multiples of 1000 count as scale words; zero is excluded because 0 %
                // 1000 is also 0.
                if (v % 1000 == 0 && v != 0){ // thousand, million ...
                    res += tmpRes * unit;
                    unit = v;
                    tmpRes = 0;
                } else {
                    if (v < unit || unit == 1) {
                        // "hundred" adds nothing itself. It multiplies only the next word to its
                        // left, and then priUnit goes back to 1.
                        if (v == 100){ // hundred
                            priUnit = v;
                        } else { // 更新 temp res
                            tmpRes += v * priUnit;
                            priUnit = 1;
                        }
                    }
                }
            }
            p --;
        }
        res += tmpRes * unit;
        return res;
    }

    /**
     * Appends "and" and "point" to the list returned by resource.yieldAllNumKey().
     */
    public ArrayList<String> yieldAccceptableKey(){
        ArrayList<String> res = resource.yieldAllNumKey();
        for (String s : acceptableKeySupplement) {
            res.add(s);
        }
        return res;
    }
}
