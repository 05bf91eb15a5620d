/*
 * The constructor builds one set holding a TypeRule and a ValueRule, plus an empty remote set;
 * both are kept only in local variables.
 */
package app.filter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import rules.Rule;
import rules.TypeRule;
import rules.ValueRule;

public final class DefaultMatchers {


    public DefaultMatchers() {

        Set<Rule> local, remote;
        local = new HashSet<>(Arrays.asList(new TypeRule(), new ValueRule()));

        remote = new HashSet<>();

    }

}
