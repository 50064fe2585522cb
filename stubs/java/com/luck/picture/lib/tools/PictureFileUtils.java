// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry): the picker's cache folder and image files.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureFileUtils {

    /**
     * Where picked files are copied and compressed to.
     */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }

    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Decodes the image at path scaled by a power of two so that its longer side is at most
     * maxSide pixels; null when it is no image.
     */
    public static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Replaces the image at path, a file in the cache folder, by a JPEG of at most 1280 pixels on
     * its longer side and returns the JPEG's path.
     */
    public static String compress(Context context, String path) throws IOException {
        Bitmap bitmap = decode(path, 1280);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        File target = new File(getCacheDir(context), new File(path).getName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            bitmap.recycle();
        }
        new File(path).delete();
        return target.getPath();
    }
}
