/*
 * Normalizes text by stripping listed ASCII and full-width punctuation, turning non-breaking
 * spaces into spaces, lowercasing, trimming and collapsing space runs.
 */
package com.transsion.transvasdk.nlu.offline.process;

public class StringProcess {

  String regex = "[~·`!！@#￥$^……*（()）\\——\\_=+【\\[\\]】｛{}｝\\|、\\\\；;：‘“”\"，,《<。》>、/？?]";

  public String process(String line) {
    String replace = line.replaceAll(regex, "");
    replace = replace.replaceAll("\u00a0", " ");
    replace = replace.toLowerCase().trim();
    // Loops because one pass halves a run, turning four spaces into two, then one.
    for (;;) {
      if (replace.contains("  ")) {
        replace = replace.replace("  ", " ");
      } else {
        break;
      }
    }
    return replace;
  }

}
