package convert;

import android.util.Base64;

import com.evmero.protocol.model.datas.UserDateInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The text form of a device's service record (UserDateInfo) as it is stored per device number.
 */
public final class StringFormatter {

    public static String formatUserDateInfo(UserDateInfo info) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(info);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Null when the text holds no record.
     */
    public static UserDateInfo parseUserDateInfo(String text) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return (UserDateInfo) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
