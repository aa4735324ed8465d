/*
 * Drives both components through a Host the way an app's JS would, then prints what reached JS and
 * the toasts that showed; it asserts nothing. The live view joins and is dropped at once. The
 * recording view loads, pauses, resumes at a new speed, seeks and is dropped, with the clock run
 * between steps so that positions accrue.
 */
package com.melnofen;

import com.facebook.react.bridge.JavaOnlyMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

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

            RNGSVodVideoView vod = host.vod(2);
            host.props("RNGSVodVideoView", vod, "videoOptions",
                    JavaOnlyMap.of("videoId", "20001", "nickname", "Ann", "token", "vod-pass"));
            host.idle(Duration.ofSeconds(2));
            host.props("RNGSVodVideoView", vod, "pause", true);
            host.idle(Duration.ofSeconds(2));
            host.props("RNGSVodVideoView", vod, "pause", false, "speed", 2.0);
            host.idle(Duration.ofSeconds(2));
            // The seek target is a double, as JS numbers arrive, and Host looks the command's id
            // up by its name.
            host.command("RNGSVodVideoView", vod, "seek", 20000.0);
            host.idle(Duration.ofSeconds(3));
            host.drop("RNGSVodVideoView", vod);

            for (String line : host.log) {
                System.out.println(line);
            }
        }
    }
}
