/*
 * Shows and edits the signed-in user's profile (avatar, nickname, account ID, full name, gender,
 * birthday, region, addresses and signature) after first making sure a login flag is set. The
 * activity is the view of a ProfileEditPresenter: it builds the presenter in initViews, and the
 * presenter calls back into showAccount, showAddressList, showCountry, showError, showLoading,
 * showEmergencyContact and hideLoading. Row taps go through ProfileClickListener, which either
 * opens an edit dialog whose confirm callback hands a field map to presenter.updateProfile, or
 * starts a picker activity whose result onActivityResult turns into a presenter call. Avatar
 * capture state lives in a PortraitHelper whose image path, URI and file survive activity
 * recreation through the saved-instance bundle.
 */
package com.transsion.xuanniao.account.center.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import api.BaseAuthActivity;
import app.ui.base.ThemedActivity;
import cache.UserCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.transsion.widgetslib.dialog.DateTimeDialog;
import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.widget.NickNameInput;
import com.transsion.xuanniao.account.comm.widget.RoundImageView;
import com.transsion.xuanniao.account.login.view.CountrySelectActivity;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.AddressesListRes;
import com.transsion.xuanniao.account.model.data.CountryData;
import app.device.AppHelpers;
import app.device.Base64BitmapUtils;
import app.device.BitmapSaveTask;
import dialog.DialogParams;
import editor.AccountIdConfirmListener;
import app.account.ui.AccountIdEditor;
import app.account.ui.AutographConfirmListener;
import app.account.ui.AutographEditor;
import app.account.ui.BirthdayConfirmListener;
import app.account.ui.BirthdayDialog;
import app.account.ui.SexEditState;
import app.account.ui.SexOptionClickListener;
import events.AccountEvents;
import app.account.listeners.AutographCancelListener;
import app.account.listeners.CancelButtonListener;
import app.account.listeners.DatePickerListener;
import app.account.listeners.EmptyDismissListener;
import app.account.listeners.FieldClearListener;
import app.account.listeners.NameCancelListener;
import app.account.listeners.NicknameClearListener;
import app.account.listeners.SexualCancelListener;
import app.account.listeners.ShowKeyboardListener;
import app.account.listeners.StartupRunnable;
import account.request.BackgroundRequest;
import login.LoginNotifier;
import account.avatar.AvatarUtils;
import account.avatar.CountryLoadCallback;
import account.avatar.PersonInfoView;
import account.avatar.ProfileEditPresenter;
import stats.ByteUtils;
import app.account.AccountStore;
import app.seltalio.PalmTracker;
import app.text.TextLogHelper;
import app.account.widget.NicknameCancelListener;
import app.account.widget.NicknameConfirmListener;
import app.account.widget.NicknameDialogHolder;
import app.account.widget.NicknameDialogShowListener;
import app.account.widget.NicknameDismissListener;
import app.account.ui.NicknameEditor;
import app.account.widget.ThrottledClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Holds the presenter, the PortraitHelper and the current account-ID editor as fields, so
 * lifecycle callbacks, presenter callbacks and click handlers can all reach the same objects.
 */
public class PersonInfoActivity extends ThemedActivity implements PersonInfoView {
    /**
     * Starting index for the scan for a default-flagged entry in showAddressList.
     */
    public static final int defaultIndex = 0;
    /**
     * Request code for the login screen; onActivityResult compares against it to decide between
     * building the views and finishing.
     */
    public final int loginRequestCode = 1001;
    /**
     * Created in initViews; stays null while the login screen is open, which is why onDestroy and
     * the 1008 result branch check it before use.
     */
    public ProfileEditPresenter presenter;
    /**
     * Set by showAccount and kept in the saved-instance bundle; when true, initViews skips asking
     * the presenter to load the account again after recreation.
     */
    public boolean dataReady = false;
    /**
     * Address row text, read in onPause so the current label can be shown straight away the next
     * time the screen is built.
     */
    public TextView addressView;
    /**
     * Owns the avatar picker flow; its imagePath, photoUri and photoFile are written to and read
     * from the instance bundle.
     */
    public PortraitHelper photoHelper;
    /**
     * Set only when the account-ID row opens an editor; showLoading and showEmergencyContact
     * operate on this instance.
     */
    public AccountIdEditor usernameDialog;

