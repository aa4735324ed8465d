package com.gensee.player;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

/** Stand-in for the Gensee SDK's live player listener: the callbacks that the project overrides. */
public interface OnPlayListener {
    void onLiveInfo(LiveInfo liveInfo);

    void onRedBagTip(RewardResult rewardResult);

    void onLiveText(String text, String sender);

    void onVideoBegin();

    void onReconnecting();

    void onJoin(int result);

    void onLeave(int reason);

    void onErr(int errCode);

    void onGotoPay(PayInfo payInfo);

    void onUserJoin(UserInfo userInfo);

    void onUserLeave(UserInfo userInfo);

    void onCaching(boolean caching);

    void onPublicMsg(BroadCastMsg msg);

    void onVideoSize(int width, int height, boolean isAs);

    void onFileShare(int cmd, String fileName, String fileUrl);

    void onDocSwitch(int docType, String docName);

    void onPageSize(int pos, int width, int height);

    void onVideoDataNotify();

    void onAudioLevel(int level);

    void onHongbaoEnable(boolean enable);

    void onSubject(String subject);

    void onScreenStatus(boolean on);

    void onModuleFocus(int module);

    void onFileShareDl(int ret, String fileUrl, String fileName);

    void onPublish(boolean publish);

    void onCameraNotify(int status);

    void onGetUserInfo(UserInfo[] userInfos);

    void onUserUpdate(UserInfo userInfo);

    void onIdcList(List<PingEntity> list);

    void onRewordEnable(boolean enable, boolean chatEnable);

    void onDoubleTeacherStatusChange(int status);

    void onVideoEnd();

    void onRosterTotal(int total);

    void onRollcall(int timeout);

    void onMicNotify(int status);

    void onThirdVote(String url);

    void onLottery(int cmd, String info);

    void onInvite(int type, boolean open);
}
