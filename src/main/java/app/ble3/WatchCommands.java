/*
 * Builds byte-array command packets for a watch and sends them. Each static sender first passes
 * its command code to BleStateManager.startCommand, then hands the finished payload to
 * BleCommandWriter.write. Setting objects use -1 for "not given": such fields fall back to a
 * SharedPreferences value or a default, are written back into the object, and are saved again
 * under the same keys. The instance side wraps a single delegate object, and each interface method
 * casts it to the type it needs. getInstance keeps one process-wide instance, built from a
 * Context.
 */
package app.ble3;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.clearcut.d4_2;
import com.google.android.gms.internal.clearcut.i_2;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.perf.internal.RemoteConfigManager;

import app.format.WatchDialLayoutListener;

import app.utils.AppUtils;

import health.data.DoNotDisturbInfo;
import health.data.DrinkWaterInfo;
import health.data.UnitFormatInfo;
import health.data.SettingsPacket;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.JSONMessageCodec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicLong;

import app.ble.state.BleCommandWriter;
import app.ble6.BleStateManager;

import prefs.SpPreferences;

public final class WatchCommands implements Encoder, i_2, OnFailureListener
{
    /**
     * Singleton set lazily by getInstance and never cleared here.
     */
    public static WatchCommands instance;
    /**
     * Typed as Object because each constructor stores a different kind of value. A method whose
     * cast does not match the stored type throws ClassCastException.
     */
    public Object delegate;

    /**
     * Sends a 3-byte packet whose last byte is 1 when paramInt is 1, and 2 otherwise.
     */
    public static void sendWearSwitch(int paramInt)
    {
        BleCommandWriter.getInstance().getClass();
        BleStateManager.getInstance().startCommand(0x3c);

        byte abyte0[] = new byte[3];
        // The cast keeps the low 8 bits (0xD1), which is the same -47 that sendRaiseWristOption
        // writes.
        abyte0[0] = (byte) 0xffffffd1;
        abyte0[1] = 12;
        // Only exactly 1 gives 1; 0, -1 or any other value gives 2.
        if ( paramInt == 1)
        {
            abyte0[2] = 1;
        } else
        {
            abyte0[2] = 2;
        }
        BleCommandWriter.write(abyte0);
    }

    /**
     * The second byte is 13 when paramInt1 is 0 and 14 for any other value. The third byte is the
     * low 8 bits of paramInt2, so 300 is sent as 44.
     */
    public static void sendRaiseWristOption(int paramInt1, int paramInt2)
    {
        BleCommandWriter.getInstance().getClass();
        BleStateManager.getInstance().startCommand(61);
        byte abyte0[] = new byte[3];
        abyte0[0] = -47;
        if (paramInt1 == 0)
        {
            abyte0[1] = 13;
        } else
        {
            abyte0[1] = 14;
        }
        abyte0[2] = (byte)(paramInt2 & 0xff);
        BleCommandWriter.write(abyte0);
    }

