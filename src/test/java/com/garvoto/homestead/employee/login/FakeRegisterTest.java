/*
 * Robolectric test of FakeRegisterActivity's form. Each tap of register shows a toast for the
 * first check that fails, in a fixed order: name, account, phone format, password, community and
 * agreement. Once all pass, a popup reports the submission, and its 确定 button finishes the screen.
 */
package com.garvoto.homestead.employee.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The register screen, started by its intent, checks its fields and shows its popup. */
@RunWith(RobolectricTestRunner.class)
public class FakeRegisterTest {

    @Test
    public void fieldsAreCheckedThenThePopupClosesTheScreen() {
        // Starts the shared test environment before the screen is built.
        TestEnv.start();
        FakeRegisterActivity screen = Robolectric.buildActivity(FakeRegisterActivity.class).setup().get();
        assertEquals("注册", screen.getTv_title().getText().toString());
        // Each row gives a field's view id name, the text to type, and the toast expected when
        // register is tapped afterwards; the first row taps the empty form.
        String[][] steps = {
                {null, null, "请输入姓名"},
                {"et_name", "赵六", "请输入账号"},
                {"et_account", "2391234567", "请输入正确的手机号作为账号"},
                {"et_account", "13912345678", "请输入密码"},
                {"et_password", "abc123", "请您分管的小区名"},
                {"et_community", "春华小区", "请仔细阅读并同意用户协议"}};
        for (String[] s : steps) {
            if (s[0] != null) {
                // Resolves the id name at run time, so the table can hold plain strings instead of
                // R constants.
                int id = screen.getResources().getIdentifier(s[0], "id", screen.getPackageName());
                ((EditText) screen.findViewById(id)).setText(s[1]);
            }
            StartChainTest.tap(screen.findViewById(R.id.tvBtn_register));
            assertEquals(s[2], ShadowToast.getTextOfLatestToast());
        }
        ((CheckBox) screen.findViewById(R.id.cbAgreement)).setChecked(true);
        StartChainTest.tap(screen.findViewById(R.id.tvBtn_register));
        // The popup is not a view in the activity's layout, so it is read from the application's
        // latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("信息提交成功，请等待您所属的物业公司审核。",
                ((TextView) popup.getContentView().findViewById(R.id.tv_content)).getText().toString());
        // The screen stays open while the popup is showing, and only its button closes it.
        assertFalse(screen.isFinishing());
        assertEquals("确定", ((TextView) popup.getContentView().findViewById(R.id.tvBtn_save)).getText().toString());
        StartChainTest.tap(popup.getContentView().findViewById(R.id.tvBtn_save));
        assertTrue(screen.isFinishing());
    }
}
