/*
 * Shows a paged list of program entries in a pull-to-refresh XListView and opens a detail screen
 * when one is tapped. The fragment builds its views and adapter, then asks ProgramFragmentP for a
 * page each time it resumes or the list asks for more. The presenter answers through getBeans. The
 * shared page field decides whether a result replaces the list or is appended, so it must hold the
 * page of the request being answered.
 */
package com.elsanix.myframe.ui.resource.resourceFragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lidroid.mutils.xlist.XListView;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ProgramFragmentAdapter;
import com.elsanix.myframe.beans.ProgramFragmentBean;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.ui.resource.ProgramDetailsUI;

import java.util.List;

public class ProgramFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener, ProgramFragmentP.ProgramFragmentFace {
    private XListView xl_projectFragment;
    private ProgramFragmentAdapter<ProgramFragmentBean> programFragmentAdapter;
    /**
     * Starts at 1; onResume reloads from page 1, so coming back does not append a page again.
     */
    private int page = 1;
    private ProgramFragmentP programFragmentP;
    private LinearLayout ll_seek_no_result;
    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.programfragment, container, false);
        xl_projectFragment= (XListView) findViewById(R.id.xl_projectFragment);
        ll_seek_no_result = (LinearLayout) view.findViewById(R.id.ll_seek_no_result);
    }

    @Override
    protected void setControlBasis() {
        programFragmentAdapter = new ProgramFragmentAdapter<>();
        programFragmentP = new ProgramFragmentP(this, getActivity());
    }

    @Override
    protected void prepareData() {
        xl_projectFragment.setAdapter(programFragmentAdapter);
        xl_projectFragment.setOnItemClickListener(this);
        xl_projectFragment.setXListViewListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(getActivity(), ProgramDetailsUI.class);
        // The id reported for the row is cast and used as the adapter index. A null category id
        // leaves the extra out, so the detail screen gets no categoryId key at all rather than a
        // null one.
        if(programFragmentAdapter.getItem((int) id).getCategoryId()!=null){
            intent.putExtra("categoryId",programFragmentAdapter.getItem((int) id).getCategoryId());
        }
        intent.putExtra("title",programFragmentAdapter.getItem((int) id).getSchemeName());
        getActivity().startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        programFragmentP.getPlanCategory(page);
    }

    @Override
    public void onLoad(int page) {
        this.page = page;
        programFragmentP.getPlanCategory(this.page);
    }

    @Override
    public void getBeans(List<ProgramFragmentBean> programFragmentBeen) {
        // Page 1 replaces the adapter contents, and any other page goes after the rows already
        // shown.
        if (page == 1) {
            programFragmentAdapter.setList(programFragmentBeen);
        } else {
            programFragmentAdapter.addList(programFragmentBeen);
        }
        // The empty-result view follows the adapter total after the update, so an empty later page
        // keeps it hidden while earlier rows remain.
        if (programFragmentAdapter.getCount() == 0) {
            ll_seek_no_result.setVisibility(View.VISIBLE);
        } else ll_seek_no_result.setVisibility(View.GONE);
        Log.e("我的值", programFragmentBeen.size() + "");
    }
}
