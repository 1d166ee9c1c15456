/*
 * Inflates the demand-posting layout as the fragment's view; it sets up no controls and loads no
 * data.
 */
package com.elsanix.myframe.ui.service;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.BaseFragment;

/**
 * 发布需求
 */
public class ServiceSendDemandFragment extends BaseFragment {

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching, so the container adds the view itself.
        view = inflater.inflate(R.layout.service_send_demand, container, false);
    }

    @Override
    protected void setControlBasis() {

    }

    @Override
    protected void prepareData() {

    }
}
