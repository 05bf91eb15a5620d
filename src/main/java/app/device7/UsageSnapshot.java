/*
 * Abstract AutoValue type whose generated subclass holds three long millisecond values.
 */
package app.device7;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class UsageSnapshot {
    public abstract long startMillis();
    public abstract long endMillis();
    public abstract long durationMillis();
}
