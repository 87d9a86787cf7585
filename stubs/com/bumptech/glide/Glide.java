package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Replacement for the Glide image loader, served only as an AAR: reads the picture at a URL or
 * content/file URI off the main thread, decodes it and sets it on the view on the main thread. A
 * source that can't be read leaves the view as it is.
 */
public class Glide {

    private final Context context;

    private Glide(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Request load(String source) {
        return new Request(source);
    }

    public class Request {

        private final String source;

        Request(String source) {
            this.source = source;
        }

        public void into(ImageView view) {
            new Thread(() -> {
                Bitmap bitmap = null;
                try (InputStream in = open()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // unreadable source: the view keeps its picture
                }
                if (bitmap != null) {
                    Bitmap picture = bitmap;
                    new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(picture));
                }
            }).start();
        }

        private InputStream open() throws Exception {
            Uri uri = Uri.parse(source);
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                return new URL(source).openStream();
            }
            return context.getContentResolver().openInputStream(uri);
        }
    }
}
