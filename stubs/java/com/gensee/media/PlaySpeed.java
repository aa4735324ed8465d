package com.gensee.media;

/** Stand-in for the Gensee SDK's playback speeds, each with its rate. */
public enum PlaySpeed {
    SPEED_NORMAL(1f),
    SPEED_125(1.25f),
    SPEED_150(1.5f),
    SPEED_200(2f);

    public final float rate;

    PlaySpeed(float rate) {
        this.rate = rate;
    }
}
