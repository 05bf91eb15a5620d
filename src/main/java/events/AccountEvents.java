package events;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted on the default EventBus when the signed-in account's profile changed.
 */
public final class AccountEvents {

    public static void post() {
        EventBus.getDefault().post(new AccountEvents());
    }
}
