/*
 * Screen that shows one system message's title, content and time, all read from the launching
 * Intent, with no network request. setControlBasis stores the extras in fields and prepareData
 * writes them into the injected text views, so the extras must be read before prepareData runs.
 */
package com.elsanix.myframe.ui.vip.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.TimeUtils;

/**
 * 系统消息详情界面
 */
@ContentView(R.layout.vip_systemmessagedetails)
public class SystemMessageDetailsUI extends BaseUI {

    @ViewInject(R.id.tv_messageDetails_title)
    private TextView tv_messageDetails_title;//标题
    @ViewInject(R.id.tv_messageDetails_time)
    private TextView tv_messageDetails_time;//时间
    @ViewInject(R.id.tv_messageDetails_count)
    private TextView tv_messageDetails_count;//内容
    /**
     * Holds the message content, which the sender puts under the "count" extra.
     */
    private String count;
    private String time;
    private String title;

    @Override
    protected void netWork() {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("系统消息");
        Intent intent = getIntent();
        count = intent.getStringExtra("count");
        // The raw time string, which is formatted only when shown.
        time = intent.getStringExtra("time");
        title = intent.getStringExtra("title");

    }

    @Override
    public void onLoadOver() {

    }

    @Override
    protected void prepareData() {
        //设置标题，内容，时间
        tv_messageDetails_title.setText(title);
        tv_messageDetails_count.setText(count);
        // The stored time string is converted with TimeUtils.timestamp2Date only at display.
        tv_messageDetails_time.setText(TimeUtils.timestamp2Date(time));
    }

}
