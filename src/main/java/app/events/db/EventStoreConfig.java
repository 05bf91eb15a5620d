/*
 * Immutable value holding five event-store limits: storage size, load batch size, critical-section
 * timeout, cleanup age and per-row blob size. The accessors return the fields unchanged. Equality,
 * hashing and the text form compare and print all five limits through the ImageTable10 accessors.
 */
package app.events.db;

import app.text.TextLogHelper;

public final class EventStoreConfig extends ImageTable10
{
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(
            long maxStorageSizeInBytes,
            int loadBatchSize,
            int criticalSectionEnterTimeoutMs,
            long eventCleanUpAge,
            int maxBlobByteSizePerRow)
    {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public int criticalSectionEnterTimeoutMs()
    {
        return this.criticalSectionEnterTimeoutMs;
    }

    @Override
    public long eventCleanUpAge()
    {
        return this.eventCleanUpAge;
    }

    @Override
    public int loadBatchSize()
    {
        return this.loadBatchSize;
    }

    @Override
    public int maxBlobByteSizePerRow()
    {
        return this.maxBlobByteSizePerRow;
    }

    @Override
    public long maxStorageSizeInBytes()
    {
        return this.maxStorageSizeInBytes;
    }


    @Override
    public boolean equals( Object o )
    {
        if ( o == this )
        {
            return true;
        }
        // Equality accepts any ImageTable10, not only this class, so another implementation with
        // the same five limits compares equal.
        if ( o instanceof ImageTable10 )
        {
            ImageTable10 that = (ImageTable10) o;
            return this.maxStorageSizeInBytes == that.maxStorageSizeInBytes()
                    && this.loadBatchSize == that.loadBatchSize()
                    && this.criticalSectionEnterTimeoutMs == that.criticalSectionEnterTimeoutMs()
                    && this.eventCleanUpAge == that.eventCleanUpAge()
                    && this.maxBlobByteSizePerRow == that.maxBlobByteSizePerRow();
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Each field is mixed by multiplying by 1000003 and XOR-ing. Long fields are first folded
        // as high half XOR low half; for example, 4294967301 (high 1, low 5) contributes 4.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (int) ((this.maxStorageSizeInBytes >>> 32) ^ this.maxStorageSizeInBytes);
        h$ *= 1000003;
        h$ ^= this.loadBatchSize;
        h$ *= 1000003;
        h$ ^= this.criticalSectionEnterTimeoutMs;
        h$ *= 1000003;
        h$ ^= (int) ((this.eventCleanUpAge >>> 32) ^ this.eventCleanUpAge);
        h$ *= 1000003;
        h$ ^= this.maxBlobByteSizePerRow;
        return h$;
    }

    @Override
    public String toString()
    {
        // The builder, the last value and the closing brace are handed to appendAndBuild to finish
        // the string.
        return TextLogHelper.appendAndBuild( new StringBuilder( "EventStoreConfig{maxStorageSizeInBytes=" )
                .append( maxStorageSizeInBytes )
                .append( ", loadBatchSize=" ).append( loadBatchSize )
                .append( ", criticalSectionEnterTimeoutMs=" ).append( criticalSectionEnterTimeoutMs )
                .append( ", eventCleanUpAge=" ).append( eventCleanUpAge )
                .append( ", maxBlobByteSizePerRow=" ), maxBlobByteSizePerRow, "}" );
    }
}
