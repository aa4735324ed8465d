package com.gensee.media;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.view.GSVideoView;

import java.util.List;

/** Stand-in for the Gensee SDK's recording player. */
public class VODPlayer {

    /** The player's callbacks that the project overrides. */
    public interface OnVodPlayListener {
        void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfos);

        void onVideoSize(int position, int width, int height);

        void onPageSize(int position, int width, int height);

        void onPlayResume();

        void onPlayPause();

        void onPosition(int position);

        void onCaching(boolean caching);

        void onError(int errCode);

        void onPlayStop();

        void onVideoStart();

        void onChat(List<ChatMsg> chatMsgs);

        void onLayoutSet(int position, int layout);

        void onDocInfo(List<DocInfo> docInfos);

        void onChatCensor(String type, String id);

        void onSeek(int position);

        void onAudioLevel(int level);

        void onRecordInfo(long startTime, long storageSize, long duration);

        void onBroadCastMsg(List<BroadCastMsg> msgs);
    }

    public void setGSVideoView(GSVideoView videoView) {
    }

    public void play(String id, OnVodPlayListener listener, String path, boolean fromLocal) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seekTo(int position) {
    }

    /** The project passes null as the second argument. */
    public void setSpeed(PlaySpeed speed, Object callback) {
    }

    public void stop() {
    }

    public void release() {
    }
}
