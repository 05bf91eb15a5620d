/*
 * Computes a 0 to 100 similarity score for two strings from an edit-distance table. Insertion and
 * deletion each cost 1 and a substitution costs 2, so a mismatch is never cheaper than deleting
 * one character and inserting another. ratio prints both inputs and the final distance to standard
 * output.
 */
package com.transsion.transvasdk.nlu.offline.regex;

public class FuzzySearch_rep {
    //最小表达式方法
    private double getMin(double a, double b, double c) {

        double result = a;
        if (b < a) {
            result = b;
        }
        if (c < result) {
            result = c;
        }
        return result;
    }

    //相似比率
    public int ratio(String str1, String str2) {

        int m = str1.length();
        int n = str2.length();
        System.out.println(str1 + "---" + str2);
        // With one string empty, the score is 100 when both are empty and 0 otherwise.
        if (m == 0) {
            return n == 0 ? 100 : 0;
        }
        if (n == 0) {
            return 0;
        }

        double[][] value = new double[m + 1][n + 1];
        for (int i = 0; i <= m; i++) {

            value[i][0] = i;
        }
        for (int j = 0; j <= n; j++) {

            value[0][j] = j;
        }
        for (int i = 1; i <= m; i++) {

            char str1_i = str1.charAt(i - 1);
            for (int j = 1; j <= n; j++) {

                int d;
                char str2_j = str2.charAt(j - 1);
                if (str1_i == str2_j) {

                    d = 0;
                } else {

                    d = 2;
                }
                value[i][j] = getMin(value[i - 1][j] + 1, value[i][j - 1] + 1, value[i - 1][j - 1] + d);
            }

        }
        System.out.println(value[m][n]);
        // With substitution cost 2, the distance equals m + n minus twice the longest common
        // subsequence. For "abc" and "abd" the distance is 2, so (6 - 2) / 6 * 100 = 66.67, which
        // is truncated to 66.
        double ratio = ((m + n) - value[m][n]) / (m + n) * 100;
        int result_ratio = (int) ratio;

        return result_ratio;


    }
}
