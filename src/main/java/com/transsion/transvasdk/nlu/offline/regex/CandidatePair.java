/*
 * Scores each candidate string against a keyword and returns the candidates ordered by score,
 * highest first. sortPairs lowercases both strings and splits them on single spaces. It takes a
 * base similarity from FuzzySearch_rep.ratio, adjusts it by how many words each side has, and
 * sorts with the inner ResultComparetor. If any exception occurs, its stack trace is printed and
 * the results collected so far are returned unsorted.
 */
package com.transsion.transvasdk.nlu.offline.regex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CandidatePair {


    private FuzzySearch_rep fuzzySearch_rep;
    private ResultComparetor comparator;
    public CandidatePair() {
        fuzzySearch_rep = new FuzzySearch_rep();
        comparator = new ResultComparetor();
    }

    /**
     * Returns one ExtractedResult per non-blank candidate, holding its text, its score and its
     * position i in the input list.
     */
    public List<ExtractedResult> sortPairs(String keyword, List<String> list) {
        ArrayList<ExtractedResult> temp_list = new ArrayList<ExtractedResult>();
        try {
            for (int i = 0; i < list.size(); i++) {
                List result = Arrays.asList(list.get(i).toLowerCase().split(" "));
                List result_zh = Arrays.asList(keyword.toLowerCase().split(" "));
                int ratio = fuzzySearch_rep.ratio(keyword.toLowerCase(), list.get(i).toLowerCase());
                // A blank keyword skips every candidate, so the returned list is empty.
                if (keyword.trim().isEmpty() || list.get(i).trim().isEmpty()) {
                    continue;
                }
                int sum_ratio;
                // When both sides have several words, the plain whole-string ratio is used with no
                // bonus or penalty.
                if (result.size() > 1 && result_zh.size() > 1) {
                    ExtractedResult extractedResult = new ExtractedResult(list.get(i), ratio, i);
                    temp_list.add(extractedResult);
                } else {

                    if (result.size() <= 1) {
                        if (result_zh.size() > 1) {
                            // A single-word candidate that appears among the keyword's words is
                            // lifted into the 90 to 95 band: 90 plus 5% of ratio, truncated.
                            if (result_zh.contains(result.get(0))) {
                                sum_ratio = 90 + (int) (5 * ratio / 100.0);
                                ExtractedResult extractedResult = new ExtractedResult(list.get(i), sum_ratio, i);
                                temp_list.add(extractedResult);

                            } else {
                                ExtractedResult extractedResult = new ExtractedResult(list.get(i), ratio, i);
                                temp_list.add(extractedResult);
                            }
                        } else {
                            ExtractedResult extractedResult = new ExtractedResult(list.get(i), ratio, i);
                            temp_list.add(extractedResult);
                        }


                    } else {
                        // A single-word keyword found among the candidate's words gets the same 90
                        // to 95 band. For "music" against "play music", ratio is 66 and the score
                        // is 90 + (int)(330/100.0) = 93.
                        if (result.contains(result_zh.get(0))) {

                            sum_ratio = 90 + (int) (5 * ratio / 100.0);
                            ExtractedResult extractedResult = new ExtractedResult(list.get(i), sum_ratio, i);
                            temp_list.add(extractedResult);

                        } else {
                            // Otherwise the best of the whole-string ratio and each candidate
                            // word's ratio is taken. A penalty of up to 10 points, scaled by how
                            // far the whole-string ratio is from 100, is then subtracted. For
                            // "musc" against "play music": the whole string scores 57, the word
                            // "music" scores 88, the penalty is (int)(430/100.0) = 4, and the
                            // score is 84.
                            sum_ratio = ratio;

                            // best match of the keyword against the single words of the candidate
                            Iterator iter = result.iterator();
                            while (iter.hasNext()) {
                                String keyword_temp = (String) iter.next();
                                int ratio_temp = fuzzySearch_rep.ratio(keyword.toLowerCase(), keyword_temp);
                                if (ratio_temp > sum_ratio) {
                                    sum_ratio = ratio_temp;
                                }
                            }
                            sum_ratio = sum_ratio - (int) (10 * (100 - ratio) / 100.0);
                            if (sum_ratio < 0) sum_ratio = 0;
                            ExtractedResult extractedResult = new ExtractedResult(list.get(i), sum_ratio, i);
                            temp_list.add(extractedResult);
                        }
                    }

                }

            }

            // Collections.sort is stable, so candidates with equal scores keep their input order.
            Collections.sort(temp_list, comparator);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp_list;
    }


    public class ResultComparetor implements Comparator<ExtractedResult> {

        @Override
        public int compare(ExtractedResult left, ExtractedResult right) {

            // Subtracting left from right orders scores from high to low. Scores stay between 0
            // and 100, so the subtraction cannot overflow.
            return right.getScore() - left.getScore();
        }

    }

}