    /**
     * Resolves eight fields, saves them, and sends a 7-byte packet: a flag byte, the from and to
     * hour and minute, and the time switch.
     */
    public static void setDoNotDisturb(DoNotDisturbInfo donotdisturbinfo)
    {
        BleCommandWriter.getInstance().getClass();
        BleStateManager.getInstance().startCommand(0x45);

        // Each field follows the same rule: -1 is replaced by the stored value, or by its default
        // (here 1), and the resolved value is written back into donotdisturbinfo so the caller
        // sees what was sent.
        if (donotdisturbinfo.endCallSwitch == -1)
        {
            donotdisturbinfo.endCallSwitch = SpPreferences.getInstance().preferences.getInt("end_call_switch_sp", 1);
        }
        int i = donotdisturbinfo.endCallSwitch;
        if (donotdisturbinfo.messageSwitch == -1)
        {
            donotdisturbinfo.messageSwitch = SpPreferences.getInstance().preferences.getInt("do_not_disturb_message_switch_sp", 0);
        }
        int j = donotdisturbinfo.messageSwitch;
        if (donotdisturbinfo.motorSwitch == -1)
        {
            donotdisturbinfo.motorSwitch = SpPreferences.getInstance().preferences.getInt("do_not_disturb_motor_switch_sp", 0);
        }
        int k = donotdisturbinfo.motorSwitch;
        if (donotdisturbinfo.timeSwitch == -1)
        {
            donotdisturbinfo.timeSwitch = SpPreferences.getInstance().preferences.getInt("do_not_disturb_time_switch_sp", 0);
        }
        int l = donotdisturbinfo.timeSwitch;
        if (donotdisturbinfo.fromHour == -1)
        {
            donotdisturbinfo.fromHour = SpPreferences.getInstance().preferences.getInt("do_not_disturb_from_hour_sp", 22);
        }
        int i1 = donotdisturbinfo.fromHour;
        if (donotdisturbinfo.fromMinute == -1)
        {
            donotdisturbinfo.fromMinute = SpPreferences.getInstance().preferences.getInt("do_not_disturb_from_minute_sp", 0);
        }
        int j1 = donotdisturbinfo.fromMinute;
        if (donotdisturbinfo.toHour == -1)
        {
            donotdisturbinfo.toHour = SpPreferences.getInstance().preferences.getInt("do_not_disturb_to_hour_sp", 8);
        }
        int k1 = donotdisturbinfo.toHour;
        if (donotdisturbinfo.toMinute == -1)
        {
            donotdisturbinfo.toMinute = SpPreferences.getInstance().preferences.getInt("do_not_disturb_to_minute_sp", 0);
        }
        int l1 = donotdisturbinfo.toMinute;

        // Stores every resolved value, including the ones just read back, so a later call with -1
        // fields sends the same settings again.
        WatchDialLayoutListener.putInt(WatchDialLayoutListener.putInt(WatchDialLayoutListener.putInt(WatchDialLayoutListener.putInt(
                WatchDialLayoutListener.putInt(WatchDialLayoutListener.putInt(WatchDialLayoutListener.putInt(
                SpPreferences.getInstance().editor, "end_call_switch_sp", i).editor,
                "do_not_disturb_motor_switch_sp", k).editor,
                "do_not_disturb_message_switch_sp", j).editor,
                "do_not_disturb_time_switch_sp", l).editor,
                "do_not_disturb_from_hour_sp", i1).editor,
                "do_not_disturb_from_minute_sp", j1).editor,
                "do_not_disturb_to_hour_sp", k1).editor
                .putInt("do_not_disturb_to_minute_sp", l1).apply();

        // Pack the end call, message and motor switches into one flag byte
        int i2[] = new int[4];
        i2[0] = i;
        i2[1] = j;
        i2[2] = k;
        int k2;
        int l2;
        int i3;
        // Only the value 1 counts as on; 0, 2 or anything else becomes 0 before packing.
        for(int i5 = 0; i5 < 3; i5++ )
        {
            if (i2[i5] == 1)
            {
                i2[i5] = 1;
            } else
            {
                i2[i5] = 0;
            }
        }
        // Weights are 8 for end call, 4 for message and 2 for motor. i2[3] is never assigned and
        // so stays 0. Example: i=1, j=0, k=1 gives 8+0+2+0 = 10 (0x0A).
        k2 = i2[0]* 8 + i2[1]* 4;
        l2 = k2 + i2[2] * 2;
        i3 = l2 + i2[3];

        // Bytes 2 to 5 are the from hour, from minute, to hour and to minute, masked to 8 bits.
        // The defaults 22:00 to 08:00 send 22, 0, 8, 0.
        byte abyte1[] = new byte[7];
        abyte1[0] = (byte)-41;
        abyte1[1] =(byte) i3;
        abyte1[2] = (byte) (i1 & 0xff );
        abyte1[3] = (byte) (j1& 0xff );
        abyte1[4] = (byte) (k1 & 0xff );
        abyte1[5] = (byte) (l1 & 0xff );
        // The time switch is sent as 1 only when it is exactly 1, else 0.
        if (l == 1)
        {
            abyte1[6] = 1;
        } else
        {
            abyte1[6] = 0;
        }

        BleCommandWriter.write(abyte1);
    }

