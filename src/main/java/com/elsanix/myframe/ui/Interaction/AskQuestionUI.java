/*
 * Question-asking screen that acts as the view for AskQuestionP. netWork asks the presenter for
 * the points cost and for the classification lists "1" and "2"; the results come back through
 * getIntegral, getTechnicalBean for skills and getTechnicalBean2 for industries, which fill the
 * two tag layouts. On submit the presenter pulls the content, images, selected ids and question
 * type back through the getters. A tag's selection lives only in its view's selected flag, matched
 * to the bean list by position.
 */
package com.elsanix.myframe.ui.Interaction;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.TagExpertAdapter;
import com.elsanix.myframe.adapter.VipProgblemTickGridAdapter;
import com.elsanix.myframe.beans.TechnicalClassificationBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.views.TagCloudLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 提问：问题类别（普通/专家，专家问题消耗积分），技能和行业（可多选），内容和至多三张图片
 */
@ContentView(R.layout.ui_ask_question)
public class AskQuestionUI extends BaseUI implements AskQuestionP.AskQuestionFace {
    @ViewInject(R.id.rb_ask_expert)
    private RadioButton rb_ask_expert;
    @ViewInject(R.id.tv_ask_integral)
    private TextView tv_ask_integral;
    @ViewInject(R.id.tcl_ask_skill)
    private TagCloudLayout tcl_ask_skill;
    @ViewInject(R.id.tcl_ask_industry)
    private TagCloudLayout tcl_ask_industry;
    @ViewInject(R.id.et_ask_content)
    private EditText et_ask_content;
    @ViewInject(R.id.gv_ask_image)
    private GridView gv_ask_image;

    private AskQuestionP askQuestionP;
    /**
     * Start empty so selectedIds returns "" until the lists arrive.
     */
    private List<TechnicalClassificationBean> skills = new ArrayList<>();
    private List<TechnicalClassificationBean> industries = new ArrayList<>();
    private VipProgblemTickGridAdapter gridAdapter;
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Parallel to bitmaps: the same index is the same picture, filled by pictureSource and removed
     * together in delete.
     */
    private List<File> images = new ArrayList<>();

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("提问");
        askQuestionP = new AskQuestionP(this, getActivity());
        gridAdapter = new VipProgblemTickGridAdapter(bitmaps, getActivity(), new VipProgblemTickGridAdapter.DeleteRelseFace() {
            @Override
            public void delete(int position) {
                // Both lists lose the same index so they stay aligned with the grid.
                bitmaps.remove(position);
                images.remove(position);
                gridAdapter.notifyDataSetChanged();
            }
        });
        // Runs after gridAdapter exists, because pictureGrid installs it and its picture callback
        // refreshes it.
        pictureGrid(gv_ask_image, bitmaps, images, gridAdapter);
    }

    @Override
    protected void prepareData() {
        toggleOnTap(tcl_ask_skill);
        toggleOnTap(tcl_ask_industry);
    }

    @Override
    protected void netWork() {
        askQuestionP.getIntegrals();
        askQuestionP.showArtClassify("1");
        askQuestionP.showArtClassify("2");
    }

    @Override
    public void onLoadOver() {
    }

    private void toggleOnTap(final TagCloudLayout tags) {
        tags.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Tapping flips the tag's selected flag, so a second tap deselects it.
                View tag = tags.getChildAt(position);
                tag.setSelected(!tag.isSelected());
            }
        });
    }

    /**
     * 选中标签的 id，逗号分隔
     */
    private String selectedIds(TagCloudLayout tags, List<TechnicalClassificationBean> beans) {
        StringBuilder ids = new StringBuilder();
        // Child i of the layout is taken to be bean i's tag, which holds because showTags builds
        // the names in bean order.
        for (int i = 0; i < beans.size(); i++) {
            if (tags.getChildAt(i).isSelected()) {
                // Example: beans with ids 4, 9, 12 and tags 0 and 2 selected give "4,12"; the
                // comma goes only before later ids, and nothing selected gives "".
                ids.append(ids.length() == 0 ? "" : ",").append(beans.get(i).getId());
            }
        }
        return ids.toString();
    }

    private void showTags(TagCloudLayout tags, List<TechnicalClassificationBean> beans) {
        List<String> names = new ArrayList<>();
        for (TechnicalClassificationBean bean : beans) {
            names.add(bean.getName());
        }
        // Names keep bean order so tag positions line up with the bean list.
        tags.setAdapter(new TagExpertAdapter(getActivity(), names));
    }

    @OnClick(R.id.btn_ask_submit)
    public void submit(View view) {
        // The presenter reads the form through this screen's getters.
        askQuestionP.askQuestion();
    }

    @Override
    public String getContent() {
        return et_ask_content.getText().toString().trim();
    }

    @Override
    public List<File> images() {
        return images;
    }

    @Override
    public String getIndustryId() {
        return selectedIds(tcl_ask_industry, industries);
    }

    @Override
    public String getArtId() {
        return selectedIds(tcl_ask_skill, skills);
    }

    @Override
    public String getType() {
        // "2" for an expert question, "1" for any other choice.
        return rb_ask_expert.isChecked() ? "2" : "1";
    }

    @Override
    public void getIntegral(String integral) {
        tv_ask_integral.setText("向专家提问需消耗" + integral + "积分");
    }

    @Override
    public void getTechnicalBean(List<TechnicalClassificationBean> technicalBean) {
        // Replaces the list so selectedIds and the new tags use the same order.
        skills = technicalBean;
        showTags(tcl_ask_skill, skills);
    }

    @Override
    public void getTechnicalBean2(List<TechnicalClassificationBean> technicalBean) {
        industries = technicalBean;
        showTags(tcl_ask_industry, industries);
    }
}
