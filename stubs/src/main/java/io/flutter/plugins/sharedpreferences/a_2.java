// Stand-in for the shared_preferences plugin: values in the preferences b of the engine's
// application context. A string list is stored as one string, after a fixed prefix, encoded by c.
package io.flutter.plugins.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class a_2 implements FlutterPlugin, Messages.a_2 {
    private static final String LIST_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu";

    public SharedPreferences b;
    public a_3 c = new ListEncoder();

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        b = binding.getApplicationContext().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
    }

    // Removes the keys that start with prefix, only those of allowList when one is given.
    public Boolean b(String prefix, List<String> allowList) {
        SharedPreferences.Editor editor = b.edit();
        for (String key : b.getAll().keySet()) {
            if (key.startsWith(prefix) && (allowList == null || allowList.contains(key))) {
                editor.remove(key);
            }
        }
        return editor.commit();
    }

    public Boolean d(String key, List<String> value) {
        return b.edit().putString(key, LIST_PREFIX + c.a(value)).commit();
    }

    public Boolean f(String key, String value) {
        return b.edit().putString(key, value).commit();
    }

    // Turns a string list into one string.
    public interface a_3 {
        String a(List<String> list);
    }

    private static final class ListEncoder implements a_3 {
        @Override
        public String a(List<String> list) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream stream = new ObjectOutputStream(bytes);
                stream.writeObject(new ArrayList<>(list));
                stream.flush();
                return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
