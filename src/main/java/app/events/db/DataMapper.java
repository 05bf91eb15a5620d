/*
 * The constructor int selects what apply and read do. Cursor input becomes either a single long or
 * one concatenated byte array. JSON input becomes either a generic object or a report model filled
 * from baseAddress, size, name and uuid. accept ignores the type and submits an analytics event
 * named cleanupEvents_oom that carries a string.
 */
package app.events.db;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.transsion.ga.anateh;

import app.callback.Callback;
import app.device.AppHelpers;
import app.encoding.DataEncoder;
import app.json.JsonHelper;
import analytics.Scheduler;

import java.io.IOException;
import java.util.ArrayList;

public final class DataMapper implements
        OadDownloader.Function, Callback, JsonHelper.JsonHandler
{
    public final int type;

    public DataMapper( int i )
    {
        this.type = i;
    }

    @Override
    public final Object apply( Object input )
    {
        ArrayList<byte[]> lis;
        int size;

        switch ( this.type )
        {
        case 0:
            Cursor cursor = (Cursor) input;
            // Type 0: returns the first column of the first row as a long, or 0 when the cursor
            // has no rows.
            return cursor.moveToNext() ? cursor.getLong( 0 ) : 0L;
        default:
            Cursor c = (Cursor) input;
            lis = new ArrayList();
            // Other types buffer every column-0 blob first so the total size is known before
            // allocating. For example, rows of 3 and 5 bytes give an 8-byte array with the second
            // blob copied at offset 3; no rows give an empty array.
            size = 0;
            while ( c.moveToNext() )
            {
                byte[] buf = c.getBlob( 0 );
                lis.add( buf );
                size += buf.length;
            }
            byte[] val = new byte[size];
            int pos = 0;
            for ( int i = 0; i < lis.size(); i++ )
            {
                byte[] item = (byte[]) lis.get( i );
                System.arraycopy( item, 0, val, pos, item.length );
                pos += item.length;
            }
            return val;
        }
    }

    @Override
    public final void accept( Object obj )
    {
        String str = (String) obj;
        // The string is stored under bundle key "v".
        Bundle params = AppHelpers.createStringBundle( "v", str );
        anateh event = new anateh( "cleanupEvents_oom", params );
        Scheduler.instance.submit( event );
    }

    @Override
    public final Object read( JsonReader reader )
            throws IOException
    {
        Object result;

        switch ( this.type )
        {
        // Only type 2 reads a generic object; every other type falls through to the field-by-field
        // parse below.
        case 2:
            result = JsonHelper.readObject( reader );
            return result;
        default:}

        DataEncoder helper = JsonHelper.encoder;
        com.google.firebase.crashlytics.internal.model.o_2.a_2 builder =
                new com.google.firebase.crashlytics.internal.model.o_2.a_2();
        // Keys absent from the input leave the builder's defaults untouched, and unknown keys are
        // skipped.
        reader.beginObject();
        while ( reader.hasNext() )
        {
            String field = reader.nextName();
            switch ( field )
            {
            case "baseAddress":
                builder.a = reader.nextLong();
                continue;
            case "size":
                builder.b = reader.nextLong();
                continue;
            case "name":
                String val = reader.nextString();
                if ( val == null )
                {
                    throw new NullPointerException( "Null name" );
                }
                builder.c = val;
                continue;
            case "uuid":
                val = reader.nextString();
                // The uuid is Base64 text decoded with flag 2 (NO_WRAP), then turned back into a
                // String with CrashlyticsReport.a. Invalid Base64 throws IllegalArgumentException.
                byte[] buf = Base64.decode( val, 2 );
                builder.d = new String( buf, CrashlyticsReport.a );
                continue;
            default:
                reader.skipValue();
            }
        }
        reader.endObject();

        return builder.a();
    }
}
