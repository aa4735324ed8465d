package com.gensee.vod;

import android.content.Context;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;

import java.util.List;

/** Stand-in for the Gensee SDK's recording lookup on the site. */
public class VodSite {

    /** The lookup's callbacks that the project overrides. */
    public interface OnVodListener {
        void onVodObject(String vodId);

        void onVodDetail(VodObject vodObject);

        void onVodErr(int errCode);

        void onChatHistory(String vodId, List<ChatMsg> list, int pageIndex, boolean more);

        void onQaHistory(String vodId, List<QAMsg> list, int pageIndex, boolean more);
    }

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener listener) {
    }

    public void getVodObject(InitParam param) {
    }
}
