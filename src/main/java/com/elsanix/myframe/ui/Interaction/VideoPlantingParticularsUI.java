/*
 * Shows one video subject's details screen: a player with a custom seek bar and time labels,
 * episode pickers, a comment list, and buttons to collect, share, download and post comments.
 * setControlBasis reads the intent extras and asks the presenter for details and comments; the
 * presenter answers through getBeans and getVideoCommentBeans, and reads the comment text, reply
 * target and type back through this class's interface getters. Once the player is prepared, a
 * Timer posts to a Handler every 500 ms to update the position label and seek bar. The type2 flag
 * records full screen, and the accelerometer listener is registered only while it is 1.
 */
package com.elsanix.myframe.ui.Interaction;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.VideoView;

import com.lidroid.mutils.views.MyScrollView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.VideoPlantingParticularsCommentAdapter;
import com.elsanix.myframe.adapter.VideoPlantingParticularsGridViewAdapter;
import com.elsanix.myframe.adapter.VideoPlantingParticularsGridViewAdapter2;
import com.elsanix.myframe.beans.VideoCommentBean;
import com.elsanix.myframe.beans.VideoPlantingParticularsBean;
import com.elsanix.myframe.pop.PopShare;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.vip.MyDownUI;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.ShareUtils;
import com.elsanix.myframe.utils.TimeUtils;
import com.elsanix.myframe.utils.Utility;
import com.elsanix.myframe.views.MyGridView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频种植详情
 * 
 */
