/*
 * Pairs a supplier with a volatile slot for its value, which this class leaves null.
 */
package app.lazy3;

import app.supply.ProviderFactory;

import java.util.function.Supplier;

public final class MemoizedSupplier<I> {
  public final Supplier<I> supplier;
  public volatile I value;

  public MemoizedSupplier(ProviderFactory supplier) {
    this.supplier = supplier;
    this.value = null;
  }
}
