/*
 * Plays one video whose URL, title and description arrive as intent extras, with its own play
 * button, seek bar, time labels and a portrait/landscape toggle. setControlBasis reads the extras,
 * then prepareData sizes the player and wires the prepare, completion and seek listeners. The
 * prepare callback builds a Handler and a Timer whose background ticks are posted to that Handler
 * to refresh the elapsed time and seek bar and to auto-hide the overlays. type2 records the layout
 * mode and decides whether the accelerometer listener is registered, which happens only in
 * landscape. back() and onDestroy stop the timer and drop pending messages.
 */
package com.elsanix.myframe.ui.resource;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.BaseUI;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频播放
 *
 */
@ContentView(R.layout.case_list_video)
public class CaseListVideo extends BaseUI {
    /**
     * Last progress reported by the seek bar, from a drag or from the periodic setProgress;
     * onStopTrackingTouch seeks the video to it.
     */
    private int progress2;
    private String videotext;
    private String title;
    private String subjectUrl;
    @ViewInject(R.id.vv_video)
    private VideoView vv_video;
    @ViewInject(R.id.seek_bar)
    private SeekBar seek_bar;
    @ViewInject(R.id.ii_video_suspend)
    private ImageView ii_video_suspend;
    @ViewInject(R.id.tv1)
    private TextView tv1;
    @ViewInject(R.id.tv2)
    private TextView tv2;
    private Handler handler;
    @ViewInject(R.id.tv_video_top_title)
    private TextView tv_video_top_title;
    @ViewInject(R.id.tv_video_title)
    private TextView tv_video_title;
    @ViewInject(R.id.tv_video_text)
    private TextView tv_video_text;
    /**
     * Playback position in ms captured when playback starts, a drag ends or landscape is entered;
     * the tick hides the overlays once playback runs more than 2000 ms past it.
     */
    private int presentTime;
    /**
     * Total video length in ms, set in onPrepared; it is both the seek bar maximum and the switch
     * between the mm:ss and hh:mm:ss label forms.
     */
    private int duration;
    @ViewInject(R.id.ll_textview_seekbar)
    private LinearLayout ll_textview_seekbar;
    @ViewInject(R.id.ll_textview_title)
    private LinearLayout ll_textview_title;
    @ViewInject(R.id.rl)
    private RelativeLayout rl;
    @ViewInject(R.id.rl_title)
    private RelativeLayout rl_title;
    /**
     * Default display, read once in prepareData and used for every later resize of rl.
     */
    private Display display;

    private SensorManager mSensorManager = null;
    private Sensor mSensor = null;

    /**
     * Created in onPrepared; its task runs on the Timer's own thread and only posts to handler,
     * since views must be touched on the main thread.
     */
    private Timer timer;

    // x、y、z方向的重力加速度分量，
    private float x, y, z;
    // type2==0，竖屏；type2==1，横屏
    int type2;

    /**
     * Registered only while type2 is 1 (from ii_video_full_screen and onResume) and unregistered
     * on pause or on return to portrait. It picks the axis with the largest absolute reading, and
     * only the x axis changes orientation; y and z only log. Example: x=9.5, y=0.3, z=1.2 makes x
     * dominant and above 1.0, so LANDSCAPE is requested; x=-9.5 requests REVERSE_LANDSCAPE.
     */
    SensorEventListener lsn = new SensorEventListener() {
        // 精度改变时被触发
        public void onAccuracyChanged(Sensor s, int accuracy) {
        }

        // 传感器信息改变时候触发该方法
        public void onSensorChanged(SensorEvent e) {
            x = e.values[0];// x轴方向的重力加速度
            y = e.values[1];// y轴方向的重力加速度
            z = e.values[2];// z轴方向的重力加速度

            // The comparisons are strict, so equal magnitudes on two axes match none of the three
            // branches, and a dominant reading between -1.0 and 1.0 changes nothing.
            if (Math.abs(x) > Math.abs(y) && Math.abs(x) > Math.abs(z)) {

                if (x > 1.0f) {// 左侧倾斜时
                    // 设置为横屏，通过传感器实现横竖屏切换
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    System.out.println("右侧朝上");
                } else if (x < -1.0f) {// 右侧倾斜时
                    // 设置为横屏，通过传感器实现横竖屏切换
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

                    System.out.println("左侧朝上");
                }
            }
            // y轴被按下
            else if (Math.abs(y) > Math.abs(x) && Math.abs(y) > Math.abs(z)) {
                if (y > 1.0f) {
                    System.out.println("头朝上");
                } else if (y < -1.0f) {
                    System.out.println("尾朝上");

                }
            }
            // z轴被按下
            else if (Math.abs(z) > Math.abs(y) && Math.abs(z) > Math.abs(x)) {
                if (z > 1.0f) {//z为显示屏朝上

                    System.out.println("正面朝上");
                } else if (z < -1.0f) {//z为显示屏朝下

                    System.out.println("反面朝上");
                }
            }
        }
    };


