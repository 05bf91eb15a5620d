/*
 * Translates rules written in a bracket notation into Java regular expressions, and expands them
 * into every literal sentence they describe. In the notation, (a|b) is a required choice, [a|b] an
 * optional one, ${Name} an entity slot and {m,n} a repeat count, while a backslash escapes bracket
 * characters. lgf_to_reg_pattern and rule_data_argument both walk a rule character by character,
 * calling find_the_matching_part to locate each bracketed span and recursing into its contents.
 * rule_data_argument also uses or_split to separate top-level alternatives. compile_rule wraps the
 * regex conversion and turns its "error" result into a PatternSyntaxException.
 */
package com.transsion.transvasdk.nlu.core;

import com.transsion.transvasdk.nlu.offline.regex.CPair;

import java.util.ArrayList;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class lgf_parser {

    // Converts an lgf rule into a Java regex; fix anchors it to the whole input.
    public static Pattern compile_rule(String src, boolean fix) {
        String str = lgf_to_reg_pattern(src);
        if ("error".equals(str)) {
            // The converter returns only the word "error" with no position, so the index is -1.
            throw new PatternSyntaxException("malformed lgf rule", src, -1);
        }

        if (fix) {
            // With fix the pattern must cover the whole input, e.g. "(?:please)? call" becomes
            // "^(?:please)? call$".
            str = "^" + str + "$";
        }

        return Pattern.compile(str);
    }

    // Returns the start and end of the content enclosed by the bracket at pos, or (-1, -1) if unbalanced.
    public static CPair<Integer, Integer> find_the_matching_part(String env, int pos) {
        System.out.println("find matching" + env);

        char c = env.toCharArray()[pos];

        Stack<Character> t = new Stack<>();

        // The stack holds open brackets. The first loop scans to the first closing bracket,
        // pushing openers on the way, and that closer must pair with the innermost open one.
        t.push(c);
        int p = pos;
        p++;

        while (p < env.length() && !is_right(env.toCharArray()[p])) {
            if (is_left(env.toCharArray()[p])) {
                t.push(env.toCharArray()[p]);
            }
            p++;
        }

        // Fails if the input ends before a closer is found or the first closer does not pair with
        // the top of the stack.
        if (p == env.length() || t.size() == 0 || !is_match(t.get(t.size() - 1), env.toCharArray()[p])) {
            p = -1;
        } else {
            t.pop();

            // Each further pass scans to the next closing bracket, pushing any openers met, and
            // pops it against the top. The loop ends once the bracket at pos is closed, leaving p
            // on its closer.
            while (t.size() > 0) {
                p++;
                while (p < env.length()) {
                    if (is_right(env.toCharArray()[p])) {
                        if (t.size() == 0 || !is_match(t.get(t.size() - 1), env.toCharArray()[p])) {
                            p = -1;
                            break;
                        } else {
                            t.pop();
                        }
                        break;

                    } else if (is_left(env.toCharArray()[p])) {
                        t.push(env.toCharArray()[p]);
                    }
                    p++;
                }

                if (p == -1 || p == env.length()) {
                    p = -1;
                    break;
                }
            }
        }

        if (p == -1) {
            System.out.println("miss some () plz add");
            return new CPair<>(-1, -1);
        } else {
            System.out.println("find matching res" + Integer.toString(pos + 1) + " " + Integer.toString(p));

            // The start is just after the opening bracket and p is the index of the closing one,
            // so substring(first, second) gives the inner text. For "a(b[c])d" at pos 1 this
            // returns (2, 6), which yields "b[c]".
            return new CPair<>(pos + 1, p);
        }
    }

    public static boolean is_left(char t) {
        return (t == '(' || t == '[' || t == '{');
    }

    public static boolean is_right(char t) {
        return (t == ')' || t == ']' || t == '}');
    }

    /**
     * Returns true only when b is a closing bracket of the same kind as a; any other b gives
     * false.
     */
    public static boolean is_match(char a, char b) {
        if (b == ')')
            return a == '(';
        if (b == ']')
            return a == '[';
        if (b == '}')
            return a == '{';
        return false;
    }

    /**
     * Builds the regex in one left-to-right pass. Bracketed spans are converted recursively, and
     * an "error" from any level is passed straight up. For example "[please] (call|dial)" becomes
     * "(?:please)? (?:call|dial)".
     */
    public static String lgf_to_reg_pattern(String src) {
        int len = src.length();
        String reg_str = "";
        int i = 0;
        while (i < len) {
            char cur = src.toCharArray()[i];

            switch (cur) {
                case '(':
                case '[':
                    int pos1 = find_the_matching_part(src, i).first;
                    int pos2 = find_the_matching_part(src, i).second;
                    String cur_str = src.substring(pos1, pos2);
                    String new_cur_str = lgf_to_reg_pattern(cur_str);
                    if ("error".equals(new_cur_str))
                        return "error";
                    if (cur == '(')
                        reg_str += "(?:" + new_cur_str + ")";
                    else
                        reg_str += "(?:" + new_cur_str + ")?";

                    // pos2 is the closing bracket, and the i++ after the switch steps past it.
                    i = pos2;
                    break;
                case '{':
                    if (i != 0) {
                        char pre_char = src.toCharArray()[i - 1];
                    }

                    pos1 = find_the_matching_part(src, i).first;
                    pos2 = find_the_matching_part(src, i).second;
                    cur_str = src.substring(pos1, pos2);

                    Pattern p = Pattern.compile("^(\\d+),(\\d+)$");
                    Matcher m = p.matcher(cur_str);
                    // Only two comma-separated numbers are accepted, as in {1,3}; {3} or {,3}
                    // makes the whole rule an error.
                    if (m.matches()) {
                        reg_str += "{" + cur_str + "}";
                    } else {
                        System.out.println("some wrong regex");
                        return "error";
                    }
                    i = pos2;

                    break;
                case '$':
                    // process entity
                    if (++i == len || src.toCharArray()[i] != '{') {
                        System.out.println("some wrong regex im here 00001");
                        return "error";
                    }

                    pos1 = find_the_matching_part(src, i).first;
                    pos2 = find_the_matching_part(src, i).second;
                    cur_str = src.substring(pos1, pos2);
                    // The entity name becomes a capturing group that matches the name text
                    // literally, so "${SimCardID}" becomes "(SimCardID)".
                    reg_str += "(" + cur_str + ")";
                    i = pos2;

                    break;

                case '.':
                    // a dot followed by a {m,n} quantifier stays a wildcard, otherwise it is a literal dot
                    i++;
                    // i already points at the next character, so this case continues without the
                    // shared increment. For example ".{2,5}" keeps an unescaped "." and the '{'
                    // case then adds the quantifier, while "v1.0" gives "v1\.0".
                    if (i == len) {
                        reg_str = new StringBuilder(reg_str).append('\\').append(cur).toString();
                    } else {
                        if (src.toCharArray()[i] == '{')
                            reg_str += cur;
                        else
                            reg_str = new StringBuilder(reg_str).append('\\').append(cur).toString();
                    }
                    continue;

                case '\\':
                    i++;
                    // A trailing backslash is dropped and conversion ends with what has been built
                    // so far.
                    if (i == len)
                        return reg_str;

                    ArrayList<Character> r = new ArrayList<>(7);
                    r.add('(');
                    r.add(')');
                    r.add('{');
                    r.add('}');
                    r.add('[');
                    r.add(']');
                    r.add('\\');
                    // Only these seven characters stay escaped. For any other character the
                    // backslash is dropped, and because i is not advanced that character is
                    // handled normally on the next pass.
                    if (r.contains(src.toCharArray()[i])) {
                        reg_str = reg_str + '\\' + src.toCharArray()[i];
                        i++;
                    }
                    continue;

                case '?':
                case '+':
                case '*':
                    // Regex quantifiers are literal characters in a rule, so a "?" in the rule
                    // matches a question mark.
                    reg_str = new StringBuilder(reg_str).append('\\').append(cur).toString();
                    break;
                default:
                    // Other characters pass through unchanged, including '|', which keeps its
                    // regex meaning of alternation inside the generated groups.
                    reg_str += cur;

            }
            i++;
        }
        return reg_str;
    }

    /**
     * Prints every expansion of a sample rule.
     */
    public static void main(String[] args) {
        System.out.println("done");
        String src = "[now|please|just|i want to] (call|dial|phone|contact|(reach)|get in touch with) (${ContactPerson}|${TelephoneNumber}) [(with|in|by) ${SimCardID}]";
        System.out.println(rule_data_argument(src));
    }

    // Splits on '|' that are not nested inside brackets.
    public static ArrayList<String> or_split(String src) {
        ArrayList<String> res = new ArrayList<>();
        Stack<Character> t = new Stack<>();

        ArrayList<String> cur_str = new ArrayList<>();
        int i = 0;
        while (i < src.length()) {
            // A '|' inside brackets stays part of the current alternative, so "call|(reach|get)"
            // splits into "call" and "(reach|get)".
            if (src.toCharArray()[i] == '|') {
                if (t.size() == 0) {
                    // Empty alternatives are dropped, so "a||b" gives [a, b] and "|a" gives [a].
                    if (cur_str.size() > 0) {
                        res.add(String.join("", cur_str));
                        cur_str.clear();
                    }
                } else {
                    cur_str.add(String.valueOf(src.toCharArray()[i]));
                }
                i++;
                continue;
            }
            cur_str.add(String.valueOf(src.toCharArray()[i]));
            if (is_left(src.toCharArray()[i])) {
                t.push(src.toCharArray()[i]);
            } else {
                if (is_right(src.toCharArray()[i])) {
                    // A closing bracket without a matching opener makes the whole result empty.
                    // Openers still unclosed at the end are not checked.
                    if (t.size() == 0 || !is_match(t.peek(), src.toCharArray()[i])) {
                        System.out.println("miss left (");
                        return new ArrayList<>();
                    } else {
                        t.pop();
                    }
                }
            }

            i++;
        }
        if (cur_str.size() > 0) {
            res.add(String.join("", cur_str));
        }
        return res;
    }

    // Expands a rule into all of its concrete variants.
    public static ArrayList<String> rule_data_argument(String src) {
        ArrayList<String> res = new ArrayList<>();
        // Starts with one empty prefix, and each construct appends its text to every prefix. The
        // result count is therefore the product of the choice counts, with one extra choice for
        // each optional part.
        res.add("");

        int len = src.length();
        int i = 0;

        while (i < len) {
            char c = src.charAt(i);
            switch (c) {
                case '[': {
                    int p1 = find_the_matching_part(src, i).first;
                    int p2 = find_the_matching_part(src, i).second;
                    ArrayList<String> add_str = or_split(src.substring(p1, p2));
                    ArrayList<String> temp_res = new ArrayList<>();
                    ArrayList<String> empty_res = new ArrayList<>();
                    // The leading empty string is the choice of leaving the optional part out. For
                    // "[please ]call", the prefixes become "" and "please ", and the result is
                    // ["call", "please call"].
                    empty_res.add("");
                    for (String x : add_str) {
                        empty_res.addAll(rule_data_argument(x));
                    }
                    for (String x : res) {
                        for (String y : empty_res) {
                            temp_res.add(x + y);
                        }
                    }
                    res = temp_res;
                    i = p2;
                    break;
                }
                case '(': {
                    int p1 = find_the_matching_part(src, i).first;
                    int p2 = find_the_matching_part(src, i).second;
                    ArrayList<String> add_str = or_split(src.substring(p1, p2));
                    ArrayList<String> temp_res = new ArrayList<>();
                    ArrayList<String> empty_res = new ArrayList<>();
                    // Unlike '[', there is no empty choice here. If or_split returns nothing, as
                    // for "()", every prefix is discarded and the final result is empty.
                    for (String x : add_str) {
                        empty_res.addAll(rule_data_argument(x));
                    }
                    for (String x : res) {
                        for (String y : empty_res) {
                            temp_res.add(x + y);
                        }
                    }
                    res = temp_res;
                    i = p2;
                    break;
                }
                case '$':
                    i++;
                    if (i == len || src.toCharArray()[i] != '{') {
                        System.out.println("wow, something went wrong here 287");
                        return new ArrayList<>();
                    }
                    int p1 = find_the_matching_part(src, i).first;
                    int p2 = find_the_matching_part(src, i).second;
                    String add_str = src.substring(p1, p2);
                    ArrayList<String> empty_res = new ArrayList<>();
                    for (String x : res) {
                        // The slot is written as the name in parentheses, so "call
                        // ${ContactPerson}" expands to "call (ContactPerson)".
                        empty_res.add(x + "(" + add_str + ")");
                    }
                    res = empty_res;
                    i = p2;
                    break;
                case '.':
                    // A dot at the very end is appended and the result is returned at once.
                    if (i + 1 == len) {
                        ArrayList<String> temp_res = new ArrayList<>();
                        for (String x : res) {
                            temp_res.add(x + c);
                        }
                        return temp_res;
                    }
                    if (src.toCharArray()[i + 1] == '{') {
                        // skip the {m,n} quantifier after the dot
                        p1 = find_the_matching_part(src, i + 1).first;
                        p2 = find_the_matching_part(src, i + 1).second;
                        i = p2;
                    } else {
                        ArrayList<String> temp_res = new ArrayList<>();
                        for (String x : res) {
                            temp_res.add(x + c);
                        }
                        res = temp_res;
                    }
                    break;
                case '\\':
                    i++;
                    if (i == len)
                        return res;

                    ArrayList<Character> r = new ArrayList<>(9);
                    r.add('(');
                    r.add(')');
                    r.add('{');
                    r.add('}');
                    r.add('[');
                    r.add(']');
                    r.add('\\');
                    r.add('.');
                    r.add('$');

                    // Besides brackets and backslash, '.' and '$' can be escaped here to stand for
                    // themselves. For any other character the backslash is dropped and that
                    // character is handled on the next pass.
                    if (r.contains(src.toCharArray()[i])) {
                        ArrayList<String> temp_res = new ArrayList<>();
                        c = src.toCharArray()[i];
                        for (String x : res) {
                            temp_res.add(x + c);
                        }
                        res = temp_res;
                        i++;
                    }
                    continue;
                default:
                    // Plain characters are appended to every prefix in place.
                    for (int ii = 0; ii < res.size(); ii++) {
                        res.set(ii, res.get(ii) + c);
                    }
                    break;
            }
            i++;
        }
        return res;
    }
}
