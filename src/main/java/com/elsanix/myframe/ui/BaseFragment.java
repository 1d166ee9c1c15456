/*
 * Base for fragments that builds their view in a fixed order: the subclass inflates into the
 * shared view field, xUtils injects annotated fields and click handlers into it, then the setup
 * and data hooks run before the view is returned.
 */
package com.elsanix.myframe.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.elsanix.myframe.MyApplication;

/**
 * 所有碎片的基类：loadViewLayout() → 注入 → setControlBasis() → prepareData()
 */
public abstract class BaseFragment extends Fragment {
    protected View view;
    protected LayoutInflater inflater;
    /**
     * Read when the fragment object is constructed, so the application instance must already
     * exist.
     */
    protected MyApplication application = MyApplication.getApplication();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loadViewLayout must assign the view field, because injection and the return value both
        // read that field rather than a return value.
        loadViewLayout(inflater, container);
        ViewUtils.inject(this, view);
        setControlBasis();
        prepareData();
        return view;
    }

    /**
     * 加载布局，给 view 赋值
     */
    protected abstract void loadViewLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void setControlBasis();

    protected abstract void prepareData();

    /**
     * Only valid after onCreateView has assigned view.
     */
    public View findViewById(int id) {
        return view.findViewById(id);
    }

    public void makeText(String content) {
        Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
    }
}