    @Override
    protected void netWork() {
    }

    @Override
    protected void back() {
        // In landscape, back restores the portrait layout instead of leaving; this branch repeats
        // iv_video_back and the second branch of ii_video_full_screen, so a layout change has to
        // be made in all three places.
        if (type2 == 1) {
            type2 = 0;
            //切换为竖屏之前，取消传感器注册，这样就不会在横屏的时候通过传感器改变方向，也不能这样，不然竖屏的时候没有处理
            mSensorManager.unregisterListener(lsn);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // min(width, height) gives the portrait width whichever way the display reports its
            // size at this moment; 1920x1080 and 1080x1920 both give 1080.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    Math.min(display.getWidth(), display.getHeight()), (int) getResources().getDimension(R.dimen.dm400));
            rl.setLayoutParams(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rl_title.setVisibility(View.VISIBLE);
            ll_textview_title.setVisibility(View.GONE);

        } else {
            // tv2 is only written in onPrepared, the same callback that creates timer; the cancel
            // runs only when its text differs from "00:00".
            if (!tv2.getText().equals("00:00")) {
                timer.cancel();
            }
            finish();

        }
    }

    @Override
    public void onLoadOver() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers the sensor after a pause only in landscape, pairing with the unregister in
        // onPause.
        if (type2 == 1) {
            mSensorManager.registerListener(lsn, mSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    protected void onPause() {
        if (type2 == 1) {
            mSensorManager.unregisterListener(lsn);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks and drops queued messages so handleMessage does not run against this
        // activity's views after destroy; both fields stay null if the video never prepared.
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void setControlBasis() {
        // prepareData reads subjectUrl, so these extras have to be read before it runs.
        subjectUrl = getIntent().getStringExtra("subjectUrl");
        videotext = getIntent().getStringExtra("videotext");
        title = getIntent().getStringExtra("title");
        setTitle("视频详情");
        tv_video_top_title.setText(title);
        tv_video_title.setText(title);
        tv_video_text.setText(videotext);

    }

    @Override
    protected void prepareData() {
        type2 = 0;
        display = getWindowManager().getDefaultDisplay();
        // Initial portrait size: full display width, with the dm400 dimension as height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                display.getWidth(), (int) getResources().getDimension(R.dimen.dm400));
        rl.setLayoutParams(lp);
        // Fetched only here; mSensor is what the landscape code registers lsn against.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //获得重力传感器
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // With a null or empty URL no path is set, so the video never prepares, no timer or
        // handler is created and the play button is not made visible here.
        if (!TextUtils.isEmpty(subjectUrl)) {
            vv_video.setVideoPath(subjectUrl);
            ii_video_suspend.setVisibility(View.VISIBLE);
        }

        // duration, the tick handler and the timer all come into being here, so tv1, tv2 and the
        // seek bar only start updating once the video is ready.
        vv_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                /** 获取视频时长 */
                duration = vv_video.getDuration();
                if (duration > 60 * 60 * 1000) {//如果视频超过了一个小时就显示小时
                    // The leading "" makes each + a string concatenation, so every /10 and %10
                    // pair writes two digits. Example: 3,725,000 ms is 3725 s: hours 1 gives "01",
                    // minutes 62%60=2 gives "02", seconds 5 gives "05", so "01:02:05". Only
                    // lengths strictly above 3,600,000 ms take this form.
                    tv2.setText("" + duration / 1000 / 60 / 60 % 60 / 10 + duration / 1000 / 60 / 60 % 60 % 10 + ":"
                            + duration / 1000 / 60 % 60 / 10 + duration / 1000 / 60 % 60 % 10 + ":" + duration / 1000 % 60 / 10 + duration / 1000 % 60 % 10);

                } else {
                    // Example: 125,000 ms is 125 s: minutes 2 gives "02" and seconds 5 gives "05",
                    // so "02:05".
                    tv2.setText("" + duration / 1000 / 60 % 60 / 10 + duration / 1000 / 60 % 60 % 10 + ":" + duration / 1000 % 60 / 10 + duration / 1000 % 60 % 10);

                }
                //将视频的总时长设置为JSeekBar表示的最大值
                seek_bar.setMax(duration);

                // The no-argument Handler binds to the looper of the thread running onPrepared,
                // and the message code is not checked. Skipping setProgress while the bar is
                // pressed keeps the tick from pulling the thumb away during a drag.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Example: with presentTime 10,000 ms, a tick at 12,500 ms is 2500 ms past
                        // it and hides both overlay bars; a drag end, a play tap or entering
                        // landscape resets presentTime and restarts the 2-second window.
                        int currentPosition = vv_video.getCurrentPosition();
                        /** 视频播放两秒自动隐藏台标和进度条 */
                        if (currentPosition - presentTime > 2000) {
                            ll_textview_seekbar.setVisibility(View.GONE);
                            ll_textview_title.setVisibility(View.GONE);
                        }
                        if (duration > 60 * 60 * 1000) {//如果视频超过了一个小时就显示小时
                            tv1.setText("" + currentPosition / 1000 / 60 / 60 % 60 / 10 + currentPosition / 1000 / 60 / 60 % 60 % 10 + ":"
                                    + currentPosition / 1000 / 60 % 60 / 10 + currentPosition / 1000 / 60 % 60 % 10 + ":" + currentPosition / 1000 % 60 / 10 + currentPosition / 1000 % 60 % 10);
                        } else {
                            tv1.setText("" + currentPosition / 1000 / 60 % 60 / 10 + currentPosition / 1000 / 60 % 60 % 10
                                    + ":" + currentPosition / 1000 % 60 / 10 + currentPosition / 1000 % 60 % 10);
                        }
                        //让SeekBar跟随播放进度
                        if (!seek_bar.isPressed())
                            seek_bar.setProgress(currentPosition);
                    }
                };

                // Ticks start 2000 ms after prepare and repeat every 500 ms. The timer is cancelled
                // by back()'s closing branch, by a new prepare, or on destroy.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // handler is assigned before the timer is scheduled, so it is already set
                        // when the first tick runs.
                        handler.sendEmptyMessage(1);
                    }
                };
                //每0.5秒更新一次播放进度
                timer.schedule(task, 2000, 500);
            }
        });

        //添加播放完成监听,播放完成时,调用的方法
        vv_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The timer keeps ticking after completion, so tv1 and the seek bar follow the
                // seek to 0 on the next tick.
                System.out.println("完成");
                //暂停
                vv_video.pause();
                //回到起点
                vv_video.seekTo(0);
                //播放暂停标签
                ii_video_suspend.setVisibility(View.VISIBLE);
            }
        });

        //拖动播放进度条(seek_bar进度与视频播放进度同步)
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //进度拖动过程中不断调用的方法,记录拖动到的位置
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for the tick's setProgress calls, so outside a drag progress2 tracks
                // the playback position.
                progress2 = progress;
                if (vv_video.isPlaying()) {
                }
            }

            //进度拖动之前调用的方法
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The title bar is shown only in landscape; pausing keeps playback from moving
                // while the thumb is dragged.
                ll_textview_seekbar.setVisibility(View.VISIBLE);
                if (type2 == 1)
                    ll_textview_title.setVisibility(View.VISIBLE);
                vv_video.pause();
            }

            //进度拖动之后调用的方法
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Resetting presentTime after the seek gives the overlays another 2000 ms before
                // the tick hides them.
                vv_video.seekTo(progress2);
                vv_video.start();
                presentTime = vv_video.getCurrentPosition();
                ii_video_suspend.setVisibility(View.GONE);

            }
        });
    }

    /**
     * 播放按钮
     *
     * @param view
     */
    @OnClick(R.id.ii_video_suspend)
    private void videoSuspend(View view) {
        // The play button starts playback, shows the seek bar and resets presentTime, so the
        // overlays auto-hide 2000 ms into playback.
        vv_video.start();
        ii_video_suspend.setVisibility(View.GONE);
        ll_textview_seekbar.setVisibility(View.VISIBLE);
        /** 获取视频当前位置 */
        presentTime = vv_video.getCurrentPosition();
        if (type2 == 1)
            ll_textview_title.setVisibility(View.VISIBLE);
    }

    /**
     * 暂停播放
     *
     * @param view
     */
    @OnClick(R.id.vv_video)
    private void vv_video(View view) {
        // A tap only pauses; a tap while paused does nothing here, and playback resumes through
        // the play button.
        if (vv_video.isPlaying()) {
            vv_video.pause();
            ii_video_suspend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 视频顶部返回键
     *
     * @param view
     */
    @OnClick(R.id.iv_video_back)
    private void iv_video_back(View view) {
        // Unlike back(), this runs whatever type2 was, so in portrait it only re-applies the same
        // portrait layout.
        type2 = 0;
        //切换为竖屏之前，取消传感器注册，这样就不会在横屏的时候通过传感器改变方向，也不能这样，不然竖屏的时候没有处理
        mSensorManager.unregisterListener(lsn);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                Math.min(display.getWidth(), display.getHeight()), (int) getResources().getDimension(R.dimen.dm400));
        rl.setLayoutParams(lp);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rl_title.setVisibility(View.VISIBLE);
        ll_textview_title.setVisibility(View.GONE);
    }

    /**
     * 视频窗口大小切换按钮
     * type 0:竖屏
     * type 1:横屏
     *
     * @param view
     */
    @OnClick(R.id.ii_video_full_screen)
    private void ii_video_full_screen(View view) {
        if (type2 == 0) {
            type2 = 1;

            // Restarts the auto-hide window from the current position, since the overlays are made
            // visible below.
            presentTime = vv_video.getCurrentPosition();

            //重新注册传感器监听
            mSensorManager.registerListener(lsn, mSensor, SensorManager.SENSOR_DELAY_GAME);
            // The display's current dimensions are swapped to match the landscape orientation
            // requested next; a 1080x1920 portrait display gives 1920x1080.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    display.getHeight(), display.getWidth());
            rl.setLayoutParams(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            rl_title.setVisibility(View.GONE);
            ll_textview_title.setVisibility(View.VISIBLE);
            ll_textview_seekbar.setVisibility(View.VISIBLE);

        } else if (type2 == 1) {
            // The same portrait restore as back() and iv_video_back.
            type2 = 0;

            //切换为竖屏之前，取消传感器注册，这样就不会在横屏的时候通过传感器改变方向，也不能这样，不然竖屏的时候没有处理
            mSensorManager.unregisterListener(lsn);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    Math.min(display.getWidth(), display.getHeight()), (int) getResources().getDimension(R.dimen.dm400));
            rl.setLayoutParams(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rl_title.setVisibility(View.VISIBLE);
            ll_textview_title.setVisibility(View.GONE);


        }
    }
}
