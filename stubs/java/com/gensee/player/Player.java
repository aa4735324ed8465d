package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.common.Site;
import com.gensee.entity.InitParam;
import com.gensee.view.GSVideoView;

/**
 * Stand-in for the Gensee SDK's live player: joins a webcast of the stand-in site (Site). The
 * site's answer comes later on the main looper; leaving answers at once on the caller's thread.
 */
public class Player {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPlayListener listener;
    private GSVideoView videoView;

    public void setGSVideoView(GSVideoView videoView) {
        this.videoView = videoView;
    }

    public void join(Context context, InitParam param, OnPlayListener listener) {
        this.listener = listener;
        final Integer refusal = Site.refusal(param, "webcast", param.getNumber(), param.getJoinPwd());
        final String[] webcast = Site.entry("webcast", param.getNumber());
        main.post(new Runnable() {
            @Override
            public void run() {
                OnPlayListener l = Player.this.listener;
                if (l == null) {
                    return;
                }
                if (refusal != null) {
                    l.onErr(refusal);
                } else {
                    l.onJoin("started".equals(webcast[1]) ? 6 : 11);
                }
            }
        });
    }

    public void leave() {
        if (listener != null) {
            listener.onLeave(1);
        }
    }

    public void release(Context context) {
        listener = null;
    }
}
