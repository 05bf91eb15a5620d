/*
 * Pairs an entity type name with its compiled regex pattern.
 */
package com.transsion.transvasdk.nlu.core;

import java.util.regex.Pattern;

public class RegexObj {
    String name;
    Pattern pattern;
    public RegexObj(String name, Pattern pattern){
        this.name = name;
        this.pattern = pattern;
    }
}
