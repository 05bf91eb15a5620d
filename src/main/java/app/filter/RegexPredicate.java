/*
 * Base for string predicates over one regex compiled at construction, so a bad pattern fails
 * there; toString gives the source pattern, which NegatedPredicate prefixes with "-".
 */
package app.filter;

import java.util.function.Predicate;
import java.util.regex.Pattern;

public abstract class RegexPredicate implements Predicate<String> {

    public final Pattern pattern;

    public RegexPredicate(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    @Override
    public String toString() {
        return pattern.pattern();
    }

}
