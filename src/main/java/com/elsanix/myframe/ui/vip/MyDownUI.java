/*
 * Shows the user's downloads as two tabs, videos and documents, each a fragment swapped into one
 * container. setControlBasis copies the download details from the launching Intent. prepareData
 * packs them into one Bundle given to both fragments, then opens the tab that the type extra
 * picks. Tapping a tab replaces the container's fragment and restyles the radio group and the
 * button colours to match.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.vip.fragment.DownFragment;
import com.elsanix.myframe.ui.vip.fragment.WordFragment;

import java.util.List;

/**
 * 我的资料  下载
 */
@ContentView(R.layout.vip_mydown)
public class MyDownUI extends BaseUI implements View.OnClickListener {

    @ViewInject(R.id.rb_vipdown_video)
    private RadioButton rb_vipdown_video;
    @ViewInject(R.id.rb_vipdown_word)
    private RadioButton rb_vipdown_word;

    /**
     * These values come from the launching Intent in setControlBasis and are only forwarded to the
     * fragments through the Bundle.
     */
    String vipfalg;
    private String  type;
    private String businessId;
    private String integral;

    private DownFragment downFragment;
    private WordFragment wordFragment;
   /**
    * Reassigned for every change, since a FragmentTransaction can be committed only once.
    */
   private FragmentTransaction ft;
    private FragmentManager fm;
    private String downloadLink;
    String name;
    String mb;
    @ViewInject(R.id.rg_mydown_radioGroup)
    private RadioGroup rg_mydown_radioGroup;
    List<Fragment> fragmentList;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("我的下载");
        Intent intent = getIntent();
        downloadLink = intent.getStringExtra("downloadLink");
        type = intent.getStringExtra("type");
        businessId = intent.getStringExtra("businessId");
        integral = intent.getStringExtra("integral");
        name = intent.getStringExtra("name");
        mb = intent.getStringExtra("mb");
        vipfalg = intent.getStringExtra("flag");
        Log.e("获取到得下载视频得信息xxx",type+"    "+businessId+"    "+integral+"     "+downloadLink+"   "+name+"   "+mb);
    }

    @Override
    protected void prepareData() {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // The same Bundle object becomes the arguments of both fragments; the flag extra is stored
        // under the key "falg".
        Bundle bundle = new Bundle();
            bundle.putString("integral",integral);
            bundle.putString("businessId",businessId);
            bundle.putString("downloadLink",downloadLink);
            bundle.putString("type",type);
            bundle.putString("name",name);
            bundle.putString("mb",mb);
        bundle.putString("falg",vipfalg);
        downFragment = new DownFragment();
        downFragment.setArguments(bundle);
        wordFragment  = new WordFragment();
        wordFragment.setArguments(bundle);
        // Type "3" opens the document tab and "2" the video tab. A null, empty or any other type
        // commits nothing, so the container stays empty until a tab is tapped.
        if(!TextUtils.isEmpty(type)){
            if(type.equals("3")){
                ft.replace(R.id.fragment_content, wordFragment);
                ft.commit();
                // Background and text colours are set by hand to mirror the chosen tab: the
                // selected button gets white text, the other #333333.
                rg_mydown_radioGroup.setBackgroundResource(R.drawable.rightselect);
                rb_vipdown_video.setTextColor(Color.parseColor("#333333"));
                rb_vipdown_word.setTextColor(Color.parseColor("#ffffff"));
            }else  if(type.equals("2")){
                ft.replace(R.id.fragment_content,downFragment);
                ft.commit();
                rg_mydown_radioGroup.setBackgroundResource(R.drawable.leftselect);
                rb_vipdown_video.setTextColor(Color.parseColor("#ffffff"));
                rb_vipdown_word.setTextColor(Color.parseColor("#333333"));
            }
        }


        // Listeners are attached after the first tab is shown, so the initial replace runs without
        // a click.
        rb_vipdown_word.setOnClickListener(this);
        rb_vipdown_video.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // A fresh transaction is begun on each click because the one from prepareData has already
        // been committed.
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        switch (v.getId()){
            case R.id.rb_vipdown_video:
                //点击视频
                ft.replace(R.id.fragment_content, downFragment);
                rg_mydown_radioGroup.setBackgroundResource(R.drawable.leftselect);
                rb_vipdown_video.setTextColor(Color.parseColor("#ffffff"));
                rb_vipdown_word.setTextColor(Color.parseColor("#333333"));
                break;

            case R.id.rb_vipdown_word:
                ft.replace(R.id.fragment_content, wordFragment);
                rg_mydown_radioGroup.setBackgroundResource(R.drawable.rightselect);
                rb_vipdown_video.setTextColor(Color.parseColor("#333333"));
                rb_vipdown_word.setTextColor(Color.parseColor("#ffffff"));
                break;
        }
        // Committing after the switch applies whichever replace was queued.
        ft.commit();//提交事务(必须提交)
    }

    @Override
    protected void netWork() {

    }

    @Override
    public void onLoadOver() {

    }
}
