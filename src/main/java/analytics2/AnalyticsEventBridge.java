/*
 * Screens analytics traffic against the static lists and checks in EventFilters before handing it
 * to the client held by the MeasurementApi, and turns stored conditional properties back into
 * ClientThread objects. Events enter through logEvent and conditional properties through
 * setConditionalUserProperty. Both return without doing anything when the origin is in
 * blockedOrigins or a name or its parameters fail a check. Listener bridges are created only for
 * the "fiam" and "clx" origins and are kept one per origin in the shared handlers map. Property
 * fields travel as a Bundle. Its keys are written in setConditionalUserProperty and read back
 * under the same names in getConditionalUserProperties, so renaming a key in one place means
 * changing it in the other.
 */
package analytics2;

import android.os.Bundle;

import com.google.android.gms.common.internal.l_2;
import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.measurement.zzjb;

import connector.ClxListenerBridge;
import connector.EventFilters;
import connector.FiamListenerBridge;
import listener.AnalyticsListener;
import sdk.MeasurementApi;
import util.ByteUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsEventBridge implements BaseAuthActivity
{
    public static volatile AnalyticsEventBridge instance;

    /**
     * Source of the client that every delegating method in this class goes through; it is fixed at
     * construction.
     */
    public final MeasurementApi measurement;

    /**
     * Raw map from origin to its listener bridge. Only "fiam" and "clx" are ever put, and an
     * existing non-null entry blocks a second registration for that origin.
     */
    public final ConcurrentHashMap handlers;

    public AnalyticsEventBridge(MeasurementApi measurement)
    {
        l_2.i(measurement);
        this.measurement = measurement;
        this.handlers = new ConcurrentHashMap<>();
    }

    /**
     * Returns a new HandlerRegistration only when a bridge was stored, and null otherwise. Null
     * comes back for a blocked origin, for an origin other than "fiam" or "clx", and for a
     * non-empty origin that already has a non-null handler. For example, a first call with "fiam"
     * stores a FiamListenerBridge and returns a registration; a second call with "fiam" returns
     * null and keeps the first bridge.
     */
    @Override
    public final HandlerRegistration registerHandler(String appId, AnalyticsListener callback)
    {
        Object handler;
        if(!EventFilters.blockedOrigins.contains(appId))
        {
            // Empty origins skip this duplicate check, but they match neither name below and so
            // still end with null.
            if(!appId.isEmpty() && handlers.containsKey(appId) && handlers.get(appId) != null)
            {
                return null;
            }

            if("fiam".equals(appId))
            {
                handler = new FiamListenerBridge(measurement, callback);
            }
            else if("clx".equals(appId))
            {
                handler = new ClxListenerBridge(measurement, callback);
            }
            else
            {
                handler = null;
            }

            if(handler != null)
            {
                handlers.put(appId, handler);
                return new HandlerRegistration();
            }
        }

        return null;
    }

    /**
     * Checks a conditional property in a fixed order and returns at the first failure: origin
     * present, value copyable, origin not blocked, name allowed for the origin, then each of the
     * expired, triggered and timed-out events with its parameters. Only a property that passes
     * every step is flattened into a Bundle and handed to the client.
     */
    @Override
    public final void setConditionalUserProperty(BaseAuthActivity.ClientThread conditionalUserProperty)
    {
        try{
            zzjb filterSet = EventFilters.filterSet;
            String appId = conditionalUserProperty.origin;
            if(appId == null || appId.isEmpty())
            {
                return;
            }
            Object value = conditionalUserProperty.value;
            if(value != null)
            {
                // Round-trip the value through serialization; a value that cannot be copied is dropped
                Object copy;
                ObjectInputStream objectInputStream = null;
                ObjectOutputStream objectOutputStream = null;
                try
                {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                    // A value that is not Serializable fails here with NotSerializableException,
                    // which is an IOException, so it takes the dropped path.
                    objectOutputStream.writeObject(value);
                    objectOutputStream.flush();
                    objectInputStream = new ObjectInputStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
                    copy = objectInputStream.readObject();

                    objectOutputStream.close();
                    objectInputStream.close();
                }catch (Throwable e){
                    copy = null;
                    try{
                        if(objectOutputStream != null) objectOutputStream.close();
                        if(objectInputStream != null) objectInputStream.close();
                        // After both streams are closed, the failure is rethrown into the inner
                        // catch. IOException and ClassNotFoundException stop there with copy still
                        // null. Any other throwable leaves this block and reaches the outer
                        // handler.
                        throw e;
                    }catch (IOException | ClassNotFoundException ignored){
                        // the value could not be copied
                    }
                }
                if(copy==null) return;
            }
            if(EventFilters.blockedOrigins.contains(appId))
            {
                return;
            }
            String name = conditionalUserProperty.name;
            boolean allowed = true;
            // "_ce1" and "_ce2" are accepted only from "fcm" or "frc", and "_ln" only from "fcm"
            // or "fiam". Every other name must be absent from blockedNames and must match none of
            // blockedNamePatterns.
            if("_ce1".equals(name) || "_ce2".equals(name))
            {
                if(!appId.equals("fcm") && !appId.equals("frc"))
                {
                    allowed = false;
                }
            }
            else if("_ln".equals(name))
            {
                if(!appId.equals("fcm") && !appId.equals("fiam"))
                {
                    allowed = false;
                }
            }
            else if(EventFilters.blockedNames.contains(name))
            {
                allowed = false;
            } else
            {
                Iterator iterator = EventFilters.blockedNamePatterns.iterator();
                // Walks the patterns until one matches the whole name, since String.matches needs
                // a full match, or until the iterator runs out. A continue in this do-while jumps
                // to the always-true condition and tries the next pattern. For example, a pattern
                // "abc.*" blocks "abcdef" but not "xabc".
                do
                {
                    if(iterator.hasNext())
                    {
                        if(!name.matches((String)iterator.next()))
                        {
                            continue;
                        }

                        allowed = false;
                    }
                    break;
                } while(true);
            }
            if(!allowed)
            {
                return;
            }

            String expiredEventName = conditionalUserProperty.expiredEventName;
            // Each of the three follow-up events is checked only when its name is set, and it must
            // pass both paramsAllowed on its own params and eventAllowed for this origin. The
            // first failing event drops the whole property; triggerEventName gets no such check.
            if(expiredEventName != null && !(EventFilters.paramsAllowed(conditionalUserProperty.expiredEventParams, expiredEventName)
                    && EventFilters.eventAllowed(appId, conditionalUserProperty.expiredEventName, conditionalUserProperty.expiredEventParams)))
            {
                return;
            }
            String triggeredEventName = conditionalUserProperty.triggeredEventName;
            if(triggeredEventName != null && !(EventFilters.paramsAllowed(conditionalUserProperty.triggeredEventParams, triggeredEventName)
                    && EventFilters.eventAllowed(appId, conditionalUserProperty.triggeredEventName, conditionalUserProperty.triggeredEventParams)))
            {
                return;
            }
            String timedOutEventName = conditionalUserProperty.timedOutEventName;
            if(timedOutEventName != null && !(EventFilters.paramsAllowed(conditionalUserProperty.timedOutEventParams, timedOutEventName)
                    && EventFilters.eventAllowed(appId, conditionalUserProperty.timedOutEventName, conditionalUserProperty.timedOutEventParams)))
            {
                return;
            }

            // Object fields become entries only when non-null, while the longs and the active flag
            // are always written.
            Bundle bundle = new Bundle();
            if(conditionalUserProperty.origin != null)
            {
                bundle.putString("origin", conditionalUserProperty.origin);
            }
            if(conditionalUserProperty.name != null)
            {
                bundle.putString("name", conditionalUserProperty.name);
            }
            if(conditionalUserProperty.value != null)
            {
                ByteUtil.putValue(bundle, conditionalUserProperty.value);
            }
            if(conditionalUserProperty.triggerEventName != null)
            {
                bundle.putString("trigger_event_name", conditionalUserProperty.triggerEventName);
            }
            bundle.putLong("trigger_timeout", conditionalUserProperty.triggerTimeout);
            if(conditionalUserProperty.timedOutEventName != null)
            {
                bundle.putString("timed_out_event_name", conditionalUserProperty.timedOutEventName);
            }
            if(conditionalUserProperty.timedOutEventParams != null)
            {
                bundle.putBundle("timed_out_event_params", conditionalUserProperty.timedOutEventParams);
            }
            if(conditionalUserProperty.triggeredEventName != null)
            {
                bundle.putString("triggered_event_name", conditionalUserProperty.triggeredEventName);
            }
            if(conditionalUserProperty.triggeredEventParams != null)
            {
                bundle.putBundle("triggered_event_params", conditionalUserProperty.triggeredEventParams);
            }
            bundle.putLong("time_to_live", conditionalUserProperty.timeToLive);
            if(conditionalUserProperty.expiredEventName != null)
            {
                bundle.putString("expired_event_name", conditionalUserProperty.expiredEventName);
            }
            if(conditionalUserProperty.expiredEventParams != null)
            {
                bundle.putBundle("expired_event_params", conditionalUserProperty.expiredEventParams);
            }
            bundle.putLong("creation_timestamp", conditionalUserProperty.creationTimestamp);
            bundle.putBoolean("active", conditionalUserProperty.active);
            bundle.putLong("triggered_timestamp", conditionalUserProperty.triggeredTimestamp);
            c2_2 client = measurement.client;
            client.c(new c1_2(client, bundle, 0));

        }catch (Throwable error)
        {
            // Any throwable from the checks or the client is rethrown unchanged through rethrow,
            // so checked exceptions pass out without being declared.
            throw rethrow(error);
        }
    }

    /**
     * The client's map is returned with no origin or name filtering applied in this class.
     */
    @Override
    public final Map getUserProperties()
    {
        return measurement.client.g(null, null, false);
    }

    /**
     * Logs only when appId is not blocked and the event named by origin passes both paramsAllowed
     * and eventAllowed. The client receives the caller's own Bundle, so the caller also sees any
     * entry added below.
     */
    @Override
    public final void logEvent(String appId, String origin, Bundle param)
    {
        if(!EventFilters.blockedOrigins.contains(appId) && EventFilters.paramsAllowed(param, origin) && EventFilters.eventAllowed(appId, origin, param)){
            // For appId "clx" and event "_ae", "_r" is set to 1 after the filters ran, so the
            // filters never see that entry.
            if("clx".equals(appId) && "_ae".equals(origin)){
                param.putLong("_r", 1L);
            }
            c2_2 client = measurement.client;
            client.c(new u1_2(client, appId, origin, param, true));
        }
    }

    @Override
    public final int getMaxUserProperties(String appId)
    {
        return measurement.client.d(appId);
    }

    /**
     * Builds one ClientThread per Bundle from client.f, in list order, and an empty list gives an
     * empty result. Each read passes a fallback: 0 for the longs, false for active and null for
     * the rest.
     */
    @Override
    public final ArrayList getConditionalUserProperties(String appId)
    {
        ArrayList properties = new ArrayList<>();
        List collection = measurement.client.f(appId, "");
        for(Object item : collection){
            Bundle bundle = ((Bundle) item);
            zzjb filterSet = EventFilters.filterSet;
            l_2.i(bundle);
            BaseAuthActivity.ClientThread property = new BaseAuthActivity.ClientThread();
            String origin = (String) ByteUtil.getValue(bundle, "origin", String.class, null);
            l_2.i(origin);
            property.origin = origin;
            String name = (String) ByteUtil.getValue(bundle, "name", String.class, null);
            l_2.i(name);
            property.name = name;
            property.value = ByteUtil.getValue(bundle, "value", Object.class, null);
            property.triggerEventName = (String) ByteUtil.getValue(bundle, "trigger_event_name", String.class, null);
            property.triggerTimeout = (Long) ByteUtil.getValue(bundle, "trigger_timeout", Long.class, 0L);
            property.timedOutEventName = (String) ByteUtil.getValue(bundle, "timed_out_event_name", String.class, null);
            property.timedOutEventParams = (Bundle) ByteUtil.getValue(bundle, "timed_out_event_params", Bundle.class, null);
            property.triggeredEventName = (String) ByteUtil.getValue(bundle, "triggered_event_name", String.class, null);
            property.triggeredEventParams = (Bundle) ByteUtil.getValue(bundle, "triggered_event_params", Bundle.class, null);
            property.timeToLive = (Long) ByteUtil.getValue(bundle, "time_to_live", Long.class, 0L);
            property.expiredEventName = (String) ByteUtil.getValue(bundle, "expired_event_name", String.class, null);
            property.expiredEventParams = (Bundle) ByteUtil.getValue(bundle, "expired_event_params", Bundle.class, null);
            property.active = (Boolean) ByteUtil.getValue(bundle, "active", Boolean.class, Boolean.FALSE);
            property.creationTimestamp = (Long) ByteUtil.getValue(bundle, "creation_timestamp", Long.class, 0L);
            property.triggeredTimestamp = (Long) ByteUtil.getValue(bundle, "triggered_timestamp", Long.class, 0L);
            properties.add(property);
        }
        return properties;
    }

    @Override
    public final void clearConditionalUserProperties(String appId)
    {
        c2_2 client = measurement.client;
        client.c(new d1_2(client, appId, null, null));
    }

    /**
     * The unchecked cast to the inferred T lets a checked throwable leave without a throws clause,
     * and the method never returns normally. The RuntimeException return type lets callers write
     * throw rethrow(e), which the compiler treats as ending the path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}