    /**
     * Resolves the reminder window, interval and lunch-break flag, saves them, and sends a 12-byte
     * packet. When feature bit 0x10000 is set, it sends a 16-byte packet that also carries the
     * no-remind window.
     */
    public static void setDrinkWaterRemind(DrinkWaterInfo drinkwaterinfo)
    {
        BleCommandWriter.getInstance().getClass();
        BleStateManager.getInstance().startCommand(0x43);

        if (drinkwaterinfo.remindSwitch == -1)
        {
            drinkwaterinfo.remindSwitch = SpPreferences.getInstance().preferences.getInt("DrinkWater_remind_switch", 0);
        }
        int i = drinkwaterinfo.remindSwitch;
        if (drinkwaterinfo.fromHour == -1)
        {
            drinkwaterinfo.fromHour = SpPreferences.getInstance().preferences.getInt("DrinkWater_remind_from_time_hour", 8);
        }
        int j = drinkwaterinfo.fromHour;
        if (drinkwaterinfo.fromMinute == -1)
        {
            drinkwaterinfo.fromMinute = SpPreferences.getInstance().preferences.getInt("DrinkWater_remind_from_time_minute", 0);
        }
        int k = drinkwaterinfo.fromMinute;
        if (drinkwaterinfo.toHour == -1)
        {
            drinkwaterinfo.toHour = SpPreferences.getInstance().preferences.getInt("DrinkWater_remind_to_time_hour", 22);
        }
        int l = drinkwaterinfo.toHour;
        if (drinkwaterinfo.toMinute == -1)
        {
            drinkwaterinfo.toMinute = SpPreferences.getInstance().preferences.getInt("DrinkWater_remind_to_time_minute", 0);
        }
        int i1 = drinkwaterinfo.toMinute;
        if (drinkwaterinfo.interval == -1)
        {
            drinkwaterinfo.interval = SpPreferences.getInstance().preferences.getInt("DrinkWater_remind_interval", 60);
        }
        int j1 = drinkwaterinfo.interval;
        if (drinkwaterinfo.lunchBreakNoRemind == -1)
        {
            drinkwaterinfo.lunchBreakNoRemind = SpPreferences.getInstance().preferences.getInt("DrinkWater_lunch_break_noremind", 1);
        }
        int k1 = drinkwaterinfo.lunchBreakNoRemind;
        
        WatchDialLayoutListener.putInt(WatchDialLayoutListener.putInt(WatchDialLayoutListener.putInt(
                WatchDialLayoutListener.putInt(WatchDialLayoutListener.putInt(WatchDialLayoutListener.putInt(
                SpPreferences.getInstance().editor, "DrinkWater_remind_switch", i).editor,
                "DrinkWater_remind_from_time_hour", j).editor,
                "DrinkWater_remind_from_time_minute", k).editor,
                "DrinkWater_remind_to_time_hour", l).editor,
                "DrinkWater_remind_to_time_minute", i1).editor,
                "DrinkWater_remind_interval", j1).editor
                .putInt("DrinkWater_lunch_break_noremind", k1).apply();

        // The array is swapped for the longer one before any byte is filled in. Otherwise the
        // header and fields written below would be lost.
        byte abyte0[] = new byte[12];
        if (AppUtils.isFunctionSupportedSet7(0x10000))
        {
            // The longer packet also carries the no-remind period
            abyte0 = new byte[16];
            // No-remind fields are resolved and saved only on this path, with a default window of
            // 12:00 to 14:00 sent as 12, 0, 14, 0.
            if (drinkwaterinfo.noRemindFromHour == -1)
            {
                drinkwaterinfo.noRemindFromHour = SpPreferences.getInstance().preferences.getInt("DrinkWater_noremind_from_time_hour", 12);
            }
            int final_l1 = drinkwaterinfo.noRemindFromHour;
            if (drinkwaterinfo.noRemindFromMinute == -1)
            {
                drinkwaterinfo.noRemindFromMinute = SpPreferences.getInstance().preferences.getInt("DrinkWater_noremind_from_time_minute", 0);
            }
            int final_i1 = drinkwaterinfo.noRemindFromMinute;
            if (drinkwaterinfo.noRemindToHour == -1)
            {
                drinkwaterinfo.noRemindToHour = SpPreferences.getInstance().preferences.getInt("DrinkWater_noremind_to_time_hour", 14);
            }
            int final_j = drinkwaterinfo.noRemindToHour;
            if (drinkwaterinfo.noRemindToMinute == -1)
            {
                drinkwaterinfo.noRemindToMinute = SpPreferences.getInstance().preferences.getInt("DrinkWater_noremind_to_time_minute", 0);
            }
            int final_k = drinkwaterinfo.noRemindToMinute;
            
            WatchDialLayoutListener.putInt(WatchDialLayoutListener.putInt(WatchDialLayoutListener.putInt(
                    SpPreferences.getInstance().editor, "DrinkWater_noremind_from_time_hour", final_l1).editor,
                    "DrinkWater_noremind_from_time_minute", final_i1).editor,
                    "DrinkWater_noremind_to_time_hour", final_j).editor
                    .putInt("DrinkWater_noremind_to_time_minute", final_k).apply();
            abyte0[12] = (byte) (final_l1 & 0xff );
            abyte0[13] = (byte) (final_i1 & 0xff);
            abyte0[14] = (byte) (final_j & 0xff);
            abyte0[15] = (byte) (final_k & 0xff);
        }
        // The header and common fields are written after the optional swap, so they land in
        // whichever array is actually sent.
        abyte0[0] = -44;
        if (i == 1)
        {
            abyte0[1] = 1;
        } else
        {
            abyte0[1] = 0;
        }
        // Byte 2 is the interval in its low 8 bits: the default 60 is sent as 60, while 300 would
        // wrap to 44. Bytes 3 to 6 are fixed constants.
        abyte0[2] = (byte) (j1& 0xff);
        abyte0[3] = 2;
        abyte0[4] = 3;
        abyte0[5] = 1;
        abyte0[6] = 0;
        abyte0[7] = (byte) (j & 0xff);
        // These three are cast without a mask, but a byte cast keeps only the low 8 bits anyway,
        // so the result matches the masked bytes.
        abyte0[8] = (byte) (k);
        abyte0[9] = (byte) (l);
        abyte0[10] = (byte) (i1);
        // The lunch-break flag is 1 only for exactly 1.
        if (k1 == 1)
        {
            abyte0[11] = 1;
        } else
        {
            abyte0[11] = 0;
        }
        BleCommandWriter.write(abyte0);
    }

