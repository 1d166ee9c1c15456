/*
 * Smaller CommentPopUtils popup holding only the solved and unsolved texts and the
 * ll_solveorno_two container; initLayout, called from the base constructor, wires all three to
 * onClick.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.myframe.R;

public class ChatSolvePopTwo extends CommentPopUtils implements View.OnClickListener {
    /**
     * Set through initLayout during the super constructor, so these fields must stay without
     * initializers.
     */
    TextView tv_solve, tv_nosolve;
    LinearLayout ll_solveorno_two;

    public ChatSolvePopTwo(View v, Context context, int view) {
        super(v, context, view);
    }

    @Override
    public void initLayout(View v, Context context) {
        tv_solve = (TextView) v.findViewById(R.id.tv_solve);
        tv_nosolve = (TextView) v.findViewById(R.id.tv_nosolve);
        ll_solveorno_two = (LinearLayout) v.findViewById(R.id.ll_solveorno_two);
        tv_solve.setOnClickListener(this);
        tv_nosolve.setOnClickListener(this);
        ll_solveorno_two.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The container click dismisses and then, with no else, also reaches the caller's
        // listener.
        if (v.getId() == R.id.ll_solveorno_two) {
            dismiss();
        }
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

}
