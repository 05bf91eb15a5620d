/*
 * Builds 20-byte command packets for reading and setting the device language and parses the
 * device's replies into LanguageData. Each command override first calls its inherited counterpart
 * and then hands its packet to super.send with the same device, mac and callback. A reply arrives
 * through a(byte[], IListener), which stores the listener and runs handler. handler then passes a
 * ListenerDispatchTask with code 7 to a(...).
 */
package app.device5;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ILanguageDataListener;
import com.evmero.protocol.model.datas.LanguageData;
import com.evmero.protocol.model.enums.ELanguage;
import com.evmero.protocol.model.enums.EOprateStauts;

import command.CommandBytes;
import ble.BleDevice;
import callback.ResponseCallback;

/**
 * Custom language handler with pre-built byte commands and ELanguage mapping.
 */
public final class LanguageHandler extends com.evmero.protocol.a_2 {

    /**
     * Replaced on every reply passed to a(byte[], IListener); it stays null until the first reply
     * arrives.
     */
    public ILanguageDataListener languageListener;

    public LanguageHandler() { }

    /**
     * Calls the inherited e rather than the override further down, so READ_COMMAND is not also
     * sent from here. The packet carries -15 in byte 0 and Byte.MIN_VALUE (-128) in byte 1, and
     * the remaining 18 bytes stay zero.
     */
    @Override
    public final void a(BleDevice device, String mac,
                                              ResponseCallback callback) {
        super.e(device, mac, callback);
        byte[] data = new byte[20];
        data[0] = -15;
        data[1] = Byte.MIN_VALUE;
        super.send(data, device, mac, callback);
    }

    @Override
    public final void a(BleDevice device, String mac,
                                              ResponseCallback callback, ELanguage language) {
        // Layout of the set packet: byte 0 is -12, bytes 1 and 2 carry the language code, byte 4
        // carries a flag, and the other bytes stay 0. For example, FRENCH gives {-12, 9, 9, 0, 1,
        // 0, …}.
        byte[] data = new byte[20];
        data[0] = -12;
        // CHINA and CHINA_TRADITIONAL share code 1 in this switch, and code 12 is never assigned
        // here. Any language without a case, such as UNKONW, gets -26 in both bytes.
        switch (language) {
            case CHINA:
            case CHINA_TRADITIONAL:
                data[1] = 1;
                data[2] = 1;
                break;
            case ENGLISH: data[1] = 2; data[2] = 2; break;
            case JAPAN: data[1] = 3; data[2] = 3; break;
            case KOREA: data[1] = 4; data[2] = 4; break;
            case DEUTSCH: data[1] = 5; data[2] = 5; break;
            case RUSSIA: data[1] = 6; data[2] = 6; break;
            case SPANISH: data[1] = 7; data[2] = 7; break;
            case ITALIA: data[1] = 8; data[2] = 8; break;
            case FRENCH: data[1] = 9; data[2] = 9; break;
            case VIETNAM: data[1] = 10; data[2] = 10; break;
            case PORTUGUESA: data[1] = 11; data[2] = 11; break;
            case THAI: data[1] = 13; data[2] = 13; break;
            case POLISH: data[1] = 14; data[2] = 14; break;
            case SWEDISH: data[1] = 15; data[2] = 15; break;
            case TURKISH: data[1] = 16; data[2] = 16; break;
            case DUTCH: data[1] = 17; data[2] = 17; break;
            case CZECH: data[1] = 18; data[2] = 18; break;
            case ARABIC: data[1] = 19; data[2] = 19; break;
            case HUNGARY: data[1] = 20; data[2] = 20; break;
            case GREEK: data[1] = 21; data[2] = 21; break;
            case ROMANIAN: data[1] = 22; data[2] = 22; break;
            case SLOVAK: data[1] = 23; data[2] = 23; break;
            case INDONESIAN: data[1] = 24; data[2] = 24; break;
            case BRAZIL_PORTUGAL: data[1] = 25; data[2] = 25; break;
            case CROATIAN: data[1] = 26; data[2] = 26; break;
            case LITHUANIAN: data[1] = 27; data[2] = 27; break;
            case UKRAINE: data[1] = 28; data[2] = 28; break;
            case HINDI: data[1] = 29; data[2] = 29; break;
            case HEBREW: data[1] = 30; data[2] = 30; break;
            case DANISH: data[1] = 31; data[2] = 31; break;
            case PERSIAN: data[1] = 32; data[2] = 32; break;
            case FINNISH: data[1] = 33; data[2] = 33; break;
            case MALAY: data[1] = 34; data[2] = 34; break;
            default: data[1] = -26; data[2] = -26; break;
        }
        // Only byte 2 separates traditional from simplified Chinese: {-12, 1, 12, 0, 0, …} against
        // {-12, 1, 1, 0, 0, …}. The 12 is the same number that handler maps back to
        // CHINA_TRADITIONAL.
        if (language == ELanguage.CHINA_TRADITIONAL) {
            data[2] = 12;
        }
        // Byte 4 is 0 for both Chinese variants and 1 for every other language, including the
        // default case.
        data[4] = (language == ELanguage.CHINA_TRADITIONAL
                || language == ELanguage.CHINA) ? (byte) 0 : (byte) 1;
        super.send(data, device, mac, callback);
    }