    /**
     * Synchronized so that two threads cannot create two instances. Once an instance exists, later
     * calls return it and ignore their context, even a null one.
     */
    public static synchronized WatchCommands getInstance(Context context)
    {
        if (instance == null)
        {
            // On the first call a null context is logged and null is returned, and no instance is
            // stored, so a later call can still create one.
            if (context == null)
            {
                AppUtils.logError("The provided context must not be null!");
                return null;
            }
            // A Context matches the WatchCommands(Object) constructor, so the singleton's delegate
            // is this context.
            instance = new WatchCommands(context);
        }
        return instance;
    }

    /**
     * Sends command 0x56 with an empty payload; the command code alone makes the request.
     */
    public static void requestData()
    {
        BleCommandWriter.getInstance().getClass();
        BleStateManager.getInstance().startCommand(0x56);

        byte abyte0[] = new byte[0];
        BleCommandWriter.write(abyte0);
    }

    /**
     * Same empty-payload pattern with code 0x4f; paramInt does not affect what is sent.
     */
    public static void requestStatus(int paramInt)
    {
        BleCommandWriter.getInstance().getClass();
        BleStateManager.getInstance().startCommand(0x4f);

        byte abyte0[] = new byte[0];
        BleCommandWriter.write(abyte0);
    }

    /**
     * Sends three bytes, where 0 maps to 2 and anything else maps to 1 for both the unit and the
     * hour format. With the stored defaults (1, 1) the packet ends 1, 1.
     */
    public static void setUnitFormat(UnitFormatInfo unitformatinfo)
    {
        BleCommandWriter.getInstance().getClass();
        BleStateManager.getInstance().startCommand(0x46);

        if (unitformatinfo.unit == -1)
        {
            unitformatinfo.unit = SpPreferences.getInstance().preferences.getInt("set_Device_Unit", 1);
        }
        int i = unitformatinfo.unit;
        if (unitformatinfo.hourFormat == -1)
        {
            unitformatinfo.hourFormat = SpPreferences.getInstance().preferences.getInt("set_Device_Hour_Format", 1);
        }
        int j = unitformatinfo.hourFormat;

        byte abyte0[] = new byte[3];
        abyte0[0] = (byte) -96;
        if (i == 0)
        {
            abyte0[1] = 2;
        } else
        {
            abyte0[1] = 1;
        }
        if (j == 0)
        {
            abyte0[2] = 2;
        } else
        {
            abyte0[2] = 1;
        }
        BleCommandWriter.write(abyte0);
    }

