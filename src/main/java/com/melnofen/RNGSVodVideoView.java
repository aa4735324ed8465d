/*
 * Plays a recorded webcast in a React Native view. playVideo resolves the video id through
 * VodSite, and on onVodObject the VODPlayer plays the returned id in the GSVideoView child made by
 * the constructor. Pause and speed can be set at any time: they are stored, sent to the player
 * only while videoPrepared is true, and applied by onInit when loading ends. Load results,
 * position, caching and errors go to JavaScript through sendEvent. Each playVideo stops and
 * releases any earlier player before making a new one.
 */
package com.melnofen;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dycui.baseui.utils.ToastUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;

import java.util.List;

public class RNGSVodVideoView extends RelativeLayout implements LifecycleEventListener {
    private GSVideoView videoView;
    private VODPlayer vodPlayer;
    private String videoId;
    private String nickname;
    private String token;

    private String playId;
    private boolean autoPlay;
    /**
     * True only from onInit until the next playVideo or onError. setPause and setSpeed touch the
     * player only while it is true.
     */
    private boolean videoPrepared = false;

    private boolean pause;

    private int speed;

    /**
     * Until playVideo runs, vodPlayer is null: stopVideo and release then do nothing, as React may
     * drop a view that never got videoOptions, while seek needs playVideo to have run first.
     */
    public void stopVideo(){
        if(vodPlayer!=null){
            vodPlayer.stop();
        }
    }

    public void release(){
        if(vodPlayer!=null){
            vodPlayer.release();
        }
    }

