/*
 * Runs a once-per-second countdown on a button. The button is disabled and restyled until the
 * count ends, then its saved text, enabled state, background and color are restored. One shared
 * instance posts the ticks to a main-looper Handler, so every step runs on the UI thread.
 */
package com.elsanix.myframe.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时
 */
public class HandlerCode {
    private static HandlerCode handlerCode;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HandlerCode getHnadlerUtils() {
        if (handlerCode == null) {
            handlerCode = new HandlerCode();
        }
        return handlerCode;
    }

    /**
     * 按钮倒计时 seconds 秒，期间不可点击
     *
     * @param countingBg  倒计时时的背景
     * @param normalBg    结束后的背景
     * @param countingColor 倒计时时的文字颜色，-1 不变
     * @param normalColor 结束后的文字颜色，-1 不变
     */
    public void handleCode(final Button button, final int seconds, int countingBg, final int normalBg,
                           int countingColor, final int normalColor) {
        // The text is saved before the countdown overwrites it, so it can be put back at the end.
        final CharSequence text = button.getText();
        button.setEnabled(false);
        button.setBackgroundResource(countingBg);
        if (countingColor != -1) {
            button.setTextColor(countingColor);
        }
        handler.post(new Runnable() {
            int left = seconds;

            @Override
            public void run() {
                // With seconds = 3, the button shows "3s", "2s" and "1s" one second apart, and is
                // restored one second after "1s". A value of 0 or less restores it on the first
                // run.
                if (left > 0) {
                    button.setText(left + "s");
                    left--;
                    handler.postDelayed(this, 1000);
                } else {
                    button.setText(text);
                    button.setEnabled(true);
                    button.setBackgroundResource(normalBg);
                    if (normalColor != -1) {
                        button.setTextColor(normalColor);
                    }
                }
            }
        });
    }
}
