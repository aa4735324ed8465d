/*
 * Registers the VOD view with React Native under the name RNGSVodVideoView. videoOptions starts a
 * load, the pause and speed props pass straight to the view, and the seek command moves playback.
 * When React drops a view, it stops and releases the player and unregisters the lifecycle
 * listener. The four exported names match the events the view sends.
 */
package com.melnofen;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class RNGSVodVideoViewManager extends SimpleViewManager<RNGSVodVideoView>  {

    /**
     * getCommandsMap maps the name seek to this id, and receiveCommand switches on it.
     */
    private static final int COMMAND_SEEK_TO_ID = 1;
    private static final String COMMAND_SEEK_TO_NAME = "seek";

    @Override
    public String getName() {
        return "RNGSVodVideoView";
    }

    @Override
    protected RNGSVodVideoView createViewInstance(ThemedReactContext themedReactContext) {
        return new RNGSVodVideoView(themedReactContext);
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        // Double-brace initialisation creates an anonymous HashMap subclass with one entry.
        return new HashMap<String, Integer>() {
            {
                put(COMMAND_SEEK_TO_NAME, COMMAND_SEEK_TO_ID);
            }
        };
    }

    /**
     * Only command 1 is handled; other ids are ignored. seek reads the first argument as an int,
     * so args must hold at least one element, and playVideo must have made a player.
     */
    @Override
    public void receiveCommand(@Nonnull RNGSVodVideoView videoView, int commandType, @Nullable ReadableArray args) {
        switch (commandType) {
            case COMMAND_SEEK_TO_ID: {
                videoView.seek(args.getInt(0));
                return;
            }
        }
    }

    /**
     * Every videoOptions change calls playVideo, which replaces any running player. The three
     * fields are set first because playVideo reads them.
     */
    @ReactProp(name = "videoOptions")
    public void setVideoOptions(final RNGSVodVideoView view, ReadableMap data){
        String videoId = data.getString("videoId");
        String nickname = data.getString("nickname");
        String token = data.getString("token");

        view.setVideoId(videoId);
        view.setNickname(nickname);
        view.setToken(token);
        view.playVideo();
    }

    /**
     * Passed through as is; the view holds it until the video is ready.
     */
    @ReactProp(name = "pause")
    public void setPause(final RNGSVodVideoView view, boolean pause){
        view.setPause(pause);
    }

    @ReactProp(name = "speed")
    public void setSpeed(final RNGSVodVideoView view, int speed){
        view.setSpeed(speed);
    }

    @Override
    public void onDropViewInstance(RNGSVodVideoView view) {
        // Stop comes before release; both do nothing when playVideo never made a player.
        view.stopVideo();
        view.release();
        ((ThemedReactContext) view.getContext()).removeLifecycleEventListener(view);
        // The listener removal just above matches the add in the view's constructor, which the
        // view never undoes itself.
        super.onDropViewInstance(view);
    }

    @Nullable
    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        return MapBuilder.builder()
                .put("onVideoLoaded", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoLoaded")))
                .put("onVideoLoadError", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoLoadError")))
                .put("onVideoCaching", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoCaching")))
                .put("onPosition", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onPosition")))
                .build();
    }
}
