/*
 * Lets an activity pick a phone contact and hand back its name, number and an email address.
 * checkPermissions tests READ_CONTACTS and either asks for it with request code 5001 or shows the
 * settings prompt. The host must route its permission result into handlePermissionResult, which
 * opens the picker once every entry is granted. launchContactPicker starts a pick over phone data
 * rows with request code 5002, and the host's onActivityResult must pass the result to
 * handleContactResult. That method reads the picked row, looks up the email by contact id and
 * reports all three values through ContactCallback.
 */
package com.transsion.xuanniao.account.center.view;

import app.device.SeltaLioBrand;

import app.text.TextLogHelper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.transsion.widgetslib.dialog.PromptDialog;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import com.transsion.xuanniao.account.R;

public final class ContactPicker {

    /**
     * Host activity used for content queries, permission calls and starting the picker and
     * settings screens; it must also forward its activity and permission results here.
     */
    public final Activity activity;
    /**
     * May be null; handleContactResult then still reads the contact but skips the email lookup and
     * reports nothing.
     */
    public final ContactCallback callback;

    public ContactPicker(Activity activity, ContactCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Returns the DATA1 value of the email row the provider returns first for this contact, or an
     * empty string when the query gives no cursor or no rows; the finally block closes the cursor
     * on every path.
     */
    public final String queryEmailByContactId(String contactId) {
        ContentResolver cr = activity.getContentResolver();
        String selection = TextLogHelper.concat(ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ", contactId);
        Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                null, selection, null, null);
        if (emailCursor == null) {
            return "";
        }
        try {
            if (emailCursor.getCount() == 0) {
                return "";
            }
            // Moves from before-first onto the first row, which exists because the count was
            // checked to be non-zero.
            emailCursor.moveToNext();
            int emailIdx = emailCursor.getColumnIndex(ContactsContract.Data.DATA1);
            return emailCursor.getString(emailIdx);
        } finally {
            emailCursor.close();
        }
    }

    /**
     * 处理联系人选择
     * 
     * @param requestCode 选择请求码
     * @param data Intent结果（联系人URI）
     */
    public final void handleContactResult(int requestCode, Intent data) {
        // Results for other request codes, and null result data, are ignored, so the host can
        // forward every activity result here.
        if (requestCode == 5002 && data != null) {
            Uri contactUri = data.getData();
            Cursor c = null;

            try {
                ContentResolver cr = activity.getContentResolver();
                // The picked URI names a phone data row, so CONTACT_ID, DISPLAY_NAME and NUMBER
                // are all read from that one row.
                c = cr.query(contactUri, null, null, null, null);

                if (c != null && c.getCount() != 0) {
                    c.moveToNext();
                    String id = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String name = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String phone = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    if (callback != null) {
                        // Runs a second query on the email table; it returns an empty string when
                        // the contact has no email row.
                        String email = queryEmailByContactId(id);
                        callback.onContactPicked(name, phone, email);
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a missing column, is only printed, and the callback is not
                // invoked.
                e.printStackTrace();
            } finally {
                // Closed here because the query may have returned a cursor before the exception
                // was thrown.
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
        }
    }

    /**
     * 处理权限请求结果
     * 
     * @param requestCode 权限请求码
     * @param grantResults 权限授予结果
     */
    public final void handlePermissionResult(int requestCode, int[] grantResults) {
        // Only the contacts permission request code is handled; other codes pass through
        // untouched.
        if (requestCode == 5001) {
            boolean isPermissionDenied = false;
            // An empty result array counts as a refusal and falls through to the settings prompt.
            if (grantResults.length != 0) {
                // Stops at the first entry that is not granted, since a single denial is enough to
                // show the prompt.
                for (int permissionResult : grantResults) {
                    if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                        isPermissionDenied = true;
                        break;
                    }
                }
                if (!isPermissionDenied) {
                    launchContactPicker();
                    return;
                }
            }
            showSettingsPrompt();
        }
    }

    /**
     * Returns true only when READ_CONTACTS is already granted; on false the caller must not open
     * the picker and should wait for handlePermissionResult instead.
     */
    public final boolean checkPermissions() {
        final Activity context = activity;
        String[] permissions = new String[]{"android.permission.READ_CONTACTS"};
        int permission = PermissionChecker.checkSelfPermission(context, "android.permission.READ_CONTACTS");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(context, "android.permission.READ_CONTACTS");
            // Without the rationale flag the system permission dialog is requested; with it, the
            // user is sent to the settings prompt instead of being asked again.
            if (!rationale) {
                ActivityCompat.requestPermissions(
                        context, permissions, 5001);
            } else {
                showSettingsPrompt();
            }
            return false;
        }
        return true;
    }

    /**
     * Starts the pick only when some activity can handle the intent; if none resolves, nothing
     * starts and no callback fires. Exceptions from the package query or from starting the
     * activity are logged and swallowed.
     */
    public final void launchContactPicker() {
        final Activity context = activity;
        try {
            // Picking from phone data rows means the returned URI names one number, which
            // handleContactResult reads directly.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            boolean canResolveActivity = false;
            try {
                PackageManager pm = context.getPackageManager();
                int resBinder = pm.queryIntentActivities(intent, 0).size();
                if (resBinder > 0) {
                    canResolveActivity = true;
                }
            } catch (Exception e) {
                Log.d("com.palm.id.log", Log.getStackTraceString(e));
            }
            if (canResolveActivity) {
                context.startActivityForResult(intent, 5002);
            }
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
    }

    /**
     * Shows the authorization note with a positive button that opens the intent from
     * SeltaLioBrand.createAppDetailsIntent; the negative button has no listener.
     */
    public final void showSettingsPrompt() {
        final Activity context = activity;
        PromptDialog.Builder builder = new PromptDialog.Builder(context, R.style.dialog_soft_input);
        builder.params.message = context.getString(R.string.xn_authorization_note);
        builder.setPositiveButton(context.getString(R.string.xn_set), (dialog, which) -> {
            Intent intent = SeltaLioBrand.createAppDetailsIntent(activity);
            activity.startActivity(intent);
        });
        builder.setNegativeButton(context.getString(R.string.xn_cancel), null);
        builder.show();
    }

    /**
     * Receives the picked name and number, plus an email that is empty when the contact has none.
     */
    public interface ContactCallback {
        void onContactPicked(String name, String phone, String email);
    }

}
