/*
 * Drives the inspection-scan path from the Mission tab under Robolectric. A staff account logs in,
 * the scanner is opened from the popup, and the camera permission is granted through the
 * permission library's screen. A generated QR frame is then fed straight into the scanner's
 * private decode method, and the scanner's result is handed back to MainActivity. A known
 * checkpoint code must raise the success toast and an unknown code the refusal toast. The helpers
 * depend on order: openScanner queues the scanner start, and scan consumes exactly that queued
 * start, so each scan needs its own openScanner first.
 */
package com.garvoto.homestead.employee.mission;

import com.garvoto.homestead.employee.mission_service.StaffScreens;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.PopupWindow;

import com.garvoto.homestead.employee.MainActivity;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;
import com.garvoto.zxinglibrary.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Mission tab -> inspection scan -> camera permission -> scanner -> api/qrcode/scan. */
@RunWith(RobolectricTestRunner.class)
public class InspectionScanTest {

    /**
     * JUnit runs this before each test method, so TestEnv.start always precedes the login.
     */
    @Before
    public void setUp() {
        TestEnv.start();
    }

    @Test
    public void scannedCheckpointIsRecordedAndUnknownCodeRefused() throws Exception {
        StaffScreens.login("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what setup posted to the main looper, so the Mission tab's views are in place
        // before the scan button is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        openScanner(main);
        // the camera permission is asked, and granted
        // (the library's screen first checks for a rationale, then is started again to ask)
        PermissionActivity permission = null;
        ShadowActivity.PermissionsRequest request = null;
        // Each PermissionActivity start is built in turn until one has really requested a
        // permission. If nothing more was started, ask is null and the test fails with an
        // exception instead of looping forever.
        while (request == null) {
            Intent ask = shadowOf(main).getNextStartedActivity();
            assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
            permission = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
            request = shadowOf(permission).getLastRequestedPermission();
        }
        // Only the first requested permission is checked; any others in the request are ignored
        // here.
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The grant is recorded in the shadow application first, so later permission checks report
        // CAMERA as granted. Only then is the result delivered, letting the library go on to start
        // the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // This consumes the scanner start that followed the grant, not the permission starts
        // already taken by the loop.
        scan(main, "CP-002");
        assertEquals("巡检打卡成功：地下车库入口", ShadowToast.getTextOfLatestToast());

        // The second scan needs a new openScanner because scan consumed the earlier start. No
        // permission loop runs this time, so scan's own assertion requires the scanner to open
        // directly.
        openScanner(main);
        scan(main, "CP-999");
        assertEquals("无效的巡检二维码", ShadowToast.getTextOfLatestToast());
    }

    /** Mission tab: the scan button, then the popup's inspection scan. */
    private static void openScanner(MainActivity main) {
        main.findViewById(R.id.fl_messageContainer).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_inspection_scan).performClick();
    }

    /** The opened scanner is handed one camera frame holding the code; its result goes back. */
    private static void scan(MainActivity main, String code) throws Exception {
        // The scanner is started for a result, so it is read from the for-result queue. The intent
        // kept here is also the one used to route the result back.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        // decode is not public, so it is reached by reflection. Its width and height arguments
        // must match the frame built below, 240 by 320.
        Method decode = CaptureActivity.class.getDeclaredMethod("decode", byte[].class, int.class, int.class);
        decode.setAccessible(true);
        // invoke returns a boxed Boolean, and assertEquals compares it with true as objects.
        assertEquals(true, decode.invoke(capture, frame(code, 240, 320), 240, 320));
        // Anything decode posted runs here, so the scanner's result code and intent are set before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The scanner's result goes to MainActivity as if it had finished. The idle that follows
        // lets the reply that raises the toast be handled.
        shadowOf(main).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An NV21 preview frame showing the QR code of the text. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code is encoded at the frame's own size, so the module grid covers the whole 240 by
        // 320 frame.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        // NV21 holds a full luminance plane followed by a half-size interleaved chroma plane: 240
        // × 320 = 76800 luminance bytes plus 38400 chroma bytes, 115200 in all. Only luminance is
        // written; the chroma bytes stay zero.
        byte[] yuv = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // matrix.get takes column then row. A dark module becomes luminance 0 and a light
                // one 255, which is stored as the signed byte -1.
                yuv[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return yuv;
    }
}
