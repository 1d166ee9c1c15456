/*
 * Collects an expert application: name, email, occupation, a years-of-experience range, an
 * introduction, and two tag selections, professions and industries. Both tag families work the
 * same way. A pick from the compact grid is committed at once, while picks in the full-screen
 * overlay grid are staged in position, name and id lists that the overlay's confirm button appends
 * to the committed name and id lists. Committed names fill a removable-tag grid whose delete
 * callback unchecks the bean and drops the matching id. On submit the committed ids are joined
 * into comma-terminated strings, exposed through speciality() and industry(), before
 * saveApplySpecialist is called.
 */
package com.elsanix.myframe.ui.vip;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.VipUpgradeSpecialisSelectEdtGridViewAdapter;
import com.elsanix.myframe.adapter.VipUpgradeSpecialisSelectEdtGridViewAdapter2;
import com.elsanix.myframe.adapter.VipUpgradeSpecialistGridViewAdapter;
import com.elsanix.myframe.adapter.VipUpgradeSpecialistGridViewAdapter2;
import com.elsanix.myframe.adapter.VipUpgradeSpecialistMoreGridViewAdapter;
import com.elsanix.myframe.adapter.VipUpgradeSpecialistMoreGridViewAdapter2;
import com.elsanix.myframe.beans.GoodSkillBean;
import com.elsanix.myframe.pop.PopComitSucceed;
import com.elsanix.myframe.pop.PopScalNumber;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.views.MyGridView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 专家申请
 */
