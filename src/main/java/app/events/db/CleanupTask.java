/*
 * Holds a cutoff timestamp together with either a downloader or a string. The constructor used
 * decides which method can run, because apply casts the context to OadDownloader and run casts it
 * to String.
 */
package app.events.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.trancare.TranThubTrancareManager;

import app.callbacks.ResultCallback;

public final class CleanupTask
        implements OadDownloader.Function,
        TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable
{
    public final Object context;
    public final long timestamp;

    public CleanupTask( OadDownloader fileTransferClient, long currentTimeMillis )
    {
        this.context = fileTransferClient;
        this.timestamp = currentTimeMillis;
    }

    public CleanupTask( long timestamp, String op )
    {
        this.timestamp = timestamp;
        this.context = op;
    }

    @Override
    public final Object apply( Object sqLiteDatabase )
    {
        OadDownloader client = (OadDownloader) ( this.context );
        SQLiteDatabase db = (SQLiteDatabase) sqLiteDatabase;
        client.getClass();
        String[] sqlArgs = {String.valueOf( timestamp )};
        // Counting comes before the delete so the per-transport counts cover exactly the rows
        // about to be removed. The shared argument array keeps both statements on the same cutoff.
        String sqlQuery = "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name";
        Cursor cursor = db.rawQuery( sqlQuery, sqlArgs );
        ResultCallback resultCallback = new ResultCallback( client, 5 );
        OadDownloader.consumeCursor( cursor, resultCallback );
        // The comparison is strict: with cutoff 1000, a row at 999 is removed and one at 1000 is
        // kept. Returns the deleted row count, boxed.
        return db.delete( "events", "timestamp_ms < ?", sqlArgs );
    }

    @Override
    public final Object run()
    {
        long currentTimeMillis = this.timestamp;
        // The result of the call is returned unchanged, with no check or conversion.
        Object result = TranThubTrancareManager.invokeServerLogLong( currentTimeMillis, (String) context );
        return result;
    }
}
