/*
 * Registers the live view with React Native under the name RNGSLiveVideoView. It creates one view
 * per instance, turns each liveOptions prop into a new join, and ends the session when React drops
 * the view. Its three exported names match the events the view sends, each delivered as a bubbling
 * event.
 */
package com.melnofen;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

import javax.annotation.Nullable;

public class RNGSLiveVideoViewManager  extends SimpleViewManager<RNGSLiveVideoView>  {
    @Override
    public String getName() {
        return "RNGSLiveVideoView";
    }

    @Override
    protected RNGSLiveVideoView createViewInstance(ThemedReactContext themedReactContext) {
        return new RNGSLiveVideoView(themedReactContext);
    }

    @Override
    public void onDropViewInstance(RNGSLiveVideoView view) {
          // leaveLive also removes the view as a lifecycle listener; nothing else unregisters it.
          view.leaveLive();
          super.onDropViewInstance(view);
    }

    /**
     * Every change to liveOptions rejoins. The three fields are replaced before joinLive reads
     * them, so the new values are the ones sent.
     */
    @ReactProp(name = "liveOptions")
    public void setLiveOptions(final RNGSLiveVideoView view, ReadableMap data){
        String liveId = data.getString("liveId");
        String nickname = data.getString("nickname");
        String token = data.getString("token");

        if (view.getNumber() != null) {
            // Options set before started a join: leave that session before joining again.
            view.player.leave();
        }
        view.setNumber(liveId);
        view.setNickname(nickname);
        view.setToken(token);
        view.joinLive();
    }

    @Nullable
    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        return MapBuilder.builder()
                .put("onLiveLoaded", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onLiveLoaded")))
                .put("onLiveLeave", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onLiveLeave")))
                .put("onLiveLoadError", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onLiveLoadError")))
                .build();
    }
}
