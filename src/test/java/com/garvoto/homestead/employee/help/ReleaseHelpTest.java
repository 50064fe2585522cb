/*
 * Robolectric tests of the feedback screen, where a logged-in staff member types a report and taps
 * publish, which ends in a "提交成功" notice. One test picks a picture through the popup and the
 * gallery result before publishing. The other publishes text alone and closes the screen from the
 * notice's button. Both log in first, because publishing runs against the session that
 * StaffScreens.login sets up.
 */
package com.garvoto.homestead.employee.help;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.login.StartChainTest;
import com.garvoto.homestead.employee.mission_service.StaffScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback uploaded and published. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseHelpTest {

    @Test
    public void publishesTextWithAPicture() throws Exception {
        // The session comes from this seed account and is read by the screen when it is built.
        StaffScreens.login("13800000002");
        Activity screen = Robolectric.buildActivity(ReleaseHelpActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.release_edit)).setText("3号楼电梯异响");

        RecyclerView pictures = screen.findViewById(R.id.release_imgs);
        // The first cell of the picture list opens the picker popup.
        pictures.getChildAt(0).performClick();
        StaffScreens.latestPopup()
                .findViewById(R.id.pop_window_media_img).performClick();
        // The picker's media button started a gallery activity; its intent is taken here so the
        // result can be sent back to it.
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lift.jpg");
        // A small file is written into the cache directory so that the returned URI points at a
        // file that exists.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // Delivers RESULT_OK with the file URI to the screen, as if the gallery returned it.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The adapter holds two items once the one picture has arrived.
        assertEquals(2, pictures.getAdapter().getItemCount());

        // tap also idles the main looper, so the upload and publish calls finish before the popup
        // is read.
        StartChainTest.tap(screen.findViewById(R.id.release_fabu));
        TextView title = StaffScreens.latestPopup().findViewById(R.id.tv_title);
        assertEquals("提交成功", title.getText().toString());
    }

    /** Text alone still goes through the (empty) upload first, then is published. */
    @Test
    public void publishesTextAloneAndClosesAfterTheNotice() {
        StaffScreens.login("13800000002");
        Activity screen = Robolectric.buildActivity(ReleaseHelpActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.release_edit)).setText("楼道灯不亮");
        StartChainTest.tap(screen.findViewById(R.id.release_fabu));

        android.view.View notice = StaffScreens.latestPopup();
        assertEquals("提交成功", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        // The notice's save button finishes the screen.
        notice.findViewById(R.id.tvBtn_save).performClick();
        assertTrue(screen.isFinishing());
    }
}
