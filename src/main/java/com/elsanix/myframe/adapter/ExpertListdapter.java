/*
 * Binds expert rows, each showing the expert's name and avatar, an online state, a grade badge and
 * a cloud of profession tags. prepareData sets every one of these on each bind, so a recycled row
 * keeps nothing from the expert it showed before. Online state and grade arrive as strings and are
 * matched against fixed values.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ExpertListBean;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.views.TagCloudLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpertListdapter<T extends ExpertListBean.SpeciaListBean> extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.item_interactive_ask_expert;
    }

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.iv_item_interactive_ask_expert_headImage)
        private ImageView iv_item_interactive_ask_expert_headImage;

        @ViewInject(R.id.tv_item_interactive_ask_expert_name)
        private TextView tv_item_interactive_ask_expert_name;

        @ViewInject(R.id.tcl_expert_tag)
        private TagCloudLayout tcl_expert_tag;
        @ViewInject(R.id.iv_level)
        private ImageView iv_level;
        @ViewInject(R.id.v_off_line)
        private View v_off_line;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            //判断是否在线
            if ("1".equals(bean.getIsOnline())) {
                // Only the string "1" counts as online; any other value, null included, takes the
                // offline branch, which shows the offline overlay and turns the name gray.
                v_off_line.setVisibility(View.GONE);
                tv_item_interactive_ask_expert_name.setTextColor(Color.RED);
            } else {
                v_off_line.setVisibility(View.VISIBLE);
                tv_item_interactive_ask_expert_name.setTextColor(Color.parseColor("#333333"));
            }
            //等级1-5显示对应图标，其他等级隐藏
            switch (bean.getGrade()) {
                // Each matched grade sets the badge VISIBLE as well as its icon, because the
                // default branch may have hidden it earlier on this recycled view.
                case "1":
                    iv_level.setVisibility(View.VISIBLE);
                    iv_level.setImageResource(R.drawable.v1);
                    break;
                case "2":
                    iv_level.setVisibility(View.VISIBLE);
                    iv_level.setImageResource(R.drawable.v2);
                    break;
                case "3":
                    iv_level.setVisibility(View.VISIBLE);
                    iv_level.setImageResource(R.drawable.v3);
                    break;
                case "4":
                    iv_level.setVisibility(View.VISIBLE);
                    iv_level.setImageResource(R.drawable.v4);
                    break;
                case "5":
                    iv_level.setVisibility(View.VISIBLE);
                    iv_level.setImageResource(R.drawable.v5);
                    break;
                default:
                    // INVISIBLE rather than GONE keeps the badge's space in the layout for grades
                    // outside 1 to 5.
                    iv_level.setVisibility(View.INVISIBLE);
                    break;
            }

            tv_item_interactive_ask_expert_name.setText(bean.getUsername());
            // A null or empty avatar URL falls back to the local live_icon drawable instead of
            // going to the image loader.
            if (!TextUtils.isEmpty(bean.getHeadImg())) {
                ImageLoader.getInstance().displayImage(bean.getHeadImg(), iv_item_interactive_ask_expert_headImage, MyConfig.optionsRound);
            } else {
                iv_item_interactive_ask_expert_headImage.setImageResource(R.drawable.live_icon);
            }

            // Profession objects are reduced to their names in order, so professions named A and B
            // become the tags [A, B]; a new TagExpertAdapter is built on each bind so the cloud
            // shows only this expert's tags.
            List<String> myList = new ArrayList<>();
            for (int i = 0; i < bean.getProfessions().size(); i++) {
                myList.add(bean.getProfessions().get(i).getProfessionName());
            }
            TagExpertAdapter tagExpertAdapter = new TagExpertAdapter(context, myList);
            tcl_expert_tag.setAdapter(tagExpertAdapter);
        }
    }
}
