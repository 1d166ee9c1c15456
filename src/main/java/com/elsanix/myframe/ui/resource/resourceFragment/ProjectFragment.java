/*
 * Shows product categories in two linked lists: a narrow index list, and a detail list with a
 * banner header and a footer. ProjectFragmentP delivers the category list, which both adapters
 * share. HomeP delivers banners, which BannerUtils turns into a paging header. Tapping an index
 * entry scrolls the detail list, and scrolling the detail list moves and marks the matching index
 * entry, offset by one position for the header. Both requests are issued again on every resume, so
 * the lists and banner refresh when the user returns.
 */
package com.elsanix.myframe.ui.resource.resourceFragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.banner.BaseBannerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.Project2Adapter;
import com.elsanix.myframe.adapter.ProjectEnumAdapter;
import com.elsanix.myframe.beans.BannerBean;
import com.elsanix.myframe.beans.BannerBean3;
import com.elsanix.myframe.beans.CanWatchQuestionBean;
import com.elsanix.myframe.beans.HomeBean;
import com.elsanix.myframe.beans.ProductCategoryBean;
import com.elsanix.myframe.beans.ProjectFragmentBean;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.ui.home.HomeP;
import com.elsanix.myframe.ui.resource.ProjectSelectUI;
import com.elsanix.myframe.ui.web.WebUI;

import java.util.List;