    /**
     * Gates the screen on the "is_logged_in" preference: when it is false, LoginActivity is
     * started for a result and the method returns before any layout is set, so view building waits
     * until onActivityResult receives RESULT_OK.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getApplicationContext().getSharedPreferences("AccountPrefs", 0).getBoolean("is_logged_in", false)) {
            Intent intent = new Intent(this, LoginActivity.class);
            // Forwards the caller's "source" extra and asks the login screen to finish itself, so
            // control comes back here through onActivityResult.
            intent.putExtra("source", getIntent().getStringExtra("source"));
            intent.putExtra("isFinish", true);
            startActivityForResult(intent, this.loginRequestCode);
            return;
        }
        // Restores dataReady before initViews runs, since initViews reads it to choose whether to
        // reload the account.
        if (savedInstanceState != null) {
            this.dataReady = savedInstanceState.getBoolean("isDataReady", false);
        }
        initViews();
    }

    /**
     * Builds the screen and starts loading its data. The presenter's view is set before any load
     * call so the presenter's results can reach this activity. It can run twice: once from
     * onCreate and once from onActivityResult after a successful login.
     */
    public final void initViews() {
        setContentView(R.layout.xn_activity_person_info);
        this.presenter = new ProfileEditPresenter();
        this.presenter.view = this;
        if (!this.dataReady) {
            // Skipped after recreation when showAccount had already run, because dataReady came
            // back as true.
            this.presenter.loadAccount(null);
        }
        ProfileEditPresenter localPresenter = this.presenter;
        // Shows the locally stored account at once, if there is one, by filling the presenter's
        // account and state and calling showAccount directly, so the screen is populated before
        // any fresh load completes.
        AccountRes account = AccountStore.Holder.INSTANCE.getAccountInfo(this);
        if (account != null) {
            localPresenter.account = account;
            localPresenter.state = account.state;
            localPresenter.view.showAccount(account);
        }
        // Addresses are requested on every build, whatever dataReady is; the result arrives
        // through showAddressList.
        this.presenter.loadAddresses();
        getActionBar().setTitle(getString(R.string.xn_person_info));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // PhotoSaveListener receives this activity, so the helper's save results can reach it.
        this.photoHelper = new PortraitHelper(this, new PhotoSaveListener(this));
        // A single throttled listener serves the portrait and all eight rows; it tells them apart
        // by view id.
        ProfileClickListener profileClickListener = new ProfileClickListener();
        findViewById(R.id.portrait).setOnClickListener(profileClickListener);
        findViewById(R.id.nicknameL).setOnClickListener(profileClickListener);
        findViewById(R.id.usernameL).setOnClickListener(profileClickListener);
        findViewById(R.id.fullNameL).setOnClickListener(profileClickListener);
        findViewById(R.id.genderL).setOnClickListener(profileClickListener);
        findViewById(R.id.birthdayL).setOnClickListener(profileClickListener);
        findViewById(R.id.regionL).setOnClickListener(profileClickListener);
        findViewById(R.id.addressL).setOnClickListener(profileClickListener);
        findViewById(R.id.signatureL).setOnClickListener(profileClickListener);
        this.addressView = (TextView) findViewById(R.id.address);
        // Uses the address label that onPause cached, and falls back to the "not filled in" string
        // when it is empty, until showAddressList replaces it.
        String address = UserCache.Holder.INSTANCE.address;
        this.addressView.setText(TextUtils.isEmpty(address) ? getString(R.string.xn_not_filled_in) : address);
        ((OverBoundNestedScrollView) findViewById(R.id.scrollView)).initOverBound();
        // Reports an "info_fill_status" event with the "my_info_show" action, tagged from the
        // presenter's account, which can still be null at this point.
        AppHelpers.sendEventBundle(PalmTracker.getInstance(this), "info_fill_status", ByteUtils.buildAccountTag(this.presenter.account), "my_info_show");
        ProfileEditPresenter countryPresenter = this.presenter;
        new BackgroundRequest();
        // Starts the country data load in the background with a CountryLoadCallback bound to the
        // presenter and this activity; the region row and showCountry read presenter.countryData,
        // which may still be null until this finishes.
        BackgroundRequest.startAsync(countryPresenter.getContext(), new CountryLoadCallback(countryPresenter, this));
    }

