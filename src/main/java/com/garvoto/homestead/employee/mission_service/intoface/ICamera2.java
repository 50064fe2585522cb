package com.garvoto.homestead.employee.mission_service.intoface;

import java.io.File;

/**
 * Types shared by CameraHelper and the screens that take photos with it.
 */
public interface ICamera2 {

    enum CameraType {
        BACK, FRONT
    }

    enum CameraMode {
        TAKE_PHOTO
    }

    enum MediaType {
        JPEG
    }

    /**
     * Called once the preview of an opened camera is running, so a photo can be taken.
     */
    interface CameraReady {
        void onCameraReady();
    }

    /**
     * Called (on the camera's background thread) when a photo has been written to file. The
     * numbers are the preview size and the clockwise rotation, in degrees, written into the JPEG.
     */
    interface TakePhotoListener {
        void onTakePhotoFinish(File file, int previewWidth, int previewHeight, int rotation);
    }
}
