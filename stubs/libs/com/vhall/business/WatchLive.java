// Stand-in for the Vhall live-video SDK: a live watch; it plays once VhallSDK.initWatch has accepted it (no stream is received).
package com.vhall.business;

import android.content.Context;

import com.vhall.business.widget.ContainerLayout;

public class WatchLive {
    /** Reported to the callback when playing starts. */
    public static final int STATE_START = 20251;

    private WatchEventCallback callback;
    boolean available;
    private boolean playing;

    public interface WatchEventCallback {
        void uploadSpeed(String speed);

        void onError(int errorCode, String msg);

        void onStateChanged(int state);
    }

    public boolean isAvaliable() {
        return available;
    }

    public void start() {
        if (available && !playing) {
            playing = true;
            callback.onStateChanged(STATE_START);
        }
    }

    public void stop() {
        playing = false;
    }

    public static class Builder {
        private final WatchLive watchLive = new WatchLive();

        /**
         * The context, container layout and buffer delay are dropped here; only the callback
         * reaches the built WatchLive, while the Vhall SDK plays into that layout.
         */
        public Builder context(Context context) {
            return this;
        }

        public Builder containerLayout(ContainerLayout layout) {
            return this;
        }

        public Builder bufferDelay(int delay) {
            return this;
        }

        public Builder callback(WatchEventCallback callback) {
            watchLive.callback = callback;
            return this;
        }

        public WatchLive build() {
            return watchLive;
        }
    }
}
