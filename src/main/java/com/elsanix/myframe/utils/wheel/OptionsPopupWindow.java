/*
 * Bottom options popup with one wheel. setPicker gives the WheelView a WheelAdapter over a string
 * list, setSelectOptions moves the wheel, and the submit button reports the wheel's current index
 * to the listener. Both buttons dismiss the popup, but only submit reports.
 */
package com.elsanix.myframe.utils.wheel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elsanix.myframe.R;

import java.util.ArrayList;

/**
 * 选项选择器：底部弹出的滚轮，点“确定”把选中的位置交给 OnOptionsSelectListener
 */
public class OptionsPopupWindow extends PopupWindow implements View.OnClickListener {
    private final WheelView options1;
    private OnOptionsSelectListener optionsSelectListener;

    public interface OnOptionsSelectListener {
        /**
         * 返回的分别是三个级别的选中位置（只有一级时后两个为 0）
         */
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPopupWindow(Context context) {
        // The content is inflated from pw_options, full width and as tall as its content.
        super(LayoutInflater.from(context).inflate(R.layout.pw_options, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = getContentView();
        options1 = (WheelView) view.findViewById(R.id.options1);
        view.findViewById(R.id.btnSubmit).setOnClickListener(this);
        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        // A solid background together with outside-touchable and focusable lets taps outside the
        // popup close it.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setPicker(final ArrayList<String> optionsItems) {
        // The adapter reads optionsItems on every call instead of a copy, so later edits to the
        // list show on the next redraw; setAdapter also moves the wheel back to item 0.
        options1.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return optionsItems.size();
            }

            @Override
            public String getItem(int index) {
                return optionsItems.get(index);
            }

            @Override
            public int getMaximumLength() {
                // Longest item length in characters, or 0 for an empty list.
                int max = 0;
                for (String item : optionsItems) {
                    max = Math.max(max, item.length());
                }
                return max;
            }
        });
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        // Only the first index is applied, and WheelView clamps it to the list range; option2 and
        // option3 have no effect here.
        options1.setCurrentItem(option1);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit && optionsSelectListener != null) {
            // Second and third levels are reported as 0, as the interface comment describes.
            optionsSelectListener.onOptionsSelect(options1.getCurrentItem(), 0, 0);
        }
        // Runs for either button, so cancel closes the popup without calling the listener.
        dismiss();
    }
}