    public void seek(int time){
        vodPlayer.seekTo(time);
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isPause() {
        return pause;
    }

    /**
     * The flag is stored even before the player is ready, so onInit can pause right after loading.
     * Once ready, each change calls pause or resume directly.
     */
    public void setPause(boolean pause) {
        this.pause = pause;

        if(videoPrepared){
            if(pause){
                vodPlayer.pause();
            }else{
                vodPlayer.resume();
            }
        }
    }

    /**
     * Uses the same deferral as setPause: the value is kept, and onInit calls this again once
     * videoPrepared is true.
     */
    public void setSpeed(int speed){
        this.speed = speed;

        if(videoPrepared){
            // 1, 2 and 4 pick SPEED_125, SPEED_150 and SPEED_200. Any other value, such as 0 or 3,
            // stays SPEED_NORMAL.
            PlaySpeed sp = PlaySpeed.SPEED_NORMAL;
            if(speed == 1){
                sp = PlaySpeed.SPEED_125;
            }else if(speed == 2){
                sp = PlaySpeed.SPEED_150;
            }else if(speed == 4){
                sp = PlaySpeed.SPEED_200;
            }
            vodPlayer.setSpeed(sp, null);
        }
    }

    public RNGSVodVideoView(Context context) {
        super(context);

        // The cast requires a ReactContext. The listener added here is removed by the view manager
        // when React drops the view.
        ReactContext reactContext = (ReactContext) context;
        reactContext.addLifecycleEventListener(this);

        videoView = new GSVideoView(reactContext);
        addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void playVideo(){
        // Clearing this first keeps pause and speed changes from reaching the old player while the
        // new one loads.
        videoPrepared = false;

        // stopVideo and release read the field, so they must run before vodPlayer is replaced.
        if(vodPlayer!=null){
            stopVideo();
            release();
        }

        // The new player is stored before the lookup starts, so onVodObject finds it in the field.
        vodPlayer = new VODPlayer();
        vodPlayer.setGSVideoView(videoView);

        // The video id goes in as live id and the token as the playback password, with the same
        // fixed domain as the live view.
        InitParam initparam = new InitParam();
        initparam.setDomain("webcast.example");
        initparam.setLiveId(videoId);
        initparam.setNickName(nickname);
        initparam.setVodPwd(token);
        initparam.setServiceType(ServiceType.WEBCAST);

        VodSite vodSite = new VodSite(getContext());
        vodSite.setVodListener(new VodSite.OnVodListener() {
            @Override
            public void onVodObject(String id) {
                playId = id;

                // Playback starts once the lookup returns the id, and the callbacks below report
                // back through sendEvent.
                vodPlayer.play(id, new VODPlayer.OnVodPlayListener() {
                    @Override
                    public void onInit(int i, boolean b, int duration, List<DocInfo> list) {
                        // A pause requested while loading is applied first. JavaScript then
                        // receives the duration as a string, so 3600 becomes "3600".
                        if(pause){
                            vodPlayer.pause();
                        }
                        sendEvent("onVideoLoaded", "duration", "" + duration);

                        videoPrepared = true;
                        // Applies a speed set during loading, as the pending pause above.
                        setSpeed(speed);
                    }

                    @Override
                    public void onVideoSize(int i, int i1, int i2) {

                    }

                    @Override
                    public void onPageSize(int i, int i1, int i2) {

                    }

                    @Override
                    public void onPlayResume() {

                    }

                    @Override
                    public void onPlayPause() {

                    }

                    @Override
                    public void onPosition(int position) {
                        sendEvent("onPosition", "position", "" + position);
                    }

                    @Override
                    public void onCaching(boolean b) {
                        // Caching state is sent as "1" or "0", since sendEvent only carries
                        // strings.
                        sendEvent("onVideoCaching","caching", b?"1":"0");
                    }

                    @Override
                    public void onError(int errCode) {
                        // Marks the player as not ready, so later pause and speed values are only
                        // stored. The error code goes to JavaScript as a string.
                        ToastUtil.show(getContext(), "加载失败");

                        videoPrepared = false;

                        sendEvent("onVideoLoadError", "code", "" + errCode);
                    }

                    @Override
                    public void onPlayStop() {

                    }

                    @Override
                    public void onVideoStart() {
                        // The start of playback is reported as position "0" under the same event
                        // name as onPosition.
                        sendEvent("onPosition", "position", "0");
                    }

                    @Override
                    public void onChat(List<ChatMsg> list) {

                    }

                    @Override
                    public void onLayoutSet(int i, int i1) {

                    }

                    @Override
                    public void onDocInfo(List<DocInfo> list) {

                    }

                    @Override
                    public void onChatCensor(String s, String s1) {

                    }

                    @Override
                    public void onSeek(int i) {

                    }

                    @Override
                    public void onAudioLevel(int i) {

                    }

                    @Override
                    public void onRecordInfo(long l, long l1, long l2) {

                    }

                    @Override
                    public void onBroadCastMsg(List<BroadCastMsg> list) {

                    }
                }, "", false);
            }

            @Override
            public void onVodDetail(VodObject vodObject) {

            }

            @Override
            public void onVodErr(int errCode) {
                    // The video id could not be resolved, so no playback starts. JavaScript gets
                    // the same onVideoLoadError event as a playback error.
                    ToastUtil.show(getContext(), "加载视频失败");
                    sendEvent("onVideoLoadError", "code", "" + errCode);
            }

            @Override
            public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {

            }

            @Override
            public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {

            }
        });
        // Starts the lookup; everything after this runs in the listener callbacks.
        vodSite.getVodObject(initparam);
    }

    /**
     * Same as the live view: a null key sends an empty map, and a null value becomes "null".
     */
    private void sendEvent(String event, String key, String value){
        WritableMap data = Arguments.createMap();
        if(key!=null){
            data.putString(key, "" + value);
        }
        ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), event, data);
    }
    // Re-measures and lays out the view with its current bounds after a layout request
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The video child added in the constructor must stay at index 0, or getChildAt returns
        // null here.
        getChildAt(0).requestLayout();
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Queues a measure and layout pass at the current size, so the children are sized after
        // this call returns.
        post(measureAndLayout);
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
    }
}
