/*
 * Exercises face management. The tab strip at rv_head_list chooses which faces
 * recycler_notificationList shows, and each row has a delete action (tv_del) and an edit action
 * (tv_mod) that opens FaceEditActivity for a result. Changing identity goes one level deeper
 * through SelectIdentityActivity, and for a temporary face also through EnterInfoActivity. Every
 * activity is built separately with Robolectric, so the test passes each result back with
 * receiveResult, innermost screen first. Rows are found by their name text, and FaceShots supplies
 * the clicks, columns and the camera flow that creates a face.
 */
package com.garvoto.homestead.employee.mission_service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;
import com.garvoto.homestead.employee.mission_service.intoface.CameraVideoActivity;
import com.garvoto.homestead.employee.mission_service.intoface.FaceShots;
import com.garvoto.homestead.employee.mission_service.intoface.enter_face.EnterInfoActivity;
import com.garvoto.homestead.employee.mission_service.intoface.enter_face.SelectIdentityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The face lists per tab with their thumbnails, delete, expiry and enable on FaceEditActivity, change of identity (an update of a face entry). */
@RunWith(RobolectricTestRunner.class)
public class FaceManageTest {

    @Test
    public void facesAreDeletedAndEditedInTheirTabs() {
        StaffScreens.login("13800000001");
        ActivityFaceManage manage = Robolectric.buildActivity(ActivityFaceManage.class).setup().get();
        RecyclerView tabs = manage.findViewById(R.id.rv_head_list);
        RecyclerView faces = manage.findViewById(R.id.recycler_notificationList);
        shadowOf(Looper.getMainLooper()).idle();
        // The tab list's height must equal the height of its first row, which holds only when the
        // tabs take a single row.
        assertEquals(tabs.getChildAt(0).getHeight(), tabs.getHeight());           // the list starts under the tabs

        FaceShots.clickRow(tabs, 1);                                              // 业主
        // Absence is asserted right after the click with no looper idle, so the row must be gone
        // by the time the click returns.
        row(faces, "姓名：刘明").findViewById(R.id.tv_del).performClick();
        assertFalse(FaceShots.column(faces, R.id.tv_name).contains("姓名：刘明"));

        FaceShots.clickRow(tabs, 2);                                              // 临时
        row(faces, "姓名：装修工人").findViewById(R.id.tv_mod).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(manage).getNextStartedActivityForResult();
        FaceEditActivity editor = Robolectric.buildActivity(FaceEditActivity.class, edit.intent).setup().get();
        TextView date = editor.findViewById(R.id.tv_date);
        assertEquals("2024-06-30", date.getText().toString());
        editor.findViewById(R.id.ll_face_date).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The DatePicker is found by searching the dialog's view tree. Its months count from 0, so
        // (2030, 0, 31) is 31 January, shown as 2030-01-31.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(2030, 0, 31);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted, so the date text is updated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2030-01-31", date.getText().toString());
        editor.findViewById(R.id.tv_face_enable).performClick();
        // The enable switch was selected before this click, so one click must leave it unselected.
        assertFalse(editor.findViewById(R.id.tv_face_enable).isSelected());
        editor.onBackPressed();
        // The editor's result goes back to the manage screen by hand, so the row below shows the
        // edit without a reload.
        shadowOf(manage).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        View shown = row(faces, "姓名：装修工人");
        assertEquals("状态：正常", text(shown, R.id.tv_com_name));
        // The validity range shown on the row ends with the picked day at 23:59:59.
        assertTrue(text(shown, R.id.tv_date).endsWith("——2030-01-31 23:59:59"));

        // The list is reloaded from the server to prove the change was saved, not only drawn
        // locally.
        manage.onPullDownRefresh();                                               // what the server holds
        assertEquals("状态：正常", text(row(faces, "姓名：装修工人"), R.id.tv_com_name));
    }

    @Test
    public void everyRowOfTheThreeTabsLoadsItsThumbnail() {
        StaffScreens.login("13800000001");
        ActivityFaceManage manage = Robolectric.buildActivity(ActivityFaceManage.class).setup().get();
        RecyclerView faces = manage.findViewById(R.id.recycler_notificationList);
        // The three tabs are indexes 0 to 2, and each must list at least one face.
        for (int tab = 0; tab < 3; tab++) {
            FaceShots.clickRow((RecyclerView) manage.findViewById(R.id.rv_head_list), tab);
            assertFalse(FaceShots.column(faces, R.id.tv_name).isEmpty());
            // Only the rows the RecyclerView has laid out as children are checked for a thumbnail.
            for (int i = 0; i < faces.getChildCount(); i++) {
                ImageView thumbnail = faces.getChildAt(i).findViewById(R.id.iv_head_img);
                // The wait lasts until the thumbnail has a drawable, because images load after the
                // row is bound.
                TestEnv.waitFor(() -> thumbnail.getDrawable() != null);
            }
        }
    }