    /**
     * Sends the 19-byte personal settings packet. With feature bit 1 it is a partial update in
     * which unset fields stay 0xff. Without it every field is resolved from preferences.
     */
    public static void setPersonalInfo(SettingsPacket settingspacket)
    {
        BleCommandWriter.getInstance().getClass();
        BleStateManager.getInstance().startCommand(5);
        if (AppUtils.isFunctionSupported(1))
        {
            // A null packet sends nothing on this path, but startCommand(5) has already been
            // called.
            if (settingspacket != null)
            {
                // Only the given fields are sent; 0xff marks a field left unchanged
                byte abyte0[];
                abyte0 = new byte[19];
                // Bytes 2 to 18 start at -1 (0xff); only the fields present in settingspacket
                // overwrite them. Bytes 11, 15, 16 and 18 are never set here and always go out as
                // 0xff.
                for (int n = 2; n < 19; n++)
                {
                    abyte0[n] = -1;
                }
                abyte0[0] = -87;
                abyte0[1] = 0;
                int i = settingspacket.height;
                if (i != -1)
                {
                    // Step length is height times 0.418, truncated: 170 gives 71. Byte 2 carries
                    // the height itself when feature bit 4096 is set, and the step length
                    // otherwise.
                    int j = ((int)(i*0.418));
                    WatchDialLayoutListener.putInt(SpPreferences.getInstance().editor, "personage_height", i).editor
                            .putInt("personage_step_length", j).apply();
                    int k;
                    if (AppUtils.isFunctionSupported(4096))
                    {
                        k = i;
                    } else
                    {
                        k = j;
                    }
                    abyte0[2] = (byte)(k & 0xff);
                }
                float f = settingspacket.weight;
                if (f != -1F)
                {
                    SpPreferences.getInstance().editor.putFloat("personage_body_weight", f).apply();
                    if (!AppUtils.isFunctionSupportedSet4(64))
                    {
                        abyte0[3] = 0;
                    } else
                    {
                        AppUtils.instance.getClass();
                        // Byte 3 carries the hundredths of the weight and byte 4 the whole part.
                        // For 65.5 the fraction 0.5 times 100 gives 50, so bytes 3 and 4 are 50
                        // and 65. Without Set4 bit 64, byte 3 is 0.
                        abyte0[3] = (byte)(AppUtils.roundToInt((f - (int)f) * 100F) & 0xff);
                    }
                    abyte0[4] = (byte)((int)f & 0xff);
                }
                int l = settingspacket.screenOffTime;
                if (l != -1)
                {
                    SpPreferences.getInstance().editor.putInt("off_screen_time", l).apply();
                    abyte0[5] = (byte)(l & 0xff);
                }
                int i1 = settingspacket.stepGoal;
                if (i1 != -1)
                {
                    SpPreferences.getInstance().editor.putInt("step_task_sp", i1).apply();
                    // The step goal is big-endian in bytes 6 to 9: 8000 (0x1F40) is sent as 0, 0,
                    // 0x1F, 0x40.
                    abyte0[9] = (byte)(i1 & 0xff);
                    abyte0[8] = (byte)((i1 & 0xff00) >> 8);
                    abyte0[7] = (byte)((i1 & 0xff0000) >> 16);
                    abyte0[6] = (byte)((i1 & 0xff000000) >> 24);
                }
                int j1 = settingspacket.raiseHandSwitch;
                if (j1 != -1)
                {
                    SpPreferences.getInstance().editor.putInt("raise_hand_bright_screen_switch_sp", j1).apply();
                    // A switch value other than 0 or 1 is saved but leaves byte 10 at 0xff.
                    if (j1 == 1)
                    {
                        abyte0[10] = 1;
                    } else
                    if (j1 == 0)
                    {
                        abyte0[10] = 0;
                    }
                }
                // Byte 12 is always 0 in this layout.
                abyte0[12] = 0;
                int k1 = settingspacket.age;
                if (k1 != -1)
                {
                    SpPreferences.getInstance().editor.putInt("personage_age_sp", k1).apply();
                    abyte0[13] = (byte)(k1 & 0xff);
                }
                int l1 = settingspacket.gender;
                if (l1 != -1)
                {
                    SpPreferences.getInstance().editor.putInt("personage_gender_sp", l1).apply();
                    // Gender maps 1 to 1 and 0 to 2; any other value leaves 0xff.
                    if (l1 == 1)
                    {
                        abyte0[14] = 1;
                    } else
                    if (l1 == 0)
                    {
                        abyte0[14] = 2;
                    }
                }
                AppUtils.isFunctionSupported(4);
                AppUtils.isFunctionSupportedSet4(1024);
                // The temperature unit is sent only with Set4 bit 4096: 1 maps to 1 and 0 maps to
                // 2.
                if (AppUtils.isFunctionSupportedSet4(4096))
                {
                    int k2 = settingspacket.temperatureUnit;
                    if (k2 != -1)
                    {
                        SpPreferences.getInstance().editor.putInt("celsius_fahrenheit_value", k2).apply();
                        if (k2 == 1)
                        {
                            abyte0[17] = 1;
                        } else
                        if (k2 == 0)
                        {
                            abyte0[17] = 2;
                        }
                    }
                }
                AppUtils.isFunctionSupportedSet6(2048);
                BleCommandWriter.write(abyte0);
            }
        } else
        {
            // Here the array starts all zero, so any byte not set below goes out as 0 rather than
            // 0xff. Unlike the branch above, settingspacket is read with no null check.
            byte abyte0[];
            abyte0 = new byte[19];
            abyte0[0] = -87;
            abyte0[1] = 0;
            int i = settingspacket.height;
            if (i == -1)
            {
                // A missing height comes from SpPreferences.getHeight, while the step length is
                // always recomputed and saved.
                i = SpPreferences.getInstance().getHeight();
            } else
            {
                SpPreferences.getInstance().editor.putInt("personage_height", i).apply();
            }

            int j = ((int)(i*0.418));
            SpPreferences.getInstance().editor.putInt("personage_step_length", j).apply();

            int k;
            if (AppUtils.isFunctionSupported(4096))
            {
                k = i;
            } else
            {
                k = j;
            }
            abyte0[2] = (byte)(k & 0xff);
            float f = settingspacket.weight;
            if (f == -1F)
            {
                // A missing weight falls back to 60.0, giving bytes 3 and 4 of 0 and 60.
                f = SpPreferences.getInstance().preferences.getFloat("personage_body_weight", 60.0F);
            } else
            {
                SpPreferences.getInstance().editor.putFloat("personage_body_weight", f).apply();
            }

            if (!AppUtils.isFunctionSupportedSet4(64))
            {
                abyte0[3] = 0;
            } else
            {
                AppUtils.instance.getClass();
                abyte0[3] = (byte)(AppUtils.roundToInt((f - (int)f) * 100F) & 0xff);
            }
            abyte0[4] = (byte)((int)f & 0xff);
            int l = settingspacket.screenOffTime;
            if (l == -1)
            {
                l = SpPreferences.getInstance().preferences.getInt("off_screen_time", 5);
            } else
            {
                SpPreferences.getInstance().editor.putInt("off_screen_time", l).apply();
            }

            // There is no mask here, but the byte cast already keeps the low 8 bits.
            abyte0[5] = (byte)l;
            int i1 = settingspacket.stepGoal;
            if (i1 == -1)
            {
                // With the default goal of 8000, bytes 6 to 9 are 0, 0, 0x1F, 0x40.
                i1 = SpPreferences.getInstance().preferences.getInt("step_task_sp", 8000);
            } else
            {
                SpPreferences.getInstance().editor.putInt("step_task_sp", i1).apply();
            }

            abyte0[9] = (byte)(i1 & 0xff);
            abyte0[8] = (byte)((i1 & 0xff00) >> 8);
            abyte0[7] = (byte)((i1 & 0xff0000) >> 16);
            abyte0[6] = (byte)((i1 & 0xff000000) >> 24);

            int j1 = settingspacket.raiseHandSwitch;
            if (j1 == -1)
            {
                j1 = SpPreferences.getInstance().preferences.getInt("raise_hand_bright_screen_switch_sp", 1);
            } else
            {
                SpPreferences.getInstance().editor.putInt("raise_hand_bright_screen_switch_sp", j1).apply();
            }
            if (j1 == 1)
            {
                abyte0[10] = 1;
            } else
            if (j1 == 0)
            {
                abyte0[10] = 0;
            }

            // Byte 11 comes only from stored values, never from settingspacket. With the switch on
            // and the default 150, (byte)150 is -106, which is 0x96 on the wire. With the switch
            // off it is 0xff, and any other switch value leaves 0.
            int i2 = SpPreferences.getInstance().preferences.getInt("highest_rate_switch_sp", 0);
            int l2 = SpPreferences.getInstance().preferences.getInt("highest_rate_sp", 150);
            if (i2 == 1)
            {
                abyte0[11] = (byte)l2;
            } else
            if (i2 == 0)
            {
                abyte0[11] = -1;
            }
            abyte0[12] = 0;

            // The default age 20 and the default gender 1 are used when nothing is stored.
            int k1 = settingspacket.age;
            if (k1 == -1)
            {
                k1 = SpPreferences.getInstance().preferences.getInt("personage_age_sp", 20);
            } else
            {
                SpPreferences.getInstance().editor.putInt("personage_age_sp", k1).apply();
            }

            abyte0[13] = (byte)(k1 & 0xff);
            int l1 = settingspacket.gender;
            if (l1 == -1)
            {
                l1 = SpPreferences.getInstance().preferences.getInt("personage_gender_sp", 1);
            } else
            {
                SpPreferences.getInstance().editor.putInt("personage_gender_sp", l1).apply();
            }

            if (l1 == 1)
            {
                abyte0[14] = 1;
            } else
            if (l1 == 0)
            {
                abyte0[14] = 2;
            }
            // Byte 15 is filled from the stored device-lost switch only with feature bit 4;
            // otherwise it stays 0.
            if (AppUtils.isFunctionSupported(4))
            {
                int i3 = SpPreferences.getInstance().preferences.getInt("device_lost_switch_sp", 0);
                if (i3 == 1)
                {
                    abyte0[15] = 1;
                } else
                if (i3 == 0)
                {
                    abyte0[15] = 0;
                }
            }
            // The stored value 1 maps to 2 and 0 maps to 1. The default 2 matches neither, so byte
            // 16 stays 0.
            if (AppUtils.isFunctionSupportedSet4(1024))
            {
                int j2 = SpPreferences.getInstance().preferences.getInt("only_support_en_cn", 2);
                if (j2 == 1)
                {
                    abyte0[16] = 2;
                } else
                if (j2 == 0)
                {
                    abyte0[16] = 1;
                }
            }
            if (AppUtils.isFunctionSupportedSet4(4096))
            {
                int k2 = settingspacket.temperatureUnit;
                if (k2 == -1)
                {
                    k2 = SpPreferences.getInstance().preferences.getInt("celsius_fahrenheit_value", 1);
                } else
                {
                    SpPreferences.getInstance().editor.putInt("celsius_fahrenheit_value", k2).apply();
                }

                if (k2 == 1)
                {
                    abyte0[17] = 1;
                } else
                if (k2 == 0)
                {
                    abyte0[17] = 2;
                }
            }
            // With Set6 bit 2048 and the switch on, byte 18 carries the stored lowest rate
            // (default 40); with the switch off it is 0.
            if (AppUtils.isFunctionSupportedSet6(2048))
            {
                int j3 = SpPreferences.getInstance().preferences.getInt("lowest_rate_switch_sp", 0);
                int k3 = SpPreferences.getInstance().preferences.getInt("lowest_rate_sp", 40);
                if (j3 == 1)
                {
                    abyte0[18] = (byte)k3;
                } else
                if (j3 == 0)
                {
                    abyte0[18] = 0;
                }
            }
            BleCommandWriter.write(abyte0);
        }
    }

