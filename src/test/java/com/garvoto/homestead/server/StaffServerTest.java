package com.garvoto.homestead.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.hxy_baseproject.BaseApp;
import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.base.IBaseView;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.example.hxy_baseproject.utils.NetUtil;
import com.garvoto.homestead.employee.Api;
import com.garvoto.homestead.employee.bean.LoginBean;
import com.garvoto.homestead.employee.bean.MissionCardBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's Api, RetrofitManager and BaseSubscriber against the backend replacement started
 * in-process: login with the seed account, refusal of a wrong password and of a bad token, and
 * the seed's work orders listed with the token got.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class StaffServerTest {

    /** Keeps the last bean of each kind of callback. */
    static class Recorder extends BasePresenterImpl<IBaseView> {
        BaseBean success, failure;

        Recorder() {
            super(null);
        }

        @Override
        public void requestSuccess(BaseBean bean, int action) {
            success = bean;
        }

        @Override
        public void requestError(BaseBean bean, int action) {
            failure = bean;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        com.garvoto.homestead.employee.TestEnv.start();
    }

    private static Api api() {
        return RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit().create(Api.class);
    }

    private static LoginBean login(String password) {
        Map<String, String> form = new HashMap<>();
        form.put("account", "13800000001");
        form.put("password", password);
        Recorder r = new Recorder();
        // no scheduler: the call runs and reports on this thread
        api().normalLogin(form).subscribe(new BaseSubscriber<>(r, 1));
        return r.success.getData(LoginBean.class);
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginBean bean = login("wrong");
        assertFalse(bean.isSuccess());
        assertEquals("账号或密码错误", bean.getMessage());
    }

    @Test
    public void loginTokenListsTheSeedsOpenWorkOrders() {
        LoginBean bean = login("123456");
        assertTrue(bean.isSuccess());
        assertEquals(1, bean.getProfile().getJob_id());

        Recorder r = new Recorder();
        api().get(NetUtil.appendParams("staff/work/list", "token", bean.getToken(), "dispose", "undisposed"))
                .subscribe(new BaseSubscriber<>(r, 4));
        List<Integer> ids = new ArrayList<>();
        for (MissionCardBean card : r.success.getDataList(MissionCardBean.class, "list")) ids.add(card.getId());
        assertEquals("[108, 102, 101, 107]", ids.toString());
    }

    @Test
    public void badTokenIsRefused() {
        Recorder r = new Recorder();
        api().get(NetUtil.appendParams("staff/work/list", "token", "nope", "dispose", "undisposed"))
                .subscribe(new BaseSubscriber<>(r, 4));
        assertEquals(401, r.failure.getCode());
    }
}
