/*
 * Orders brand values by their sort letter using String.compareTo, except that "#" sorts after
 * every other value. compareLetters is shared with PinyinComparatorTwo.
 */
package com.elsanix.myframe.utils.slide;

import com.elsanix.myframe.beans.ProjectSelectBean;

import java.util.Comparator;

/**
 * 品牌按拼音首字母A-Z排列，"#"排在最后
 */
public class PinyinComparator implements Comparator<ProjectSelectBean.BrandsBean.ProValuesBean> {

    @Override
    public int compare(ProjectSelectBean.BrandsBean.ProValuesBean o1, ProjectSelectBean.BrandsBean.ProValuesBean o2) {
        return compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }

    static int compareLetters(String a, String b) {
        boolean aOther = "#".equals(a);
        boolean bOther = "#".equals(b);
        if (aOther || bOther) {
            // Two "#" values compare equal; otherwise the one that is "#" goes last.
            return aOther == bOther ? 0 : aOther ? 1 : -1;
        }
        return a.compareTo(b);
    }
}
