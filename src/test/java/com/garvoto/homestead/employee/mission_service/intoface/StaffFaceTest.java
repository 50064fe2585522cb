/*
 * Drives staff face registration end to end under Robolectric, which records started activities
 * instead of launching them. Each intent for result is taken from the shadow and used to build the
 * next screen by hand, and the results are fed back later in reverse order. The Config installs
 * FaceShots.PreviewSession as a shadow, and the test reads FaceShots.previewRunning to follow the
 * camera preview across pause, resume and retakes. The first test walks face management, identity
 * selection and the camera through an empty remark, a low-score shot, a discarded shot and a kept
 * one. The second checks the Mission tab's face-scan entry.
 */
package com.garvoto.homestead.employee.mission_service.intoface;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.garvoto.homestead.employee.MainActivity;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;
import com.garvoto.homestead.employee.mission_service.ActivityFaceManage;
import com.garvoto.homestead.employee.mission_service.StaffScreens;
import com.garvoto.homestead.employee.mission_service.intoface.enter_face.SelectIdentityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Staff face entry: from face management "+" or the Mission tab; no remark, low score, retake, keep; the list shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FaceShots.PreviewSession.class)
public class StaffFaceTest {

    @Test
    public void staffFaceIsScoredRetakenKeptAndListed() throws Exception {
        StaffScreens.login("13800000002");
        ActivityFaceManage manage = Robolectric.buildActivity(ActivityFaceManage.class).setup().get();
        manage.findViewById(R.id.fl_iv_right).performClick();
        // The started intent is kept for two uses: it builds SelectIdentityActivity here, and at
        // the end it routes that screen's result back into face management.
        ShadowActivity.IntentForResult select = shadowOf(manage).getNextStartedActivityForResult();
        SelectIdentityActivity identity = Robolectric.buildActivity(SelectIdentityActivity.class, select.intent).setup().get();
        identity.findViewById(R.id.ll_identity_stuff).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(identity).getNextStartedActivityForResult();
        FaceShots.addBackCamera();
        // The camera and the permission are set before setup(), because setup() runs create, start
        // and resume, so the camera screen sees them on its first pass.
        shadowOf(manage.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);   // not audio
        ActivityController<CameraVideoActivity> screen = Robolectric.buildActivity(CameraVideoActivity.class, shot.intent).setup();
        CameraVideoActivity camera = screen.get();
        // The notice popup is expected as soon as the camera screen has been set up, before any
        // shot is taken.
        assertEquals("重要提示", FaceShots.popupText(R.id.tv_title));
        FaceShots.showPreview(camera);
        screen.pause();                                     // the camera is let go in the background
        assertFalse(FaceShots.previewRunning);
        screen.resume();
        // The stop on pause is asserted at once, but the restart is awaited, because it may
        // complete only after resume returns.
        TestEnv.waitFor(() -> FaceShots.previewRunning);

        FaceShots.shoot(camera, false);
        // An empty remark gives a toast and leaves the remark dialog open, so the next confirm
        // types into that same dialog.
        FaceShots.confirm("");
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // nothing sent: no reply closed it
        // A shot passed false is the one expected to come back with the low-score popup; shots
        // passed true are expected to succeed.
        FaceShots.confirm("李客服-模糊");
        assertEquals("您提交的人脸识别注册图像识别度较低，请重新录入", FaceShots.popupText(R.id.tv_title));
        assertTrue(FaceShots.previewRunning);
        assertEquals(0, camera.TEXTURE_STATE);              // back to the preview, closed on pause

        FaceShots.shoot(camera, true);
        FaceShots.confirm("李客服-第一张");
        // The score is matched as any run of digits, since the test does not fix its value.
        assertTrue(FaceShots.popupText(R.id.tv_content).matches("恭喜您录入人脸成功，您的人脸图片质量检测分数为\\d+分.*"));
        FaceShots.clickInPopup(R.id.tvBtn_cancel);          // 继续提高: that face is deleted
        assertFalse(camera.isFinishing());
        assertTrue(FaceShots.previewRunning);
        assertEquals(0, camera.TEXTURE_STATE);

        FaceShots.shoot(camera, true);
        FaceShots.confirm("李客服-第二张");
        FaceShots.clickInPopup(R.id.tvBtn_save);            // 就这样吧
        assertTrue(camera.isFinishing());
        // Only keeping a shot finishes the camera, and it does so with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        shadowOf(identity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        identity.findViewById(R.id.iv_close).performClick();
        // The result code set by the close button is forwarded as it stands, so the list is
        // checked against whatever the selection screen actually returns.
        shadowOf(manage).receiveResult(select.intent, shadowOf(identity).getResultCode(), new Intent());
        List<String> names = FaceShots.column((RecyclerView) manage.findViewById(R.id.recycler_notificationList), R.id.tv_name);
        assertTrue(names.toString(), names.contains("姓名：李客服-第二张"));
        // The discarded retake and the low-score shot must both be absent from the list.
        assertFalse(names.contains("姓名：李客服-第一张"));
        assertFalse(names.contains("姓名：李客服-模糊"));
    }

    @Test
    public void missionTabFaceScanOpensTheEntryAndThenFaceManagement() {
        StaffScreens.login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Work posted during setup runs before the click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fl_messageContainer).performClick();
        FaceShots.clickInPopup(R.id.tv_face_scan);
        ShadowActivity.IntentForResult select = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SelectIdentityActivity.class.getName(), select.intent.getComponent().getClassName());
        // Face management is started only after the selection screen's RESULT_OK reaches
        // MainActivity.
        shadowOf(main).receiveResult(select.intent, Activity.RESULT_OK, null);
        assertEquals(ActivityFaceManage.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
