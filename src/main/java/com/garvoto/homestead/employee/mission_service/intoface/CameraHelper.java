/*
 * Passes Camera2 state along through shared fields. openCamera picks the camera and sizes and
 * creates the ImageReader; the device StateCallback stores cameraDevice and calls startPreview;
 * the session callback stores captureSession, starts the repeating preview and reports ready on
 * the UI thread. takePhone sets photoPath and queues a still capture into the ImageReader, whose
 * callback savePhoto writes to that path and calls the listener. Camera callbacks run on
 * backgroundHandler, so fields set from the UI thread are read on the camera thread; closeCamera
 * releases session, device and reader.
 */
package com.garvoto.homestead.employee.mission_service.intoface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Camera2 photo camera on an AutoFitTextureView. openCamera shows the preview of the front or
 * back camera and reports ready; takePhone writes a picture as JPEG to the given file and passes
 * the file to the TakePhotoListener, while the preview runs on; resumePreview restarts the
 * preview. The camera works on the thread started by startBackgroundThread, which must run before
 * openCamera.
 */
public class CameraHelper {
    /** Largest preview size asked for; bigger ones cost memory and gain nothing on a phone. */
    private static final int MAX_PREVIEW_WIDTH = 1920;
    private static final int MAX_PREVIEW_HEIGHT = 1080;

    private final Activity activity;
    private final CameraManager cameraManager;
    private AutoFitTextureView textureView;
    private ICamera2.TakePhotoListener takePhotoListener;
    private ICamera2.CameraReady cameraReady;
    private ICamera2.CameraMode cameraMode;
    private ICamera2.CameraType cameraType;
    /** Surface.ROTATION_* of the display when the photo is taken. */
    private int deviceRotation;
    /**
     * Clockwise degrees the sensor image must turn to stand upright in the device's natural
     * orientation, read from the chosen camera, or 0 when the camera does not report it.
     */
    private int sensorOrientation;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    /**
     * Kept so that resumePreview can restart the same preview request once the session exists.
     */
    private CaptureRequest.Builder previewBuilder;
    private ImageReader imageReader;
    private Size previewSize;
    /**
     * Set by takePhone and read by savePhoto on the camera thread; each capture overwrites it.
     */
    private String photoPath;

    public CameraHelper(Activity activity) {
        this.activity = activity;
        cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
    }

    public void setTakePhotoListener(ICamera2.TakePhotoListener takePhotoListener) {
        this.takePhotoListener = takePhotoListener;
    }

    public void setCameraReady(ICamera2.CameraReady cameraReady) {
        this.cameraReady = cameraReady;
    }

    public void setCameraState(ICamera2.CameraMode cameraMode) {
        this.cameraMode = cameraMode;
    }

    public void setTextureView(AutoFitTextureView textureView) {
        this.textureView = textureView;
    }

    public void setDeviceRotation(int deviceRotation) {
        this.deviceRotation = deviceRotation;
    }

