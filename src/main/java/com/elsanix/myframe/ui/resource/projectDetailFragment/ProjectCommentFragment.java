/*
 * Shows a product's comments in an XListView and lets the user open the screen for writing a new
 * comment. Setup stores the "productId" argument and builds the adapter and the presenter.
 * prepareData binds the adapter and asks the presenter to fetch comments. The presenter reads the
 * id back through getProjectId and delivers the parsed list through getProjectCommentListBeenList
 * into the adapter. The list is fetched again each time the fragment resumes.
 */
package com.elsanix.myframe.ui.resource.projectDetailFragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ProjectCommentListAdapter;
import com.elsanix.myframe.beans.ProjectCommentListBean;
import com.elsanix.myframe.photoViewUtils.ImagePagerActivity;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.ui.resource.CommentUI;

import java.util.ArrayList;
import java.util.List;

public class ProjectCommentFragment extends BaseFragment implements ProjectCommentFragmentP.ProjectCommentFragmentFace {
    @ViewInject(R.id.xlv_project_comment)
    private XListView xlv_project_comment;


    private ProjectCommentListAdapter projectCommentListAdapter;
    private ProjectCommentFragmentP projectCommentFragmentP;
    private String productId;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.project_comment_fragment, container, false);
    }

    @Override
    protected void setControlBasis() {
        // Requires the fragment to have been created with an arguments bundle; without one,
        // getArguments() returns null and this line throws.
        productId = getArguments().getString("productId");
        projectCommentListAdapter = new ProjectCommentListAdapter();
        // The presenter gets this fragment as its callback face and the host activity as the
        // context for its dialog and requests.
        projectCommentFragmentP = new ProjectCommentFragmentP(this, getActivity());
    }

    @Override
    protected void prepareData() {
        xlv_project_comment.setAdapter(projectCommentListAdapter);
        projectCommentFragmentP.getProductCommentList();
    }

    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        getActivity().startActivity(intent);
    }

    @Override
    public String getProjectId() {
        return productId;
    }

    @Override
    public void getProjectCommentListBeenList(List<ProjectCommentListBean.CommentListBean> projectCommentListBeen) {
        // Replaces the adapter's contents with whatever list the presenter parsed from the server
        // data.
        projectCommentListAdapter.setList(projectCommentListBeen);
    }

    @OnClick(R.id.tv_want_comment)
    public void wantComment(View view){
        // Passes the same productId this fragment was created with to CommentUI, under the same
        // key.
        startActivity(new Intent(getActivity(), CommentUI.class).putExtra("productId",productId));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume, which includes coming back from CommentUI, so a newly
        // posted comment can appear.
        projectCommentFragmentP.getProductCommentList();
    }
}
