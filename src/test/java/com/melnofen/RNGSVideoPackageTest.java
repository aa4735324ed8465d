/*
 * Checks what RNGSVideoPackage registers: both view managers, the bubbling events that each
 * exports, and the seek command's id.
 */
package com.melnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RNGSVideoPackageTest {
    private final Host host = new Host();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void registersBothComponentsWithTheirEventsAndCommands() {
        assertEquals(2, host.managers.size());
        Map<?, ?> live = host.manager("RNGSLiveVideoView").getExportedCustomBubblingEventTypeConstants();
        // The size check together with containsAll pins the exact set of event names, so adding or
        // renaming an event fails here.
        assertEquals(3, live.size());
        assertTrue(live.keySet().containsAll(Arrays.asList("onLiveLoaded", "onLiveLeave", "onLiveLoadError")));
        Map<?, ?> vod = host.manager("RNGSVodVideoView").getExportedCustomBubblingEventTypeConstants();
        assertEquals(4, vod.size());
        assertTrue(vod.keySet().containsAll(Arrays.asList("onVideoLoaded", "onVideoLoadError", "onVideoCaching", "onPosition")));
        // Host.command finds commands in this map by name, so seek must keep its entry.
        assertEquals(1, (int) host.manager("RNGSVodVideoView").getCommandsMap().get("seek"));
    }
}
