/*
 * Declares obtain, which takes a ResultSupplier of T and returns a T.
 */
package app.provider;

public interface ResultProvider {
    <T> T obtain(ResultSupplier<T> supplier);

    public interface ResultSupplier<T> {
        T get();
    }
}
