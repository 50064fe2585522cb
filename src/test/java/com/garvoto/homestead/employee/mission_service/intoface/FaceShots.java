package com.garvoto.homestead.employee.mission_service.intoface;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;
import com.garvoto.homestead.employee.mission_service.intoface.enter_face.ConfirmInfoActivity;
import com.garvoto.homestead.employee.mission_service.intoface.enter_face.EnterInfoActivity;
import com.garvoto.homestead.employee.mission_service.intoface.enter_face.HouseTreeSelectActivity;
import com.garvoto.homestead.employee.mission_service.view.FaceCameraView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the face tests do as the camera and the user: the camera (Camera2 gives no frames here)
 * writes a JPEG where the screen asked for it and hands it to the screen's photo listener, as
 * CameraHelper does after a capture; the user types a remark, confirms, and taps popup buttons.
 */
public final class FaceShots {

    private FaceShots() {
    }

    /** Whether the camera's preview (its repeating request) runs; see PreviewSession. */
    public static volatile boolean previewRunning;

    /** Robolectric's capture session, with the preview's repeating request recorded. */
    @Implements(CameraCaptureSessionImpl.class)
    public static class PreviewSession extends ShadowCameraCaptureSessionImpl {
        @Implementation
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            previewRunning = true;
            return 1;
        }

        @Implementation
        protected void stopRepeating() {
            previewRunning = false;
        }

        @Implementation
        protected void close() {
            previewRunning = false;
        }
    }

    /**
     * Gives the device a 640 x 480 back camera (the test class needs PreviewSession among its
     * shadows), then, once the screen is up, its texture view a surface, so that CameraHelper
     * opens the camera and starts the preview.
     */
    public static void addBackCamera() {
        previewRunning = false;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        StreamConfiguration[] sizes = {                  // HAL formats: 0x21 JPEG, 0x22 preview
                new StreamConfiguration(0x21, 640, 480, false), new StreamConfiguration(0x22, 640, 480, false)};
        StreamConfigurationDuration[] none = {};
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, new StreamConfigurationMap(sizes,
                none, none, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false));
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", back);
    }

    public static void showPreview(Activity camera) {
        TextureView view = camera.findViewById(R.id.video_texture);
        SurfaceTexture texture = new SurfaceTexture(false);
        view.setSurfaceTexture(texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 640, 480);
        TestEnv.waitFor(() -> previewRunning);
    }

    /** Presses the shutter, delivers a face photo (or a small blank one) and waits for the preview. */
    public static void shoot(Activity camera, boolean face) throws Exception {
        camera.findViewById(R.id.video_record).performClick();
        File file = new File(((FaceCameraView) camera).getfilePath());
        ImageIO.write(face ? face() : new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB), "jpg", file);
        Dialog before = ShadowDialog.getLatestDialog();
        ICamera2.TakePhotoListener listener = (ICamera2.TakePhotoListener) field(field(camera, "cameraHelper"), "takePhotoListener");
        listener.onTakePhotoFinish(file, 1920, 1080, 0);
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.content_et) != null);
    }

    /** Types the remark into the photo preview and confirms it (the upload). */
    public static void confirm(String remark) {
        Dialog preview = ShadowDialog.getLatestDialog();
        ((EditText) preview.findViewById(R.id.content_et)).setText(remark);
        preview.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The popup shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static String popupText(int id) {
        return ((TextView) popup().getContentView().findViewById(id)).getText().toString();
    }

    public static void clickInPopup(int id) {
        popup().getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * On SelectIdentityActivity: taps 业主, picks the community at this spinner row, types the name
     * and phone, taps the house rows level by level and confirms; each screen's result goes back to
     * the one that opened it. Returns the address the confirm screen showed.
     */
    public static String enterOwner(Activity identity, int community, String name, String phone, int... houseRows) {
        identity.findViewById(R.id.ll_identity_owner).performClick();
        ShadowActivity.IntentForResult enter = shadowOf(identity).getNextStartedActivityForResult();
        Activity info = Robolectric.buildActivity(EnterInfoActivity.class, enter.intent).setup().get();
        ((Spinner) info.findViewById(R.id.community_select)).setSelection(community);
        ((EditText) info.findViewById(R.id.owner_name_input)).setText(name);
        ((EditText) info.findViewById(R.id.phone_input)).setText(phone);
        info.findViewById(R.id.tv_next_step).performClick();

        ShadowActivity.IntentForResult tree = shadowOf(info).getNextStartedActivityForResult();
        Activity houses = Robolectric.buildActivity(HouseTreeSelectActivity.class, tree.intent).setup().get();
        for (int row : houseRows) {
            clickRow((RecyclerView) houses.findViewById(R.id.recycler_view), row);
        }
        houses.findViewById(R.id.tv_next_step).performClick();

        ShadowActivity.IntentForResult confirm = shadowOf(houses).getNextStartedActivityForResult();
        Activity check = Robolectric.buildActivity(ConfirmInfoActivity.class, confirm.intent).setup().get();
        String address = ((TextView) check.findViewById(R.id.tv_house_address)).getText().toString();
        check.findViewById(R.id.tv_next_step).performClick();
        shadowOf(houses).receiveResult(confirm.intent, Activity.RESULT_OK, shadowOf(check).getResultIntent());
        shadowOf(info).receiveResult(tree.intent, Activity.RESULT_OK, shadowOf(houses).getResultIntent());
        shadowOf(identity).receiveResult(enter.intent, Activity.RESULT_OK, shadowOf(info).getResultIntent());
        return address;
    }

    /** Taps the row at this position of the list. */
    public static void clickRow(RecyclerView list, int position) {
        layOut(list);
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the view with this id (0: the row itself) in every row the list shows. */
    public static List<String> column(RecyclerView list, int id) {
        layOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString());
        }
        return out;
    }

    private static void layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** A portrait 480 x 640 face: skin oval on a dark ground, hair, brows, eyes and mouth. */
    private static BufferedImage face() {
        BufferedImage b = new BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = b.createGraphics();
        g.setColor(new Color(25, 30, 40));
        g.fillRect(0, 0, 480, 640);
        g.setColor(new Color(40, 25, 15));
        g.fillOval(90, 60, 300, 320);
        g.setColor(new Color(235, 195, 165));
        g.fillOval(110, 110, 260, 410);
        g.setColor(new Color(30, 20, 15));
        g.fillRect(150, 230, 70, 12);
        g.fillRect(260, 230, 70, 12);
        g.fillOval(169, 259, 32, 32);
        g.fillOval(279, 259, 32, 32);
        g.setColor(new Color(170, 40, 50));
        g.fillOval(185, 420, 110, 35);
        g.dispose();
        return b;
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
