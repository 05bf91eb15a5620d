package app.filter;

/**
 * Accepts strings that do not fully match the pattern.
 */
public final class NegatedPredicate extends RegexPredicate {

    public NegatedPredicate(String pattern) {
        super(pattern);
    }

    @Override
    public final boolean test(String value) {
        return !pattern.matcher(value).matches();
    }

    /**
     * The leading minus sets negated predicates apart when printed.
     */
    public final String toString() {
        return "-" + super.toString();
    }
}
