// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry): one picked file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String pictureType;

    /**
     * @param pictureType the file's MIME type, e.g. image/jpeg
     */
    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }
}
