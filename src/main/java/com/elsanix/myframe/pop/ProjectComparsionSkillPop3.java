/*
 * Offers a grid of the second technical classification list held by the application and records
 * which entries the user ticks. Adapter callbacks add or remove an entry's id and grid position in
 * working lists. getSelecttypeidlist commits those lists and rebuilds each bean's check flag from
 * the committed positions. setSelecttypeidlist restores the working lists from that commit. Ensure
 * and the outer layout dismiss the pop and then forward the click to the inherited onClickListener
 * if present.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ComparsionBrandSkillPopAdapter3;
import com.elsanix.myframe.beans.TechnicalClassificationBean3;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 项目比较中的Pop
 */
public class ProjectComparsionSkillPop3 extends CommentPopUtils implements View.OnClickListener {
    private Button btn_ensure;
    private LinearLayout ll_pop_aboutproduct;
    public GridView comparsion_gridview;
    private AdapterView.OnItemClickListener onItemClickListener;
    public ComparsionBrandSkillPopAdapter3 comparsionBrandSkillPopAdapter;
    private int i;
    String categoryId;
    /**
     * Ids, as strings, of entries ticked since the last commit, in the order tapped.
     */
    List<String> selecttypeidlist = new ArrayList<>();
    /**
     * Snapshot of selecttypeidlist taken on commit and returned by getSelecttypeidlist.
     */
    List<String> selecttypeidlist2 = new ArrayList<>();
    /**
     * Grid positions matching selecttypeidlist; they index technicalClassificationBeen.
     */
    List<Integer> selecttypeidlist3 = new ArrayList<>();
    /**
     * Snapshot of selecttypeidlist3 used to restore check flags.
     */
    List<Integer> selecttypeidlist4 = new ArrayList<>();
    private List<TechnicalClassificationBean3> technicalClassificationBeen;

    public ProjectComparsionSkillPop3(View view, Context context, int layoutResID) {
        super(view, context, layoutResID);
    }

    @Override
    public void initLayout(View view, Context context) {
        btn_ensure = (Button) view.findViewById(R.id.btn_ensure);
        ll_pop_aboutproduct = (LinearLayout) view.findViewById(R.id.ll_pop_aboutproduct);
        comparsion_gridview = (GridView) view.findViewById(R.id.comparsion_gridview);
        comparsionBrandSkillPopAdapter = new ComparsionBrandSkillPopAdapter3();
        btn_ensure.setOnClickListener(this);
        ll_pop_aboutproduct.setOnClickListener(this);

        // Must be set before getSelecttypeidlist is called, because that method iterates it.
        technicalClassificationBeen = MyApplication.getInstance().getTechnicalClassificationBean3();
        comparsionBrandSkillPopAdapter.setList(technicalClassificationBeen);
        // On tick, appends the id and position without checking for an earlier entry, so a
        // repeated tick leaves duplicates.
        comparsionBrandSkillPopAdapter.setItemAdapterOnClickListenerTwo(new ComparsionBrandSkillPopAdapter3.ItemAdapterOnClickListenerTwo() {
            @Override
            public void AdapterOnClickListener(View v, int position) {
                categoryId = String.valueOf(technicalClassificationBeen.get(position).getId());
                selecttypeidlist.add(categoryId);
                selecttypeidlist3.add(position);

            }
        });
        // On untick, the id at position is found and removed from both working lists.
        comparsionBrandSkillPopAdapter.setItemAdapterOnClickListenerThree(new ComparsionBrandSkillPopAdapter3.ItemAdapterOnClickListenerThree() {
            @Override
            public void AdapterOnClickListener(View v, int position) {
                int positionid = -1;
                // Same result as get(position) when position is in range. Otherwise positionid
                // keeps -1, which matches no stored id unless some entry's id is -1.
                for (int i = 0; i < technicalClassificationBeen.size(); i++) {
                    if (position == i) {
                        positionid = technicalClassificationBeen.get(i).getId();
                    }
                }
                for (int i = 0; i < selecttypeidlist.size(); i++) {
                    // Compared as strings to match the String.valueOf form stored on tick.
                    if (String.valueOf(positionid).equals(selecttypeidlist.get(i))) {
                        selecttypeidlist.remove(i);
                    }
                }
                for (int i = 0; i < selecttypeidlist3.size(); i++) {
                    // == unboxes the stored Integer, and remove(i) picks the int-index overload,
                    // so removal is by index.
                    if (position == selecttypeidlist3.get(i)) {
                        selecttypeidlist3.remove(i);
                    }
                }
                Log.e("集合大小", selecttypeidlist.size() + "");
            }
        });
        comparsion_gridview.setAdapter(comparsionBrandSkillPopAdapter);

    }


    /**
     * Copies the working lists into the snapshot, resets all check flags to false, then marks each
     * snapshot position true. With positions 1 and 4 committed, only beans 1 and 4 stay checked.
     * The snapshot list itself is returned and is refilled on the next call. A position beyond the
     * bean list throws from get.
     */
    public List<String> getSelecttypeidlist() {
        selecttypeidlist2.clear();
        selecttypeidlist2.addAll(selecttypeidlist);
        selecttypeidlist4.clear();
        selecttypeidlist4.addAll(selecttypeidlist3);
        for (int i = 0; i < technicalClassificationBeen.size(); i++) {
            technicalClassificationBeen.get(i).setCheck(false);
        }
        for (int i = 0; i < selecttypeidlist4.size(); i++) {
            technicalClassificationBeen.get(selecttypeidlist4.get(i)).setCheck(true);
        }
        return selecttypeidlist2;
    }

    /**
     * Replaces the working selection with the last snapshot, dropping any unticks or ticks since.
     * With no earlier commit, this leaves the selection empty. Check flags are not changed.
     */
    public List<String> setSelecttypeidlist() {
        selecttypeidlist.clear();
        selecttypeidlist.addAll(selecttypeidlist2);
        selecttypeidlist3.clear();
        selecttypeidlist3.addAll(selecttypeidlist4);
        return selecttypeidlist;
    }

    /**
     * 去除list中重复的数据
     **/
    public static List<String> removeDuplicate(List<String> list) {
        // Edits the given list in place, keeping first occurrences in their order. For example,
        // [5, 2, 5] becomes [5, 2].
        Set set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    @Override
    public void onClick(View view) {

        // Either view dismisses the pop; other ids do nothing locally.
        switch (view.getId()) {
            case R.id.btn_ensure:
                dismiss();//马上回退
                break;
            case R.id.ll_pop_aboutproduct:
                dismiss();//马上回退
                break;

        }
        // Reached for every click, after any dismiss.
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }
}
