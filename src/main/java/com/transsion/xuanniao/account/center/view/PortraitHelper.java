/*
 * Drives the avatar change flow: checking camera and image permissions, offering a choice between
 * camera and gallery, cropping the chosen image to a square and writing it to a fixed pic.jpg
 * file. checkPermissions requests permissions with code 6007, and handlePermissionResult then
 * shows the picker dialog. The dialog starts the camera (6005) or a content chooser (6004), and
 * the host must forward onActivityResult to handleActivityResult. Gallery and full-size camera
 * images go through cropImage, which either saves the bitmap itself or starts a crop activity
 * (6006) that writes to photoUri. The paths that succeed end with
 * PortraitCallback.onPhotoSaved(photoFile), so photoFile and photoUri are shared state that must
 * be set before a result arrives.
 */
package com.transsion.xuanniao.account.center.view;

import app.device.AppHelpers;
import app.device.SeltaLioBrand;

import app.text.TextLogHelper;

import account.avatar.AvatarUtils;

import app.account.listeners.PhotoDenyCancelListener;
import app.account.listeners.PhotoSettingsListener;

import app.seltalio.PalmTracker;

import app.ui.base.ThemedActivity;

import com.google.gson.Gson;

import com.transsion.widgetslib.dialog.PromptDialog;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import dialog.DialogParams;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.transsion.xuanniao.account.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class PortraitHelper {

    public final ThemedActivity activity;
    public final PortraitCallback callback;

    /**
     * Absolute path of the latest camera file, set by createImageFile; the camera branch of
     * handleActivityResult checks it to crop the full image rather than the thumbnail.
     */
    public String imagePath;
    /**
     * Fixed output file pic.jpg in the pictures directory; saveBitmap writes it and the callback
     * receives it.
     */
    public File photoFile;
    /**
     * Content URI for photoFile from the app's FileProvider authority; null when getUriForFile
     * throws, in which case the picker dialog calls initPhotoUri again.
     */
    public Uri photoUri;

    /**
     * Creates the pictures directory if it is missing, and prepares photoFile and photoUri only
     * when the activity has a files directory; otherwise the picker builds them later.
     */
    public PortraitHelper(ThemedActivity activity, PortraitCallback callback) {
        this.activity = activity;
        this.callback = callback;
        File picturesDir = AvatarUtils.getPicturesDir(activity);
        if (!picturesDir.exists() && picturesDir.mkdirs()) {
            Log.d("com.palm.id.log", "avatar mkdirs");
        }
        if (activity.getFilesDir() != null) {
            initPhotoUri();
        }
    }

    /**
     * Handles the gallery (6004), camera (6005) and crop (6006) results; any other code, or a
     * result code other than RESULT_OK, only reaches the final log line. Each branch first checks
     * SeltaLioBrand.hasFilesDir and, when it fails, shows a toast and returns without logging.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        final ThemedActivity activity = this.activity;
        if (requestCode == 6004 && resultCode == Activity.RESULT_OK) {
            if (SeltaLioBrand.hasFilesDir(activity)) {
                if (data != null) {
                    Uri albumUri = data.getData();
                    // A gallery result without a data URI is logged as JSON and dropped.
                    if (albumUri == null) {
                        Log.e("PortraitHelp:", new Gson().toJson(data));
                        return;
                    }
                    if (albumUri.toString().startsWith("file:///") && albumUri.getScheme().equals("file")) {
                        String filePath = albumUri.getEncodedPath();
                        if (filePath != null) {
                            String imagePath = Uri.decode(filePath);
                            ContentResolver cr = activity.getContentResolver();
                            StringBuffer buff = new StringBuffer();
                            buff.append("(")
                                    .append(MediaStore.Images.ImageColumns.DATA)
                                    .append("=")
                                    .append("?")
                                    .append(")");
                            Cursor cursor = cr.query(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    new String[]{MediaStore.Images.ImageColumns._ID},
                                    buff.toString(), new String[]{imagePath}, null);
                            // Stays 0 when no row matches; when several rows match, the loop keeps
                            // the id of the last one.
                            int index = 0;
                            int dataIndex;
                            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                                dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                                index = cursor.getInt(dataIndex);
                            }
                            cursor.close();
                            // Only a non-zero id replaces the URI; otherwise the original file URI
                            // is cropped as it is.
                            if (index != 0) {
                                Uri mediaUri = Uri.parse("content://media/external/images/media/" + index);
                                if (mediaUri != null) {
                                    albumUri = mediaUri;
                                }
                            }
                        }
                    }
                    // Unwrap the URL-encoded media URI that follows "/1/"
                    if (albumUri.getAuthority().equals("com.google.android.apps.photos.contentprovider")) {
                        try {
                            String[] split = albumUri.toString().split("/1/");
                            if (split.length > 1) {
                                String text = split[1];
                                int i = text.indexOf("/");
                                if (i != -1) {
                                    albumUri = Uri.parse(URLDecoder.decode(text.substring(0, i), "UTF-8"));
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    cropImage(albumUri);
                }
            } else {
                activity.showToast(activity.getString(R.string.sd_card_not));
                return;
            }
        } else if (requestCode == 6005 && resultCode == Activity.RESULT_OK) {
            if (SeltaLioBrand.hasFilesDir(activity)) {
                // When the camera wrote the full-size file named by imagePath, that file is
                // cropped through its FileProvider URI; otherwise the small bitmap in the "data"
                // extra is saved directly.
                if (imagePath != null) {
                    File imageFile = new File(imagePath);
                    if (imageFile.exists()) {
                        // Same authority string as initPhotoUri and the picker dialog, so all
                        // these URIs come from one provider.
                        String authority = activity.getPackageName() + ".xn" + ".fileProvider";
                        Uri imageFileUri = null;
                        try {
                            imageFileUri = FileProvider.getUriForFile(activity, authority, imageFile);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        cropImage(imageFileUri);
                    } else if (data != null) {
                        if (data.hasExtra("data")) {
                            try {
                                Bitmap thumbnailBitmap = (Bitmap) data.getExtras().get("data");
                                if (thumbnailBitmap != null) {
                                    // A null URI makes saveBitmap use this bitmap, scale it to
                                    // 300x300 and write it to photoFile.
                                    boolean save = saveBitmap(thumbnailBitmap, null);
                                    if (save) {
                                        if (SeltaLioBrand.hasFilesDir(activity)) {
                                            if (callback != null) {
                                                callback.onPhotoSaved(photoFile);
                                            }
                                        } else {
                                            activity.showToast(activity.getString(R.string.sd_card_not));
                                            return;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Log.d("com.palm.id.log", Log.getStackTraceString(e));
                            }
                        }
                    }
                }
            } else {
                activity.showToast(activity.getString(R.string.sd_card_not));
                return;
            }
        } else if (requestCode == 6006 && resultCode == Activity.RESULT_OK) {
            // The crop activity wrote into photoUri, which maps to photoFile, so the file is
            // reported without reading the result data.
            if (SeltaLioBrand.hasFilesDir(activity)) {
                if (callback != null) {
                    callback.onPhotoSaved(photoFile);
                }
            } else {
                activity.showToast(activity.getString(R.string.sd_card_not));
                return;
            }
        }
        Log.d("com.palm.id.log",
                "PortraitHelp requestCode: " + requestCode + " resultCode: " + resultCode);
    }

    /**
     * On code 6007 with every permission granted, the picker dialog opens. An empty or partly
     * denied result shows a prompt whose buttons go to PhotoSettingsListener and
     * PhotoDenyCancelListener, both given this helper.
     */
    public final void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == 6007) {
            boolean isPermissionDenied = false;
            if (grantResults.length != 0) {
                for (int permissionResult : grantResults) {
                    if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                        isPermissionDenied = true;
                        break;
                    }
                }
                if (!isPermissionDenied) {
                    showPickerDialog();
                    return;
                }
            }
            final ThemedActivity context = this.activity;
            PromptDialog.Builder builder = new PromptDialog.Builder(context, R.style.dialog_soft_input);
            DialogParams params = builder.params;
            params.message = context.getString(R.string.xn_authorization_note);
            params.cancelable = false;
            builder.setPositiveButton(context.getString(R.string.xn_set), new PhotoSettingsListener(this));
            builder.setNegativeButton(context.getString(R.string.xn_cancel), new PhotoDenyCancelListener(this));
            builder.show();
        }
    }

    /**
     * For a system app, per the check below, the image is scaled, saved and reported directly. If
     * that save fails, or for any other app, a crop activity is started to write a 300x300 JPEG
     * into photoUri, and its result comes back as request 6006.
     */
    public final void cropImage(Uri uri) {
        final ThemedActivity context = this.activity;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // system uid or system-flagged app
        boolean isPrivateApp = applicationInfo.uid == 1000
                || (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        // Short-circuit: saveBitmap runs only for system apps, so other apps never write photoFile
        // here.
        if (!isPrivateApp || !saveBitmap(null, uri)) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            // Whichever app handles the crop must write the output, so read and write grants on
            // photoUri are given to every package that matches before the crop starts.
            final Uri availableUri = photoUri;
            try {
                PackageManager pm = context.getPackageManager();
                List<ResolveInfo> resInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (!resInfoList.isEmpty()) {
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName,
                                availableUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
            } catch (Exception e) {
                Log.d("com.palm.id.log", Log.getStackTraceString(e));
            }
            // The 1:1 aspect and 300x300 output match the size saveBitmap produces; return-data
            // false together with EXTRA_OUTPUT asks for the image in photoUri rather than in the
            // result.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, availableUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            PackageManager packageManager = context.getPackageManager();
            try {
                ComponentName cn = intent.resolveActivity(packageManager);
                // If no activity resolves the crop intent, nothing starts and the callback never
                // fires for this image.
                if (cn != null) {
                    context.startActivityForResult(intent, 6006);
                }
            } catch (Exception e) {
                Log.d("com.palm.id.log", Log.getStackTraceString(e));
            }
        } else {
            // The direct save succeeded; photoFile is reported unless the files directory check
            // fails.
            if (SeltaLioBrand.hasFilesDir(context)) {
                if (callback != null) {
                    callback.onPhotoSaved(photoFile);
                }
            } else {
                context.showToast(context.getString(R.string.sd_card_not));
            }
        }
    }

    /**
     * The permission set depends on SDK level: API 33 and up asks for camera and
     * READ_MEDIA_IMAGES, 29 to 32 for camera and read storage, and older levels also for write
     * storage. The first missing permission triggers a request for the whole set with code 6007
     * and returns false; true means all were already granted.
     */
    public final boolean checkPermissions() {
        final ThemedActivity activity = this.activity;
        String[] permissions;
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"};
        } else if (Build.VERSION.SDK_INT > 28) {
            permissions = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
        } else {
            permissions = new String[]{"android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        }
        for (String permission : permissions) {
            int grantStatus = PermissionChecker.checkSelfPermission(activity, permission);
            if (grantStatus != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 6007);
                return false;
            }
        }
        return true;
    }

    /**
     * With a null bitmap, loads the image from uri. Either way the image is center-cropped to
     * 300x300 by extractThumbnail and written as a quality 100 JPEG over photoFile. Any Throwable,
     * including a null photoFile or an unreadable uri, gives false; the stream is closed in every
     * case.
     */
    public final boolean saveBitmap(Bitmap bitmap, Uri uri) {
        boolean isSucceeded;
        FileOutputStream fos = null;
        try {
            if (bitmap == null) {
                bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
            }
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 300, 300);
            fos = new FileOutputStream(photoFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            isSucceeded = true;
        } catch (Throwable e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
            isSucceeded = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) { }
            }
        }
        return isSucceeded;
    }

    /**
     * Names the file JPEG_<yyyyMMdd_HHmmss>.jpg from the current time and records its absolute
     * path in imagePath for the camera result; the file itself is not created here, and two calls
     * within one second give the same name.
     */
    public final File createImageFile() throws IOException {
        String photoTime = TextLogHelper.formatNow(new SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.US));
        String photoFileName = "JPEG_" + photoTime + ".jpg";
        File image = new File(AvatarUtils.getPicturesDir(activity), photoFileName);
        imagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Points photoFile at pic.jpg in the pictures directory and derives photoUri through the
     * FileProvider; if getUriForFile throws, photoUri is set to null.
     */
    public final void initPhotoUri() {
        final ThemedActivity context = activity;
        File dir = AvatarUtils.getPicturesDir(context);
        photoFile = new File(dir, "pic.jpg");
        String authority = context.getPackageName() + ".xn" + ".fileProvider";
        Uri imageUri = null;
        try {
            imageUri = FileProvider.getUriForFile(context, authority, photoFile);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        photoUri = imageUri;
    }

    /**
     * Shows two items, camera at index 0 and gallery for any other index, plus a cancel button.
     * Each choice sends a tracker event, rechecks the files directory and rebuilds photoUri if
     * needed; if photoUri is still null, a toast is shown instead of starting anything.
     */
    public final void showPickerDialog() {
        final ThemedActivity context = activity;
        final String[] pictures = new String[2];
        pictures[0] = context.getString(R.string.xn_change_avatar_list_1);
        pictures[1] = context.getString(R.string.xn_change_avatar_list_2);
        PalmTracker.getInstance(context).sendEvent(null, "photo_from_show");
        PromptDialog.Builder builder = new PromptDialog.Builder(context, R.style.dialog_soft_input);
        DialogInterface.OnClickListener itemsListener = (dialog, which) -> {
            final ThemedActivity pickerActivity = activity;
            Intent intent;
            int reqId;
            if (which == 0) {
                AppHelpers.sendEventBundle(PalmTracker.getInstance(pickerActivity), "button", "camera", "photo_from_cl");
                if (SeltaLioBrand.hasFilesDir(pickerActivity)) {
                    if (photoUri == null) {
                        initPhotoUri();
                    }
                    if (photoUri != null) {
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The timestamped file is created only when a camera app resolves; if
                        // creating it fails, no activity starts and no message is shown.
                        if (intent.resolveActivity(pickerActivity.getPackageManager()) != null) {
                            File imageFile = null;
                            try {
                                imageFile = createImageFile();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (imageFile != null) {
                                String authority = pickerActivity.getPackageName() + ".xn" + ".fileProvider";
                                Uri imageUri = null;
                                try {
                                    imageUri = FileProvider.getUriForFile(pickerActivity, authority, imageFile);
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                                ApplicationInfo applicationInfo = pickerActivity.getApplicationInfo();
                                boolean isPrivateApp = applicationInfo.uid == 1000
                                        || (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                                // System apps pass no EXTRA_OUTPUT, so handleActivityResult finds
                                // no file at imagePath unless the camera creates one, and then
                                // uses the "data" extra.
                                if (!isPrivateApp) {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                }
                                reqId = 6005;
                                pickerActivity.startActivityForResult(intent, reqId);
                            }
                        }
                    } else {
                        pickerActivity.showToast(pickerActivity.getString(R.string.sd_card_not));
                    }
                } else {
                    pickerActivity.showToast(pickerActivity.getString(R.string.sd_card_not));
                }
            } else {
                AppHelpers.sendEventBundle(PalmTracker.getInstance(pickerActivity), "button", "photo", "photo_from_cl");
                if (SeltaLioBrand.hasFilesDir(pickerActivity)) {
                    if (photoUri == null) {
                        initPhotoUri();
                    }
                    if (photoUri != null) {
                        Intent innerIntent = new Intent();
                        innerIntent.setType("image/*");
                        innerIntent.setAction("android.intent.action.GET_CONTENT");
                        intent = Intent.createChooser(innerIntent, "Select Image ");
                        reqId = 6004;
                        pickerActivity.startActivityForResult(intent, reqId);
                    } else {
                        pickerActivity.showToast(pickerActivity.getString(R.string.sd_card_not));
                    }
                } else {
                    pickerActivity.showToast(pickerActivity.getString(R.string.sd_card_not));
                }
            }
        };
        DialogParams params = builder.params;
        params.items = pictures;
        params.onClickListener = itemsListener;
        // Cancel uses DismissClickListener, so tapping it only closes the dialog.
        params.negativeButtonText = params.context.getText(R.string.xn_cancel);
        params.negativeButtonListener = new DismissClickListener();
        builder.show();
    }

    /**
     * Called with photoFile once a saved or cropped avatar is ready.
     */
    public interface PortraitCallback {
        void onPhotoSaved(File newFile);
    }

}
