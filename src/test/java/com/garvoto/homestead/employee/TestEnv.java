package com.garvoto.homestead.employee;

import android.os.Looper;
import android.util.SparseArray;

import com.bumptech.glide.Glide;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.server.StaffServer;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: one backend replacement for the whole JVM (every sandbox talks to it
 * through the "server.url" setting), Rx work run on the calling thread, and waiting for replies
 * that come back on the main looper.
 */
public final class TestEnv {

    private TestEnv() {
    }

    /**
     * Starts the backend replacement once and points the app at it; makes Rx synchronous. Also
     * undoes what one test leaves to the next in the sandbox: the preferences singleton bound to an
     * earlier test's application, ButterKnife's click switch left off by an unidled click, and
     * Glide with the images and requests of an earlier test.
     */
    public static synchronized void start() {
        try {
            Field utils = SharePreUtils.class.getDeclaredField("utils");
            utils.setAccessible(true);
            utils.set(null, null);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Glide.tearDown();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (System.getProperty("server.url") == null) {
            try {
                System.setProperty("server.url", StaffServer.start(0));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
    }

    /**
     * Runs the action while the backend can't be reached (the app's requests go to a closed port),
     * as when the network is down, then points the app back at the backend.
     */
    public static void offline(Runnable action) {
        String url = System.getProperty("server.url");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("server.url", "http://localhost:" + closed.getLocalPort() + "/");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        forgetHosts();
        try {
            action.run();
        } finally {
            System.setProperty("server.url", url);
            forgetHosts();
        }
    }

    private static void forgetHosts() {
        try {
            Field managers = RetrofitManager.class.getDeclaredField("managers");
            managers.setAccessible(true);
            ((SparseArray<?>) managers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (OkGo replies arrive from another thread). */
    public static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in 5 s");
    }
}
