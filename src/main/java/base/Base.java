/*
 * Empty base class with one empty nested subclass, Derived.
 */
package base;

public class Base {

    public static final class Derived extends Base {

    }
}
