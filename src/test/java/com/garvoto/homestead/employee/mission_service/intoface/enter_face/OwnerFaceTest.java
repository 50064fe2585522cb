/*
 * Covers the owner and temporary branches of face entry from SelectIdentityActivity. The owner
 * branch goes through FaceShots.enterOwner, and the temporary one through EnterInfoActivity's
 * community spinner, whose result intent is handed back by hand. Each branch then builds
 * CameraVideoActivity from the intent the selection screen started, keeps a shot and opens
 * ActivityFaceManage to find the new face. There the face list is first filtered by a head-list
 * tab, then the row is located by name and a second column is read at the same index.
 */
package com.garvoto.homestead.employee.mission_service.intoface.enter_face;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.mission_service.ActivityFaceManage;
import com.garvoto.homestead.employee.mission_service.StaffScreens;
import com.garvoto.homestead.employee.mission_service.intoface.CameraVideoActivity;
import com.garvoto.homestead.employee.mission_service.intoface.FaceShots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Owner and temporary face entry: details entered, owner registered, photo uploaded with the new ids. */
@RunWith(RobolectricTestRunner.class)
public class OwnerFaceTest {

    @Test
    public void ownerIsRegisteredToTheRoomAndHisFaceUploaded() throws Exception {
        StaffScreens.login("13800000002");
        SelectIdentityActivity identity = Robolectric.buildActivity(SelectIdentityActivity.class,
                new Intent().putExtra("updatingFaceId", -1)).setup().get();
        // The room label returned by enterOwner reads with dashes, while the same room appears in
        // the face list as 房间：2栋1单元202, without them.
        assertEquals("2栋-1单元-202", FaceShots.enterOwner(identity, 1, "赵业主", "13911110001", 1, 0, 1));

        // The camera intent is the one the selection screen started after the owner entry, so it
        // carries the ids from that registration.
        CameraVideoActivity camera = Robolectric.buildActivity(CameraVideoActivity.class,
                shadowOf(identity).getNextStartedActivityForResult().intent).setup().get();
        FaceShots.shoot(camera, true);
        FaceShots.confirm("赵业主");
        FaceShots.clickInPopup(R.id.tvBtn_save);
        assertTrue(camera.isFinishing());

        ActivityFaceManage manage = Robolectric.buildActivity(ActivityFaceManage.class).setup().get();
        FaceShots.clickRow((RecyclerView) manage.findViewById(R.id.rv_head_list), 1);      // 业主
        RecyclerView faces = manage.findViewById(R.id.recycler_notificationList);
        // If the name is absent, indexOf gives -1 and get(-1) throws, so a missing face fails the
        // test with an exception rather than an assertion.
        int row = FaceShots.column(faces, R.id.tv_name).indexOf("姓名：赵业主");
        // Reading the room at the same row ties it to this face rather than to any row in the
        // list.
        assertEquals("房间：2栋1单元202", FaceShots.column(faces, R.id.tv_room_num).get(row));
    }

    @Test
    public void temporaryFaceIsUploadedForTheChosenCommunity() throws Exception {
        StaffScreens.login("13800000001");
        SelectIdentityActivity identity = Robolectric.buildActivity(SelectIdentityActivity.class,
                new Intent().putExtra("updatingFaceId", -1)).setup().get();
        identity.findViewById(R.id.ll_identity_temporary).performClick();
        ShadowActivity.IntentForResult enter = shadowOf(identity).getNextStartedActivityForResult();
        EnterInfoActivity info = Robolectric.buildActivity(EnterInfoActivity.class, enter.intent).setup().get();
        // The owner-name field is hidden for a temporary face.
        assertEquals(View.GONE, info.findViewById(R.id.ll_owner_name).getVisibility());
        assertEquals(3, ((Spinner) info.findViewById(R.id.community_select)).getCount());   // blank, 春华小区, 秋实花园
        info.findViewById(R.id.tv_next_step).performClick();
        // With the blank first entry still selected, the next step is refused with a toast.
        assertEquals("请选择人脸所属小区", ShadowToast.getTextOfLatestToast());
        ((Spinner) info.findViewById(R.id.community_select)).setSelection(2);   // 秋实花园
        info.findViewById(R.id.tv_next_step).performClick();
        // The info screen's result intent goes back to the selection screen unchanged, and the
        // camera screen is then built from the intent that screen starts.
        shadowOf(identity).receiveResult(enter.intent, Activity.RESULT_OK, shadowOf(info).getResultIntent());

        CameraVideoActivity camera = Robolectric.buildActivity(CameraVideoActivity.class,
                shadowOf(identity).getNextStartedActivityForResult().intent).setup().get();
        FaceShots.shoot(camera, true);
        FaceShots.confirm("送水工");
        FaceShots.clickInPopup(R.id.tvBtn_save);

        ActivityFaceManage manage = Robolectric.buildActivity(ActivityFaceManage.class).setup().get();
        FaceShots.clickRow((RecyclerView) manage.findViewById(R.id.rv_head_list), 2);      // 临时
        RecyclerView faces = manage.findViewById(R.id.recycler_notificationList);
        int row = FaceShots.column(faces, R.id.tv_name).indexOf("姓名：送水工");
        // The community column, read at the row of the name, must show the community chosen in the
        // spinner.
        assertEquals("小区：秋实花园", FaceShots.column(faces, R.id.tv_community_name).get(row));
    }
}
