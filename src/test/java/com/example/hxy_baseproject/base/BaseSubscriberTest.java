/*
 * Each test builds a BaseSubscriber around a RecordingPresenter with an action code, feeds it one
 * reply, and compares the recorded calls, in order, with the expected list; the action code in
 * every entry shows it is passed through unchanged.
 */
package com.example.hxy_baseproject.base;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Each kind of reply reaches the presenter callback that handles it, with the action code.
 */
public class BaseSubscriberTest {

    /** A presenter that records the callbacks it gets. */
    static class RecordingPresenter extends BasePresenterImpl<IBaseView> {
        final List<String> calls = new ArrayList<>();

        RecordingPresenter() {
            // Null is passed as the view; the tests read only the recorded calls.
            super(null);
        }

        @Override
        public void requestSuccess(JsonObject object, int action) {
            calls.add("json " + action);
        }

        @Override
        public void requestSuccess(BaseBean bean, int action) {
            // The success test expects getData to map the reply's data object onto Profile, giving
            // its name.
            calls.add("bean " + action + " " + bean.getData(Profile.class).name);
        }

        @Override
        public void requestError(BaseBean bean, int action) {
            calls.add("errorBean " + action + " " + bean.getCode());
            // Calling super after recording lets the base handling run; the failure test expects
            // it to end in the String callback with the reply's message.
            super.requestError(bean, action);
        }

        @Override
        public void requestError(String msg, int action) {
            calls.add("error " + action + " " + msg);
        }
    }

    static class Profile {
        String name;
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    @Test
    public void successReplyReachesBothSuccessCallbacks() {
        RecordingPresenter presenter = new RecordingPresenter();
        new BaseSubscriber<>(presenter, 39).onNext(json(
                "{\"code\":0,\"success\":true,\"message\":\"ok\",\"data\":{\"name\":\"张三\"}}"));
        // The JSON callback is expected before the bean callback, both with the same action.
        assertEquals("[json 39, bean 39 张三]", presenter.calls.toString());
    }

    @Test
    public void failureCodeReachesErrorWithBeanAndItsMessage() {
        RecordingPresenter presenter = new RecordingPresenter();
        new BaseSubscriber<>(presenter, 38).onNext(json(
                "{\"code\":3333,\"success\":false,\"message\":\"人脸质量低\"}"));
        assertEquals("[errorBean 38 3333, error 38 人脸质量低]", presenter.calls.toString());
    }

    @Test
    public void httpFailureReachesErrorWithTheBodysMsg() {
        RecordingPresenter presenter = new RecordingPresenter();
        HttpException e = new HttpException(Response.error(403,
                ResponseBody.create(MediaType.parse("application/json"), "{\"msg\":\"无权限\"}")));
        // A 403 whose body holds only msg is expected to reach just the String callback with that
        // text, with no bean callback.
        new BaseSubscriber<>(presenter, 1).onError(e);
        assertEquals("[error 1 无权限]", presenter.calls.toString());
    }
}
