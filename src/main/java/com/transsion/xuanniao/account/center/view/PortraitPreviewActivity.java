/*
 * Shows a full-screen preview of the user's portrait from the "url" intent extra. It prefers a
 * copy stored under the pictures directory's OriPicture/avatar folder and otherwise loads the url
 * with Glide. Every Glide load uses createRequestOptions, so the default portrait drawable shows
 * while loading, on failure and for a null url. The close view finishes the activity.
 */
package com.transsion.xuanniao.account.center.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.transsion.xuanniao.account.R;

import account.avatar.AvatarUtils;
import app.ui.base.ThemedActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class PortraitPreviewActivity extends ThemedActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_portrait_preview);

        String url = getIntent().getStringExtra("url");
        ImageView portrait = findViewById(R.id.portrait);
        // An empty url or a missing files directory skips the local lookup and goes straight to
        // Glide.
        if (TextUtils.isEmpty(url) || getFilesDir() == null) {
            Glide.with(getApplicationContext())
                    .load(url)
                    .apply(createRequestOptions())
                    .into(portrait);
        } else {
            // The name keeps its leading slash: for "a/b/c.jpg" this yields "/c.jpg", which is
            // appended after "avatar/".
            String fileName = url.substring(url.lastIndexOf("/"));
            String avatarPath = AvatarUtils.getPicturesDir(this).getAbsolutePath() + "/OriPicture/avatar/" + fileName;
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(avatarPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // decodeFile yields null for a missing or undecodable file, which falls back to the
            // Glide load.
            if (bitmap != null) {
                portrait.setImageBitmap(bitmap);
            } else {
                Glide.with(getApplicationContext())
                        .load(url)
                        .apply(createRequestOptions())
                        .into(portrait);
            }
        }
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The dark flag is ignored, so a theme change leaves this screen as it is.
     */
    @Override
    public final void applyTheme(boolean dark) {

    }

    /**
     * The same default portrait drawable is used as placeholder, error image and fallback for a
     * null model.
     */
    public final RequestOptions createRequestOptions() {
        // 此处可以指定glide的参数
        return new RequestOptions()
                .placeholder(R.drawable.xn_portrait_default)
                .error(R.drawable.xn_portrait_default)
                .fallback(R.drawable.xn_portrait_default);
    }
}
