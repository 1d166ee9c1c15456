package com.elsanix.myframe.pop;

import android.app.DialogFragment;
import android.view.View;

/**
 * 回答问题的输入框（另行完成；此处只让问题界面能够编译）
 */
public class AskDialogFragment extends DialogFragment {
    private View.OnClickListener onClickListener;
    private String replt = "";

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public String getReplt() {
        return replt;
    }
}
