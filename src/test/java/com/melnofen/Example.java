package com.melnofen;

import com.facebook.react.bridge.JavaOnlyMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The example (mvn test -Dtest=Example): an app's use of both components, with Host doing React
 * Native's part, printing what reaches JS.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        try (Host host = new Host()) {
            RNGSLiveVideoView live = host.live(1);
            host.props("RNGSLiveVideoView", live, "liveOptions",
                    JavaOnlyMap.of("liveId", "10001", "nickname", "Ann", "token", "live-pass"));
            host.drop("RNGSLiveVideoView", live);

            for (String line : host.log) {
                System.out.println(line);
            }
        }
    }
}
