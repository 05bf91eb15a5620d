/*
 * A single adapter implements several callback interfaces, and the int passed to the constructor
 * changes behaviour only in onCallback. The other methods are independent of it. One logs option
 * changes. One logs connection state and stores the OAD flag. One parses a JSON object into a
 * report model built from name, importance and frames. One derives a version string from the
 * installer package, and the rest forward SparseArray values to the record manager or advance a
 * cursor. The only instance state is the type field.
 */
package app.events.db;

import android.content.Context;
import android.database.Cursor;
import android.util.JsonReader;
import android.util.SparseArray;

import com.google.firebase.FirebaseCommonRegistrar;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.jieli.jl_filebrowse.interfaces.FileObserver;
import com.jieli.jl_filebrowse.interfaces.lrc.LrcReadObserver;
import com.jieli.jl_filebrowse.tool.CallbackImpl;
import com.transsion.common.utils.LogUtil;
import com.transsion.devices.evrevan.EvreVanConnection;
import com.transsion.watchute.WatchUteConnection;
import com.evmero.protocol.listener.base.IConnectResponse;

import app.async.ListenerEvent;
import app.async.ListenerEvents;
import app.async.ResultMapper;
import app.ble4.OptionListener;
import app.callback.Callback;
import app.collections.ReadOnlyList;
import app.encoding.DataEncoder;
import app.json.JsonHelper;
import app.libraries.VersionComponents;
import app.manager.RecordManager;
import app.records.Record;
import app.strings.StringHelper;

import java.io.IOException;
import java.util.ArrayList;

public final class CallbackAdapter
        implements OadDownloader.Function, VersionComponents.VersionNameProvider, JsonHelper.JsonHandler,
        ResultMapper, CallbackImpl, Callback, IConnectResponse, OptionListener
{
    /**
     * Picks the observer cast in onCallback: 5 means FileObserver, and any other value means
     * LrcReadObserver. No other method reads it.
     */
    public final int type;

    public CallbackAdapter( int i )
    {
        this.type = i;
    }

    @Override
    public final void onOptionChanged( int option, boolean enabled )
    {
        WatchUteConnection watchUteSdk = WatchUteConnection.INSTANCE;
        LogUtil logUtil = LogUtil.instance;
        // getClass on the singleton throws NullPointerException before logging if the instance was
        // never set.
        logUtil.getClass();
        LogUtil.info( "WatchUteConnection,simple callback:" + enabled + " " + option );
    }

    @Override
    public final void connectState( int code, BleGattProfile profile, boolean isOadModel )
    {
        EvreVanConnection evreVanConnection = EvreVanConnection.instance;
        LogUtil logUtil = LogUtil.instance;
        logUtil.getClass();
        LogUtil.debug( "EvreVanConnection#connect, code: " + code + ", bleGattProfile: " + profile + ", isOadModel: " + isOadModel );

        // Stores the connect callback's OAD flag in the static EvreVanConnection.isEnabled,
        // overwriting it on every callback.
        EvreVanConnection.isEnabled = isOadModel;
    }

    @Override
    public final ListenerEvent map( Object pendingDynamicLinkData )
    {
        com.google.firebase.remoteconfig.internal.a_2.a_3 appData =
                (com.google.firebase.remoteconfig.internal.a_2.a_3) pendingDynamicLinkData;
        return ListenerEvents.of( null );
    }

    @Override
    public final String getVersionName( Context context )
    {
        String installerPackageName = context.getPackageManager().getInstallerPackageName( context.getPackageName() );
        // A null installer name yields an empty string; otherwise the name is passed through
        // FirebaseCommonRegistrar.a.
        return installerPackageName != null ? FirebaseCommonRegistrar.a( installerPackageName ) : "";
    }

    @Override
    public final Object read( JsonReader reader )
            throws IOException
    {
        DataEncoder encoder = JsonHelper.encoder;
        String name = null;
        Integer importance = null;
        ReadOnlyList frames = null;
        // The reader must sit at the start of an object. Unknown keys are skipped, so extra fields
        // do not make parsing fail.
        reader.beginObject();
        while ( reader.hasNext() )
        {
            String nextName = reader.nextName();
            nextName.getClass();
            switch ( nextName )
            {
                case "importance":
                    importance = reader.nextInt();
                    break;

                case "frames":
                    frames = JsonHelper.readArray( reader, new androidx.databinding.n_2( 2 ) );
                    break;

                case "name":
                    name = reader.nextString();
                    if ( name == null )
                    {
                        throw new NullPointerException( "Null name" );
                    }
                    break;

                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Missing keys go into one message. For example, an object with only name gives "Missing
        // required properties: importance frames".
        String missing = "";
        if ( name == null )
        {
            missing = " name";
        }
        if ( importance == null )
        {
            missing = missing.concat( " importance" );
        }
        if ( frames == null )
        {
            missing = StringHelper.concat( missing, " frames" );
        }
        if ( !missing.isEmpty() )
        {
            throw new IllegalStateException( "Missing required properties:".concat( missing ) );
        }
        // importance is known to be non-null here, so unboxing cannot throw.
        return new com.google.firebase.crashlytics.internal.model.r_2( name, importance.intValue(), frames );
    }

    @Override
    public final void onCallback( Object obj )
    {
        switch ( this.type )
        {
            case 5:
                ( (FileObserver) obj ).onFileReadStart();
                break;
            // Every type other than 5, including 0, treats the argument as an LrcReadObserver; any
            // other observer type throws ClassCastException.
            default:
                ( (LrcReadObserver) obj ).onLrcReadStart();
                break;
        }
    }

    @Override
    public final void accept(Object input)
    {
        SparseArray<Record> sparse = (SparseArray<Record>)input;
        // Values are copied in ascending key order and the keys are dropped. The list is presized
        // to the array's size, so it never grows.
        ArrayList<Record> arr = new ArrayList<Record>( sparse.size() );
        for ( int i = 0; i < sparse.size(); ++i )
        {
            arr.add( (Record) sparse.valueAt( i ) );
        }
        RecordManager.getInstance().handler.handle( arr );
    }

    @Override
    public final Object apply( Object input )
    {
        // Advances the cursor one row and returns, boxed, whether that row exists; it gives false
        // once past the last row.
        return ((Cursor)input).moveToNext();
    }
}
