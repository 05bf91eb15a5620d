/*
 * Flutter message-channel handler that removes or updates shared-preference entries for the Dart
 * side. Each message is a list whose first element is the key. With handlerId 0 it removes that
 * key and commits; with any other id it passes the key and a list to the api's b method. The reply
 * is a list with the result at index 0, or the wrapped error if the call throws.
 */
package pelrozo;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.sharedpreferences.Messages;

import java.util.ArrayList;
import java.util.List;

public final class SharedPrefsRemoveHandler implements BasicMessageChannel.MessageHandler {
    // Selects which channel message this handler serves
    public final int handlerId;
    public final Messages.SharedPreferencesApi api;

    public SharedPrefsRemoveHandler(Messages.SharedPreferencesApi sharedPreferencesApi, int i10) {
        this.handlerId = i10;
        this.api = sharedPreferencesApi;
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        switch (this.handlerId) {
            case 0:
                Messages.SharedPreferencesApi prefsApi = this.api;
                ArrayList<Object> arrayList = new ArrayList<>();
                // The casts happen outside the try, so a message of the wrong shape throws instead
                // of producing an error reply.
                ArrayList arrayList2 = (ArrayList) obj;
                String str = (String) arrayList2.get(0);
                try {
                    // Removing a key that is absent still commits, and the reply is the boolean
                    // returned by commit.
                    arrayList.add(0, Boolean.valueOf(((io.flutter.plugins.sharedpreferences.a_2) prefsApi).b.edit().remove(str).commit()));
                } catch (Throwable th2) {
                    arrayList = Messages.wrapError(th2);
                }
                reply.reply(arrayList);
                return;
            default:
                Messages.SharedPreferencesApi prefsApi2 = this.api;
                ArrayList<Object> arrayList3 = new ArrayList<>();
                ArrayList arrayList4 = (ArrayList) obj;
                String str2 = (String) arrayList4.get(0);
                List list = (List) arrayList4.get(1);
                try {
                    // Whatever b returns for the key and list is placed at index 0 unchanged.
                    arrayList3.add(0, ((io.flutter.plugins.sharedpreferences.a_2) prefsApi2).b(str2, list));
                } catch (Throwable th3) {
                    arrayList3 = Messages.wrapError(th3);
                }
                reply.reply(arrayList3);
                return;
        }
    }
}
