// Stand-in for the RongCloud push SDK (io.rong.push, not served by any registry; the push service is not rebuilt): keeps the push settings.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {

    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }
}