    /**
     * Works only when delegate is an AtomicLong, which is variant 14 of the int constructor; any
     * other delegate throws ClassCastException.
     */
    public final void incrementCounter()
    {
        ((AtomicLong) delegate).getAndAdd(1L);
    }

    // The variant selects the backing object
    public WatchCommands(int i)
    {
        // 5 gives a LinkedList, 14 gives an AtomicLong, and any other value except 12 gives an
        // ArrayDeque.
        if (i != 5)
        {
            if (i != 12)
            {
                if (i != 14)
                {
                    delegate = new ArrayDeque<>();
                    return;
                }
                delegate = new AtomicLong();
                return;
            }
            // Variant 12 assigns nothing, so delegate stays null and any method that uses it
            // fails.
            return;
        }
        delegate = new LinkedList<>();
    }

    /**
     * Wraps any object as-is; it must match the cast used by whichever interface method is later
     * called.
     */
    public WatchCommands(Object obj)
    {
        delegate = obj;
    }

    /**
     * Wraps a BasicMessageChannel named "flutter/system" that uses the JSON message codec.
     */
    public WatchCommands(io.flutter.plugin.common.BinaryMessenger messenger)
    {
        delegate = new BasicMessageChannel<>(messenger, "flutter/system", JSONMessageCodec.INSTANCE);
    }

