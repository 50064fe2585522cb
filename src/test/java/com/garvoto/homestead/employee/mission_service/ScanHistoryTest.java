package com.garvoto.homestead.employee.mission_service;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;
import com.garvoto.homestead.employee.login.ActivityLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D9: the scan history screen, started by its intent, filtered by the employee picker. */
@RunWith(RobolectricTestRunner.class)
public class ScanHistoryTest {

    @Before
    public void setUp() {
        TestEnv.start();
    }

    @Test
    public void staffScanShowsWhenFilteredByItsEmployee() throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        login.findViewById(R.id.tvBtn_login).performClick();
        // the inspection scan as MainActivity sends it (J20)
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("server.url") + "api/qrcode/scan")
                .post(new FormBody.Builder().add("account", "13800000001").add("scanName", "王经理")
                        .add("comNo", "").add("codeContent", "CP-001").add("profession", "1").build())
                .build()).execute()) {
            assertTrue(r.body().string().contains("巡检打卡成功"));
        }

        ActivityScanHistory history = Robolectric.buildActivity(ActivityScanHistory.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        history.findViewById(R.id.tv_worker).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("王经理", ((TextView) history.findViewById(R.id.tv_worker)).getText().toString());
        history.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) history.findViewById(R.id.recyclerView);
        assertTrue(list.getChildCount() > 0);
        assertEquals("1栋配电房", ((TextView) list.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
        assertEquals("经理", ((TextView) list.getChildAt(0).findViewById(R.id.tv_career)).getText().toString());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals("王经理", ((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
    }
}
