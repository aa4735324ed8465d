/*
 * Hosts a live webcast player inside a React Native view. The constructor creates the Player and
 * binds it to a GSVideoView child. joinLive passes the number, nickname and token fields to the
 * player as join parameters, and leaveLive ends the session and stops React lifecycle callbacks.
 * Join, leave and error results arrive on the OnPlayListener and go to JavaScript through
 * sendEvent as onLiveLoaded, onLiveLeave or onLiveLoadError, each carrying one reason string. The
 * fields must be set before joinLive, which reads them once, and the layout overrides keep the
 * video child sized to this view.
 */
package com.melnofen;

import android.content.Context;
import android.widget.FrameLayout;

import com.dycui.baseui.utils.ToastUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.view.GSVideoView;

import java.util.List;

public class RNGSLiveVideoView extends FrameLayout implements LifecycleEventListener {

    /**
     * number, nickname and token hold the join parameters, which joinLive copies into InitParam as
     * number, nickname and join password. The view manager treats a non-null number as a sign that
     * a join was already started.
     */
    private String number;
    private String nickname;
    private String token;
    /**
     * Package-private so the view manager can call leave on it directly when options change. It is
     * assigned only in the constructor, so every join and leave on this view goes through the same
     * instance.
     */
    Player player;

    public RNGSLiveVideoView(Context context) {
        super(context);

        // The cast requires a ReactContext; the view manager passes a ThemedReactContext, which is
        // one. leaveLive and sendEvent repeat the same cast, and the listener added here is
        // removed in leaveLive.
        ReactContext reactContext = (ReactContext) context;
        reactContext.addLifecycleEventListener(this);
        // setGSVideoView is called here, so the player already has its video view by the time
        // joinLive runs.
        player = new Player();
        GSVideoView videoView = new GSVideoView(reactContext);
        // The video fills the view both ways. It must stay child 0, because onLayout relayouts
        // getChildAt(0).
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.setGSVideoView(videoView);
    }