@ContentView(R.layout.video_planting_particulars)
public class VideoPlantingParticularsUI extends BaseUI implements
		VideoPlantingParticularsP.VideoPlantingParticularsFace,
		VideoPlantingParticularsCommentAdapter.CommentReply ,ShareUtils.ShareResult{

	@ViewInject(R.id.rl)
	private RelativeLayout rl;
	
	/**
	 * Grid of episode cells labelled with the 第N集 pattern; its click handlers parse N back out of
	 * the label text to find the video.
	 */
	@ViewInject(R.id.project_comparsion_gridview1)
	private MyGridView project_comparsion_gridview;// 选集gridview
	/**
	 * Grid of group labels in the form "start-end"; clicking one rebuilds the episode grid from
	 * the two numbers in the label.
	 */
	@ViewInject(R.id.project_comparsion_gridview2)
	private MyGridView project_comparsion_gridview2;// 组选集gridview
	private ArrayList<HashMap<String, Object>> arrayListForEveryGridView;
	private VideoPlantingParticularsGridViewAdapter videoPlantingParticularsGridViewAdapter;
	private ArrayList<HashMap<String, Object>> arrayListForEveryGridView2;
	private VideoPlantingParticularsGridViewAdapter2 videoPlantingParticularsGridViewAdapter2;
	@ViewInject(R.id.iv_right2)
	private ImageView iv_right2;
	@ViewInject(R.id.mlv_comment_list)
	private ListView mlv_comment_list;
	private VideoPlantingParticularsCommentAdapter videoPlantingParticularsCommentAdapter;
	/**
	 * Presenter for network calls; it pulls its request fields from this screen through
	 * businessId(), evalId(), content(), byuserId() and type().
	 */
	private VideoPlantingParticularsP videoPlantingParticularsP;
	String videourl;// 视频地址
	/**
	 * 1 means the current video's play has not yet been reported through playVideo; the first tap
	 * on the play overlay reports it and sets 2. Picking another episode sets it back to 1.
	 */
	int play;
	@ViewInject(R.id.ll_comment_module)
	private LinearLayout ll_comment_module;
	@ViewInject(R.id.tv_create_time)
	private TextView tv_create_time;
	/**
	 * Holds the collect state from the details bean; only the value "no" lets addCollect send a
	 * request.
	 */
	private String isCollect;
	private String subjectId;
	private String subjectUrl;
	/**
	 * Id of the comment being replied to; null for a top-level comment.
	 */
	private String evalId;
	private String productName;
	private String productDetails;
	private String productImg;
	private String img;
	private String businessId;
	/**
	 * Set from the intent first, then replaced by the bean's user id in getBeans; the profile tap
	 * and the nickname fallback read it.
	 */
	private String userId;
	private String byuserId;
	private String name;// 视频名称
	@ViewInject(R.id.im_head_img)
	private ImageView im_head_img;
	@ViewInject(R.id.tv_nick_name)
	private TextView tv_nick_name;
	@ViewInject(R.id.tv_video_title)
	private TextView tv_video_title;
	@ViewInject(R.id.ll_select_episode)
	private LinearLayout ll_select_episode;
	@ViewInject(R.id.ll_textview_title)
	private LinearLayout ll_textview_title;
	@ViewInject(R.id.ll_textview_seekbar)
	private LinearLayout ll_textview_seekbar;
	@ViewInject(R.id.tv_video_top_title)
	private TextView tv_video_top_title;
	@ViewInject(R.id.tv_video_text)
	private TextView tv_video_text;
	@ViewInject(R.id.title)
	private TextView tv_title;
	@ViewInject(R.id.tv_play_number)
	private TextView tv_play_number;
	@ViewInject(R.id.tv1)
	private TextView tv1;
	@ViewInject(R.id.tv2)
	private TextView tv2;
	@ViewInject(R.id.ii_video_suspend)
	private ImageView ii_video_suspend;
	@ViewInject(R.id.vv_video)
	private VideoView vv_video;
	/**
	 * 0 for the portrait layout, 1 for full screen; back, the full-screen button, the lifecycle
	 * methods and the overlay visibility all branch on it.
	 */
	int type2;// 全屏状态
	/**
	 * Total length in milliseconds, set once the player is prepared; it also sets the seek bar
	 * maximum, so bar progress is a position in milliseconds.
	 */
	private int duration;
	private Handler handler;
	@ViewInject(R.id.seek_bar)
	private SeekBar seek_bar;
	/**
	 * Last progress reported by the seek bar; it is applied to the player only when the user lifts
	 * the finger.
	 */
	private int progress2;
	@ViewInject(R.id.rl_video_planting_particulars_title)
	private RelativeLayout rl_video_planting_particulars_title;

	public String downLoadPath;
	/**
	 * Created in onPrepared and cancelled in back and onDestroy; a new prepare cancels the
	 * previous one first so only one ticks.
	 */
	private Timer timer;
	private String type;
	private String reply;
	/**
	 * Reference point for hiding the controls: the tick handler hides them once playback is more
	 * than 2000 ms past it.
	 */
	private int presentTime;
	private int currentPosition;
	@ViewInject(R.id.msv)
	private MyScrollView msv;
	private PopupWindow popupWindow;
	private int flag = 1;
	@Override
	protected void back() {
		if (type2 == 1) {
			type2 = 0;
			mSensorManager.unregisterListener(lsn);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			// The width uses the smaller display side, since the display may still report
			// landscape sizes at this moment, and the short side is the portrait width.
			LinearLayout.LayoutParams lp = (new LinearLayout.LayoutParams(
					Math.min(display.getWidth(), display.getHeight()),
					(int) getResources().getDimension(R.dimen.dm400)));
			rl.setLayoutParams(lp);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			rl_video_planting_particulars_title.setVisibility(View.VISIBLE);
			ll_textview_title.setVisibility(View.GONE);
		} else {
			// tv2's text is changed only in onPrepared, where the timer is created, so this check
			// is used as the sign that a timer exists to cancel.
			if (!tv2.getText().equals("00:00")) {
				timer.cancel();
			}
			finish();
		}
	}

	@Override
	protected void setControlBasis() {
		// Keeps the screen awake for the whole time this screen is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		subjectId = getIntent().getStringExtra("subjectId");
		// Share link is built from resource strings plus the c value from the application and the
		// subject id as productId, with type=2.
		shareUr = getResources().getString(R.string.service_host_address)
				.concat(getResources().getString(R.string.getShare))
				.concat("?c=" + application.getC())
				.concat("&productId=" + subjectId).concat("&type=2");
		userId = getIntent().getStringExtra("userId");
		img = getIntent().getStringExtra("img");
		videoPlantingParticularsP = new VideoPlantingParticularsP(this,
				getActivity());
		// Both requests go out at once; results arrive through getBeans and getVideoCommentBeans.
		videoPlantingParticularsP.videoDetails(subjectId);
		videoPlantingParticularsP.videoComment(subjectId);
		tv_title.setText("视频详情");
		// fileIsExists appends the product name to this folder to look for an already downloaded
		// file.
		downLoadPath = getSDPath() + "/android/data/com.elsanix.insease/cache/download/";
	}
	/**
	 * Returns the external storage root path, or an empty string when storage is not mounted, in
	 * which case downLoadPath starts at "/android".
	 */
	public String getSDPath(){ 
		   File sdDir = null; 
		   boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在 
		   if(sdCardExist)   
		   {                               
		    sdDir = Environment.getExternalStorageDirectory();//获取跟目录 
		}   
		   return sdDir == null ? "" : sdDir.toString(); 
		} 
	protected void onResume() {
		super.onResume();
		// Comments are fetched again on every resume, so a reply posted from another screen shows
		// up on return.
		videoPlantingParticularsP.videoComment(subjectId);
		// The accelerometer listener is kept only while in full screen, matching the unregister in
		// onPause.
		if (type2 == 1) {
			mSensorManager.registerListener(lsn, mSensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
	};

	protected void onPause() {
		super.onPause();
		if (type2 == 1) {
			mSensorManager.unregisterListener(lsn);
		}
	}

	protected void prepareData() {
		type2 = 0;
		// display is kept for later size lookups when switching between full screen and portrait.
		display = getWindowManager().getDefaultDisplay();
		// Player area starts at full display width and a fixed height from the dm400 dimension.
		LinearLayout.LayoutParams lp = (new LinearLayout.LayoutParams(
				display.getWidth(),
				(int) getResources().getDimension(R.dimen.dm400)));
		rl.setLayoutParams(lp);
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		ShareUtils.getInstance().init();
		videoPlantingParticularsCommentAdapter = new VideoPlantingParticularsCommentAdapter(
				userId);
		videoPlantingParticularsCommentAdapter.setCommentReply(this);
		mlv_comment_list.setAdapter(videoPlantingParticularsCommentAdapter);
		// Everything time based starts here, after the video source is ready: the length label,
		// the seek bar range and the refresh timer.
		vv_video.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				duration = vv_video.getDuration();
				// Digits are built by string concatenation, tens then ones. For 125000 ms: minutes
				// 125/60%60 = 2 gives "02", seconds 125%60 = 5 gives "05", so the label reads
				// "02:05". Lengths over one hour add an hours pair in front.
				if (duration > 3600000) {
					tv2.setText("" + duration / 1000 / 60 / 60 % 60 / 10
							+ duration / 1000 / 60/ 60 % 60 %10
							+ ":" + duration / 1000 / 60 % 60 /10+ duration / 1000 /60 %60%10
							+ ":" + duration / 1000 % 60/10+ duration / 1000 %60 %10);
				} else {
					tv2.setText("" + duration / 1000 / 60 % 60 /10+ duration / 1000 /60 %60%10
							+ ":" + duration / 1000 % 60/10 + duration / 1000%60%10);

				}

				seek_bar.setMax(duration);
				// Created inside onPrepared, which runs on the main thread, so handleMessage can
				// touch views even though the Timer thread sends the messages.
				handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						currentPosition = vv_video.getCurrentPosition();
						// Auto-hides the seek row and top title when playback has moved more than
						// 2000 ms past presentTime. Setting presentTime to the full length, as the
						// video tap does, keeps the difference negative so the controls stay up.
						if(currentPosition-presentTime>2000){
							ll_textview_seekbar.setVisibility(View.GONE);
							ll_textview_title.setVisibility(View.GONE);
			 			}
						// Same tens and ones digit formatting as the length label, applied to the
						// current position. The hours form is chosen by total length, so both
						// labels use the same format.
						if (duration > 3600000) {
							tv1.setText(""
									+ currentPosition/1000/60/60%60/10
									+ currentPosition / 1000 / 60/60%60%10 + ":"
									+ currentPosition/1000/60%60/10
									+ currentPosition / 1000/60%60%10+ ":"+currentPosition/1000%60/10
									+ currentPosition / 1000 %60%10);
						} else {
							tv1.setText("" + currentPosition / 1000 / 60 % 60
									/ 10 + currentPosition / 1000 / 60 % 60 % 10
									+ ":" + currentPosition / 1000 % 60 / 10
									+ currentPosition / 1000 % 60 % 10);

						}

						// While the user is dragging, the bar is left alone so the timer does not
						// pull the thumb back.
						if (!seek_bar.isPressed())
							seek_bar.setProgress(currentPosition);

					}
				};
				// A new prepare, for example after choosing another episode, must not leave the
				// earlier timer ticking alongside the new one.
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						handler.sendEmptyMessage(1);

					}
				};
				// First tick after 500 ms, then every 500 ms, so the labels lag the player by at
				// most half a second.
				timer.schedule(task, 500, 500);
			}
		});
		vv_video.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				System.out.println("完成");
				// Rewinds to the start and shows the play overlay again, so the next tap replays
				// from zero.
				vv_video.pause();
				vv_video.seekTo(0);
				ii_video_suspend.setVisibility(View.VISIBLE);
				if (type2 == 1) {
					ll_textview_title.setVisibility(View.VISIBLE);
				}
			}
		});
		seek_bar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The position picked while dragging is applied only on release, and playback
				// resumes even if it was paused before the drag.
				vv_video.seekTo(progress2);
				vv_video.start();
				// Resets the auto-hide clock so the controls stay visible for two seconds after a
				// seek.
				presentTime =vv_video.getCurrentPosition();
				ii_video_suspend.setVisibility(View.GONE);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Pauses during the drag and shows the controls; onStopTrackingTouch restarts
				// playback.
				ll_textview_seekbar.setVisibility(View.VISIBLE);
				if (type2 == 1) {
					ll_textview_title.setVisibility(View.VISIBLE);
				}
				vv_video.pause();
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				progress2 = progress;
				if (vv_video.isPlaying()) {

				}
			}
		});

	}

	private int dip2px(Context context, float dipValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dipValue, context.getResources().getDisplayMetrics());
	}

	protected void netWork() {

	}

	@Override
	public void onLoadOver() {
	}

	@OnClick(R.id.rl_image)
	private void radioPeople(View view) {
		// No profile is opened when the user id is empty.
		if (!TextUtils.isEmpty(userId)) {
			Intent intent = new Intent(getActivity(), SubscribePeopleUI.class);
			intent.putExtra("userId", userId);
			getActivity().startActivity(intent);
		}
	}

	@OnClick(R.id.ii_video_suspend)
	private void videoSuspend(View view) {
		// Tapping the overlay always starts playback; the play count is sent only once per loaded
		// video, guarded by play.
		vv_video.start();
		if (play == 1) {
			videoPlantingParticularsP.playVideo(businessId);
			play = 2;
		}
		ii_video_suspend.setVisibility(View.GONE);
		ll_textview_seekbar.setVisibility(View.VISIBLE);
		// Starts the two-second auto-hide window from the current position.
		presentTime =vv_video.getCurrentPosition();
		if (type2 == 1) {
			ll_textview_title.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private SensorManager mSensorManager = null;
	private Sensor mSensor = null;

	@OnClick(R.id.vv_video)
	private void vv_video(View view) {
		// Tapping the video only pauses; resuming goes through the overlay button.
		if (vv_video.isPlaying()) {
			vv_video.pause();
			ii_video_suspend.setVisibility(View.VISIBLE);
			// Uses the full length, not the position, so the auto-hide check in the tick handler
			// cannot fire while paused.
			presentTime =vv_video.getDuration();
			ll_textview_seekbar.setVisibility(View.VISIBLE);
			if (type2 == 1) {
				ll_textview_title.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void getBeans(
			VideoPlantingParticularsBean videoPlantingParticularsBean) {
		// Fills the header, title, text and time from the bean, then loads the first video and
		// builds the episode pickers.
		ImageLoader.getInstance().displayImage(
				videoPlantingParticularsBean.getHeadImg(), im_head_img,
				MyConfig.optionsRound);
		// With no user id from the intent, a fixed name is shown; otherwise the bean's nickname is
		// used, with a fixed fallback when that is empty.
		if (TextUtils.isEmpty(userId)) {
			tv_nick_name.setText("容易视听");
		} else {
			if (TextUtils.isEmpty(videoPlantingParticularsBean.getNickname())) {
				tv_nick_name.setText("匿名");
			} else {
				tv_nick_name.setText(videoPlantingParticularsBean.getNickname());
			}

		}
		productName = videoPlantingParticularsBean.getVideoTitle();
		tv_video_title.setText(videoPlantingParticularsBean.getVideoTitle());
		tv_video_top_title
				.setText(videoPlantingParticularsBean.getVideoTitle());
		productDetails = videoPlantingParticularsBean.getVideoText();
		tv_video_text.setText(videoPlantingParticularsBean.getVideoText());
		tv_create_time.setText(TimeUtils.toTime(videoPlantingParticularsBean
				.getCreateTime()));
		// The first video becomes the current one. The overlay shows only when it has a URL; its
		// id and play count are taken either way.
		if (videoPlantingParticularsBean.getVideos().size() != 0) {
			if (!TextUtils.isEmpty(videoPlantingParticularsBean.getVideos()
					.get(0).getVideoUrl())) {
				// Marks the play count as not yet reported for this video.
				play = 1;
				downloadLink = videoPlantingParticularsBean.getVideos().get(0)
						.getVideoUrl();
				vv_video.setVideoPath(videoPlantingParticularsBean.getVideos()
						.get(0).getVideoUrl());
				name = videoPlantingParticularsBean.getVideos().get(0)
						.getVideoName();
				ii_video_suspend.setVisibility(View.VISIBLE);
			} else {
				ii_video_suspend.setVisibility(View.GONE);
			}
			businessId = videoPlantingParticularsBean.getVideos().get(0)
					.getVideoId();
			tv_play_number.setText(videoPlantingParticularsBean.getVideos()
					.get(0).getPlayNumber());
		}

		isCollect = videoPlantingParticularsBean.getIsCollect();
		byuserId = videoPlantingParticularsBean.getUserId();
		// Any value other than "no", including null, is shown as already collected.
		if ("no".equals(isCollect)) {
			iv_right2.setImageResource(R.drawable.no_collect);
		} else {
			iv_right2.setImageResource(R.drawable.collect);
		}
		userId = videoPlantingParticularsBean.getUserId();
		// Episode pickers appear only when there are two or more videos.
		if (videoPlantingParticularsBean.getVideos().size() == 0
				|| videoPlantingParticularsBean.getVideos().size() == 1) {
			ll_select_episode.setVisibility(View.GONE);
			project_comparsion_gridview2.setVisibility(View.GONE);
			project_comparsion_gridview.setVisibility(View.GONE);
		} else {
			ll_select_episode.setVisibility(View.VISIBLE);
			project_comparsion_gridview2.setVisibility(View.VISIBLE);
			project_comparsion_gridview.setVisibility(View.VISIBLE);
			// Episodes are grouped by ten. For 25 videos pageCount is 2 and the loop below makes
			// "1-10" and "10-20", then the tail label "20-25" is added. Each later label starts at
			// the previous end, which the click handler relies on. For 20 videos pageCount is 1, so
			// the tail label is "10-20" and no empty group follows.
			int pageCount = (videoPlantingParticularsBean.getVideos().size() - 1) / 10;
			// x holds the start number of the next group label and becomes each label's end after
			// use.
			int x = 1;
			arrayListForEveryGridView2 = new ArrayList<HashMap<String, Object>>();
			// Ten videos or fewer fit one group: a single "1-n" label and episode cells 1 to n.
			// For 7 videos that is "1-7" with cells 第1集 to 第7集.
			if (pageCount == 0
					|| videoPlantingParticularsBean.getVideos().size() == 10) {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("content", "1-"
						+ videoPlantingParticularsBean.getVideos().size());
				arrayListForEveryGridView2.add(hashMap);

				arrayListForEveryGridView = new ArrayList<HashMap<String, Object>>();
				for (int i = 0; i < videoPlantingParticularsBean.getVideos()
						.size(); i++) {
					HashMap<String, Object> hashMap1 = new HashMap<String, Object>();
					hashMap1.put("content", "第" + (i + 1) + "集");
					arrayListForEveryGridView.add(hashMap1);
				}
				videoPlantingParticularsGridViewAdapter = new VideoPlantingParticularsGridViewAdapter(
						this, arrayListForEveryGridView);
				project_comparsion_gridview
						.setAdapter(videoPlantingParticularsGridViewAdapter);
				// Highlights the first cell, matching the first video already loaded above.
				videoPlantingParticularsGridViewAdapter.selectPostion(0);
				project_comparsion_gridview
						.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								videoPlantingParticularsGridViewAdapter
										.selectPostion(position);
								TextView CB_textItem = (TextView) view
										.findViewById(R.id.tv_project_comparsion_gridview_item2_text);
								// The episode number is taken from between the first and last
								// character of the label. For "第12集", substring(1, 4) is "12", so
								// index 11 of the video list is used.
								if (!CB_textItem.getText().toString()
										.equals("更多")) {
									tv_play_number
											.setText(videoPlantingParticularsBean
													.getVideos()
													.get(Integer
															.parseInt(CB_textItem
																	.getText()
																	.toString()
																	.substring(
																			1,
																			CB_textItem
																					.getText()
																					.toString()
																					.length() - 1)) - 1)
													.getPlayNumber());
									name = videoPlantingParticularsBean
											.getVideos()
											.get(Integer
													.parseInt(CB_textItem
															.getText()
															.toString()
															.substring(
																	1,
																	CB_textItem
																			.getText()
																			.toString()
																			.length() - 1)) - 1)
											.getVideoName();
									businessId = videoPlantingParticularsBean
											.getVideos()
											.get(Integer
													.parseInt(CB_textItem
															.getText()
															.toString()
															.substring(
																	1,
																	CB_textItem
																			.getText()
																			.toString()
																			.length() - 1)) - 1)
											.getVideoId();
									if (!TextUtils
											.isEmpty(videoPlantingParticularsBean
													.getVideos()
													.get(Integer
															.parseInt(CB_textItem
																	.getText()
																	.toString()
																	.substring(
																			1,
																			CB_textItem
																					.getText()
																					.toString()
																					.length() - 1)) - 1)
													.getVideoUrl())) {
										// Stops the current stream before switching source; the
										// view is hidden while the path changes, then shown again
										// with the play overlay, which waits for a tap to start.
										vv_video.stopPlayback();
										vv_video.setVisibility(View.INVISIBLE);
										play = 1;
										downloadLink = videoPlantingParticularsBean
												.getVideos()
												.get(Integer
														.parseInt(CB_textItem
																.getText()
																.toString()
																.substring(
																		1,
																		CB_textItem
																				.getText()
																				.toString()
																				.length() - 1)) - 1)
												.getVideoUrl();
										vv_video.setVideoPath(videoPlantingParticularsBean
												.getVideos()
												.get(Integer
														.parseInt(CB_textItem
																.getText()
																.toString()
																.substring(
																		1,
																		CB_textItem
																				.getText()
																				.toString()
																				.length() - 1)) - 1)
												.getVideoUrl());
										vv_video.setVisibility(View.VISIBLE);
										ii_video_suspend.setVisibility(View.VISIBLE);
										ll_textview_seekbar
												.setVisibility(View.GONE);
									}
								}

							}
						});
				videoPlantingParticularsGridViewAdapter2 = new VideoPlantingParticularsGridViewAdapter2(
						this, arrayListForEveryGridView2);
				project_comparsion_gridview2
						.setAdapter(videoPlantingParticularsGridViewAdapter2);
				videoPlantingParticularsGridViewAdapter2.selectPostion(0);
				project_comparsion_gridview2
						.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								videoPlantingParticularsGridViewAdapter2
										.selectPostion(position);
								TextView CB_textItem = (TextView) view
										.findViewById(R.id.tv_project_comparsion_gridview_item2_text);
								// Group clicks only move the highlight here, since there is a
								// single group.
								if (CB_textItem.getText().toString()
										.equals("更多")) {
								}
							}
						});
			} else {
				// For 25 videos the loop runs twice and the tail label follows, giving three
				// groups.
				for (int i = 0; i < pageCount; i++) {
					HashMap<String, Object> hashMap = new HashMap<String, Object>();
					hashMap.put("content", x + "-" + (i + 1) * 10);
					x = (i + 1) * 10;
					arrayListForEveryGridView2.add(hashMap);
				}
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("content",
						x + "-" + videoPlantingParticularsBean.getVideos()
								.size());
				arrayListForEveryGridView2.add(hashMap);
				videoPlantingParticularsGridViewAdapter2 = new VideoPlantingParticularsGridViewAdapter2(
						this, arrayListForEveryGridView2);
				project_comparsion_gridview2
						.setAdapter(videoPlantingParticularsGridViewAdapter2);
				videoPlantingParticularsGridViewAdapter2.selectPostion(0);
				project_comparsion_gridview2
						.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								videoPlantingParticularsGridViewAdapter2
										.selectPostion(position);
								TextView CB_textItem = (TextView) view
										.findViewById(R.id.tv_project_comparsion_gridview_item2_text);
								// end is the number after the dash, start the number before it.
								// For "20-25", start is 20 and end is 25.
								int end = Integer
										.parseInt(CB_textItem
												.getText()
												.toString()
												.substring(
														CB_textItem
																.getText()
																.toString()
																.indexOf("-") + 1));
								int start = Integer
										.parseInt(CB_textItem
												.getText()
												.toString()
												.substring(
														0,
														CB_textItem.getText()
																.toString()
																.indexOf("-")));
								arrayListForEveryGridView = new ArrayList<HashMap<String, Object>>();
								// The first group always holds episodes 1 to 10. Later groups hold
								// end-start cells numbered from start+1, so "20-25" gives 第21集 to
								// 第25集.
								if (start == 1) {
									for (int i = 0; i < 10; i++) {
										HashMap<String, Object> hashMap = new HashMap<String, Object>();
										hashMap.put("content", "第" + (i + 1)
												+ "集");
										arrayListForEveryGridView.add(hashMap);
									}
								} else {
									for (int i = 0; i < end - start; i++) {
										HashMap<String, Object> hashMap = new HashMap<String, Object>();
										hashMap.put("content", "第"
												+ (start + i + 1) + "集");
										arrayListForEveryGridView.add(hashMap);
									}
								}
								// The episode grid gets a new adapter and a new click listener
								// each time a group is chosen, and its highlight returns to the
								// first cell.
								videoPlantingParticularsGridViewAdapter = new VideoPlantingParticularsGridViewAdapter(
										VideoPlantingParticularsUI.this,
										arrayListForEveryGridView);
								project_comparsion_gridview
										.setAdapter(videoPlantingParticularsGridViewAdapter);
								videoPlantingParticularsGridViewAdapter
										.selectPostion(0);
								project_comparsion_gridview
										.setOnItemClickListener(new OnItemClickListener() {
											@Override
											public void onItemClick(
													AdapterView<?> parent,
													View view, int position,
													long id) {
												videoPlantingParticularsGridViewAdapter
														.selectPostion(position);
												TextView CB_textItem = (TextView) view
														.findViewById(R.id.tv_project_comparsion_gridview_item2_text);
												if (!CB_textItem.getText()
														.toString()
														.equals("更多")) {
													// Same label parsing as the other episode handlers:
													// the number inside the label minus one indexes the
													// full video list, not the group.
													tv_play_number
															.setText(videoPlantingParticularsBean
																	.getVideos()
																	.get(Integer
																			.parseInt(CB_textItem
																					.getText()
																					.toString()
																					.substring(
																							1,
																							CB_textItem
																									.getText()
																									.toString()
																									.length() - 1)) - 1)
																	.getPlayNumber());
													name = videoPlantingParticularsBean
															.getVideos()
															.get(Integer
																	.parseInt(CB_textItem
																			.getText()
																			.toString()
																			.substring(
																					1,
																					CB_textItem
																							.getText()
																							.toString()
																							.length() - 1)) - 1)
															.getVideoName();
													businessId = videoPlantingParticularsBean
															.getVideos()
															.get(Integer
																	.parseInt(CB_textItem
																			.getText()
																			.toString()
																			.substring(
																					1,
																					CB_textItem
																							.getText()
																							.toString()
																							.length() - 1)) - 1)
															.getVideoId();
													if (!TextUtils
															.isEmpty(videoPlantingParticularsBean
																	.getVideos()
																	.get(Integer
																			.parseInt(CB_textItem
																					.getText()
																					.toString()
																					.substring(
																							1,
																							CB_textItem
																									.getText()
																									.toString()
																									.length() - 1)) - 1)
																	.getVideoUrl())) {
														vv_video.stopPlayback();
														vv_video.setVisibility(View.INVISIBLE);
														play = 1;
														downloadLink = videoPlantingParticularsBean
																.getVideos()
																.get(Integer
																		.parseInt(CB_textItem
																				.getText()
																				.toString()
																				.substring(
																						1,
																						CB_textItem
																								.getText()
																								.toString()
																								.length() - 1)) - 1)
																.getVideoUrl();
														vv_video.setVideoPath(videoPlantingParticularsBean
																.getVideos()
																.get(Integer
																		.parseInt(CB_textItem
																				.getText()
																				.toString()
																				.substring(
																						1,
																						CB_textItem
																								.getText()
																								.toString()
																								.length() - 1)) - 1)
																.getVideoUrl());
														vv_video.setVisibility(View.VISIBLE);
														ii_video_suspend.setVisibility(View.VISIBLE);
														ll_textview_seekbar
																.setVisibility(View.GONE);
													}
													System.out.println("======="
															+ videoPlantingParticularsBean
																	.getVideos()
																	.get(Integer
																			.parseInt(CB_textItem
																					.getText()
																					.toString()
																					.substring(
																							1,
																							CB_textItem
																									.getText()
																									.toString()
																									.length() - 1)) - 1)
																	.getVideoId());

												}

											}
										});

							}
						});
				// On load the first group is selected, so the episode grid starts with episodes 1
				// to 10.
				arrayListForEveryGridView = new ArrayList<HashMap<String, Object>>();
				for (int j = 0; j < 10; j++) {
					HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
					hashMap2.put("content", "第" + (j + 1) + "集");
					arrayListForEveryGridView.add(hashMap2);
				}
				videoPlantingParticularsGridViewAdapter = new VideoPlantingParticularsGridViewAdapter(
						this, arrayListForEveryGridView);
				project_comparsion_gridview
						.setAdapter(videoPlantingParticularsGridViewAdapter);
				videoPlantingParticularsGridViewAdapter.selectPostion(0);
				project_comparsion_gridview
						.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								videoPlantingParticularsGridViewAdapter
										.selectPostion(position);
								TextView CB_textItem = (TextView) view
										.findViewById(R.id.tv_project_comparsion_gridview_item2_text);
								// Same label-to-index parsing as above. This listener stays until
								// a group is clicked, which installs a new one.
								if (!CB_textItem.getText().toString()
										.equals("更多")) {
									tv_play_number
											.setText(videoPlantingParticularsBean
													.getVideos()
													.get(Integer
															.parseInt(CB_textItem
																	.getText()
																	.toString()
																	.substring(
																			1,
																			CB_textItem
																					.getText()
																					.toString()
																					.length() - 1)) - 1)
													.getPlayNumber());
									name = videoPlantingParticularsBean
											.getVideos()
											.get(Integer
													.parseInt(CB_textItem
															.getText()
															.toString()
															.substring(
																	1,
																	CB_textItem
																			.getText()
																			.toString()
																			.length() - 1)) - 1)
											.getVideoName();
									businessId = videoPlantingParticularsBean
											.getVideos()
											.get(Integer
													.parseInt(CB_textItem
															.getText()
															.toString()
															.substring(
																	1,
																	CB_textItem
																			.getText()
																			.toString()
																			.length() - 1)) - 1)
											.getVideoId();
									if (!TextUtils
											.isEmpty(videoPlantingParticularsBean
													.getVideos()
													.get(Integer
															.parseInt(CB_textItem
																	.getText()
																	.toString()
																	.substring(
																			1,
																			CB_textItem
																					.getText()
																					.toString()
																					.length() - 1)) - 1)
													.getVideoUrl())) {
										vv_video.stopPlayback();
										vv_video.setVisibility(View.INVISIBLE);
										play = 1;
										downloadLink = videoPlantingParticularsBean
												.getVideos()
												.get(Integer
														.parseInt(CB_textItem
																.getText()
																.toString()
																.substring(
																		1,
																		CB_textItem
																				.getText()
																				.toString()
																				.length() - 1)) - 1)
												.getVideoUrl();
										vv_video.setVideoPath(videoPlantingParticularsBean
												.getVideos()
												.get(Integer
														.parseInt(CB_textItem
																.getText()
																.toString()
																.substring(
																		1,
																		CB_textItem
																				.getText()
																				.toString()
																				.length() - 1)) - 1)
												.getVideoUrl());
										vv_video.setVisibility(View.VISIBLE);
										ii_video_suspend
												.setVisibility(View.VISIBLE);
										ll_textview_seekbar
												.setVisibility(View.GONE);
									}
								}
							}
						});
			}
		}
	}

	@Override
	public String businessId() {
		return subjectId;
	}

	@Override
	public String evalId() {
		return evalId;
	}

	@Override
	public String content() {
		return reply;
	}

	@Override
	public String byuserId() {
		return byuserId;
	}

	@Override
	public String type() {
		return type;
	}

	/**
	 * 下载功能
	 * 
	 * @param view
	 */
	@OnClick(R.id.tv_downloading)
	private void tv_downloading(View view) {
		comeDownUi();
	}

	@OnClick(R.id.iv_video_back)
	private void iv_video_back(View view) {
		// Same exit from full screen as back, bound to the on-screen back icon.
		type2 = 0;
		mSensorManager.unregisterListener(lsn);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		LinearLayout.LayoutParams lp = (new LinearLayout.LayoutParams(
				Math.min(display.getWidth(), display.getHeight()),
				(int) getResources().getDimension(R.dimen.dm400)));
		rl.setLayoutParams(lp);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		rl_video_planting_particulars_title.setVisibility(View.VISIBLE);
		ll_textview_title.setVisibility(View.GONE);
	}

	private String downloadLink;

	/**
	 * 全屏
	 * 
	 * @param view
	 */
	@OnClick(R.id.ii_video_full_screen)
	private void ii_video_full_screen(View view) {
		// Entering full screen swaps width and height in the layout, hides the title bar and shows
		// the overlays; the sensor listener then flips between the two landscape directions.
		if (type2 == 0) {
			type2 = 1;
			// Starts the auto-hide window so the overlays shown below disappear after two seconds
			// of playback.
			presentTime =vv_video.getCurrentPosition();
			mSensorManager.registerListener(lsn, mSensor,
					SensorManager.SENSOR_DELAY_GAME);
			LinearLayout.LayoutParams lp = (new LinearLayout.LayoutParams(
					display.getHeight(), display.getWidth()));
			rl.setLayoutParams(lp);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			rl_video_planting_particulars_title.setVisibility(View.GONE);
			ll_textview_title.setVisibility(View.VISIBLE);
			ll_textview_seekbar.setVisibility(View.VISIBLE);
		} else if (type2 == 1) {
			type2 = 0;
			mSensorManager.unregisterListener(lsn);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			LinearLayout.LayoutParams lp = (new LinearLayout.LayoutParams(
					Math.min(display.getWidth(), display.getHeight()),
					(int) getResources().getDimension(R.dimen.dm400)));
			rl.setLayoutParams(lp);
			getWindow()
					.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			rl_video_planting_particulars_title.setVisibility(View.VISIBLE);
			ll_textview_title.setVisibility(View.GONE);
		}
	}

	/**
	 * Frees the share library resources and stops the timer so it stops posting to the handler
	 * after the screen is gone.
	 */
	protected void onDestroy() {
		super.onDestroy();
		UMShareAPI.get(this).release();
		if (timer != null) {
			timer.cancel();
		}
	};

	/**
	 * Reads gravity from the accelerometer and reacts only when the x axis dominates. For x = 9.5
	 * and y = 0.3 it requests landscape; x = -9.5 gives reverse landscape. Values between -1 and 1
	 * change nothing, and the other axes only log.
	 */
	SensorEventListener lsn = new SensorEventListener() {
		public void onSensorChanged(SensorEvent e) {
			x = e.values[SensorManager.DATA_X];
			y = e.values[SensorManager.DATA_Y];
			z = e.values[SensorManager.DATA_Z];
			if (Math.abs(x) > Math.abs(y) && Math.abs(x) > Math.abs(z)) {// 切换左右横屏
				if (x > 1) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					System.out.println("右侧朝上");
				} else if (x < -1) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
					System.out.println("左侧朝上");
				}
			} else if (Math.abs(y) > Math.abs(x) && Math.abs(y) > Math.abs(z)) {

				if (y > 1) {
					System.out.println("头朝上");
				} else if (y < -1) {
					System.out.println("尾朝上");
				}

			} else if (Math.abs(z) > Math.abs(y) && Math.abs(z) > Math.abs(x)) {

				if (z > 1) {

					System.out.println("正面朝上");
				} else if (z < -1) {

					System.out.println("反面朝上");
				}
			}
		}

		public void onAccuracyChanged(Sensor s, int accuracy) {
		}
	};
	private Display display;
	private float x;
	private float y;
	private float z;

	/**
	 * 下载功能
	 */
	public void comeDownUi() {
		// Without a link from the loaded video, a message is shown and no screen opens.
		if (!TextUtils.isEmpty(downloadLink)) {
			Log.e("视频下载路径",downloadLink+"    "+businessId+"    "+productName);
			boolean fileExit = fileIsExists();
			// Both branches open the download screen with the same extras; a file not yet present
			// gets flag "2" and sets the application's download flag, while a file already present
			// gets flag "3".
			if (fileExit == false) {
				Intent intent = new Intent(getActivity(), MyDownUI.class);
				MyApplication.getInstance().setDownflag("1");
				intent.putExtra("businessId", businessId);
				intent.putExtra("downloadLink", downloadLink);
				intent.putExtra("name", productName);
				intent.putExtra("img", img);
				intent.putExtra("mb", "");
				intent.putExtra("integral", "");
				intent.putExtra("type", "2");
				intent.putExtra("flag", "2");
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(), MyDownUI.class);
				intent.putExtra("flag", "3");
				intent.putExtra("type", "2");
				intent.putExtra("businessId", businessId);
				intent.putExtra("downloadLink", downloadLink);
				intent.putExtra("name", productName);
				intent.putExtra("img", img);
				intent.putExtra("mb", "");
				intent.putExtra("integral", "");
				startActivity(intent);
			}
		} else {
			makeText("此文档路径不存在，无法下载");
		}
	}

	/**
	 * 验证文档是否存放在手机内存
	 * 
	 * @return
	 */
	public boolean fileIsExists() {
		// Looks for a file named after the video title in the download folder; any exception while
		// checking counts as not found.
		try {
			File f = new File(downLoadPath+productName);
			if (!f.exists()) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;

	}

	@Override
	public void getVideoCommentBeans(List<VideoCommentBean> videoCommentBean) {
		// An empty list hides the whole comment block. A non-empty one is shown and the list's
		// height is set from its children.
		if (videoCommentBean.size() == 0) {
			ll_comment_module.setVisibility(View.GONE);
		} else {
			ll_comment_module.setVisibility(View.VISIBLE);
			videoPlantingParticularsCommentAdapter.setList(videoCommentBean);
			Utility.setListViewHeightBasedOnChildren(mlv_comment_list);
		}
	}

	@OnClick(R.id.iv_right2)
	public void addCollect(View view) {
		// The icon and local state switch to collected right after the request call; no result is
		// read back here.
		if ("no".equals(isCollect)) {
			videoPlantingParticularsP.addCollect(subjectId);
			iv_right2.setImageResource(R.drawable.collect);
			isCollect = "yes";
		} else {
			makeText("您已收藏过");
		}
	}

	@OnClick(R.id.iv_comment_send)
	public void iv_comment_send(View view) {
		// Clears the reply target so the presenter posts a top-level comment.
		evalId = null;
		View popupWindow_view = getActivity().getLayoutInflater().inflate(
				R.layout.pop_reply, null, false);
		final EditText et_reply = (EditText) popupWindow_view
				.findViewById(R.id.et_reply);
		ImageView iv_ask = (ImageView) popupWindow_view
				.findViewById(R.id.iv_ask);
		// Focusable popup at full width and content height; the background drawable lets a tap
		// outside close it.
		popupWindow = new PopupWindow(popupWindow_view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		popupWindow.showAsDropDown(view);
		et_reply.setFocusable(true);
		// 自动弹出键盘
		InputMethodManager inputManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles the soft keyboard so the user can type at once.
		inputManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
		iv_ask.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				type = "1";
				// Text is trimmed, so a comment of only spaces counts as empty.
				reply = et_reply.getText().toString().trim();
				if (TextUtils.isEmpty(reply)) {
					makeText("评论内容不能为空");
				} else {
					videoPlantingParticularsP.saveSubjectEval(subjectId);
				}
				// The popup closes whether the text was empty or sent.
				popupWindow.dismiss();
			}
		});
	}

	@Override
	public void replyAnswer(View view, String replyId) {
		// Sets the comment being answered, read later by the presenter through evalId().
		evalId = replyId;
		View popupWindow_view = getActivity().getLayoutInflater().inflate(
				R.layout.pop_reply, null, false);
		final EditText et_reply = (EditText) popupWindow_view
				.findViewById(R.id.et_reply);
		ImageView iv_ask = (ImageView) popupWindow_view
				.findViewById(R.id.iv_ask);
		popupWindow = new PopupWindow(popupWindow_view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		popupWindow.showAsDropDown(view);
		et_reply.setFocusable(true);
		// 自动弹出键盘
		InputMethodManager inputManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
		iv_ask.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Marks the post as a reply; the rest matches the top-level comment flow.
				type = "2";
				reply = et_reply.getText().toString().trim();
				if (TextUtils.isEmpty(reply)) {
					makeText("评论内容不能为空");
				} else {
					videoPlantingParticularsP.saveSubjectEval(subjectId);
				}
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * 分享按钮
	 * 
	 * @param view
	 */
	@OnClick(R.id.iv_right)
	public void iv_right(View view) {
		// Each share target uses the video title as title, its text as description, no image and
		// the link built in setControlBasis, and the popup closes after the choice.
		PopShare popShare = new PopShare(view, getActivity());
		popShare.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ll_pop_share:
					popShare.dismiss();
					break;
				case R.id.tv_share_wechat:
					ShareUtils.getInstance().share(VideoPlantingParticularsUI.this, SHARE_MEDIA.WEIXIN, productName, productDetails, "", shareUr, VideoPlantingParticularsUI.this);
					popShare.dismiss();
					break;
				case R.id.tv_share_wechat_friend:
					ShareUtils.getInstance().share(VideoPlantingParticularsUI.this, SHARE_MEDIA.WEIXIN_CIRCLE, productName, productDetails, "", shareUr, VideoPlantingParticularsUI.this);
					popShare.dismiss();
					break;

				case R.id.tv_share_qq:
					ShareUtils.getInstance().share(VideoPlantingParticularsUI.this, SHARE_MEDIA.QQ, productName, productDetails, "", shareUr, VideoPlantingParticularsUI.this);
					popShare.dismiss();
					break;

				case R.id.tv_share_weibo:
					ShareUtils.getInstance().share(VideoPlantingParticularsUI.this, SHARE_MEDIA.SINA, productName, productDetails, "", shareUr, VideoPlantingParticularsUI.this);
					popShare.dismiss();
					break;

				default:
					break;
				}

			};
		});
		popShare.showAsDropDown();
	}
	/**
	 * 全部评论
	 */
	@Override
	public void watchAll(VideoCommentBean bean) {
		// Opens the full reply list for one comment with the subject and the video owner's id.
		Intent intent = new Intent(getActivity(), AllReplyUI.class);
		intent.putExtra("VideoCommentBean", bean);
		intent.putExtra("subjectId", subjectId);
		intent.putExtra("byuserId", byuserId);
		getActivity().startActivity(intent);
	}

	/**
	 * Set in setControlBasis before any share button can be used.
	 */
	private String shareUr="";

	/**
	 * The three share result callbacks take no action.
	 */
	@Override
	public void success(SHARE_MEDIA platform) {
		
	}

	@Override
	public void fail(SHARE_MEDIA platform) {
		
	}

	@Override
	public void cancel(SHARE_MEDIA platform) {
		
	}
}
