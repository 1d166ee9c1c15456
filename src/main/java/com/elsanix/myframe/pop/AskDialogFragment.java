/*
 * Dialog whose two image buttons both hand their clicks to one caller-supplied listener, which can
 * tell them apart by view id and read the typed text through getReplt.
 */
package com.elsanix.myframe.pop;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elsanix.myframe.R;

/**
 * 回答问题的对话框：输入文字后点 iv_ask 回答，点 iv_ask_image 改为带图片回答；点击交给 setOnClickListener 的监听
 */
public class AskDialogFragment extends DialogFragment implements View.OnClickListener {
    private View.OnClickListener onClickListener;
    private EditText et_ask;

    /**
     * The field is read at click time, so the listener can be set before or after the dialog is
     * shown.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_ask_dialog, container, false);
        et_ask = (EditText) view.findViewById(R.id.et_ask);
        view.findViewById(R.id.iv_ask).setOnClickListener(this);
        view.findViewById(R.id.iv_ask_image).setOnClickListener(this);
        return view;
    }

    /**
     * 输入的回答内容
     */
    public String getReplt() {
        // et_ask is assigned in onCreateView, so this only works once the view has been created.
        return et_ask.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are dropped.
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }
}