    /**
     * Called by the view manager when React drops the view: it leaves, releases the player, then
     * stops lifecycle callbacks. Afterwards the player field still points at the released
     * instance.
     */
    public void leaveLive(){
        player.leave();
        player.release(getContext());
        ((ReactContext) getContext()).removeLifecycleEventListener(this);
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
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

    /**
     * Builds the join parameters from the current fields, with a fixed domain and the webcast
     * service type. The outcome is not returned but reported later to onJoin, onLeave or onErr on
     * the listener below.
     */
    public void joinLive(){
        InitParam initparam = new InitParam();
        initparam.setDomain("webcast.example");
        initparam.setNumber(number);
        initparam.setNickName(nickname);
        initparam.setJoinPwd(token);
        initparam.setServiceType(ServiceType.WEBCAST);

        // Each join creates a new listener. Only onJoin, onLeave and onErr act; every other
        // callback is empty.
        player.join(getContext(), initparam, new OnPlayListener() {
            @Override
            public void onLiveInfo(LiveInfo liveInfo) {

            }

            @Override
            public void onRedBagTip(RewardResult rewardResult) {

            }

            @Override
            public void onLiveText(String string, String b) {

            }

            @Override
            public void onVideoBegin() {

            }

            @Override
            public void onReconnecting() {

            }

            @Override
            public void onJoin(int result) {
                // Code 6 is the only success path: it sends onLiveLoaded and returns, skipping the
                // error event and the toast. Code 7 (still joining) sends nothing, as the final code
                // follows. Every other code is reported as onLiveLoadError plus a toast.
                String reason = null;
                switch (result) {
                    case 6:
                        reason = "加入成功";
                        sendEvent("onLiveLoaded","reason", reason);

                        return;
                    case 7:
                        reason = "正在加入";
                        return;
                    case 8:
                        reason = "连接失败";
                        break;
                    case 10:
                        reason = "连接服务器失败";
                        break;
                    case 11:
                        reason = "直播还未开始";
                        break;
                    case 12:
                        reason = "人数已满";
                        break;
                    default:
                        // Unlisted codes carry their number, so a result of 3 sends the fixed
                        // prefix followed by 3.
                        reason = "加入返回错误" + result;
                }
                // Reached for codes 8, 10, 11 and 12 and for every unlisted code. onErr uses the
                // same event name, so JavaScript receives join refusals and errors the same way.
                sendEvent("onLiveLoadError", "reason", reason);

                if(reason!=null){
                    ToastUtil.show(getContext(), reason);
                }
            }

            @Override
            public void onLeave(int reasonCode) {
                // Codes 1 to 5 and 14 map to fixed texts. Any other code leaves reason null, and
                // sendEvent then sends the text "null", because it concatenates the value with an
                // empty string.
                String reason = null;
                switch (reasonCode) {
                    case 1:
                        reason = "您已经退出直播间";
                        break;
                    case 2:
                        reason = "您已被踢出直播间";
                        break;
                    case 3:
                        reason = "连接超时，您已经退出直播间";
                        break;
                    case 4:
                        reason = "直播已经停止";
                        break;
                    case 5:
                        reason = "您已经退出直播间，请检查网络、直播间等状态";
                        break;
                    case 14:
                        reason = "被踢出直播间（相同用户在其他设备上加入）";
                        break;
                    default:
                        break;
                }

                // Unlike join failures, a leave shows no toast; JavaScript only gets onLiveLeave.
                sendEvent("onLiveLeave", "reason", reason);
            }

            @Override
            public void onErr(int errCode) {
                String errInfo = null;

                // Codes 0, 4, 5 and the listed negative codes get fixed texts. The default
                // includes the code, so errCode -102 sends the prefix followed by -102.
                switch (errCode) {
                    case 0:
                        errInfo = "编号不存在";
                        break;
                    case 5:
                        errInfo = "站点登录帐号或登录密码错误";
                        break;
                    case 4:
                        errInfo = "口令错误";
                        break;
                    case -100:
                        errInfo = "域名domain不正确";
                        break;
                    case -101:
                        errInfo = "请求超时，稍后重试";
                        break;
                    case -103:
                        errInfo = "站点不可用，请联系客服或相关人员";
                        break;
                    case -104:
                        errInfo = "网络不可用，请检查网络连接正常后再试";
                        break;
                    case -106:
                        errInfo = "service  错误，请确认是webcast还是training";
                        break;
                    case -107:
                        errInfo = "initparam参数不全";
                        break;
                    case -108:
                        errInfo = "第三方认证失败";
                        break;
                    default:
                        errInfo = "错误：errCode = " + errCode;
                }

                // Every branch sets errInfo, so each error yields both an event and a toast.
                sendEvent("onLiveLoadError", "reason", errInfo);

                if(errInfo!=null){
                    ToastUtil.show(getContext(), errInfo);
                }
            }

            @Override
            public void onGotoPay(PayInfo payinfo) {

            }

            @Override
            public void onUserJoin(UserInfo userInfo) {

            }

            @Override
            public void onUserLeave(UserInfo userInfo) {

            }

            @Override
            public void onCaching(boolean b) {

            }

            @Override
            public void onPublicMsg(BroadCastMsg broadcastmsg) {

            }

            @Override
            public void onVideoSize(int i, int i1, boolean b) {

            }

            @Override
            public void onFileShare(int i, String s, String s1) {

            }

            @Override
            public void onDocSwitch(int i, String s) {

            }

            @Override
            public void onPageSize(int i, int i1, int i2) {

            }

            @Override
            public void onVideoDataNotify() {

            }

            @Override
            public void onAudioLevel(int i) {

            }

            @Override
            public void onHongbaoEnable(boolean b) {

            }

            @Override
            public void onSubject(String s) {

            }

            @Override
            public void onScreenStatus(boolean b) {

            }

            @Override
            public void onModuleFocus(int i) {

            }

            @Override
            public void onFileShareDl(int i, String s, String s1) {

            }

            @Override
            public void onPublish(boolean b) {

            }

            @Override
            public void onCameraNotify(int i) {

            }

            @Override
            public void onGetUserInfo(UserInfo[] userInfos) {

            }

            @Override
            public void onUserUpdate(UserInfo userInfo) {

            }

            @Override
            public void onIdcList(List<PingEntity> list) {

            }

            @Override
            public void onRewordEnable(boolean b, boolean b1) {

            }

            @Override
            public void onDoubleTeacherStatusChange(int i) {

            }

            @Override
            public void onVideoEnd() {

            }

            @Override
            public void onRosterTotal(int i) {

            }

            @Override
            public void onRollcall(int i) {

            }

            @Override
            public void onMicNotify(int i) {

            }

            @Override
            public void onThirdVote(String s) {

            }

            @Override
            public void onLottery(int i, String s) {

            }

            @Override
            public void onInvite(int i, boolean b) {

            }
        });
    }

    // Re-measures and lays out the view with its current bounds after a layout request
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            // EXACTLY specs at the current width and height keep this view's size unchanged while
            // its children measure again against it.
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            // Laying out at the current edges places the children within those bounds without
            // moving this view.
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // getChildAt returns null for a missing index, so with no children this line would throw a
        // NullPointerException.
        getChildAt(0).requestLayout();
    }

    @Override
    public void requestLayout() {
        // The post queues one measure and layout pass at the current size on the view's message
        // queue, so it runs after this call returns. This view then sizes its children itself
        // instead of waiting for a pass from its parent.
        super.requestLayout();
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

    /**
     * Sends one event to JavaScript for the React view identified by getId(), using the names the
     * view manager exports. A null key sends an empty map, and a null value becomes the text
     * "null".
     */
    private void sendEvent(String event, String key, String value){
        WritableMap data = Arguments.createMap();
        if(key!=null){
            data.putString(key, "" + value);
        }
        ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), event, data);
    }
}
