/*
 * Shows one of two child fragments, an answer list or an expert list, in a single container,
 * switched by two radio buttons. select builds one transaction that first hides whichever children
 * already exist and then adds the chosen child the first time or shows it again later, so each
 * child is created once and reused. prepareData opens the first tab directly and only then
 * attaches the check listeners. Both listeners map a checked or unchecked state to a tab number
 * and swap the two button backgrounds to match.
 */
package com.elsanix.myframe.ui.Interaction;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.BaseFragment;

/**
 * 互动-问答-UI
 */
public class InteractionAskFragment extends BaseFragment implements AdapterView.OnItemClickListener {
   

    /**
     * The two children are created only when their tab is first chosen and are kept here
     * afterwards, so switching tabs shows the same instances again instead of rebuilding them.
     */
    private RadioButton rb_ask;
    private RadioButton rb_expert;
    private InteractiveAnswerFragment interactiveAnswerFragment;
    private InteractiveExpertFragment interactiveExpertFragment;
    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;

        // The layout is inflated without attaching to the container because the fragment framework
        // attaches the returned view itself.
        view = inflater.inflate(R.layout.ui_interaction_ask, container,false);    
        rb_ask = (RadioButton) view.findViewById(R.id.rb_ask);
        rb_expert = (RadioButton) view.findViewById(R.id.rb_expert);
    }

    @Override
    protected void setControlBasis() {

    }

    @Override
    protected void prepareData() {
    	// The first tab is shown before any listener exists, so the initial content does not
    	// depend on a check event firing.
    	select(1);
    	rb_ask.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// If checking one button unchecks the other, both listeners run and both call
				// select with the same number, so the second call only hides and reshows the same
				// child.
				if (isChecked) {
					select(1);
					rb_ask.setBackgroundResource(R.drawable.tab_left);
					rb_expert.setBackgroundColor(Color.TRANSPARENT);
				} else {
					select(2);
					rb_ask.setBackgroundColor(Color.TRANSPARENT);
					rb_expert.setBackgroundResource(R.drawable.tab_right);
				}
			}
		});
    	rb_expert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					select(2);
					rb_expert.setBackgroundResource(R.drawable.tab_right);
					rb_ask.setBackgroundColor(Color.TRANSPARENT);
				} else {
					select(1);
					rb_expert.setBackgroundColor(Color.TRANSPARENT);
					rb_ask.setBackgroundResource(R.drawable.tab_left);
				}
			}
    	});
    }
    
    /**
     * 选择跳转fragment至容器
     * @param i
     */
    private void select(int i) {
    	// The child manager is used because these fragments live inside this fragment's own
    	// container, fl_fragment_content.
    	FragmentManager fragmentManager = getChildFragmentManager();
    	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    	// Hiding every existing child first leaves only the chosen one visible. Any value other
    	// than 1 or 2 hides everything and commits an empty view.
    	hidtFragment(fragmentTransaction);
    	switch (i) {
		case 1:
			// Example sequence ask, expert, ask: add answer; hide answer and add expert; hide both
			// and show answer.
			if (interactiveAnswerFragment == null) {
				interactiveAnswerFragment = new InteractiveAnswerFragment();
				fragmentTransaction.add(R.id.fl_fragment_content, interactiveAnswerFragment);
			}else {
				fragmentTransaction.show(interactiveAnswerFragment);
			}
			break;
		case 2:
			if (interactiveExpertFragment == null) {
				interactiveExpertFragment = new InteractiveExpertFragment();
				fragmentTransaction.add(R.id.fl_fragment_content, interactiveExpertFragment);
			}else {
				fragmentTransaction.show(interactiveExpertFragment);
			}
			break;
		}
    	fragmentTransaction.commit();
    }

	/**
	 * Only children that have already been added are hidden. A null field means that tab was never
	 * opened.
	 */
	private void hidtFragment(FragmentTransaction fragmentTransaction) {
		if (interactiveAnswerFragment!=null) {
			fragmentTransaction.hide(interactiveAnswerFragment);
		}
		if (interactiveExpertFragment!=null) {
			fragmentTransaction.hide(interactiveExpertFragment);
		}
	}

    /**
     * Item clicks are accepted but do nothing here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }

}
