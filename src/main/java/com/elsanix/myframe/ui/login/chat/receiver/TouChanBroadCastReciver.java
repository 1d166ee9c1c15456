/*
 * When a broadcast arrives, copies the answering expert's nickname, avatar, id, phone and the
 * question id from the intent into fields, then builds a confirmation dialog on the current
 * foreground activity. The dialog's positive button starts ChatActivity with those stored values
 * and closes the dialog.
 */
package com.elsanix.myframe.ui.login.chat.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.elsanix.myframe.ui.login.chat.ui.ChatActivity;
import com.elsanix.myframe.views.ActivityController;
import com.elsanix.myframe.views.AlertDialog;

//找专家发布问题，回答了问题后返回范围
public class TouChanBroadCastReciver extends BroadcastReceiver {
	/**
	 * These fields are written on each onReceive and read later by the button listener, so a click
	 * sends the values from the latest broadcast.
	 */
	String nickname;
	String headImg;
	String questionId;
	String elpertid;/*专家id*/
	String phone;/*专家手机号*/
	String flag;//标识

	@Override
	public void onReceive(final Context context, Intent intent) {
		// The dialog needs an Activity window, so it attaches to the tracked foreground activity
		// rather than the receiver's context.
		Activity mActivity = ActivityController.getCurrentActivity();
		nickname = intent.getExtras().getString("userName");
		headImg = intent.getExtras().getString("headImage");
		questionId = intent.getStringExtra("questionId");
		elpertid = intent.getStringExtra("userId");/*专家id*/
		phone = intent.getStringExtra("telNumber");/*专家手机号*/
		flag = intent.getStringExtra("flag");
		
		Log.e("广播获取到的值", questionId+"   "+elpertid+"   "+phone+"   "+headImg+"    "+nickname);
		
		final AlertDialog ad = new AlertDialog(mActivity);
		ad.setTitle("有专家回答了您的求助");
		ad.setMessage("请查看");
		ad.setPositiveButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ChatActivity.class);
				intent.putExtra("headImg", headImg);
				intent.putExtra("nickname", nickname);
				intent.putExtra("questionId", questionId);
				intent.putExtra("phone", phone);/*专家手机号*/
				intent.putExtra("flag", "2");/*0为接受者，1为发送者，2为旧版，发送给专家  用于头像动态显示的是谁的头像*/
				intent.putExtra("elpertid", elpertid);//专家id
				intent.putExtra("touchaunflag", "2");//标识跳转到沟通
				// Starting an activity from a receiver's context, which is not an Activity,
				// requires a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				ad.dismiss();
			}
		});
	}

}
