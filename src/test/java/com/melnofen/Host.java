package com.melnofen;

import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.ViewManagerPropertyUpdater;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import org.mockito.MockedStatic;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * React Native's part, which can't run on a JVM, done by hand under Robolectric for the example
 * and the tests: it takes the view managers from RNGSVideoPackage, creates views, dispatches props
 * and commands as React Native does, and logs every event that reaches JS ("tag name body") and
 * every toast ("toast text").
 */
public class Host implements AutoCloseable {
    public final List<String> log = new ArrayList<>();
    public final List<ViewManager> managers;
    private final ThemedReactContext context;
    private final MockedStatic<Arguments> arguments = mockStatic(Arguments.class);
    private int toasts;

    public Host() {
        // Arguments.createMap() builds a native map whose library can't load here.
        arguments.when(Arguments::createMap).thenAnswer(call -> new JavaOnlyMap());
        ReactApplicationContext app = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        CatalystInstance catalyst = mock(CatalystInstance.class, RETURNS_DEEP_STUBS);
        RCTEventEmitter js = new RCTEventEmitter() {
            @Override
            public void receiveEvent(int tag, String name, WritableMap body) {
                log.add(tag + " " + name + " " + body);
            }

            @Override
            public void receiveTouches(String name, WritableArray touches, WritableArray changed) {
            }
        };
        doReturn(js).when(catalyst).getJSModule(RCTEventEmitter.class);
        app.initializeWithInstance(catalyst);
        context = new ThemedReactContext(app, app);
        managers = new RNGSVideoPackage().createViewManagers(app);
    }

    public ViewManager manager(String name) {
        for (ViewManager manager : managers) {
            if (manager.getName().equals(name)) {
                return manager;
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** Creates the live component's view with this React tag. */
    public RNGSLiveVideoView live(int tag) {
        return tagged(((RNGSLiveVideoViewManager) manager("RNGSLiveVideoView")).createViewInstance(context), tag);
    }

    /** Creates the recording component's view with this React tag. */
    public RNGSVodVideoView vod(int tag) {
        return tagged(((RNGSVodVideoViewManager) manager("RNGSVodVideoView")).createViewInstance(context), tag);
    }

    private static <V extends View> V tagged(V view, int tag) {
        view.setId(tag);
        return view;
    }

    /** Sends props, given as name, value, name, value…, as one update. */
    public void props(String name, View view, Object... props) {
        ViewManagerPropertyUpdater.updateProps(manager(name), view, new ReactStylesDiffMap(JavaOnlyMap.of(props)));
        idle(Duration.ZERO);
    }

    public void command(String name, View view, String command, Object... args) {
        ViewManager manager = manager(name);
        manager.receiveCommand(view, (int) manager.getCommandsMap().get(command), JavaOnlyArray.of(args));
        idle(Duration.ZERO);
    }

    public void drop(String name, View view) {
        manager(name).onDropViewInstance(view);
        idle(Duration.ZERO);
    }

    /** Runs the main looper for this long, then logs the toasts that it showed. */
    public void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            log.add("toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    @Override
    public void close() {
        arguments.close();
    }
}
