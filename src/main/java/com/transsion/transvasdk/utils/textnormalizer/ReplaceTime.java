/*
 * Rewrites spoken clock times in alarm-style commands as H:MM digits. extract looks for time spans
 * only when a wake-up, clock or alarm keyword is present. replace then reads one span in one of
 * two ways: as a minute amount and an hour joined by pass, past or to, or as up to four bare
 * number words, converting through En2An and Resource. Spans that cannot be read as a time come
 * back unchanged.
 */
package com.transsion.transvasdk.utils.textnormalizer;

import java.util.ArrayList;

public class ReplaceTime implements Replace {
    public static final String TAG = "VASports-ReplaceTime";
    public ReTool interestedKeyReTool = new ReTool(" ((wake|get|rise) me up|o'clock|clock|alarm|alarms) ");
    private String splitWordsRe = "(pass|past|to)";
    private ReTool splitWordsReTool = new ReTool(splitWordsRe);
    private Resource resource;
    private En2An  en2An;
    private ReTool extractNumReTool;

    public ReplaceTime(Resource resource, En2An en2An){
        /*
         先通过该正则抽出时间片段，再通过 splitWordsReTool 判定是 pass|past 还是 to，进行切分
         */
        String extractNumRe = "((" + " (((a|one|two|three) (quarters|quarter))|half) )" + "|" + resource.numsKeyRe + ")";
        // The part before the split word is optional, so the pattern covers both 'X past Y' and a
        // plain run of number words; numsKeyRe ends in a space, so splitWordsRe needs none of its
        // own.
        extractNumRe = "(" + extractNumRe + splitWordsRe + ")?";
        extractNumRe = '(' + extractNumRe + resource.numsKeyRe + ")";
        this.extractNumReTool = new ReTool(extractNumRe);
        this.en2An = en2An;
        this.resource = resource;
    }

    @Override
    public ArrayList<Integer> extract(String text) {
        if (this.interestedKeyReTool.inside(text)){
            return extractNumReTool.extractStr(text);
        }else{
            return null;
        }
    }

    @Override
    public String replace(String text, int start, int end) throws Exception {
        String temp = text.substring(start, end).trim();
        // Two positions mean one split word, read as its start and end in temp; none means a bare
        // number run; any other count keeps the span as it was.
        ArrayList<Integer> split_pos = splitWordsReTool.extractStr(temp);
        if (split_pos.size() == 2){
            // 存在pass|past|to
            String hourString = temp.substring(0, split_pos.get(0)).trim();
            String minuteString;
            // The text before the split word is the minute amount despite the name hourString;
            // only a bare 'half' gives 30.
            if (hourString.contains("half")){
                if (hourString.equals("half")){
                    minuteString = "30";
                }else {
                    return text.substring(start, end);
                }
            }else if (hourString.contains("quarter")){
                // A quarter or one quarter is 15, two is 30, three is 45.
                if (hourString.startsWith("a ") || hourString.startsWith("one ")){
                    minuteString = "15";
                }else if (hourString.startsWith("two ")){
                    minuteString = "30";
                }else if (hourString.startsWith("three ")){
                    minuteString = "45";
                }else {
                    return text.substring(start, end);
                }
            }else {
                minuteString = en2An.convert(hourString);
            }
            int minute = Integer.parseInt(minuteString);
            // Minutes outside 0 to 59 keep the original span; conversion or parse errors propagate
            // to the caller.
            if (minute <0 || minute >=60) return text.substring(start,end);

            String hour = en2An.convert(temp.substring(split_pos.get(1), temp.length()).trim());
            if (Integer.parseInt(hour)<0 || Integer.parseInt(hour)>24) return text.substring(start,end);

            String splitWord = temp.substring(split_pos.get(0), split_pos.get(1)).trim();
            String result;
            if (splitWord.equals("to")){
                // 如果存在to split的话，时间改变，分钟减去相应的量
                String hour_new;
                // With to, the hour steps back unless the minute is zero, wrapping 0 to 23: 'a
                // quarter to nine' gives 8:45, and 'ten to zero' gives 23:50.
                if (minute == 0){
                    hour_new = hour;
                }else if (Integer.parseInt(hour)==0){
                    hour_new = "23";
                }else {
                    hour_new = Integer.toString(Integer.parseInt(hour)-1);
                }
                result = ' ' + hour_new + ':';
                String minute_new = Integer.toString((60-minute)%60);
                result += (minute_new.length() < 2 ? "0" : "") + minute_new + ' ';
            }else {
                // 'five past seven' gives 7:05 after the minute is zero-padded.
                result = ' ' + hour + ':';
                result += (minuteString.length() < 2 ? "0" : "") + minuteString + ' ';
            }
            return result;
        }else if (split_pos.size() == 0){
            String[] slice = temp.split(" ");
            if (slice.length == 0 || slice.length > 4){
                return text.substring(start, end);
            }else if (slice.length == 1){
                // One word is a whole hour: 'seven' gives 7:00.
                return " " + this.resource.getKeyFromAll(slice[0]) + ":00 ";
            }else if (slice.length == 2){
                try {
                    // Two words are first read as one hour number; if En2An throws, they are read
                    // as hour and minute.
                    return " " + en2An.convert(slice[0] + " " + slice[1]) + ":00 ";
                }catch (Exception e){
                    return " " + en2An.convert(slice[0]) + ":" + en2An.convert(slice[1]) + " ";
                }
            }else if (slice.length == 3){
                String hour;
                // A middle zero marks a padded minute: 'seven zero five' gives 7:05.
                if (slice[1].equals("zero")){
                    return " " + this.resource.getKeyFromAll(slice[0]) + ":0" + this.resource.getKeyFromAll(slice[2]) + " ";
                }else if (this.resource.onesNums.containsKey(slice[0]) || slice[0].equals("ten") || slice[0].equals("eleven") || slice[0].equals("twelve")){
                    hour = slice[0];
                    return " " + en2An.convert(hour) + ":" + en2An.convert(slice[1] + " " + slice[2]) + " ";
                }else if (this.resource.onesNums.containsKey(slice[1])){
                    hour = slice[0] + " " + slice[1];
                    return " " + en2An.convert(hour) + ":" + en2An.convert(slice[2]) + " ";
                }else {
                    hour = slice[0];
                    return " " + en2An.convert(hour) + ":" + en2An.convert(slice[1] + " " + slice[2]) + " ";
                }
            }else if (slice.length == 4){
                String hour = slice[0] + " " + slice[1];
                String minute = slice[2] + " " + slice[3];
                return " " + en2An.convert(hour) + ":" + en2An.convert(minute) + " ";
            }else {
                return text.substring(start, end);
            }
        }else {
            return text.substring(start, end);
        }
    }
}
