/*
 * Turns spoken years into four digits. extract searches only when a digit, teen or tens word is
 * present, and then collects runs that may also contain hundred or thousand. replace handles 'X
 * hundred' and three-word spans led by a teen or 'twenty', returning anything else unchanged.
 */
package com.transsion.transvasdk.utils.textnormalizer;

import java.util.ArrayList;

public class ReplaceYear implements Replace {
    private Resource resource;
    private En2An en2An;

    private ReTool maybeYearReTool;
    private ReTool extractYearReTool;

    public ReplaceYear(Resource resource, En2An en2An){
        String maybeNumRe = " ((" + resource.onesRe + "|" + resource.tenRe + "|" + resource.tensRe + ") )+";
        this.maybeYearReTool = new ReTool(maybeNumRe);
        String extractNumRe = " ((" + resource.onesRe + "|" + resource.tenRe + "|" + resource.tensRe + '|' + "hundred|thousand" + ") )+";
        this.extractYearReTool = new ReTool(extractNumRe);
        this.resource = resource;
        this.en2An = en2An;
    }

    @Override
    public ArrayList<Integer> extract(String voiceCommand) {
        if (this.maybeYearReTool.inside(voiceCommand)){
            return this.extractYearReTool.extractStr(voiceCommand);
        }else {
            return null;
        }
    }

    @Override
    public String replace(String voiceCommand, int start, int end) throws Exception{
        String year = voiceCommand.substring(start, end).trim();
        String[] temp = year.split(" ");
        // 'nineteen hundred' gives 19 followed by 00, so 1900.
        if (temp.length == 2 && temp[1].equals("hundred")){
            String result = " " + resource.getKeyFromAll(temp[0]) + "00" + ' ';
            return result;
        }
        if (temp.length != 3) return voiceCommand.substring(start, end);
        String result;
        // A teen word is kept as the century and the last two words are converted, as in 'nineteen
        // ninety nine'. 'twenty' does the same with 20, as in 'twenty twenty one' for 2021, unless
        // the span ends in thousand, which is converted whole.
        if (resource.tenNums.containsKey(temp[0])){
            result = " " + resource.tenNums.get(temp[0]) + en2An.convert(temp[1] + ' ' + temp[2]) + ' ';
        }else if (temp[0].equals("twenty") && temp[2].equals("thousand")){
            result = " " + en2An.convert(year) + ' ';
        }else if (temp[0].equals("twenty")){
            result = " 20" + en2An.convert(temp[1] + ' ' + temp[2]) + ' ';
        }else {
            return voiceCommand.substring(start, end);
        }
        return result;
    }

}
