/*
 * Maps an avatar URL to a file under the app's files directory at Pictures/OriPicture/avatar,
 * named by the URL's last path segment. loadCachedAvatar decodes that file. downloadAvatar hands
 * the same path, with the URL and listener, to a BitmapSaveTask run on a new thread.
 */
package account.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.device.Base64BitmapUtils;
import app.device.BitmapSaveTask;

import java.io.File;

public final class AvatarUtils
{
  public static Bitmap loadCachedAvatar(Context context, String url)
  {
    if (!TextUtils.isEmpty(url) && url.lastIndexOf("/") != -1 && context.getFilesDir() != null)
    {
      // The substring keeps the leading slash, so x/y/b.png gives /b.png. downloadAvatar builds
      // its path the same way, so both methods point at the same file.
      String fileName = url.substring(url.lastIndexOf("/"));
      String path = getPicturesDir(context).getAbsolutePath() + "/OriPicture/avatar/" + fileName;
      try
      {
        // decodeFile yields null for a missing or undecodable file. This method also returns null
        // for an empty URL, a URL with no slash or a missing files directory.
        return BitmapFactory.decodeFile(path);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return null;
  }

  public static File getPicturesDir(Context context) {
    return new File(context.getFilesDir(), "Pictures");
  }

  public static void downloadAvatar(Context context, final String url, final Base64BitmapUtils.OnBitmapSavedListener listener)
  {
    if (TextUtils.isEmpty(url) ||
      url.lastIndexOf("/") == -1 ||
      context.getFilesDir() == null)
    {
      // Invalid input reports null to the listener at once, on the caller's thread. Otherwise the
      // listener is left to the BitmapSaveTask.
      listener.onBitmapSaved(null);
    }
    else
    {
      String fileName = url.substring(url.lastIndexOf("/"));
      File dir = new File(getPicturesDir(context).getAbsolutePath() + "/OriPicture/avatar");
      if (!dir.exists()) {
        dir.mkdirs();
      }
      String path = dir.getPath() + "/" + fileName;
      new Thread(new BitmapSaveTask(null, url, path, listener)).start();
    }
  }
}
