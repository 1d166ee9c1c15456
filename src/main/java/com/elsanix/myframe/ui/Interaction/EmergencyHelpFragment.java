/*
 * Emergency help fragment: send shows a progress dialog, posts the trimmed text through
 * NetworkUtils.saveUrgency and hands the raw response to NetUtils.status, whose success callback
 * confirms with a toast and clears the field. The setup and data hooks are empty, so nothing is
 * loaded up front.
 */
package com.elsanix.myframe.ui.Interaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 互动-紧急求助：提交求助内容（saveUrgency）
 */
public class EmergencyHelpFragment extends BaseFragment {
    @ViewInject(R.id.et_help_content)
    private EditText et_help_content;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        // Must assign view, since BaseFragment injects into it and returns it; inflating with
        // attach false leaves adding the view to the fragment manager.
        view = inflater.inflate(R.layout.emergency_help, container, false);
    }

    @Override
    protected void setControlBasis() {
    }

    @Override
    protected void prepareData() {
    }

    @OnClick(R.id.btn_help_send)
    public void send(View v) {
        Utils.getUtils().showProgressDialog(getActivity());
        // The text goes out as typed after trimming, even when empty.
        NetworkUtils.getNetworkUtils().saveUrgency(et_help_content.getText().toString().trim(), new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        // The base NetCallBack handling runs before this fragment's own.
                        super.onSuccess(data);
                        makeText("提交成功");
                        // The field is cleared only in this success branch, so on any other
                        // outcome the text stays.
                        et_help_content.setText("");
                    }
                });
            }
        });
    }
}
