/*
 * Marker interface with no members, parameterised by T.
 */
package flow;

public interface Token<T> {

}
