/*
 * Computes the classic edit distance between two strings, with unit cost for insertion, deletion
 * and substitution, and returns it as a double. If either input is empty, the result is the other
 * string's length.
 */
package com.transsion.transvasdk.nlu.offline.regex;

public class Levenshtein {

	private double getMin(double a,double b,double c){

		double result=a;
		if(b<a){
			result=b;
		}
		if(c<result){
			result=c;
		}
		return result;
	}

	//计算两个字符串的Levenshtein 距离（编辑距离）
	public double getStringDistance(String str1,String str2){

		int m = str1.length();
		int n = str2.length();
		if(m==0){
			return n;
		}
		if(n==0){
			return m;
		}

		double[][] value = new double[m+1][n+1];
		for(int i=0;i<=m;i++){

			value[i][0] = i;
		}
		for(int j=0;j<=n;j++){

			value[0][j] = j;
		}
		for(int i=1;i<=m;i++){

			char str1_i = str1.charAt(i-1);
			for(int j=1;j<=n;j++){

				char str2_j = str2.charAt(j-1);
				if(str1_i==str2_j){

					// A matching character carries the diagonal cost over unchanged. For example,
					// "kitten" to "sitting" ends at 3.
					value[i][j] = value[i-1][j-1];
				}
				else{

					value[i][j] = getMin(value[i-1][j],value[i][j-1],value[i-1][j-1])+1;
				}
			}

		}

		return value[m][n];
	}
	
	
	

}