    @Override
    public final void a(byte[] value, IListener listener) {
        // The cast throws ClassCastException if the caller passes any other IListener type. The
        // field is set before handler runs so that it is in place when the dispatch task is built.
        this.languageListener = (ILanguageDataListener) listener;
        this.handler(value);
    }

    @Override
    public final void G(BleDevice device, String mac,
                                        ResponseCallback callback) {
        super.G(device, mac, callback);
        // The packet holds the fixed bytes -1, 85, 1, 115, 64, followed by 15 zero bytes.
        byte[] data = new byte[20];
        data[0] = -1;
        data[1] = 85;
        data[2] = 1;
        data[3] = 115;
        data[4] = 64;
        super.send(data, device, mac, callback);
    }

    @Override
    public final void b(BleDevice device, String mac,
                                        ResponseCallback callback) {
        super.b(device, mac, callback);
        super.send(CommandBytes.STATUS_COMMAND, device, mac, callback);
    }

    @Override
    public final void e(BleDevice device, String mac,
                                          ResponseCallback callback) {
        super.e(device, mac, callback);
        super.send(CommandBytes.READ_COMMAND, device, mac, callback);
    }

    @Override
    public final void handler(byte[] value) {
        // A LanguageData object is always dispatched, even for a short reply. In that case it
        // carries only the UNKNOW status, and setLanguage is never called on it.
        LanguageData data = new LanguageData();
        if (value.length < 3) {
            data.setStauts(EOprateStauts.UNKNOW);
        } else {
            byte status = value[1];
            byte lang = value[2];
            // Byte 4 is read only when the reply is longer than 4 bytes; otherwise it counts as 0
            // and cannot override the language.
            byte langExt = value.length > 4 ? value[4] : 0;
            EOprateStauts statusv;
            // Byte 1 is the outcome: 0 means failure, 1 means success, and any other value means
            // unknown.
            if (status == 0) {
                statusv = EOprateStauts.OPRATE_FAIL;
            } else if (status == 1) {
                statusv = EOprateStauts.OPRATE_SUCCESS;
            } else {
                statusv = EOprateStauts.UNKNOW;
            }
            data.setStauts(statusv);
            ELanguage langEnum;
            // Byte 2 gives only a coarse language: 0 is CHINA, 1 is ENGLISH, and anything else is
            // UNKONW. Byte 4 may override this below.
            if (lang == 0) {
                langEnum = ELanguage.CHINA;
            } else if (lang == 1) {
                langEnum = ELanguage.ENGLISH;
            } else {
                langEnum = ELanguage.UNKONW;
            }
            data.setLanguage(langEnum);
            // The override needs a full 20-byte reply with a nonzero byte 4. Byte 4 uses the same
            // numbers as the set command, so 9 gives FRENCH and 12 gives CHINA_TRADITIONAL. A
            // value of 2, or any value without a case such as 40, keeps the ENGLISH starting
            // value.
            if (value.length == 20) {
                if (langExt != 0) {
                    ELanguage parsed = ELanguage.ENGLISH;
                    switch (langExt) {
                        case 1: parsed = ELanguage.CHINA; break;
                        case 3: parsed = ELanguage.JAPAN; break;
                        case 4: parsed = ELanguage.KOREA; break;
                        case 5: parsed = ELanguage.DEUTSCH; break;
                        case 6: parsed = ELanguage.RUSSIA; break;
                        case 7: parsed = ELanguage.SPANISH; break;
                        case 8: parsed = ELanguage.ITALIA; break;
                        case 9: parsed = ELanguage.FRENCH; break;
                        case 10: parsed = ELanguage.VIETNAM; break;
                        case 11: parsed = ELanguage.PORTUGUESA; break;
                        case 12: parsed = ELanguage.CHINA_TRADITIONAL; break;
                        case 13: parsed = ELanguage.THAI; break;
                        case 14: parsed = ELanguage.POLISH; break;
                        case 15: parsed = ELanguage.SWEDISH; break;
                        case 16: parsed = ELanguage.TURKISH; break;
                        case 17: parsed = ELanguage.DUTCH; break;
                        case 18: parsed = ELanguage.CZECH; break;
                        case 19: parsed = ELanguage.ARABIC; break;
                        case 20: parsed = ELanguage.HUNGARY; break;
                        case 21: parsed = ELanguage.GREEK; break;
                        case 22: parsed = ELanguage.ROMANIAN; break;
                        case 23: parsed = ELanguage.SLOVAK; break;
                        case 24: parsed = ELanguage.INDONESIAN; break;
                        case 25: parsed = ELanguage.BRAZIL_PORTUGAL; break;
                        case 26: parsed = ELanguage.CROATIAN; break;
                        case 27: parsed = ELanguage.LITHUANIAN; break;
                        case 28: parsed = ELanguage.UKRAINE; break;
                        case 29: parsed = ELanguage.HINDI; break;
                        case 30: parsed = ELanguage.HEBREW; break;
                        case 31: parsed = ELanguage.DANISH; break;
                        case 32: parsed = ELanguage.PERSIAN; break;
                        case 33: parsed = ELanguage.FINNISH; break;
                        case 34: parsed = ELanguage.MALAY; break;
                        default: break;
                    }
                    data.setLanguage(parsed);
                }
            }
        }
        // Code 7 and the filled LanguageData are wrapped in a ListenerDispatchTask and passed to
        // a(...).
        a(new ListenerDispatchTask(this, 7, data));
    }
}
