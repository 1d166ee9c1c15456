/*
 * Fragment showing a product's video list: setControlBasis creates the presenter, and prepareData
 * wires the adapter and row click, then picks a request by the type code stored beforehand with
 * setType. Type 3 asks for the case list and type 2 for the video list, both at the current page;
 * any other value sends no request. setBottom lets the host ask for a further page of the case
 * list.
 */
package com.elsanix.myframe.ui.resource.projectDetailFragmentChildFragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ProjectVideoFragmentAdapter;
import com.elsanix.myframe.beans.CaseBean;
import com.elsanix.myframe.beans.VideoPlantingBean;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.ui.Interaction.VideoPlantingParticularsUI;

import java.util.List;

/**
 * 视频
 */
public class ProductVideoFragment extends BaseFragment implements ProductVideoFragmentP.ProductVideoFragmentFace {

    private String productIds;
    private int page = 1;
    private ProductVideoFragmentP videoFragmentP;
    @ViewInject(R.id.myListview_project_projectvideofragment)
    private MyListView myListview_project_projectvideofragment;
    private ProjectVideoFragmentAdapter<VideoPlantingBean> projectVideoFragmentAdapter;

    public void setProductId(String productId) {
        this.productIds = productId;
    }

    /**
     * Acts only for type 3, and it uses the page it is given rather than the page field; the
     * presenter must exist, so setControlBasis has to have run first.
     */
    public void setBottom(int type, int page) {
        if (type == 3) {
            videoFragmentP.getCaseList(page);
        }
    }

    /**
     * Read once in prepareData, so setType must be called before the view is built; the default 0
     * matches neither branch and sends nothing.
     */
    private int types = 0;

    public void setType(int type) {
        this.types = type;
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.product_productvideofragment, container, false);
    }

    @Override
    protected void setControlBasis() {
        videoFragmentP = new ProductVideoFragmentP(this, getActivity());
    }

    @Override
    protected void prepareData() {
        projectVideoFragmentAdapter = new ProjectVideoFragmentAdapter<>();
        myListview_project_projectvideofragment.setAdapter(projectVideoFragmentAdapter);
        myListview_project_projectvideofragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same detail screen; the clicked position is not put into the
                // intent.
                Intent intent = new Intent(getActivity(), VideoPlantingParticularsUI.class);
                startActivity(intent);
            }
        });
        if (types == 3) {
            videoFragmentP.getCaseList(page);
        }
        if (types == 2) {
            videoFragmentP.videoList(page);
        }
    }

    @Override
    public String getProjectId() {
        return productIds;
    }

    @Override
    public void getCaseBen(List<CaseBean> caseBeen) {

    }
}
