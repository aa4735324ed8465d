package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.common.Site;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.view.GSVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Gensee SDK's recording player: plays a recording of the stand-in site (Site) on
 * a clock on the main looper, which moves the position once a second by a second times the speed.
 * Steering calls answer at once on the caller's thread.
 */
public class VODPlayer {
    /** The error that play answers for a recording that the site lists without its media. */
    public static final int ERR_NO_MEDIA = -1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnVodPlayListener listener;
    private GSVideoView videoView;
    private PlaySpeed speed = PlaySpeed.SPEED_NORMAL;
    private boolean paused;
    private int length;
    private int position;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (listener == null) {
                return;
            }
            position = Math.min(length, position + Math.round(1000 * speed.rate));
            listener.onPosition(position);
            if (position < length) {
                main.postDelayed(this, 1000);
            } else {
                listener.onPlayStop();
            }
        }
    };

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

    /**
     * The view is only stored here and nothing is drawn into it, whereas the SDK's player renders
     * the recording's video into the view that it is given.
     */
    public void setGSVideoView(GSVideoView videoView) {
        this.videoView = videoView;
    }

    public void play(String id, OnVodPlayListener listener, String path, boolean fromLocal) {
        this.listener = listener;
        main.removeCallbacks(tick);
        final String[] recording = Site.entry("vod", id);
        main.post(new Runnable() {
            @Override
            public void run() {
                OnVodPlayListener l = VODPlayer.this.listener;
                if (l == null) {
                    return;
                }
                if (recording == null || recording[1].isEmpty()) {
                    l.onError(ERR_NO_MEDIA);
                    return;
                }
                length = Integer.parseInt(recording[1]);
                position = 0;
                l.onInit(0, true, length, new ArrayList<DocInfo>());
                l.onVideoStart();
                if (!paused) {
                    main.postDelayed(tick, 1000);
                }
            }
        });
    }

    public void pause() {
        main.removeCallbacks(tick);
        paused = true;
        if (listener != null) {
            listener.onPlayPause();
        }
    }

    public void resume() {
        paused = false;
        main.removeCallbacks(tick);
        main.postDelayed(tick, 1000);
        if (listener != null) {
            listener.onPlayResume();
        }
    }

    public void seekTo(int position) {
        if (listener == null) {
            return;
        }
        listener.onCaching(true);
        this.position = Math.max(0, Math.min(length, position));
        listener.onSeek(this.position);
        listener.onCaching(false);
    }

    /** Takes effect from the clock's next second; the project passes null as the second argument. */
    public void setSpeed(PlaySpeed speed, Object callback) {
        this.speed = speed;
    }

    public void stop() {
        main.removeCallbacks(tick);
        if (listener != null) {
            listener.onPlayStop();
        }
    }

    public void release() {
        main.removeCallbacks(tick);
        listener = null;
    }
}
