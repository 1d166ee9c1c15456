/*
 * Full-screen popup on top of CommentPopUtils whose layout holds solved and unsolved texts, a
 * radio group, a rating bar and a confirm text. The base constructor inflates the layout and calls
 * initLayout, which looks up the views and sends their clicks to onClick. onClick closes the popup
 * for ll_solveorno and then passes every click, that one included, to the caller's listener.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elsanix.myframe.R;

public class ChatSolvePop extends CommentPopUtils implements View.OnClickListener {
    /**
     * These fields are assigned only in initLayout, which runs inside the super constructor. They
     * must keep having no initializer, or Java would reset them after super returns.
     */
    TextView tv_solve, tv_nosolve, tv_ensure;
    LinearLayout ll_solveorno;
    RadioButton rb_solve, rb_nosolve;
    RadioGroup rg_radioGroup;
    RatingBar ratingbar;

    public ChatSolvePop(View v, Context context, int view) {
        super(v, context, view);
    }

    @Override
    public void initLayout(View v, Context context) {
        tv_solve = (TextView) v.findViewById(R.id.tv_solve);
        tv_nosolve = (TextView) v.findViewById(R.id.tv_nosolve);
        ll_solveorno = (LinearLayout) v.findViewById(R.id.ll_solveorno);
        ratingbar = (RatingBar) v.findViewById(R.id.ratingbar);
        tv_ensure = (TextView) v.findViewById(R.id.tv_ensure);
        rb_solve = (RadioButton) v.findViewById(R.id.rb_solve);
        rb_nosolve = (RadioButton) v.findViewById(R.id.rb_nosolve);
        rg_radioGroup = (RadioGroup) v.findViewById(R.id.rg_radioGroup);
        rg_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_solve.getId()) {
                } else if (checkedId == rb_nosolve.getId()) {
                }
            }
        });
        tv_ensure.setOnClickListener(this);
        ratingbar.setOnClickListener(this);
        tv_solve.setOnClickListener(this);
        tv_nosolve.setOnClickListener(this);
        ll_solveorno.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click on ll_solveorno dismisses, and because no else follows, it is still forwarded
        // below.
        if (v.getId() == R.id.ll_solveorno) {
            dismiss();
        }
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

}
