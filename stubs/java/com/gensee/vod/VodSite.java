package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.common.Site;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;

import java.util.List;

/**
 * Stand-in for the Gensee SDK's recording lookup: asks the stand-in site (Site), and its answer
 * comes later on the main looper.
 */
public class VodSite {

    /** The lookup's callbacks that the project overrides. */
    public interface OnVodListener {
        void onVodObject(String vodId);

        void onVodDetail(VodObject vodObject);

        void onVodErr(int errCode);

        void onChatHistory(String vodId, List<ChatMsg> list, int pageIndex, boolean more);

        void onQaHistory(String vodId, List<QAMsg> list, int pageIndex, boolean more);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnVodListener listener;

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    /** Answers onVodObject with the id that VODPlayer plays the recording by, or onVodErr. */
    public void getVodObject(InitParam param) {
        final String id = param.getLiveId();
        final Integer refusal = Site.refusal(param, "vod", id, param.getVodPwd());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (refusal != null) {
                    listener.onVodErr(refusal);
                } else {
                    listener.onVodObject(id);
                }
            }
        });
    }
}