    /**
     * A new file in the app's cache directory for the next photo.
     */
    public String getPhotoFilePath() {
        // The millisecond timestamp keeps names apart unless two are asked for within the same
        // millisecond.
        return new File(activity.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public void startBackgroundThread() {
        // A repeated call keeps the thread that is already running.
        if (backgroundThread != null) {
            return;
        }
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public void stopBackgroundThread() {
        if (backgroundThread == null) {
            return;
        }
        // quitSafely lets messages that are already due finish, and join waits for the thread to
        // end, so no camera callback runs after this returns.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the fields are cleared even if the join was cut short.
            Thread.currentThread().interrupt();
        }
        backgroundThread = null;
        backgroundHandler = null;
    }

    /**
     * Opens the camera facing the given way; nothing happens if the device has none.
     */
    @SuppressLint("MissingPermission")
    public void openCamera(ICamera2.CameraType type) {
        // Stored before any check, so jpegOrientation uses the facing of the camera requested
        // last.
        cameraType = type;
        try {
            String cameraId = findCamera(type);
            if (cameraId == null) {
                return;
            }
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            sensorOrientation = orientation == null ? 0 : orientation;
            // With no bounds and no ratio, the JPEG size is simply the largest area the camera
            // offers.
            Size photoSize = largest(map.getOutputSizes(ImageFormat.JPEG), Integer.MAX_VALUE, Integer.MAX_VALUE, null);
            // The preview is capped at 1920x1080 and prefers the photo's aspect ratio, so the
            // preview frames what the photo captures.
            previewSize = largest(map.getOutputSizes(SurfaceTexture.class), MAX_PREVIEW_WIDTH, MAX_PREVIEW_HEIGHT, photoSize);
            // maxImages is 1, so savePhoto must close each image before the next one can be
            // acquired.
            imageReader = ImageReader.newInstance(photoSize.getWidth(), photoSize.getHeight(), ImageFormat.JPEG, 1);
            imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    savePhoto(reader);
                }
            }, backgroundHandler);
            // Sizes are in sensor (landscape) terms; a portrait screen shows them turned.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                textureView.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
            } else {
                textureView.setAspectRatio(previewSize.getWidth(), previewSize.getHeight());
            }
            // The camera callbacks need the background thread to be running; with a null handler
            // Camera2 posts them to the calling thread's looper. stateCallback.onOpened continues
            // the setup.
            cameraManager.openCamera(cameraId, stateCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public void switchCamera(ICamera2.CameraType type) {
        // Closing first frees the device, session and reader before the other camera is opened.
        closeCamera();
        openCamera(type);
    }

    public void closeCamera() {
        // Closes the session, then the device, then the reader, and nulls each field, so a
        // repeated call does nothing and takePhone and resumePreview return early.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    /**
     * Takes a photo into filePath (photo mode only, once the preview runs). The preview keeps
     * running, so it is live whenever the user is back on the camera.
     */
    public void takePhone(String filePath, ICamera2.MediaType mediaType) {
        // Does nothing unless setCameraState chose TAKE_PHOTO and a session has been configured.
        if (cameraMode != ICamera2.CameraMode.TAKE_PHOTO || captureSession == null) {
            return;
        }
        // Stored before the capture so that savePhoto, which runs later on the camera thread,
        // writes to this path.
        photoPath = filePath;
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(imageReader.getSurface());
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // Worked out at capture time from the rotation last passed to setDeviceRotation.
            builder.set(CaptureRequest.JPEG_ORIENTATION, jpegOrientation());
            // capture sends one still request next to the repeating preview request, which stays
            // active.
            captureSession.capture(builder.build(), null, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public void resumePreview() {
        // Until onConfigured stores the session there is nothing to repeat.
        if (captureSession == null) {
            return;
        }
        try {
            captureSession.setRepeatingRequest(previewBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            // Runs on the background thread; the device is stored before startPreview because
            // startPreview uses it.
            cameraDevice = camera;
            startPreview();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // Closing and nulling the device makes a session that is configured afterwards stop
            // early in onConfigured.
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            camera.close();
            cameraDevice = null;
        }
    };

    private void startPreview() {
        try {
            // Expects the texture view's SurfaceTexture to exist by the time the camera opens.
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // The buffer takes the preview size in sensor orientation; the aspect ratio set on
            // AutoFitTextureView makes it fit the screen.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface surface = new Surface(texture);
            previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewBuilder.addTarget(surface);
            previewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // The session must list every surface a request may target: the preview surface and
            // the reader surface that takePhone captures into.
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // The camera may have been closed or lost while the session was being
                            // configured.
                            if (cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            resumePreview();
                            if (cameraReady != null) {
                                // onConfigured runs on the camera thread, so the ready callback is
                                // moved to the UI thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cameraReady.onCameraReady();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                        }
                    }, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void savePhoto(ImageReader reader) {
        // With maxImages 1 this is the only image; closing it in finally frees the slot for the
        // next capture.
        Image image = reader.acquireNextImage();
        File file = new File(photoPath);
        try {
            // A JPEG image has one plane that holds the whole compressed file, so its bytes are
            // written as they are.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            FileOutputStream out = new FileOutputStream(file);
            out.write(bytes);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // After a write error the listener is not called.
            return;
        } finally {
            image.close();
        }
        if (takePhotoListener != null) {
            // Reports the preview size, not the JPEG's size, and a rotation computed now from the
            // current device rotation.
            takePhotoListener.onTakePhotoFinish(file, previewSize.getWidth(), previewSize.getHeight(), jpegOrientation());
        }
    }

    private String findCamera(ICamera2.CameraType type) throws CameraAccessException {
        int facing = type == ICamera2.CameraType.FRONT
                ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        // Returns the first camera id whose lens faces the wanted way, or null when none does.
        for (String id : cameraManager.getCameraIdList()) {
            Integer lensFacing = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (lensFacing != null && lensFacing == facing) {
                return id;
            }
        }
        return null;
    }

    /**
     * The largest of sizes within maxWidth x maxHeight, preferring those of the same aspect ratio
     * as ratio (if given); the first size if none fits.
     */
    private static Size largest(Size[] sizes, int maxWidth, int maxHeight, Size ratio) {
        // Example: for sizes 4000x3000, 1920x1080 and 1440x1080 with a cap of 1920x1080 and ratio
        // 4000x3000, the first is too big, 1920x1080 becomes best without a ratio match, then
        // 1440x1080 matches (1440*3000 = 1080*4000) and replaces it though it is smaller.
        Size best = null;
        boolean bestMatches = false;
        for (Size size : sizes) {
            if (size.getWidth() > maxWidth || size.getHeight() > maxHeight) {
                continue;
            }
            // Cross-multiplying in long compares the ratios exactly and without overflow.
            boolean matches = ratio != null
                    && (long) size.getWidth() * ratio.getHeight() == (long) size.getHeight() * ratio.getWidth();
            long area = (long) size.getWidth() * size.getHeight();
            // A matching size beats any size that does not match; between sizes that both match or
            // both do not, the larger area wins, and a tie keeps the earlier size.
            if (best == null || (matches && !bestMatches)
                    || (matches == bestMatches && area > (long) best.getWidth() * best.getHeight())) {
                best = size;
                bestMatches = matches;
            }
        }
        // If every size exceeds the cap, the first listed size is used; an empty array throws
        // ArrayIndexOutOfBoundsException.
        return best != null ? best : sizes[0];
    }

    /**
     * Clockwise rotation for the JPEG so that it stands upright: the sensor orientation plus the
     * device orientation (mirrored for the front camera).
     */
    private int jpegOrientation() {
        // Turns rotation 0 to 3 into 0, 270, 180 and 90 degrees; for example, a back sensor of 90
        // at ROTATION_0 gives 90, and at ROTATION_90 device is 270 and (90+270+360)%360 = 0.
        int device = (360 - deviceRotation * 90) % 360;
        if (cameraType == ICamera2.CameraType.FRONT) {
            device = -device;
        }
        // Adding 360 keeps the sum non-negative after the front camera's negation; for example, a
        // front sensor of 270 at ROTATION_90 gives (270-270+360)%360 = 0.
        return (sensorOrientation + device + 360) % 360;
    }
}
