/*
 * Starts two face screens straight from their classes and intents rather than through app
 * navigation. ZxingCameraActivity goes through the same sequence as CameraVideoActivity: the empty
 * remark is rejected, a low-score shot returns to the preview, one shot is discarded and a kept
 * one finishes with RESULT_OK. The owner path drills down SelectEnterFaceIdentityActivity and
 * fills OwnerRegisterActivity, then hands its result intent back by hand. It then checks that the
 * ids the register screen returned are copied into the CameraVideoActivity intent under other
 * keys.
 */
package com.garvoto.homestead.employee.mission_service.intoface;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;
import com.garvoto.homestead.employee.mission_service.StaffScreens;
import com.garvoto.homestead.employee.mission_service.intoface.enter_face.OwnerRegisterActivity;
import com.garvoto.homestead.employee.mission_service.intoface.enter_face.SelectEnterFaceIdentityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old face camera (no remark, low score, retake) and the old owner entry, started by their intents. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedFaceScreensTest {

    @Test
    public void oldCameraUploadsRetakesAndConfirms() throws Exception {
        StaffScreens.login("13800000003");
        // The screen is built with no intent extras, and the notice popup must already be up after
        // setup.
        ZxingCameraActivity camera = Robolectric.buildActivity(ZxingCameraActivity.class).setup().get();
        assertEquals("重要提示", FaceShots.popupText(R.id.tv_title));

        FaceShots.shoot(camera, false);
        FaceShots.confirm("");
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast());
        // The dialog is still showing because nothing was sent for the empty remark.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        FaceShots.confirm("张维修-模糊");
        // Unlike in CameraVideoActivity, this title has a line break, and the advice sits on a
        // separate content line.
        assertEquals("您提交的人脸识别注册图像识别度较低\n请重新录入", FaceShots.popupText(R.id.tv_title));
        assertEquals("人脸识别度较低，请正对镜头重新拍摄", FaceShots.popupText(R.id.tv_content));
        assertEquals(0, camera.TEXTURE_STATE);              // back to the preview for a retake

        FaceShots.shoot(camera, true);
        FaceShots.confirm("张维修-第一张");
        FaceShots.clickInPopup(R.id.tvBtn_cancel);          // 继续提高: deleted
        assertFalse(camera.isFinishing());
        assertEquals(0, camera.TEXTURE_STATE);
        FaceShots.shoot(camera, true);
        FaceShots.confirm("张维修-第二张");
        FaceShots.clickInPopup(R.id.tvBtn_save);            // 就这样吧: confirmed
        // Keeping the second shot finishes the screen with RESULT_OK.
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
    }

    @Test
    public void oldOwnerEntryRegistersWithAnSmsCodeThenOpensTheCamera() {
        StaffScreens.login("13800000002");
        SelectEnterFaceIdentityActivity select = Robolectric.buildActivity(SelectEnterFaceIdentityActivity.class).setup().get();
        RecyclerView rows = select.findViewById(R.id.recycler_view);
        // With the network off, picking the owner row only toasts the failure and the title stays
        // on identity selection, so the same row is tapped again once online.
        TestEnv.offline(() -> FaceShots.clickRow(rows, 1));                      // 业主, no network
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals("选择身份", ((TextView) select.findViewById(R.id.tv_common_title)).getText().toString());
        FaceShots.clickRow(rows, 1);                                             // 业主
        // Each tap reloads the list with the next level down, so every position counts rows of the
        // newly shown level.
        FaceShots.clickRow(rows, 0);                                             // 春华小区
        clickHouse(rows, 0);                                                     // 1栋
        clickHouse(rows, 1);                                                     // 1单元
        clickHouse(rows, 3);                                                     // 102
        // Confirming the room starts the owner register screen for a result.
        select.findViewById(R.id.fl_tv_right).performClick();                    // 确定

        ShadowActivity.IntentForResult register = shadowOf(select).getNextStartedActivityForResult();
        OwnerRegisterActivity owner = Robolectric.buildActivity(OwnerRegisterActivity.class, register.intent).setup().get();
        ((EditText) owner.findViewById(R.id.et_account)).setText("13911110003");
        owner.findViewById(R.id.tvBtn_verificationCode).performClick();
        // The toast confirms that the code was requested before the remaining fields are filled.
        assertEquals("验证码已发送！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();                              // the click debounce ends
        ((EditText) owner.findViewById(R.id.et_verificationCode)).setText("123456");
        ((EditText) owner.findViewById(R.id.et_nick_name)).setText("钱业主");
        owner.findViewById(R.id.tvBtn_resetPwd).performClick();
        // Submitting with the code and the nickname finishes the register screen.
        assertTrue(owner.isFinishing());

        Intent ids = shadowOf(owner).getResultIntent();
        // The register screen's result intent is fed to the selection screen as it was returned,
        // and the selection screen then starts the camera.
        shadowOf(select).receiveResult(register.intent, Activity.RESULT_OK, ids);
        Intent camera = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(CameraVideoActivity.class.getName(), camera.getComponent().getClassName());
        // The ids are renamed on the way: account_id becomes account and estate_id becomes
        // houseId. The defaults 0 and -1 differ, so an extra missing from both intents still fails
        // the check.
        assertEquals(ids.getIntExtra("account_id", 0), camera.getIntExtra("account", -1));
        assertEquals(ids.getIntExtra("estate_id", 0), camera.getIntExtra("houseId", -1));
        // The test expects community id 1 for the community picked at row 0.
        assertEquals(1, camera.getIntExtra("communityId", -1));
    }

    /**
     * The list from column is unused; only the call is made before the click. getChildAt counts
     * laid-out child views, so position is a visible row rather than an adapter position.
     */
    private static void clickHouse(RecyclerView rows, int position) {
        FaceShots.column(rows, R.id.tv_content);
        rows.getChildAt(position).findViewById(R.id.tv_content).performClick();
    }
}
