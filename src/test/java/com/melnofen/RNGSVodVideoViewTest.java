package com.melnofen;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.JavaOnlyMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RNGSVodVideoViewTest {
    private static final String VOD = "RNGSVodVideoView";
    private final Host host = new Host();
    private final RNGSVodVideoView view = host.vod(5);

    @After
    public void close() {
        host.close();
    }

    private static JavaOnlyMap options(String videoId, String token) {
        return JavaOnlyMap.of("videoId", videoId, "nickname", "Ann", "token", token);
    }

    /** Runs the clock for this many seconds and returns what JS got meanwhile. */
    private List<String> seconds(int n) {
        int from = host.log.size();
        host.idle(Duration.ofSeconds(n));
        // This is a view backed by the log, so it is compared before the next Host call adds to
        // it.
        return host.log.subList(from, host.log.size());
    }

    private static List<String> positions(int... values) {
        String[] lines = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            lines[i] = "5 onPosition {position=" + values[i] + "}";
        }
        return Arrays.asList(lines);
    }

    @Test
    public void playsTheRecordingAndReportsItsPosition() {
        host.props(VOD, view, "videoOptions", options("20001", "vod-pass"));
        // Loading ends within the single looper run of Host.props. After that, each second adds
        // 1000 ms at normal speed.
        assertEquals(Arrays.asList("5 onVideoLoaded {duration=30000}", "5 onPosition {position=0}"), host.log);
        assertEquals(positions(1000, 2000, 3000), seconds(3));
    }

    @Test
    public void pauseHoldsThePositionAlsoWhenGivenBeforeLoadingEnds() {
        host.props(VOD, view, "videoOptions", options("20001", "vod-pass"));
        seconds(1);
        host.props(VOD, view, "pause", true);
        assertEquals(positions(), seconds(3));
        host.props(VOD, view, "pause", false);
        // Pause stops the clock, and resume restarts it a full second later. The next position is
        // therefore 2000, one step past the 1000 reached before the pause.
        assertEquals(positions(2000), seconds(1));

        // A pause sent in the same update as new options holds the new recording at 0. After
        // resume, the first step gives 1000.
        host.props(VOD, view, "videoOptions", options("20002", "vod-pass"), "pause", true);
        assertEquals(positions(), seconds(3));
        host.props(VOD, view, "pause", false);
        assertEquals(positions(1000), seconds(1));
    }

    @Test
    public void speedChangesTheRateAlsoWhenGivenWithVideoOptions() {
        host.props(VOD, view, "videoOptions", options("20001", "vod-pass"));
        host.props(VOD, view, "speed", 2.0);
        // Steps of 1500 ms mean the player's rate is 1.5 after speed 2.0. With 4.0 below, the
        // steps are 2000 (rate 2), counted from 0 because the new options restart the recording.
        assertEquals(positions(1500, 3000), seconds(2));

        host.props(VOD, view, "videoOptions", options("20001", "vod-pass"), "speed", 4.0);
        assertEquals(positions(2000, 4000), seconds(2));
    }

    @Test
    public void seekMovesThePosition() {
        host.props(VOD, view, "videoOptions", options("20001", "vod-pass"));
        host.log.clear();
        host.command(VOD, view, "seek", 10000.0);
        // Seek reports caching as 1 and then 0, with no position. The next tick moves the position
        // from 10000 to 11000.
        assertEquals(Arrays.asList("5 onVideoCaching {caching=1}", "5 onVideoCaching {caching=0}"), host.log);
        assertEquals(positions(11000), seconds(1));
    }

    @Test
    public void reportsLoadFailuresWithAToast() {
        host.props(VOD, view, "videoOptions", options("20001", "wrong"));
        host.props(VOD, view, "videoOptions", options("20003", "vod-pass"));
        // Code 4 is Site's wrong-password refusal. Code -1 is VODPlayer.ERR_NO_MEDIA, which play
        // gives when the site lists the id without a length.
        assertEquals(Arrays.asList("5 onVideoLoadError {code=4}", "toast 加载视频失败",
                "5 onVideoLoadError {code=-1}", "toast 加载失败"), host.log);
    }

    @Test
    public void newVideoOptionsReplaceTheRunningRecording() {
        host.props(VOD, view, "videoOptions", options("20001", "vod-pass"));
        seconds(2);
        host.log.clear();
        host.props(VOD, view, "videoOptions", options("20002", "vod-pass"));
        seconds(1);
        // No position from the first recording follows, so its clock stops once new options
        // arrive. 12000 is the second recording's length.
        assertEquals(Arrays.asList("5 onVideoLoaded {duration=12000}", "5 onPosition {position=0}",
                "5 onPosition {position=1000}"), host.log);
    }

    @Test
    public void droppingTheViewStopsIt() {
        host.props(VOD, view, "videoOptions", options("20001", "vod-pass"));
        seconds(1);
        host.drop(VOD, view);
        assertEquals(positions(), seconds(5));
        // Dropping a view that never loaded must not throw; nothing is asserted for it.
        host.drop(VOD, host.vod(6));
    }
}
