/*
 * Base for full-screen popups. The constructor inflates the given layout resource into a
 * PopupWindow sized MATCH_PARENT both ways, installs a dismiss hook, then calls the subclass's
 * initLayout on the inflated root. Subclasses find their views there and forward clicks through
 * the protected onClickListener. Callers set listeners and pick one of the show methods, which
 * differ in focus, outside-touch settings and placement; dismiss closes the popup. The anchor
 * given to the constructor is used only by the two centered show methods.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.elsanix.myframe.R;

public abstract class CommentPopUtils {
    private View v;
    private Context context;
    protected AdapterView.OnItemClickListener itemClickListener;
    protected View.OnClickListener onClickListener;
    protected PopupWindow.OnDismissListener onDismissListener;
    protected PopupWindow popupWindow;


    public CommentPopUtils(View v, Context context, int view) {
        this.v = v;
        this.context = context;
        // With a null parent the root's own layout params are not applied, so the window size
        // comes only from the next line.
        View inflate = LayoutInflater.from(context).inflate(view, null);
        this.popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                // The caller's listener is read at dismissal time, so it may be set after
                // construction.
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        // Runs after the window exists but before any subclass constructor body or field
        // initializer, so subclass state is not set up yet here.
        initLayout(inflate, context);

    }

    //对外提供的处理事件
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    //子类初始化布局
    public abstract void initLayout(View v, Context content);

    public void showAsDropDown(View anchor) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Below API 24 the popup drops 5 pixels under the anchor; from 24 on it is placed at an
        // absolute y measured from the window's top-left.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(anchor, 0, 5);

        } else {
            // Each dimension is truncated on its own before the sum, e.g. 210.7 and 120.4 give 210
            // + 120 = 330.
            int y = (int) context.getResources().getDimension(R.dimen.dm140) + (int) context.getResources().getDimension(R.dimen.dm080);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, (int) y);
        }
    }

    public void showAsDropDown2(View anchor) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(anchor, 0, 5);

        } else {
            // Same as showAsDropDown, but y also adds dm145, with each term truncated separately.
            int y = (int) context.getResources().getDimension(R.dimen.dm140) + (int) context.getResources().getDimension(R.dimen.dm080) + (int) context.getResources().getDimension(R.dimen.dm145);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, (int) y);
        }
    }

    public void showAsDropDown3(View anchor) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(anchor, 0, 5);

        } else {
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, (int) context.getResources().getDimension(R.dimen.dm290));
        }
    }


    public void showPopUp(View view) {
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // getHeight returns the MATCH_PARENT height from the constructor, which is -1, so y is the
        // view's screen top plus one; a top of 300 gives y 301, with x 15.
        popupWindow.showAtLocation(view, Gravity.TOP, 15, (int) (location[1] - popupWindow.getHeight()));
    }


    public void showAsDropDownInstance() {
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Centered on the window of the construction anchor, with no background set here;
        // showAtLocation instead sets one, enables outside touch and offsets y by 1.
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    public void showAtLocation() {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 1);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