    @Test
    public void changingAStaffFaceToAnOwnerMovesItToTheOwnerTab() {
        StaffScreens.login("13800000001");
        ActivityFaceManage manage = Robolectric.buildActivity(ActivityFaceManage.class).setup().get();
        RecyclerView faces = manage.findViewById(R.id.recycler_notificationList);
        // No tab has been clicked yet, so this row is looked up in the tab shown when the screen
        // opens.
        row(faces, "姓名：王经理").findViewById(R.id.tv_mod).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(manage).getNextStartedActivityForResult();
        FaceEditActivity editor = Robolectric.buildActivity(FaceEditActivity.class, edit.intent).setup().get();
        editor.findViewById(R.id.ll_face_identity).performClick();
        ShadowActivity.IntentForResult change = shadowOf(editor).getNextStartedActivityForResult();
        SelectIdentityActivity identity = Robolectric.buildActivity(SelectIdentityActivity.class, change.intent).setup().get();
        // The staff option is hidden on the identity screen when changing this face.
        assertEquals(View.GONE, identity.findViewById(R.id.ll_identity_stuff).getVisibility());

        FaceShots.enterOwner(identity, 1, "王经理家属", "13911110002", 0, 0, 1);   // 1栋1单元102
        // Entering the owner details must finish the identity screen by itself.
        assertTrue(identity.isFinishing());
        // Only the result code is passed on; the result intent is given as null.
        shadowOf(editor).receiveResult(change.intent, shadowOf(identity).getResultCode(), null);
        editor.onBackPressed();
        shadowOf(manage).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The face left the shown tab once the edit result came back.
        assertFalse(FaceShots.column(faces, R.id.tv_name).contains("姓名：王经理"));

        FaceShots.clickRow((RecyclerView) manage.findViewById(R.id.rv_head_list), 1);   // 业主
        assertEquals("房间：1栋1单元102", text(row(faces, "姓名：王经理家属"), R.id.tv_room_num));
    }

    @Test
    public void changingAStaffFaceToTemporaryMovesItToTheChosenCommunity() throws Exception {
        // A different account creates its own face through the camera flow with identity 1, so the
        // test has a row to change.
        StaffScreens.login("13800000005");
        CameraVideoActivity camera = Robolectric.buildActivity(CameraVideoActivity.class,
                new Intent().putExtra("identity", 1)).setup().get();
        FaceShots.shoot(camera, true);
        FaceShots.confirm("孙保安-临时");
        FaceShots.clickInPopup(R.id.tvBtn_save);
        ActivityFaceManage manage = Robolectric.buildActivity(ActivityFaceManage.class).setup().get();
        RecyclerView faces = manage.findViewById(R.id.recycler_notificationList);
        row(faces, "姓名：孙保安-临时").findViewById(R.id.tv_mod).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(manage).getNextStartedActivityForResult();
        FaceEditActivity editor = Robolectric.buildActivity(FaceEditActivity.class, edit.intent).setup().get();
        editor.findViewById(R.id.ll_face_identity).performClick();
        ShadowActivity.IntentForResult change = shadowOf(editor).getNextStartedActivityForResult();
        SelectIdentityActivity identity = Robolectric.buildActivity(SelectIdentityActivity.class, change.intent).setup().get();

        identity.findViewById(R.id.ll_identity_temporary).performClick();
        ShadowActivity.IntentForResult enter = shadowOf(identity).getNextStartedActivityForResult();
        EnterInfoActivity info = Robolectric.buildActivity(EnterInfoActivity.class, enter.intent).setup().get();
        ((Spinner) info.findViewById(R.id.community_select)).setSelection(1);     // 秋实花园
        info.findViewById(R.id.tv_next_step).performClick();
        // RESULT_OK is passed directly rather than read from EnterInfoActivity, and only its
        // result intent is taken.
        shadowOf(identity).receiveResult(enter.intent, Activity.RESULT_OK, shadowOf(info).getResultIntent());
        assertTrue(identity.isFinishing());
        // The edit's result is returned the same way as in the owner case, innermost screen first.
        shadowOf(editor).receiveResult(change.intent, shadowOf(identity).getResultCode(), null);
        editor.onBackPressed();
        shadowOf(manage).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertFalse(FaceShots.column(faces, R.id.tv_name).contains("姓名：孙保安-临时"));

        FaceShots.clickRow((RecyclerView) manage.findViewById(R.id.rv_head_list), 2);   // 临时
        assertEquals("小区：秋实花园", text(row(faces, "姓名：孙保安-临时"), R.id.tv_community_name));
    }

    private static View row(RecyclerView list, String name) {
        List<String> names = FaceShots.column(list, R.id.tv_name);
        // On failure the message lists every name shown, and the row is then taken at the name's
        // index.
        assertTrue(names.toString(), names.contains(name));
        return list.getChildAt(names.indexOf(name));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth first and checks the view itself before its children. It returns the first
     * match, or null when the tree holds none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
