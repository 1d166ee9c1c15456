// Stand-in for the breakpoints download library: what a DownloadThread reports about its byte range.
package com.androidkun.breakpoints.callback;

import com.androidkun.breakpoints.bean.ThreadBean;

public interface DownloadCallBack {
    /** length more bytes were written. */
    void progressCallBack(int length);

    /** The thread stopped on a pause; the bean holds the offset to resume from. */
    void pauseCallBack(ThreadBean threadBean);

    /** The thread wrote its whole range. */
    void threadDownLoadFinished(ThreadBean threadBean);
}