    /**
     * Needs delegate to be an e_2; it passes the content resolver of the static e_2.h context and
     * the instance's c field to d4_2.a.
     */
    @Override
    public final Object h()
    {
        com.google.android.gms.internal.clearcut.e_2 configSource;
        Context context;

        configSource = (com.google.android.gms.internal.clearcut.e_2)delegate;
        configSource.getClass();
        context = com.google.android.gms.internal.clearcut.e_2.h;
        return d4_2.a(context.getContentResolver(), configSource.c);
    }

    /**
     * Needs delegate to be a RemoteConfigManager and forwards the exception to its zza.
     */
    @Override
    public final void onFailure(Exception exception)
    {
        ((RemoteConfigManager) delegate).zza(exception);
    }

    /**
     * Copies the InputStream to the file through a buffer borrowed from the delegate ArrayPool. It
     * returns true only when the whole copy and the close succeed. The input stream is left open
     * for the caller.
     */
    @Override
    public final boolean encode(Object obj, File file, Options options)
    {
        InputStream inputStream = (InputStream) obj;
        // Asks the pool for a 65536-byte buffer; the finally block returns it on every path so the
        // pool gets it back.
        byte abyte0[] = ((ArrayPool)delegate).get(65536, byte[].class);
        boolean flag = false;
        OutputStream outputStream = null;
        try
        {
            outputStream = new FileOutputStream(file);
            do
            {
                // Only the count that read reports is written, because the last read can fill part
                // of the buffer.
                int i = inputStream.read(abyte0);
                if (i == -1)
                {
                    break;
                }
                outputStream.write(abyte0, 0, i);
            } while ( true);
            // Closing inside the try makes a failed flush on close count as failure, since flag is
            // set only after it.
            outputStream.close();
            flag = true;
        }
        catch (IOException exception1)
        {
            // Failures are logged only when debug logging is enabled for the StreamEncoder tag,
            // and false is returned.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG))
            {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", exception1);
            }
        }
        finally
        {
            // Closes again on every path, ignoring errors, so the file handle is released even
            // when the copy failed partway.
            if (outputStream != null)
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException ioexception) { }
            }
            ((ArrayPool)delegate).put(abyte0);
        }
        return flag;
    }
}
