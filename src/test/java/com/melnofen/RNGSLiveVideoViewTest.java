package com.melnofen;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.JavaOnlyMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RNGSLiveVideoViewTest {
    private final Host host = new Host();

    @After
    public void close() {
        host.close();
    }

    /**
     * Each call makes a fresh view with tag 3, so every log line starts with 3 whichever join
     * wrote it. Host.props runs the main looper once, which delivers the site's posted answer.
     */
    private RNGSLiveVideoView join(String liveId, String nickname, String token) {
        RNGSLiveVideoView view = host.live(3);
        host.props("RNGSLiveVideoView", view, "liveOptions",
                JavaOnlyMap.of("liveId", liveId, "nickname", nickname, "token", token));
        return view;
    }

    @Test
    public void joinsAStartedWebcast() {
        join("10001", "Ann", "live-pass");
        assertEquals(Arrays.asList("3 onLiveLoaded {reason=加入成功}"), host.log);
    }

    @Test
    public void reportsFailuresWithAToast() {
        join("10002", "Ann", "soon-pass");
        join("10001", "Ann", "wrong");
        join("10001", "", "live-pass");
        join("99999", "Ann", "live-pass");
        // Each failed join logs its error and then a toast with the same text. Host logs at most
        // one toast per looper run, so a join that showed two toasts would lose one here.
        assertEquals(Arrays.asList(
                "3 onLiveLoadError {reason=直播还未开始}", "toast 直播还未开始",
                "3 onLiveLoadError {reason=口令错误}", "toast 口令错误",
                "3 onLiveLoadError {reason=initparam参数不全}", "toast initparam参数不全",
                "3 onLiveLoadError {reason=编号不存在}", "toast 编号不存在"), host.log);
    }

    @Test
    public void droppingTheViewLeaves() {
        RNGSLiveVideoView view = join("10001", "Ann", "live-pass");
        host.drop("RNGSLiveVideoView", view);
        assertEquals("3 onLiveLeave {reason=您已经退出直播间}", host.log.get(1));
    }
}
