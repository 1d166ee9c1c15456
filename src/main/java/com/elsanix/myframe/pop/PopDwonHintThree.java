/*
 * Builds a full-screen popup holding a two-choice radio group, a rating bar and several tappable
 * views, and shows it centred in the anchor view's window. Picking a radio button, or moving the
 * rating bar by hand, posts an EventBusMessageBean on the default EventBus and leaves the popup
 * open. A click on any of the five views given this object as click listener closes the popup
 * first. The click then goes to the listener from setOnClickListener, except a click on the outer
 * container, which only closes it.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.eventbus.EventBusMessageBean;

import de.greenrobot.event.EventBus;

/**
 * 确定是否有用
 */
public class PopDwonHintThree implements OnClickListener {

    /**
     * Anchor passed to the constructor; showAsDropDown uses it to find the window to show in.
     */
    private View v;
    private PopupWindow popupWindow;
    private OnClickListener onClickListener;
    TextView tv_solve;
    TextView tv_nosolve;
    LinearLayout ll_solveorno;
    RatingBar ratingbartwo;
    TextView tv_ensure;
    /**
     * Last rating the user picked, as text, e.g. a rating of 3.5 is stored as "3.5".
     */
    String ratingtwo;
    RadioButton rb_solve, rb_nosolve;
    RadioGroup rg_radioGroup;
    /**
     * "1" after the first radio button is picked and "2" after the second; null until either is
     * picked.
     */
    String typesolve;

    /**
     * 构造
     *
     * @param view    点击后的view
     * @param context
     */
    public PopDwonHintThree(View view, Context context) {
        super();
        this.v = view;
        View pView = LayoutInflater.from(context).inflate(R.layout.chatsolve_layout_pop, null);
        // -1 is MATCH_PARENT for width and height, so the popup covers the whole window.
        popupWindow = new PopupWindow(pView, -1, -1);
        tv_solve = (TextView) pView.findViewById(R.id.tv_solve);
        tv_nosolve = (TextView) pView.findViewById(R.id.tv_nosolve);
        ll_solveorno = (LinearLayout) pView.findViewById(R.id.ll_solveorno);
        ratingbartwo = (RatingBar) pView.findViewById(R.id.ratingbar);
        tv_ensure = (TextView) pView.findViewById(R.id.tv_ensure);
        rb_solve = (RadioButton) pView.findViewById(R.id.rb_solve);///已解决
        rb_nosolve = (RadioButton) pView.findViewById(R.id.rb_nosolve);

        rg_radioGroup = (RadioGroup) pView.findViewById(R.id.rg_radioGroup);


        // Each of these sends its click to onClick below, which always closes the popup.
        tv_ensure.setOnClickListener(this);
        ratingbartwo.setOnClickListener(this);
        tv_solve.setOnClickListener(this);
        tv_nosolve.setOnClickListener(this);

        ll_solveorno.setOnClickListener(this);

        rg_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The first button posts code 0 with "1" and the second posts code 7 with "2"; any
                // other id posts nothing.
                if (checkedId == rb_solve.getId()) {
                    typesolve = "1";
                    EventBusMessageBean messageBean = new EventBusMessageBean(0, typesolve);
                    EventBus.getDefault().post(messageBean);
                } else if (checkedId == rb_nosolve.getId()) {
                    typesolve = "2";
                    EventBusMessageBean messageBean = new EventBusMessageBean(7, typesolve);
                    EventBus.getDefault().post(messageBean);
                }

            }
        });
        ratingbartwo.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Only changes made by touch post an event; a rating set from code arrives with
                // fromUser false and is ignored.
                if (fromUser) {
                    ratingtwo = String.valueOf(rating);

                    // Code 8 carries the rating string, e.g. "4.0".
                    EventBusMessageBean messageBean = new EventBusMessageBean(8, ratingtwo);
                    EventBus.getDefault().post(messageBean);
                }

            }
        });

    }

    /**
     * Replaces any earlier listener; passing null stops clicks from being forwarded.
     */
    public void setOnClickListener(OnClickListener onClickListener) {

        this.onClickListener = onClickListener;
    }

    /**
     * 显示弹出框
     *
     */
    public void showAsDropDown() {

        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 必须要，不然子设置焦点时无法获得焦点
        popupWindow.setOutsideTouchable(true);
        // Focus lets the popup take key input such as Back, and with the background set above,
        // outside touches can close it.
        popupWindow.setFocusable(true);
        // CENTER with zero offsets places the popup in the middle of the anchor's window; at full
        // size it fills it.
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    /**
     * 消失
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes before the id check, so every handled click closes the popup, even when
        // nothing is forwarded.
        popupWindow.dismiss();
        // A tap on the container only closes the popup; e.g. a tap on tv_ensure closes it and is
        // then passed on with tv_ensure as the view.
        if (v.getId() != R.id.ll_solveorno) {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        }
    }


}
