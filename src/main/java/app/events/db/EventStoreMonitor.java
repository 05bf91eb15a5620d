/*
 * Contract for recording dropped events with their size, reason and a string, for resetting, and
 * for exposing the metrics store.
 */
package app.events.db;

import app.metrics.MetricsStore;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface EventStoreMonitor
{
  void reset();

  void onEventDropped( long sizeToDrop, LogEventDropped.Reason r, String str );

  MetricsStore getMetricsStore();
}