    /**
     * The action bar's up arrow closes the screen; the item is still passed to super so the
     * default handling runs too.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Forwards permission results to the photo helper, which requests them for the avatar picker.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.photoHelper.handlePermissionResult(requestCode, grantResults);
    }

    /**
     * Saves the dataReady flag and the photo helper's image path, URI and output file, so a
     * capture in progress can finish after the activity is recreated. photoHelper is null when
     * onCreate went to the login screen, so only the flag is written then.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isDataReady", this.dataReady);
        PortraitHelper portraitHelper = this.photoHelper;
        if (portraitHelper != null) {
            outState.putString("currentPhotoPath", portraitHelper.imagePath);
            // A null URI is stored as null; onRestoreInstanceState skips empty values before
            // calling Uri.parse.
            outState.putString("imageUri", this.photoHelper.photoUri != null ? this.photoHelper.photoUri.toString() : null);
            File file = this.photoHelper.photoFile;
            if (file != null) {
                outState.putString("outFile", file.getAbsolutePath());
            }
        }
    }

    /**
     * Runs after onCreate, so photoHelper exists only if the login check passed and initViews
     * built it; otherwise only dataReady is restored.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.dataReady = savedInstanceState.getBoolean("isDataReady");
        PortraitHelper portraitHelper = this.photoHelper;
        if (portraitHelper != null) {
            if (savedInstanceState.containsKey("currentPhotoPath")) {
                portraitHelper.imagePath = savedInstanceState.getString("currentPhotoPath");
            }
            // Checks for emptiness as well as presence, because onSaveInstanceState may have
            // written the key with a null value.
            if (savedInstanceState.containsKey("imageUri") && !TextUtils.isEmpty(savedInstanceState.getString("imageUri"))) {
                this.photoHelper.photoUri = Uri.parse(savedInstanceState.getString("imageUri"));
            }
            if (savedInstanceState.containsKey("outFile")) {
                this.photoHelper.photoFile = new File(savedInstanceState.getString("outFile"));
            }
        }
    }

    /**
     * Sends an "exit_my_info" tracking event and clears the presenter's view reference, so the
     * presenter no longer holds this activity once it is destroyed. Nothing is sent if the login
     * path left the presenter null.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            AppHelpers.sendEventBundle(PalmTracker.getInstance(getApplication()), "info_fill_status", ByteUtils.buildAccountTag(this.presenter.account), "exit_my_info");
            this.presenter.view = null;
        }
    }

    /**
     * Caches the address row text in UserCache, so initViews can show it before the address list
     * loads again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (this.addressView != null) {
            UserCache.Holder.INSTANCE.address = this.addressView.getText().toString();
        }
    }

    /**
     * Handles three request codes: login (1001), the country picker started with 1007 and the
     * address screen started with 1008. Every result is then passed on to the photo helper as
     * well, so that the helper can handle its own camera or gallery request codes.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("com.palm.id.log", "requestCode:" + requestCode + "  resultCode:" + resultCode);
        if (requestCode == this.loginRequestCode) {
            // -1 is Activity.RESULT_OK; any other result from the login screen closes this screen,
            // because no layout was set.
            if (resultCode == -1) {
                initViews();
            } else {
                finish();
            }
        } else if (requestCode == 1007) {
            if (resultCode == -1 && data != null) {
                // Reads the picked region name, country code and English country name from the
                // picker's extras.
                String state = data.getStringExtra("key_name");
                String code = data.getStringExtra("key_cc");
                String countryName = data.getStringExtra("key_name_en");
                HashMap params = TextLogHelper.hashMapOfPairs("state", state, "countryCode", code);
                params.put("countryName", countryName);
                // Sends the region as one update under the key "state"; unlike the dialog edits,
                // the last argument here is true.
                this.presenter.updateProfile(params, "state", true);
                // The tracker's session id follows the chosen country code, the same value
                // showCountry computes from the loaded country list.
                PalmTracker.getInstance(getApplicationContext()).sessionId = code;
            }
        } else if (requestCode == 1008 && data != null) {
            try {
                if (this.presenter != null) {
                    // Replaces the presenter's list with the one returned by the address screen
                    // and redraws the label; a cast or extraction failure is only logged, leaving
                    // the old list in place.
                    this.presenter.addresses = (ArrayList) data.getSerializableExtra("addresses");
                    showAddressList(this.presenter.addresses);
                }
            } catch (Exception e) {
                Log.d("com.palm.id.log", Log.getStackTraceString(e));
            }
        }
        PortraitHelper portraitHelper = this.photoHelper;
        if (portraitHelper != null) {
            portraitHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Finishes an avatar change after the helper has written the picture to photoFile. It decodes
     * that file, shows it in the portrait, and encodes it as Base64 for the stored account. It
     * then copies the picture into the pictures folder and removes the temporary file through
     * hideLoading. Finally it broadcasts the account change. If getFilesDir() is null the avatar
     * string stays "" and only the save and notify steps at the end run.
     */
    @Override
    public final void showError(final String imagePath) {
        // Ends up "" when decoding fails, the Base64 JPEG text on success, or null when
        // compressing throws an IOException; whichever it is gets stored as the account's
        // base64Avatar.
        String bitmapBase642 = "";
        if (getFilesDir() != null) {
            String photoPath = this.photoHelper.photoFile.getPath();
            Bitmap bitmap = null;
            try {
                // A decode failure is only printed, and bitmap stays null, so the portrait keeps
                // its current image.
                bitmap = BitmapFactory.decodeFile(photoPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RoundImageView roundImageView = (RoundImageView) findViewById(R.id.portrait);
            if (bitmap != null) {
                roundImageView.setImageBitmap(bitmap);
                ByteArrayOutputStream bos = null;
                try {
                    bos = new ByteArrayOutputStream();
                    // Quality 100 is the highest JPEG quality, and flag 0 is Base64.DEFAULT, so
                    // the encoded text includes line breaks.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                    byte[] bitmapByte = bos.toByteArray();
                    bitmapBase642 = Base64.encodeToString(bitmapByte, 0);
                } catch (IOException e2) {
                    e2.printStackTrace();
                    bitmapBase642 = null;
                } finally {
                    if (bos != null) {
                        try {
                            bos.flush();
                            bos.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            }
            // Once the copy finishes, hideLoading deletes the temporary photo file.
            Base64BitmapUtils.OnBitmapSavedListener l = new Base64BitmapUtils.OnBitmapSavedListener() {

                @Override
                public final void onBitmapSaved(String path) {
                    hideLoading();
                }
            };

            // The copy runs only when imagePath contains a '/'; otherwise the temporary file is
            // deleted right away.
            if (!TextUtils.isEmpty(imagePath) && imagePath.lastIndexOf("/") != -1 && getFilesDir() != null) {
                // 截取头像名称
                String tempFileName = imagePath.substring(imagePath.lastIndexOf("/"));
                // 缓存路径
                File file = new File(AvatarUtils.getPicturesDir(this).getAbsolutePath() + "/OriPicture/avatar");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // tempFileName still starts with the '/' found by lastIndexOf, and it is appended
                // to the folder path after another separator.
                String savePath = file.getPath() + "/" + tempFileName;
                // Copying runs on a new thread, so encoding, saving the account and notifying
                // below do not wait for it.
                new Thread(new BitmapSaveTask(bitmap, imagePath, savePath, l)).start();
            } else {
                hideLoading();
            }
        }

        // Stores the new avatar text in the presenter's account object and writes the whole
        // account to AccountStore, so the local copy reflects the change.
        if (presenter.account != null) {
            AccountRes account = presenter.account;
            account.base64Avatar = bitmapBase642;
            AccountStore.Holder.INSTANCE.saveAccount(this, account);
        }

        // Posts the account event and notifies login listeners of the change, with null as the
        // second argument.
        AccountEvents.post();
        LoginNotifier.notifyAccountChanged(this, null);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Deletes the helper's temporary photo file when it exists as a regular file. Failures are
     * printed and otherwise ignored, and nothing happens without a helper.
     */
    @Override
    public final void hideLoading() {
        PortraitHelper portraitHelper = this.photoHelper;
        if (portraitHelper != null) {
            try {
                File file = portraitHelper.photoFile;
                if (file != null && file.isFile()) {
                    this.photoHelper.photoFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reopens the current account-ID editor, filled with the account's username or "" when there
     * is no account. It then clears its error, disables confirm until the input changes, and
     * records the shown text as the original ID. It expects usernameDialog to have been set by a
     * tap on the account-ID row.
     */
    @Override
    public final void showLoading() {
        this.usernameDialog.showDialog(this, this.presenter.account != null ? this.presenter.account.username : "");
        AccountIdEditor accountIdEditor = this.usernameDialog;
        if (accountIdEditor != null) {
            accountIdEditor.formatView.setError(0);
            accountIdEditor.confirmButton.setEnabled(false);
            accountIdEditor.originalAccountId = accountIdEditor.accountIdInput.getText();
        }
    }

    /**
     * Gives the presenter the helper's current output file, which is null until the helper sets it
     * or it is restored from the bundle.
     */
    @Override
    public final File getAvatarFile() {
        return this.photoHelper.photoFile;
    }

    /**
     * Fills every profile row from the given account. It also marks data as ready, persists the
     * account and copies its country code into the presenter for the region picker. The gender row
     * and the arrow dimming read presenter.account, not the argument.
     */
    @Override
    public final void showAccount(final AccountRes account) {
        this.dataReady = true;
        AccountStore.Holder.INSTANCE.saveAccount(this, account);
        this.presenter.countryCode = account.countryCode;
        final RoundImageView portrait = (RoundImageView) findViewById(R.id.portrait);
        // Uses a cached avatar bitmap keyed by the avatar URL when the files directory exists;
        // otherwise it downloads first and loads the result with Glide, and without a files
        // directory Glide loads the URL directly.
        if (getFilesDir() != null) {
            Bitmap localAvatar = AvatarUtils.loadCachedAvatar(this, account.avatarUrl);
            if (localAvatar == null) {
                Base64BitmapUtils.OnBitmapSavedListener onBitmapSavedListener =
                        new Base64BitmapUtils.OnBitmapSavedListener() {
                            @Override
                            public final void onBitmapSaved(String imagePath) {
                                // Loads the saved local file when the download produced a path,
                                // and falls back to the remote URL when it reports null; the
                                // default portrait is used both as placeholder and on error.
                                String url = imagePath == null ? account.avatarUrl : imagePath;
                                Glide.with(PersonInfoActivity.this.getApplicationContext()).load(url).apply(new RequestOptions().placeholder(R.drawable.xn_portrait_default).error(R.drawable.xn_portrait_default)).into(portrait);
                            }
                        };
                AvatarUtils.downloadAvatar(this, account.avatarUrl, onBitmapSavedListener);
            } else {
                portrait.setImageBitmap(localAvatar);
            }
        } else {
            Glide.with(getApplicationContext()).load(account.avatarUrl).apply(new RequestOptions().placeholder(R.drawable.xn_portrait_default).error(R.drawable.xn_portrait_default)).into(portrait);
        }
        ((TextView) findViewById(R.id.nickName)).setText(TextUtils.isEmpty(account.nickname) ? account.username : account.nickname);
        ((TextView) findViewById(R.id.username)).setText(valueOrDefault(account.username));
        ((TextView) findViewById(R.id.fullName)).setText(valueOrDefault(account.fullName));
        ((TextView) findViewById(R.id.gender)).setText(getString((presenter.account != null ? presenter.account.getGender() : 0) == 1 ? R.string.xn_man : (presenter.account != null ? presenter.account.getGender() : 0) == 2 ? R.string.xn_female : R.string.xn_secrecy));
        // Birthdays come as "yyyy-MM-dd" and are shown in the device's long date style; for
        // example "1990-05-17" is parsed with the US locale, then reformatted. Text that does not
        // parse is shown unchanged.
        TextView birthdayView = (TextView) findViewById(R.id.birthday);
        if (TextUtils.isEmpty(account.birthday)) {
            birthdayView.setText(R.string.xn_not_filled_in);
        } else {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                birthdayView.setText(DateFormat.getLongDateFormat(this).format(format.parse(account.birthday).getTime()));
            } catch (Exception e) {
                birthdayView.setText(account.birthday);
            }
        }
        ((TextView) findViewById(R.id.region)).setText(valueOrDefault(account.state));
        // The address row is not set here; it comes from showAddressList and the value cached in
        // onPause.
        TextView addressText = (TextView) findViewById(R.id.address);
        ((TextView) findViewById(R.id.signature)).setText(valueOrDefault(account.signature));
        // With no username changes left, the arrow on the account-ID row is dimmed to 40% opacity;
        // the row's click handler applies the same limit and shows a toast instead of the editor.
        if (this.presenter.account != null && this.presenter.account.usernameModifyRemainTimes <= 0) {
            findViewById(R.id.usernameArrow).setAlpha(0.4f);
        }
    }

    /**
     * Sets the tracker's session id to the country code that CountryData derives from the
     * presenter's state and the loaded country list; the list is passed as null when country data
     * has not arrived yet.
     */
    @Override
    public final void showCountry() {
        PalmTracker.getInstance(getApplicationContext()).sessionId = CountryData.getCode(this, this.presenter.state, this.presenter.countryData != null ? this.presenter.countryData.countries : null);
    }

    /**
     * Closes the account-ID editor if its dialog is showing, then posts the account event and
     * notifies listeners of the change. It reads usernameDialog, so it relies on that editor
     * having been created from the account-ID row.
     */
    @Override
    public final void showEmergencyContact() {
        AccountIdEditor accountIdEditor = this.usernameDialog;

        if (!(accountIdEditor.dialog == null || !accountIdEditor.dialog.isShowing())) {
            accountIdEditor.dialog.dismiss();
        }
        AccountEvents.post();
        LoginNotifier.notifyAccountChanged(this, null);
    }

    /**
     * Summarises the address list in a single row. It shows "not filled in" for a null or empty
     * list, the address count when no entry is flagged as default, and otherwise the default
     * entry's label.
     */
    @Override
    public final void showAddressList(ArrayList<AddressesListRes.Address> list) {
        AddressesListRes.Address defaultLabel = null;
        if (list == null || list.size() <= 0) {
            this.addressView.setText(getString(R.string.xn_not_filled_in));
            return;
        }
        // Linear scan that stops at the first entry with defaultFlag set; later default entries
        // are ignored.
        int i = defaultIndex;
        while (true) {
            if (i >= list.size()) {
                break;
            } else if (list.get(i).defaultFlag) {
                defaultLabel = list.get(i);
                break;
            } else {
                i++;
            }
        }
        TextView textView = (TextView) findViewById(R.id.address);
        // Example: three addresses with none flagged gives the count string filled with 3; a
        // default at index 1 labelled "Home" gives the default string, then ":Home"; a default
        // with an empty label gives the plain "default set" string.
        if (defaultLabel == null) {
            textView.setText(getStringSafe(R.string.xn_address_num, Integer.valueOf(list.size())));
        } else if (TextUtils.isEmpty(defaultLabel.label)) {
            textView.setText(getString(R.string.xn_address_default_set));
        } else {
            textView.setText(getString(R.string.xn_address_default) + ":" + defaultLabel.label);
        }
    }

    /**
     * Maps null or empty profile text to the "not filled in" string, so empty rows read the same.
     */
    public final String valueOrDefault(String parameter) {
        return TextUtils.isEmpty(parameter) ? getString(R.string.xn_not_filled_in) : parameter;
    }

    /**
     * Dispatches taps on the portrait and the profile rows by view id. Each dialog branch builds a
     * new editor whose confirm callback passes a field map and key to presenter.updateProfile with
     * false. The region and address rows start activities whose results come back in
     * onActivityResult.
     */
    public final class ProfileClickListener extends ThrottledClickListener {

        @Override
        public final void onThrottledClick(View v) {
            // Shared default text: the nickname branch overwrites it with the nickname, the region
            // branch with the country name, and the account-ID and full-name branches use it as
            // their "" fallback when there is no account.
            String str_21 = "";
            if (v.getId() != R.id.portrait) {
                if (v.getId() == R.id.nicknameL) {
                    PalmTracker.getInstance(PersonInfoActivity.this).sendEvent(null, "my_nickname_cl");
                    // A new holder is made on each tap; its confirm callback hands the edited
                    // nickname to the presenter.
                    NicknameDialogHolder nicknameEditor = new NicknameDialogHolder();
                    nicknameEditor.callback = new NicknameDialogHolder.Callback() {
                        @Override
                        public void onConfirm(HashMap<String, String> params, String key) {
                            PersonInfoActivity.this.presenter.updateProfile(params, key, false);
                        }
                    };
                    // Listeners get a weak reference, so the dialog's callbacks do not keep the
                    // activity reachable on their own.
                    WeakReference<PersonInfoActivity> kActivity = new WeakReference<>(PersonInfoActivity.this);
                    if (PersonInfoActivity.this.presenter.account != null) {
                        str_21 = PersonInfoActivity.this.presenter.account.nickname;
                    }
                    // The builder's positive button has no listener; after show() the real button
                    // is fetched (-1 is DialogInterface.BUTTON_POSITIVE) and given
                    // NicknameConfirmListener, and the input view is looked up from the shown
                    // dialog.
                    if (nicknameEditor.dialog == null && kActivity.get() != null) {
                        PromptDialog.Builder builder = new PromptDialog.Builder(kActivity.get(), R.style.dialog_soft_input);
                        builder.setView(R.layout.xn_modify_nickname);
                        builder.params.title = kActivity.get().getString(R.string.xn_modify_nickname);
                        builder.setPositiveButton(kActivity.get().getString(R.string.xn_confirm), null);
                        builder.setNegativeButton(kActivity.get().getString(R.string.xn_cancel), new NicknameCancelListener(kActivity));
                        nicknameEditor.dialog = builder.create();
                        nicknameEditor.dialog.setOnShowListener(new NicknameDialogShowListener(nicknameEditor, kActivity));
                        nicknameEditor.dialog.show();
                        nicknameEditor.confirmButton = nicknameEditor.dialog.getButton(-1);
                        nicknameEditor.confirmButton.setOnClickListener(new NicknameConfirmListener(nicknameEditor, kActivity));
                        nicknameEditor.nicknameInput = (NickNameInput) nicknameEditor.dialog.findViewById(R.id.nickNameInput);
                        nicknameEditor.nicknameInput.editText.addTextChangedListener(nicknameEditor.new NicknameTextWatcher());
                        nicknameEditor.dialog.setOnDismissListener(new NicknameDismissListener(nicknameEditor));
                    } else if (!nicknameEditor.dialog.isShowing()) {
                        nicknameEditor.dialog.show();
                    }
                    // The existing nickname is filled in only when it is non-empty, and confirm is
                    // enabled only while the input has text.
                    if (!TextUtils.isEmpty(str_21)) {
                        nicknameEditor.nicknameInput.setText(str_21);
                    }
                    nicknameEditor.confirmButton.setEnabled(nicknameEditor.nicknameInput.getText().length() > 0);
                    // Makes the input focusable in touch mode and requests focus, so typing can
                    // start right away.
                    nicknameEditor.nicknameInput.getEdit().setFocusable(true);
                    nicknameEditor.nicknameInput.getEdit().setFocusableInTouchMode(true);
                    nicknameEditor.nicknameInput.getEdit().requestFocus();
                } else if (v.getId() == R.id.usernameL) {
                    PalmTracker.getInstance(PersonInfoActivity.this).sendEvent(null, "my_accountid_cl");
                    AccountRes account = PersonInfoActivity.this.presenter.account;
                    // Allows editing when no account is loaded or changes remain; the new editor
                    // is kept in usernameDialog for showLoading and showEmergencyContact, and
                    // AccountIdConfirmListener is attached after the dialog is shown.
                    if (account == null || account.usernameModifyRemainTimes > 0) {
                        PersonInfoActivity.this.usernameDialog = new AccountIdEditor();
                        PersonInfoActivity.this.usernameDialog.showDialog(PersonInfoActivity.this, account != null ? account.username : str_21);
                        PersonInfoActivity.this.usernameDialog.confirmListener = new AccountIdConfirmListener(PersonInfoActivity.this);
                    } else {
                        // Out of changes: reports "cannot_modify_id_show" and shows the "cannot
                        // modify" toast instead of opening the editor.
                        PalmTracker.getInstance(PersonInfoActivity.this).sendEvent(null, "cannot_modify_id_show");
                        PersonInfoActivity personInfoActivity = PersonInfoActivity.this;
                        personInfoActivity.showToast(personInfoActivity.getString(R.string.xn_cannot_modify));
                    }
                } else if (v.getId() == R.id.fullNameL) {
                    PalmTracker.getInstance(PersonInfoActivity.this).sendEvent(null, "my_name_cl");
                    // Full-name editor wired in the same way as the nickname one: null builder
                    // listener, then button, input, clear button, counter and underline fetched
                    // after show().
                    NicknameEditor fullNameEditor = new NicknameEditor();
                    // str_21 is still "" here, so the input starts empty when no account is
                    // loaded.
                    String str_22 = PersonInfoActivity.this.presenter.account != null ? PersonInfoActivity.this.presenter.account.fullName : str_21;
                    if (fullNameEditor.dialog == null) {
                        fullNameEditor.activity = PersonInfoActivity.this;
                        PromptDialog.Builder builder2 = new PromptDialog.Builder(PersonInfoActivity.this, R.style.dialog_soft_input);
                        builder2.setView(R.layout.xn_edit_full_name_view);
                        builder2.params.title = PersonInfoActivity.this.getString(R.string.xn_modify_full_name);
                        builder2.setPositiveButton(PersonInfoActivity.this.getString(R.string.xn_confirm), null);
                        builder2.setNegativeButton(PersonInfoActivity.this.getString(R.string.xn_cancel), new NameCancelListener(PersonInfoActivity.this));
                        fullNameEditor.dialog = builder2.create();
                        fullNameEditor.dialog.setOnShowListener(new ShowKeyboardListener(fullNameEditor, PersonInfoActivity.this));
                        fullNameEditor.dialog.show();
                        fullNameEditor.confirmButton = fullNameEditor.dialog.getButton(-1);
                        fullNameEditor.nicknameInput = (EditText) fullNameEditor.dialog.findViewById(R.id.fullNameEdit);
                        fullNameEditor.clearButton = fullNameEditor.dialog.findViewById(R.id.xn_delete_all);
                        fullNameEditor.clearButton.setOnClickListener(new NicknameClearListener(fullNameEditor));
                        fullNameEditor.counter = (TextView) fullNameEditor.dialog.findViewById(R.id.num);
                        fullNameEditor.underline = fullNameEditor.dialog.findViewById(R.id.line);
                        fullNameEditor.confirmButton.setOnClickListener(new app.account.ui.NicknameConfirmListener(fullNameEditor, PersonInfoActivity.this));
                        fullNameEditor.nicknameInput.addTextChangedListener(fullNameEditor.new NicknameTextWatcher());
                        fullNameEditor.nicknameInput.setOnFocusChangeListener(fullNameEditor.new NicknameFocusListener());
                    } else if (!fullNameEditor.dialog.isShowing()) {
                        fullNameEditor.dialog.show();
                    }
                    fullNameEditor.nicknameInput.setText(str_22);
                    // Places the cursor at the end of the prefilled name.
                    fullNameEditor.nicknameInput.setSelection(fullNameEditor.nicknameInput.getText().length());
                    // Counter reads current length over 50, for example "7 / 50" for a
                    // seven-character name.
                    fullNameEditor.counter.setText(String.format(Locale.getDefault(), "%d / %d", new Object[]{Integer.valueOf(fullNameEditor.nicknameInput.getText().toString().length()), 50}));
                    fullNameEditor.listener = new NicknameEditor.Callback() {
                        @Override
                        public void onConfirm(HashMap<String, String> params, String key) {
                            PersonInfoActivity.this.presenter.updateProfile(params, key, false);
                        }
                    };
                } else if (v.getId() == R.id.genderL) {
                    PalmTracker.getInstance(PersonInfoActivity.this).sendEvent(null, "my_gender_cl");
                    SexEditState sexEditState = new SexEditState();
                    sexEditState.listener = new SexEditState.Callback() {
                        @Override
                        public void onConfirm(HashMap<String, String> params, String key) {
                            PersonInfoActivity.this.presenter.updateProfile(params, key, false);
                        }
                    };
                    // Gender codes used here are 1 for man and 2 for female; anything else,
                    // including 0 when no account is loaded, counts as secrecy.
                    int sex = PersonInfoActivity.this.presenter.account != null ? PersonInfoActivity.this.presenter.account.getGender() : 0;
                    sexEditState.activity = PersonInfoActivity.this;
                    sexEditState.sex = sex;
                    // index of the checked item: 0 man, 1 female, 2 secrecy
                    int sexCode = sex - 1;
                    // Turns the code into a list index: 1 becomes 0 (man), 2 becomes 1 (female),
                    // and 0 or 3 give -1 or 2, which become 2 (secrecy).
                    if (sexCode != 0 && sexCode != 1) {
                        sexCode = 2;
                    }
                    String[] itemArray = {PersonInfoActivity.this.getString(R.string.xn_man), sexEditState.activity.getString(R.string.xn_female), sexEditState.activity.getString(R.string.xn_secrecy)};
                    if (sexEditState.dialog == null) {
                        PromptDialog.Builder builder3 = new PromptDialog.Builder(sexEditState.activity, R.style.dialog_soft_input);
                        DialogParams dialogParams = builder3.params;
                        dialogParams.title = sexEditState.activity.getString(R.string.xn_select_gender);
                        dialogParams.items = itemArray;
                        dialogParams.checkedItem = sexCode;
                        // The option listener receives the current code, so it can compare the
                        // choice with the existing value.
                        dialogParams.onClickListener = new SexOptionClickListener(sexEditState, sex);
                        dialogParams.cancelable = true;
                        builder3.setNegativeButton(sexEditState.activity.getString(R.string.xn_cancel), new SexualCancelListener(sexEditState));
                        // builder.show() both creates and displays the single-choice dialog, which
                        // can be cancelled by tapping outside.
                        sexEditState.dialog = builder3.show();
                    } else if (!sexEditState.dialog.isShowing()) {
                        sexEditState.dialog.show();
                    }
                } else if (v.getId() == R.id.birthdayL) {
                    PalmTracker.getInstance(PersonInfoActivity.this.getApplicationContext()).sendEvent(null, "my_birthday_cl");
                    BirthdayDialog birthdayDialog = new BirthdayDialog();
                    birthdayDialog.listener = new BirthdayDialog.Callback() {
                        @Override
                        public void onConfirm(HashMap<String, String> params, String key) {
                            PersonInfoActivity.this.presenter.updateProfile(params, key, false);
                        }
                    };
                    WeakReference<PersonInfoActivity> kActivity2 = new WeakReference<>(PersonInfoActivity.this);
                    // Without a stored birthday, the picker starts at today's date; Calendar
                    // fields 1, 2 and 5 are YEAR, zero-based MONTH (hence +1) and DAY_OF_MONTH.
                    String str_23 = PersonInfoActivity.this.presenter.account != null ? PersonInfoActivity.this.presenter.account.birthday : null;
                    int year = Calendar.getInstance().get(1);
                    int month = Calendar.getInstance().get(2) + 1;
                    int day = Calendar.getInstance().get(5);
                    if (!TextUtils.isEmpty(str_23)) {
                        // Example: "1990-05-17" splits into year 1990, month 5 and day 17, and the
                        // stored text is kept on the dialog; strings with fewer than three parts
                        // leave today's date in place.
                        String[] parts = str_23.split("-");
                        if (parts.length >= 3) {
                            birthdayDialog.birthday = str_23;
                            year = Integer.parseInt(parts[0]);
                            month = Integer.parseInt(parts[1]);
                            day = Integer.parseInt(parts[2]);
                        }
                    }
                    birthdayDialog.setDate(year, month, day);
                    if (kActivity2.get() != null) {
                        // DateTimeDialog takes a zero-based month, so month 5 is passed as 4.
                        birthdayDialog.dialog = new DateTimeDialog(kActivity2.get(), year, month - 1, day);
                        String birthday = kActivity2.get().getString(R.string.xn_birthday);
                        PromptDialog.Builder builder4 = birthdayDialog.dialog.builder;
                        builder4.params.title = birthday;
                        builder4.setPositiveButton(kActivity2.get().getString(R.string.xn_confirm), new BirthdayConfirmListener(birthdayDialog, kActivity2));
                        builder4.setNegativeButton(kActivity2.get().getString(R.string.xn_cancel), new CancelButtonListener(kActivity2));
                        birthdayDialog.dialog.listener = new DatePickerListener(birthdayDialog);
                        // The selectable years run from 99 years before the current year up to the
                        // current year, for example Y-99 to Y.
                        int start = Calendar.getInstance().get(1) - 99;
                        int end = Calendar.getInstance().get(1);
                        birthdayDialog.dialog.minValue = start;
                        birthdayDialog.dialog.maxValue = end;
                        birthdayDialog.dialog.setFormat("yyyy-MM-dd");
                        birthdayDialog.dialog.createDialog().show();
                        // The dismiss listener is set on the builder params after the dialog has
                        // already been created and shown.
                        birthdayDialog.dialog.builder.params.onDismissListener = new EmptyDismissListener();
                    }
                } else if (v.getId() == R.id.signatureL) {
                    PalmTracker.getInstance(PersonInfoActivity.this).sendEvent(null, "my_autograph_cl");
                    AutographEditor autographEditor = new AutographEditor();
                    autographEditor.listener = new AutographEditor.Callback() {
                        @Override
                        public void onConfirm(HashMap<String, String> params, String key) {
                            PersonInfoActivity.this.presenter.updateProfile(params, key, false);
                        }
                    };
                    // Falls back to "" with no account, so the counter starts at "0 / 50" and the
                    // input stays empty.
                    String str_24 = PersonInfoActivity.this.presenter.account != null ? PersonInfoActivity.this.presenter.account.signature : "";
                    if (autographEditor.dialog == null) {
                        autographEditor.activity = PersonInfoActivity.this;
                        PromptDialog.Builder builder5 = new PromptDialog.Builder(PersonInfoActivity.this, R.style.dialog_soft_input);
                        builder5.setView(R.layout.xn_edit_signature_view);
                        builder5.params.title = PersonInfoActivity.this.getString(R.string.xn_signature);
                        builder5.setPositiveButton(PersonInfoActivity.this.getString(R.string.xn_confirm), null);
                        builder5.setNegativeButton(PersonInfoActivity.this.getString(R.string.xn_cancel), new AutographCancelListener(PersonInfoActivity.this));
                        autographEditor.dialog = builder5.create();
                        autographEditor.dialog.show();
                        // This runs on the shared main-thread handler 200 ms after the dialog is shown.
                        BaseAuthActivity.UpsertHelper.INSTANCE.handler.postDelayed(new StartupRunnable(autographEditor, 0, PersonInfoActivity.this), 200L);
                        // After show(), the positive button, input, clear button, counter and
                        // underline are fetched from the dialog, and AutographConfirmListener
                        // replaces the null builder listener.
                        autographEditor.confirmButton = autographEditor.dialog.getButton(-1);
                        autographEditor.input = (EditText) autographEditor.dialog.findViewById(R.id.signatureEdit);
                        autographEditor.clearButton = autographEditor.dialog.findViewById(R.id.xn_delete_all);
                        autographEditor.clearButton.setOnClickListener(new FieldClearListener(autographEditor));
                        autographEditor.counter = (TextView) autographEditor.dialog.findViewById(R.id.num);
                        autographEditor.underline = autographEditor.dialog.findViewById(R.id.line);
                        autographEditor.confirmButton.setOnClickListener(new AutographConfirmListener(autographEditor, PersonInfoActivity.this));
                        autographEditor.input.addTextChangedListener(autographEditor.new CounterWatcher());
                        autographEditor.input.setOnFocusChangeListener(autographEditor.new FocusChangeListener());
                    } else if (!autographEditor.dialog.isShowing()) {
                        autographEditor.dialog.show();
                    }
                    // Prefills a non-empty signature, moves the cursor to its end and shows its
                    // length over 50, for example "12 / 50".
                    if (!TextUtils.isEmpty(str_24)) {
                        autographEditor.input.setText(str_24);
                        autographEditor.input.setSelection(autographEditor.input.getText().length());
                        autographEditor.counter.setText(String.format(Locale.getDefault(), "%d / %d", new Object[]{Integer.valueOf(autographEditor.input.getText().toString().length()), 50}));
                    } else {
                        autographEditor.counter.setText(String.format(Locale.getDefault(), "%d / %d", new Object[]{0, 50}));
                    }
                } else {
                    if (v.getId() == R.id.regionL) {
                        PalmTracker.getInstance(PersonInfoActivity.this).sendEvent(null, "my_address_cl");
                        Intent regionIntent = new Intent(PersonInfoActivity.this, CountrySelectActivity.class);
                        // Uses the country code copied by showAccount and, when that is empty,
                        // derives one from the presenter's state and country list, as showCountry
                        // does.
                        String cc = PersonInfoActivity.this.presenter.countryCode;
                        if (TextUtils.isEmpty(cc)) {
                            cc = CountryData.getCode(PersonInfoActivity.this, PersonInfoActivity.this.presenter.state, PersonInfoActivity.this.presenter.countryData != null ? PersonInfoActivity.this.presenter.countryData.countries : null);
                        }
                        regionIntent.putExtra("countryCode", cc);
                        if (PersonInfoActivity.this.presenter.account != null) {
                            str_21 = PersonInfoActivity.this.presenter.account.countryName;
                        }
                        regionIntent.putExtra("countryName", str_21);
                        // Starts the country picker with request code 1007, passing the code, the
                        // account's country name (or "") and notShowCode set to true;
                        // onActivityResult handles the pick.
                        regionIntent.putExtra("notShowCode", true);
                        PersonInfoActivity.this.startActivityForResult(regionIntent, 1007);
                    } else if (v.getId() == R.id.addressL) {
                        PalmTracker.getInstance(PersonInfoActivity.this).sendEvent(null, "de_address_cl");
                        Intent addressIntent = new Intent(PersonInfoActivity.this, MyAddressActivity.class);
                        // Passes the presenter's current address list to the address screen under
                        // request code 1008; the list that comes back replaces it in
                        // onActivityResult.
                        addressIntent.putExtra("addresses", PersonInfoActivity.this.presenter.addresses);
                        PersonInfoActivity.this.startActivityForResult(addressIntent, 1008);
                    }
                }
            } else {
                // Portrait tap: the picker opens only when checkPermissions returns true.
                // Permission results reach the helper through onRequestPermissionsResult, and
                // capture results through onActivityResult.
                PalmTracker.getInstance(PersonInfoActivity.this).sendEvent(null, "my_photo_cl");
                if (PersonInfoActivity.this.photoHelper.checkPermissions()) {
                    PersonInfoActivity.this.photoHelper.showPickerDialog();
                }
            }
        }
    }
}