@ContentView(R.layout.upgrade_specialist_ui)
public class UpgradeSpecialistUI extends BaseUI implements UpgradeSpecialistP.UpgradeSpecialistFace,
        VipUpgradeSpecialistGridViewAdapter.MoreFace, VipUpgradeSpecialistMoreGridViewAdapter.MoreFace2,
        VipUpgradeSpecialistGridViewAdapter2.MoreFace, VipUpgradeSpecialistMoreGridViewAdapter2.MoreFace2 {


    /**
     * Read as-is by username(); like the other inputs here, the text is neither trimmed nor
     * checked in this class.
     */
    @ViewInject(R.id.ed_upgrade_specialist_name)
    private EditText ed_upgrade_specialist_name;

    @ViewInject(R.id.ed_upgrade_specialist_email)
    private EditText ed_upgrade_specialist_email;

    /**
     * Returned by profession(), which is this free-text occupation and not the profession tag list
     * held in the profession field.
     */
    @ViewInject(R.id.ed_upgrade_specialist_work)
    private EditText ed_upgrade_specialist_work;

    /**
     * Shows the range picked in the work-limit popup; term() returns whatever this view shows,
     * picked or not.
     */
    @ViewInject(R.id.tx_work_limit)
    private TextView tx_work_limit;

    @ViewInject(R.id.ed_upgrade_specialist_jj)
    private EditText ed_upgrade_specialist_jj;

    /**
     * 展示更多的专业
     */
    @ViewInject(R.id.gridview_showumore)
    private MyGridView gridview_showumore;

    /**
     * 选择标签的专业(简单)
     */
    @ViewInject(R.id.gridView_selecttag)
    private MyGridView gridView_selecttag;

    /**
     * 选择标签的专业(已选项)
     */
    @ViewInject(R.id.gridView_selectEd)
    private MyGridView gridView_selectEd;
    /**
     * 展示更多的行业
     */
    @ViewInject(R.id.gridview_showumore2)
    private MyGridView gridview_showumore2;

    /**
     * 选择标签的行业(简单)
     */
    @ViewInject(R.id.gridView_selecttag2)
    private MyGridView gridView_selecttag2;
    /**
     * 选择标签的行业(已选项)
     */
    @ViewInject(R.id.gridView_selectEd2)
    private MyGridView gridView_selectEd2;


    /**
     * 全部专业的遮盖层
     */
    @ViewInject(R.id.rl_upgrade_specialist)
    private RelativeLayout rl_upgrade_specialist;

    /**
     * 全部行业的遮盖层
     */
    @ViewInject(R.id.rl_upgrade_specialist3)
    private RelativeLayout rl_upgrade_specialist3;

    /**
     * 取消
     */
    @ViewInject(R.id.tv_cancle_specialist)
    private TextView tv_cancle_specialist;

    /**
     * 确定
     */
    @ViewInject(R.id.tv_ensure_specialist)
    private TextView tv_ensure_specialist;

    /**
     * Created in setControlBasis, asked for the tag data there and asked to save in tx_affirm.
     */
    private UpgradeSpecialistP upgradeSpecialistP;

    /**
     * 专业
     */
    private List<GoodSkillBean.ProfessionBean> profession;
    /**
     * 行业
     */
    private List<GoodSkillBean.IndustrysBean> industrys;

    /**
     * Profession adapters: this one backs the compact grid, the next backs the overlay grid, and
     * the third backs the removable tags built from moreSelectedList2.
     */
    private VipUpgradeSpecialistGridViewAdapter<GoodSkillBean.ProfessionBean> vipUpgradeSpecialistGridViewAdapter;

    private VipUpgradeSpecialistMoreGridViewAdapter<GoodSkillBean.ProfessionBean> vipUpgradeSpecialistMoreGridViewAdapter;

    private VipUpgradeSpecialisSelectEdtGridViewAdapter<String> vipUpgradeSpecialisSelectEdtGridViewAdapter;

    /**
     * Industry counterparts of the three profession adapters, attached to the grids whose ids end
     * in 2.
     */
    private VipUpgradeSpecialistGridViewAdapter2<GoodSkillBean.IndustrysBean> vipUpgradeSpecialistGridViewAdapter2;

    private VipUpgradeSpecialistMoreGridViewAdapter2<GoodSkillBean.IndustrysBean> vipUpgradeSpecialistMoreGridViewAdapter2;

    private VipUpgradeSpecialisSelectEdtGridViewAdapter2<String> vipUpgradeSpecialisSelectEdtGridViewAdapter2;

    /**
     * Overlay staging for professions: positions into profession, collected by getCheckCount2 and
     * cleared by more each time the overlay opens.
     */
    private ArrayList<Integer> moreSelectedList;

    /**
     * Committed profession names shown as removable tags; each add appends to this list and to
     * moreSelectedList4 together, and delete searches it by name.
     */
    private ArrayList<String> moreSelectedList2;

    /**
     * Staged names matching moreSelectedList by index; appended to moreSelectedList2 on confirm.
     */
    private ArrayList<String> moreSelectedList3;

    /**
     * Committed profession ids; joined into speciality on submit.
     */
    private ArrayList<String> moreSelectedList4;

    /**
     * Staged ids matching moreSelectedList3 by index; confirm reads both lists with the same
     * index, so they must stay the same length.
     */
    private ArrayList<String> moreSelectedList5;

    /**
     * Comma-terminated id strings rebuilt on each submit; empty when nothing is committed.
     */
    private String speciality = "";
    private String industry = "";

    /**
     * Industry mirror of the profession lists: industrysList stages positions, industrysList3 and
     * industrysList5 hold staged names and ids, and industrysList2 and industrysList4 hold
     * committed names and ids.
     */
    private List<Integer> industrysList = new ArrayList<>();

    private List<String> industrysList2 = new ArrayList<>();

    private List<String> industrysList3 = new ArrayList<>();

    private List<String> industrysList4 = new ArrayList<>();

    private List<String> industrysList5 = new ArrayList<>();


    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("申请为专家");
        // The presenter receives this activity both as its callback interface and as the context.
        upgradeSpecialistP = new UpgradeSpecialistP(this, getActivity());
        // These lists must exist before any adapter callback or click reaches them; the industry
        // lists are initialised at their declarations instead.
        moreSelectedList2 = new ArrayList<>();
        moreSelectedList = new ArrayList<>();
        moreSelectedList3 = new ArrayList<>();
        moreSelectedList4 = new ArrayList<>();
        moreSelectedList5 = new ArrayList<>();
        // getProfession and getIndustrys receive the tag lists and use the adapters built in
        // prepareData, so those adapters must exist by then.
        upgradeSpecialistP.selectProfessionAndIndustry();
    }
    @Override
    protected void prepareData() {
        // Empty placeholders let the loops over the tag lists run before getProfession and
        // getIndustrys replace them.
        profession = new ArrayList<>();
        industrys = new ArrayList<>();
        vipUpgradeSpecialistGridViewAdapter = new VipUpgradeSpecialistGridViewAdapter<>(this);
        vipUpgradeSpecialistMoreGridViewAdapter = new VipUpgradeSpecialistMoreGridViewAdapter<>(this);

        vipUpgradeSpecialistGridViewAdapter2 = new VipUpgradeSpecialistGridViewAdapter2<>(this);
        vipUpgradeSpecialistMoreGridViewAdapter2 = new VipUpgradeSpecialistMoreGridViewAdapter2<>(this);

        // Profession tag deletion: find and remove the name, uncheck the bean with that name, then
        // remove its id from the committed ids.
        vipUpgradeSpecialisSelectEdtGridViewAdapter = new VipUpgradeSpecialisSelectEdtGridViewAdapter<>(new VipUpgradeSpecialisSelectEdtGridViewAdapter.DeleteFace() {

            @Override
            public void delete(String byesr) {
                //删除所选标签
                int i;
                String selectedName = null;
                String selectedId = null;
                //删除标签
                for (i = 0; i < moreSelectedList2.size(); i++) {
                    if(byesr.equals(moreSelectedList2.get(i))){
                        selectedName = moreSelectedList2.get(i);
                        moreSelectedList2.remove(i);
                        vipUpgradeSpecialisSelectEdtGridViewAdapter.notifyDataSetChanged();
                    }
                }

                //获取id
                for (i = 0; i < profession.size(); i++) {
                    // The id is found through the bean list by name, because the tag grid supplies
                    // only the name; if two beans share a name, both are unchecked and the last
                    // match's id is used.
                    if(selectedName.equals(profession.get(i).getProfessionName()))
                    {
                        selectedId=profession.get(i).getProId();
                        profession.get(i).setIscheck(false);
                        vipUpgradeSpecialistMoreGridViewAdapter.notifyDataSetChanged();
                        vipUpgradeSpecialistGridViewAdapter.notifyDataSetChanged();
                    }
                }

                //删除id
                for (i = 0; i < moreSelectedList4.size(); i++) {
                    if(moreSelectedList4.get(i).equals(selectedId)){
                        moreSelectedList4.remove(i);
                    }
                }
            }
        });

        // The same three-step deletion for industry tags, working on industrysList2, industrys and
        // industrysList4.
        vipUpgradeSpecialisSelectEdtGridViewAdapter2 = new VipUpgradeSpecialisSelectEdtGridViewAdapter2<>(new VipUpgradeSpecialisSelectEdtGridViewAdapter2.DeleteFace() {
            @Override
            public void delete2(String industrysName) {

                int i;
                String selectedName = null;
                String selectedId = null;
                //删除标签
                for (i = 0; i < industrysList2.size(); i++) {
                    if(industrysName.equals(industrysList2.get(i))){
                        selectedName = industrysList2.get(i);
                        industrysList2.remove(i);
                        vipUpgradeSpecialisSelectEdtGridViewAdapter2.notifyDataSetChanged();
                    }
                }

                //获取id
                for (i = 0; i < industrys.size(); i++) {
                    if(selectedName.equals(industrys.get(i).getIndustrysName()))
                    {
                        selectedId=industrys.get(i).getInduId();
                        industrys.get(i).setIscheck(false);
                        vipUpgradeSpecialistMoreGridViewAdapter2.notifyDataSetChanged();
                        vipUpgradeSpecialistGridViewAdapter2.notifyDataSetChanged();
                    }
                }

                //删除id
                for (i = 0; i < industrysList4.size(); i++) {
                    if(industrysList4.get(i).equals(selectedId)){
                        industrysList4.remove(i);
                    }
                }
            }
        });


        // Each grid gets its adapter here; the tag lists reach the adapters later through setList.
        gridview_showumore.setAdapter(vipUpgradeSpecialistMoreGridViewAdapter);

        gridView_selecttag.setAdapter(vipUpgradeSpecialistGridViewAdapter);

        gridView_selectEd.setAdapter(vipUpgradeSpecialisSelectEdtGridViewAdapter);

        gridview_showumore2.setAdapter(vipUpgradeSpecialistMoreGridViewAdapter2);

        gridView_selecttag2.setAdapter(vipUpgradeSpecialistGridViewAdapter2);

        gridView_selectEd2.setAdapter(vipUpgradeSpecialisSelectEdtGridViewAdapter2);

    }
    /**
     * Removes repeats in place, keeping first occurrences in their order, and returns the same
     * list: [a, b, a, c] becomes [a, b, c].
     */
    public static List<String> removeDuplicate(List<String> list)   {
        Set set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }
    @Override
    protected void netWork() {

    }

    @Override
    public void onLoadOver() {

    }


    @OnClick(R.id.ll_work_limit)
    public void ll_work_limit(View view) {
        // The popup's list is cleared first so that only these four ranges are offered; the tapped
        // entry's text becomes the value term() returns.
        final PopScalNumber popScalNumber=new PopScalNumber(view,getActivity());
        popScalNumber.list.clear();
        popScalNumber.list.add("1-3年");
        popScalNumber.list.add("3-5年");
        popScalNumber.list.add("5-10年");
        popScalNumber.list.add("10年以上");
        popScalNumber.setOnItemtClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tx_work_limit.setText(popScalNumber.list.get(position));
                popScalNumber.dismiss();
            }
        });
        popScalNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Other clicks inside the popup leave it open; only the close icon dismisses it.
                if(v.getId()==R.id.iv_pop_scalnumber_close){
                    popScalNumber.dismiss();
                }
            }
        });
        popScalNumber.showAsDropDown();
    }


    @OnClick(R.id.tx_affirm)
    public void tx_affirm(View view) {
        // Reset before joining so repeated submits don't accumulate; ids [3, 7] give "3,7," and no
        // ids give an empty string.
        speciality = "";
        industry = "";
        for (int i = 0; i <moreSelectedList4.size() ; i++) {
            speciality=speciality+moreSelectedList4.get(i)+",";
        }

        for (int i = 0; i <industrysList4.size() ; i++) {
            industry=industry+industrysList4.get(i)+",";
        }

        // The joined strings must be set before this call, because speciality() and industry()
        // return these fields.
        upgradeSpecialistP.saveApplySpecialist();
    }

    /**
     * 取消
     *
     * @param view
     */
    @OnClick(R.id.tv_cancle_specialist2)
    private void tv_cancle_specialist2(View view) {
        // Clears the committed industry names and ids and unchecks every industry bean; the
        // overlay's staged lists are left as they are.
        industrysList2.clear();
        industrysList4.clear();
        for (int i = 0; i < industrys.size(); i++) {
            industrys.get(i).setIscheck(false);
        }
        vipUpgradeSpecialistMoreGridViewAdapter2.notifyDataSetChanged();
        vipUpgradeSpecialistGridViewAdapter2.notifyDataSetChanged();
        vipUpgradeSpecialisSelectEdtGridViewAdapter2.notifyDataSetChanged();
    }

    /**
     * 黑色半透明
     *
     * @param view
     */
    @OnClick(R.id.rl_upgrade_specialist3)
    private void rl_upgrade_specialist3(View view) {
        // Tapping the dim backdrop hides the industry overlay without committing staged picks.
        rl_upgrade_specialist3.setVisibility(View.INVISIBLE);
        rl_upgrade_specialist3.setAnimation(AnimationUtils.makeOutAnimation(this, false));
    }

    /**
     * 内容区域的点击不做处理
     *
     * @param view
     */
    @OnClick(2131690531)
    private void rl_upgrade_specialist4(View view) {
    }

    /**
     * 确定
     *
     * @param view
     */
    @OnClick(2131690534)
    private void tv_ensure_specialist2(View view) {

            // Staged positions index into industrys, so that list must not change between opening
            // the overlay and confirming.
            for (int i = 0; i <industrysList.size() ; i++) {
                industrys.get(industrysList.get(i)).setIscheck(true);
            }


        // Staged names and ids are appended pairwise by index: committed names [A] plus staged [B,
        // C] become [A, B, C], and the ids follow in the same order.
        for (int i = 0; i < industrysList3.size(); i++) {
            industrysList2.add(industrysList3.get(i));
            industrysList4.add(industrysList5.get(i));
        }

        // The committed list is handed to the tag adapter again so the tag grid shows the appended
        // names.
        vipUpgradeSpecialisSelectEdtGridViewAdapter2.setList(industrysList2);
        vipUpgradeSpecialisSelectEdtGridViewAdapter2.notifyDataSetChanged();
        rl_upgrade_specialist3.setVisibility(View.INVISIBLE);
        rl_upgrade_specialist3.setAnimation(AnimationUtils.makeOutAnimation(this, false));

        vipUpgradeSpecialistGridViewAdapter2.notifyDataSetChanged();
        vipUpgradeSpecialistMoreGridViewAdapter2.notifyDataSetChanged();
    }


    /**
     * 取消
     *
     * @param view
     */
    @OnClick(2131690528)
    private void tv_cancle_specialist(View view) {
        // Clears the committed profession names and ids and unchecks every profession bean; the
        // overlay's visibility is not changed.
        moreSelectedList2.clear();
        moreSelectedList4.clear();
        for (int i = 0; i < profession.size(); i++) {
            profession.get(i).setIscheck(false);
        }
        vipUpgradeSpecialistMoreGridViewAdapter.notifyDataSetChanged();
        vipUpgradeSpecialistGridViewAdapter.notifyDataSetChanged();
        vipUpgradeSpecialisSelectEdtGridViewAdapter.notifyDataSetChanged();
    }


    /**
     * 黑色半透明
     *
     * @param view
     */
    @OnClick(R.id.rl_upgrade_specialist)
    private void rl_upgrade_specialist(View view) {
        // A backdrop tap hides the profession overlay; staged picks stay in their lists until more
        // clears them on the next open.
        rl_upgrade_specialist.setVisibility(View.INVISIBLE);
        rl_upgrade_specialist.setAnimation(AnimationUtils.makeOutAnimation(this, false));
    }

    /**
     * 内容区域的点击不做处理
     *
     * @param view
     */
    @OnClick(2131690526)
    private void rl_upgrade_specialist2(View view) {
    }

    /**
     * 确定
     *
     * @param view
     */
    @OnClick(2131690529)
    private void tv_ensure_specialist(View view) {
        // Marks each staged bean as checked, using its position in profession.
        for (int i = 0; i < moreSelectedList.size(); i++) {
            profession.get(moreSelectedList.get(i)).setIscheck(true);
        }
        // Appends staged names and ids pairwise into the committed lists.
        for (int i = 0; i < moreSelectedList3.size(); i++) {
            moreSelectedList2.add(moreSelectedList3.get(i));
            moreSelectedList4.add(moreSelectedList5.get(i));
        }



        vipUpgradeSpecialisSelectEdtGridViewAdapter.setList(moreSelectedList2);
        vipUpgradeSpecialisSelectEdtGridViewAdapter.notifyDataSetChanged();
        rl_upgrade_specialist.setVisibility(View.INVISIBLE);
        rl_upgrade_specialist.setAnimation(AnimationUtils.makeOutAnimation(this, false));

        vipUpgradeSpecialistGridViewAdapter.notifyDataSetChanged();
    }


    @Override
    public void getProfession(List<GoodSkillBean.ProfessionBean> profession) {
        // The same list goes to both profession grids and is kept as profession, which later
        // position and name lookups resolve against.
        vipUpgradeSpecialistGridViewAdapter.setList(profession);
        vipUpgradeSpecialistMoreGridViewAdapter.setList(profession);
        this.profession = profession;
    }

    @Override
    public void getIndustrys(List<GoodSkillBean.IndustrysBean> industrys) {
        // Industry counterpart; industrys backs the lookups in the industry confirm and delete
        // paths.
        vipUpgradeSpecialistGridViewAdapter2.setList(industrys);
        vipUpgradeSpecialistMoreGridViewAdapter2.setList(industrys);
        this.industrys = industrys;
    }


    @Override
    public String username() {
        return ed_upgrade_specialist_name.getText().toString();
    }

    @Override
    public String email() {
        return ed_upgrade_specialist_email.getText().toString();
    }

    @Override
    public String profession() {
        return ed_upgrade_specialist_work.getText().toString();
    }

    @Override
    public String speciality() {
        return speciality;
    }

    @Override
    public String term() {
        return tx_work_limit.getText().toString();
    }

    @Override
    public String intro() {
        return ed_upgrade_specialist_jj.getText().toString();
    }


    @Override
    public String industry() {
        return industry;
    }

    @Override
    public void applysSccess() {
        // The popup is anchored at the work-limit text, and dismissing it in any way closes this
        // screen.
        PopComitSucceed popComitSucceed = new PopComitSucceed(tx_work_limit, getActivity());
        popComitSucceed.setText("请等待工作人员审核通过");
        popComitSucceed.showAsDropDown();
        popComitSucceed.setOnDismissListeners(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }


    @Override
    public void more(final int position) {
        // Opening the profession overlay discards earlier staged picks, so confirm applies only
        // the picks made during this visit.
        moreSelectedList.clear();
        moreSelectedList3.clear();
        moreSelectedList5.clear();
        rl_upgrade_specialist.setAnimation(AnimationUtils.makeInAnimation(getActivity(), false));
        rl_upgrade_specialist.setVisibility(View.VISIBLE);
        vipUpgradeSpecialistMoreGridViewAdapter.notifyDataSetChanged();
    }



    @Override
    public void getCheckCount(String professionName,String dd, int position) {
        // A compact-grid pick is committed at once, with its name and id appended together so that
        // they stay paired.
        moreSelectedList2.add(professionName);
        moreSelectedList4.add(dd);
        vipUpgradeSpecialisSelectEdtGridViewAdapter.setList(moreSelectedList2);
        vipUpgradeSpecialisSelectEdtGridViewAdapter.notifyDataSetChanged();
        vipUpgradeSpecialistMoreGridViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCheckCount2(String professionName,String dd, int position) {
        // An overlay pick is only staged; nothing is committed until the overlay's confirm button
        // runs.
        moreSelectedList.add(position);
        moreSelectedList3.add(professionName);
        moreSelectedList5.add(dd);
    }



    @Override
    public void more3(final int position) {
        // The same reset as more, applied to the industry overlay.
        industrysList.clear();
        industrysList3.clear();
        industrysList5.clear();
        rl_upgrade_specialist3.setAnimation(AnimationUtils.makeInAnimation(getActivity(), false));
        rl_upgrade_specialist3.setVisibility(View.VISIBLE);
        vipUpgradeSpecialistMoreGridViewAdapter2.notifyDataSetChanged();
    }

    @Override
    public void getCheckCount4(String professionName,String dd, int position) {
        // Commits an industry pick at once, appending its name and id together.
        industrysList2.add(professionName);
        industrysList4.add(dd);
        vipUpgradeSpecialisSelectEdtGridViewAdapter2.setList(industrysList2);
        vipUpgradeSpecialisSelectEdtGridViewAdapter2.notifyDataSetChanged();
        vipUpgradeSpecialistMoreGridViewAdapter2.notifyDataSetChanged();
    }

    @Override
    public void getCheckCount5(String professionName,String dd, int position) {
        // Stages an industry pick for the overlay's confirm button.
        industrysList.add(position);
        industrysList3.add(professionName);
        industrysList5.add(dd);
    }
}
