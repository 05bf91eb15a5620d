/*
 * Empty abstract base, generic in S, with no members of its own.
 */
package app.drawable;

public abstract class StateHolder<S> {
}
