/*
 * Applies the same ordering as PinyinComparator to property values through the shared
 * compareLetters, so both lists put "#" last.
 */
package com.elsanix.myframe.utils.slide;

import com.elsanix.myframe.beans.ProjectScreenTwoOrThreeBean;

import java.util.Comparator;

/**
 * 品牌按拼音首字母A-Z排列，"#"排在最后
 */
public class PinyinComparatorTwo implements Comparator<ProjectScreenTwoOrThreeBean.ProperyListBean.PropertyValuesBean> {

    @Override
    public int compare(ProjectScreenTwoOrThreeBean.ProperyListBean.PropertyValuesBean o1,
                       ProjectScreenTwoOrThreeBean.ProperyListBean.PropertyValuesBean o2) {
        return PinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }
}
