/*
 * Shows a grid of skill entries from the list MyApplication provides and records the user's picks
 * as bean ids (strings) and grid positions in two parallel working lists. The adapter's select
 * callback appends to those lists and its deselect callback removes from them. getSelecttypeidlist
 * snapshots the working lists and sets each bean's check flag from the snapshot, and
 * setSelecttypeidlist restores the working lists from that snapshot. Tapping the confirm button or
 * the outer layout dismisses the popup and hands the click to the inherited onClickListener.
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
import com.elsanix.myframe.adapter.ComparsionBrandSkillPopAdapter;
import com.elsanix.myframe.beans.SkillBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class ProjectTechnicalClassificationBeanPopextends extends CommentPopUtils implements View.OnClickListener {
    private Button btn_ensure;
    private LinearLayout ll_pop_aboutproduct;
    public GridView comparsion_gridview;
    private List<SkillBean> skillBeen;
    public ComparsionBrandSkillPopAdapter comparsionBrandSkillPopAdapter;
    private AdapterView.OnItemClickListener  onItemClickListener;
    private int i;
    String categoryId;
    /**
     * Ids picked since the last rollback, parallel to the positions in selecttypeidlist3.
     */
    List<String> selecttypeidlist = new ArrayList<>();
    /**
     * Committed snapshot of the ids. It is empty until getSelecttypeidlist runs, so an earlier
     * setSelecttypeidlist empties the working selection.
     */
    List<String> selecttypeidlist2 = new ArrayList<>();

    /**
     * Picked grid positions, index for index with the ids. The committed copy in selecttypeidlist4
     * is used to index skillBeen.
     */
    List<Integer> selecttypeidlist3 = new ArrayList<>();
    List<Integer> selecttypeidlist4 = new ArrayList<>();
    public ProjectTechnicalClassificationBeanPopextends(View layout, final Context context, int mType) {
        super(layout, context, mType);
    }

    @Override
    public void initLayout(View layout, Context context) {
        btn_ensure = (Button) layout.findViewById(R.id.btn_ensure);
        ll_pop_aboutproduct = (LinearLayout) layout.findViewById(R.id.ll_pop_aboutproduct);
        comparsion_gridview = (GridView) layout.findViewById(R.id.comparsion_gridview);
        comparsionBrandSkillPopAdapter = new ComparsionBrandSkillPopAdapter();
        btn_ensure.setOnClickListener(this);
        ll_pop_aboutproduct.setOnClickListener(this);
        skillBeen = MyApplication.getInstance().getSkillBeen();
        comparsionBrandSkillPopAdapter.setList(skillBeen);
        // Adds the tapped skill's id and position to the working lists, even if that bean was
        // already added.
        comparsionBrandSkillPopAdapter.setItemAdapterOnClickListenerTwo(new ComparsionBrandSkillPopAdapter.ItemAdapterOnClickListenerTwo() {
            @Override
            public void AdapterOnClickListener(View view, int position) {
                categoryId = String.valueOf(skillBeen.get(position).getId());
                selecttypeidlist.add(categoryId);
                selecttypeidlist3.add(position);
            }
        });

        comparsionBrandSkillPopAdapter.setItemAdapterOnClickListenerThree(new ComparsionBrandSkillPopAdapter.ItemAdapterOnClickListenerThree() {
            @Override
            public void AdapterOnClickListener(View view, int position) {
                // Remains -1 if position is out of range for skillBeen, so the id loop then
                // matches nothing unless some bean's id is -1.
                int id = -1;
                for (int i = 0; i < skillBeen.size(); i++) {
                    if (position == i) {
                        id = skillBeen.get(i).getId();
                    }
                }
                for (int j = 0; j < selecttypeidlist.size(); j++) {
                    if (String.valueOf(id).equals(selecttypeidlist.get(j))) {
                        selecttypeidlist.remove(j);
                    }
                }
                for (int k = 0; k < selecttypeidlist3.size(); k++) {
                    if (position == selecttypeidlist3.get(k)) {
                        // Because k is a primitive int, this is an index removal rather than a
                        // value removal.
                        selecttypeidlist3.remove(k);
                    }
                }
                Log.e("集合大小", "" + selecttypeidlist.size());
            }
        });
        comparsion_gridview.setAdapter(comparsionBrandSkillPopAdapter);
    }


    public List<String> getSelecttypeidlist() {

        // Commits the working lists by copying them. Example: picks at positions 0 and 4 with ids
        // 3 and 8 give a snapshot of ["3","8"] and [0,4], and only beans 0 and 4 end up checked.
        selecttypeidlist2.clear();
        selecttypeidlist2.addAll(selecttypeidlist);
        selecttypeidlist4.clear();
        selecttypeidlist4.addAll(selecttypeidlist3);
        // Resets all flags so beans no longer in the snapshot show as unchecked. A committed
        // position past the end of skillBeen makes get throw.
        for(int i = 0;i<skillBeen.size();i++){
            skillBeen.get(i).setCheck(false);
        }
        for(int i = 0;i<selecttypeidlist4.size();i++){
            skillBeen.get(selecttypeidlist4.get(i)).setCheck(true);
        }
        // The returned list is the snapshot field itself, so it is refilled in place by the next
        // call.
        return selecttypeidlist2;
    }

    public List<String> setSelecttypeidlist() {

        // Rolls back uncommitted taps. With the snapshot above, a later tap at position 2 is
        // undone and the lists return to ["3","8"] and [0,4]. Check flags are not updated here.
        selecttypeidlist.clear();
        selecttypeidlist.addAll(selecttypeidlist2);
        selecttypeidlist3.clear();
        selecttypeidlist3.addAll(selecttypeidlist4);
        return selecttypeidlist;
    }

    /**
     * Removes duplicate strings in place, keeping first occurrences in order, and returns the list
     * it was given.
     */
    public static List<String> removeDuplicate(List<String> list) {
        Set set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }
    @Override
    public void onClick(View v) {

        // Both views close the popup, and the listener then receives the click regardless of which
        // view was tapped.
        if (v.getId() == R.id.btn_ensure) {
            dismiss();
        }
        if (v.getId() == R.id.ll_pop_aboutproduct) {
            dismiss();
        }
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }

    }
}
