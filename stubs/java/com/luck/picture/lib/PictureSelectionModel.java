// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry): the gallery request, served by the platform's document picker.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The platform picker shows and previews the media itself and takes no pictures, so
 * previewImage, previewVideo, enablePreviewAudio, imageFormat, setOutputCameraPath,
 * recordVideoSecond and synOrAsy (the result is always made at once) change nothing.
 */
public class PictureSelectionModel {

    private final Activity activity;
    private final int mimeType;
    private boolean compress;
    private int minimumCompressSizeKb;
    private int videoMaxSecond;
    private int selectionMode = 2;
    private int maxSelectNum = 9;
    private final List<LocalMedia> selection = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String path) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    /**
     * Picked images are handed on as JPEGs of at most 1280 pixels on the longer side.
     */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /**
     * Images of at most this many KB are not compressed.
     */
    public PictureSelectionModel minimumCompressSize(int sizeKb) {
        minimumCompressSizeKb = sizeKb;
        return this;
    }

    /**
     * Picked videos longer than this are left out.
     */
    public PictureSelectionModel videoMaxSecond(int seconds) {
        videoMaxSecond = seconds;
        return this;
    }

    /**
     * 1 picks one item, 2 several.
     */
    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    /**
     * Items picked before; the result starts with them.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> media) {
        selection.clear();
        selection.addAll(media);
        return this;
    }

    /**
     * How many new items may be picked.
     */
    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    /**
     * Opens the picker; PictureSelector.obtainMultipleResult reads what it returns to the
     * activity's onActivityResult under requestCode.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType == PictureMimeType.ofVideo() ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == 2 && maxSelectNum > 1);
        PictureSelector.pending = this;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The earlier selection followed by the picked items, each copied into the cache folder; an
     * item that cannot be read is left out.
     */
    List<LocalMedia> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        Context context = activity.getApplicationContext();
        List<LocalMedia> result = new ArrayList<>(selection);
        for (Uri uri : uris) {
            if (result.size() - selection.size() >= maxSelectNum) {
                break;
            }
            try {
                LocalMedia media = copy(context, uri);
                int kind = PictureMimeType.isPictureType(media.getPictureType());
                if (kind == PictureMimeType.ofVideo() && videoMaxSecond > 0
                        && durationMs(media.getPath()) > videoMaxSecond * 1000L) {
                    continue;
                }
                if (compress && kind == PictureMimeType.ofImage()
                        && new File(media.getPath()).length() > minimumCompressSizeKb * 1024L) {
                    media = new LocalMedia(PictureFileUtils.compress(context, media.getPath()), "image/jpeg");
                }
                result.add(media);
            } catch (IOException e) {
                Log.w("PictureSelector", "cannot read " + uri, e);
            }
        }
        return result;
    }

    /**
     * Copies the picked content into the cache folder, so that it has a file path.
     */
    private static LocalMedia copy(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String type = resolver.getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File target = new File(PictureFileUtils.getCacheDir(context),
                System.nanoTime() + (extension == null ? "" : "." + extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return new LocalMedia(target.getPath(), type);
    }

    private static long durationMs(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }
}