public class ProjectFragment extends BaseFragment implements ProjectFragmentP.ProjectFragmentFace, HomeP.HomeFace {
    @ViewInject(R.id.lv_projectfragment)
    private ListView lv_projectfragment;
    @ViewInject(R.id.lv_projectfragment2)
    private ListView lv_projectfragment2;
    private ProjectFragmentP presenter;
    private ProjectEnumAdapter projectEnumAdapter;
    private Project2Adapter project2Adapter;
    /**
     * Kept for the click handler, which looks up the tapped category by adapter position. It stays
     * null until the first getBean call.
     */
    List<ProjectFragmentBean> list;
    LinearLayout ll_banner;
    ViewPager vp_banner;
    TextView tv_banner;
    /**
     * Read by BannerView whenever a page is built or clicked, so it must be the same list that is
     * handed to BannerUtils.
     */
    List<BannerBean> bannerBeenlist;
    private ImageView imageView;
    HomeP homeP;


    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.projectfragment, container, false);
    }

    @Override
    protected void setControlBasis() {
        projectEnumAdapter = new ProjectEnumAdapter();
        project2Adapter = new Project2Adapter();
        presenter = new ProjectFragmentP(this, getActivity());
        // Inflated without a parent, so the layout's root params are not applied and the ListView
        // gives the header its own.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.project_header_img, null);
        homeP = new HomeP(this, getActivity());
        homeP.selectBannerList("2");
        tv_banner = (TextView) view.findViewById(R.id.tv_banner);
        ll_banner = (LinearLayout) view.findViewById(R.id.ll_banner);
        vp_banner = (ViewPager) view.findViewById(R.id.vp_banner);
        // The header takes position 0 of the detail list, which is why index positions and detail
        // positions differ by one. Platform versions before KitKat accept header views only before
        // setAdapter is called.
        lv_projectfragment2.addHeaderView(view);
        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.project_bottom, null);
        lv_projectfragment2.addFooterView(view2);
    }

    @Override
    public void onResume() {
        super.onResume();
        //在OnResume中获取列表信息
        presenter.getProductCategoryList();
        homeP.selectBannerList("2");
    }

    @Override
    protected void prepareData() {
        lv_projectfragment.setAdapter(projectEnumAdapter);
        lv_projectfragment2.setAdapter(project2Adapter);

        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index entry p sits at row p + 1 in the detail list because of the header; for
                // example, tapping the third category (position 2) selects row 3.
                lv_projectfragment2.setSelection(position + 1);
            }
        };
        lv_projectfragment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        lv_projectfragment.setOnItemClickListener(listener);
        lv_projectfragment2.setOnScrollListener(new AbsListView.OnScrollListener() {
            // The index last passed on: a ListView calls onScroll on every layout, and setSelection lays it out again.
            private int shown = -2;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Row n of the detail list maps to index entry n - 1; for example, with row 4 on
                // top, entry 3 is selected and marked. While the header is on top the value is -1.
                // An unchanged value returns early, so only a real change moves the index list.
                if (firstVisibleItem - 1 == shown) {
                    return;
                }
                shown = firstVisibleItem - 1;
                lv_projectfragment.setSelection(firstVisibleItem - 1);
                projectEnumAdapter.setMake(firstVisibleItem - 1);
            }
        });
        project2Adapter.setItemAdapterOnClickListener(new Project2Adapter.ItemAdapterOnClickListener() {
            @Override
            public void AdapterOnClickListener(View view, int position) {
                // position comes from Project2Adapter and indexes the list from the last getBean
                // call. The numeric id is sent as a string under productId.
                int categoryId = list.get(position).getCategoryId();
                String categoryName = list.get(position).getCategoryName();
                Intent intent = new Intent(getActivity(), ProjectSelectUI.class);
                intent.putExtra("productId", String.valueOf(categoryId));
                intent.putExtra("categoryName", categoryName);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public String getcategoryId() {
        // Supplies the category argument for ProjectFragmentP requests. Returning null means they
        // are sent with a null id.
        return null;
    }

    @Override
    public void getBean(List<ProjectFragmentBean> projectFragmentBeen) {
        // Both adapters get the same list instance, so index entry i and detail row i + 1 describe
        // the same category.
        this.list = projectFragmentBeen;
        projectEnumAdapter.setList(projectFragmentBeen);
        project2Adapter.setList(projectFragmentBeen);
    }

    @Override
    public void getProjectCategoryBean(List<ProductCategoryBean> productCategoryBeen) {

    }

    @Override
    public void getBannerBean(List<BannerBean> bannerBeen) {
        bannerBeenlist = bannerBeen;
        // Exactly one banner hides the indicator row; an empty list, or two or more banners, shows
        // it.
        if (bannerBeenlist.size() != 0 && bannerBeenlist.size() == 1) {
            ll_banner.setVisibility(View.GONE);
        } else {
            ll_banner.setVisibility(View.VISIBLE);
        }
        // A new BannerUtils is set up on every banner response. info() is called only after the
        // list, views, colours, drawables and page factory have all been set.
        BannerUtils<BannerBean> bannerUtils = new BannerUtils<>();
        bannerUtils.setActivity(getActivity());
        bannerUtils.setViewPager(vp_banner);
        bannerUtils.setDianGroup(ll_banner);
        bannerUtils.setColorFalse(getResources().getColor(R.color.main));
        bannerUtils.setColorTrue(getResources().getColor(R.color.blue));
        bannerUtils.setDianSize(15);
        bannerUtils.setDrawFalse(R.drawable.dian_true);
        bannerUtils.setDrawTrue(R.drawable.dian_false);
        bannerUtils.setDianSize(10);
        bannerUtils.setTextView(tv_banner);
        bannerUtils.setList(bannerBeenlist);
        bannerUtils.setDefaultImg(R.drawable.program);
        bannerUtils.setBaseBannerView(new BannerView());
        bannerUtils.info();

    }

    @Override
    public void getBannerBean3(List<BannerBean3> bannerBeen) {

    }

    @Override
    public void getHomeBean(HomeBean homeBean) {

    }

    @Override
    public void getCanWatchBean(CanWatchQuestionBean canWatchQuestionBean, int position) {

    }

    private class BannerView extends BaseBannerView {
        @Override
        protected View getView(final int position) {
            // Each page gets its own ImageView; the shared field ends up holding only the one
            // built most recently.
            imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().
                    displayImage(bannerBeenlist.get(position).getBannerBeanImage(), imageView);
            //图片监听器
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null url sends the banner's info text to WebUI instead of a url.
                    // The title, type and bannerId are sent in both cases.
                    String bannerurl = bannerBeenlist.get(position).getUrl();
                    Intent intent = new Intent(getActivity(), WebUI.class);
                    if (TextUtils.isEmpty(bannerurl)) {
                        intent.putExtra("info", bannerBeenlist.get(position).getInfo());
                    } else {
                        intent.putExtra("url", bannerBeenlist.get(position).getUrl());
                    }
                    intent.putExtra("title", bannerBeenlist.get(position).getTitle());
                    intent.putExtra("type", "share");
                    intent.putExtra("bannerId", bannerBeenlist.get(position).getBannerId());
                    getActivity().startActivity(intent);
                }
            });
            return imageView;
        }
    }
}
