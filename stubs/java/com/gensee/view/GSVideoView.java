package com.gensee.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the Gensee SDK's video renderer, which can't be had: a plain view that shows as one
 * solid dark shape where the video would be.
 */
public class GSVideoView extends View {
    public GSVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(32, 32, 40));
    }
}
