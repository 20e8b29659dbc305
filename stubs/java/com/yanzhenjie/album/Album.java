// Stand-in for the Album 1.x library (not served here; only 2.x with another API is): camera() starts
// the system camera and albumRadio() the system image picker for the request code; parseResult()
// turns the returned photo or picked image into a file path (copied into the app's cache).
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Album {

    private static Context appContext;

    public static Camera camera(Activity activity) {
        return new Camera(activity);
    }

    public static AlbumRadio albumRadio(Activity activity) {
        return new AlbumRadio(activity);
    }

    public static ArrayList<String> parseResult(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (data == null || appContext == null) return paths;
        Uri uri = data.getData();
        if (uri != null && "file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return paths;
        }
        // The camera without an output file hands back its photo as the "data" bitmap.
        Parcelable shot = data.getParcelableExtra("data");
        if (uri == null && !(shot instanceof Bitmap)) return paths;
        File out = new File(appContext.getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            if (uri != null) {
                try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                }
            } else {
                ((Bitmap) shot).compress(Bitmap.CompressFormat.JPEG, 100, os);
            }
            paths.add(out.getAbsolutePath());
        } catch (Exception e) {
            out.delete();
        }
        return paths;
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        appContext = activity.getApplicationContext();
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的相机或相册", Toast.LENGTH_SHORT).show();
        }
    }

    public static class Camera {
        private final Activity activity;

        Camera(Activity activity) {
            this.activity = activity;
        }

        public void start(int requestCode) {
            Album.start(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
        }
    }

    public static class AlbumRadio {
        private final Activity activity;
        private boolean camera;

        AlbumRadio(Activity activity) {
            this.activity = activity;
        }

        // Colours and columns belong to the system picker's own screen.
        public AlbumRadio toolBarColor(int color) {
            return this;
        }

        public AlbumRadio statusBarColor(int color) {
            return this;
        }

        public AlbumRadio navigationBarColor(int color) {
            return this;
        }

        public AlbumRadio columnCount(int count) {
            return this;
        }

        /** Also offers the camera in the chooser. */
        public AlbumRadio camera(boolean camera) {
            this.camera = camera;
            return this;
        }

        public void start(int requestCode) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            Intent intent = pick;
            if (camera) {
                intent = Intent.createChooser(pick, "选择图片");
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
            }
            Album.start(activity, intent, requestCode);
        }
    }
}
