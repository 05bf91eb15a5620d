/*
 * Holds one eagerly created Singleton in INSTANCE, built when the class is initialized.
 */
package singleton;

public final class Singleton
{
    public static final Singleton INSTANCE = new Singleton();
}
