/*
 * Shows the user's collected videos and projects in one paging list with swipe-to-delete rows,
 * backed by MyCollectP. Two tab buttons switch the shared type field between "1" (videos) and "2"
 * (projects), swap the list adapter and request page 1. Scrolling to load more sets the shared
 * page field and requests that page. The presenter calls back with a parsed list, which replaces
 * the adapter contents when page is 1 and is appended otherwise. Rows from both adapters record
 * open swipe layouts in one shared list, so opening a row first closes the others.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.MyProjectCollectBean;
import com.elsanix.myframe.beans.MyVideoCollectBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.Interaction.VideoPlantingParticularsUI;
import com.elsanix.myframe.ui.resource.ProjectDetailUI;
import com.elsanix.myframe.utils.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏UI
 */
@ContentView(R.layout.vip_mycollection_layout)
public class MyCollectUI extends BaseUI implements XListView.IXListViewListener, View.OnClickListener, MyCollectP.MyCollectFace {


	@ViewInject(R.id.rb_vipcollet_video)
	private RadioButton rb_vipcollet_video;
	@ViewInject(R.id.ll_seek_no_result)
	private LinearLayout ll_seek_no_result;
	@ViewInject(R.id.rb_vipcollect_project)
	private RadioButton rb_vipcollect_project;
	@ViewInject(R.id.rg_radioGroup)
	private RadioGroup rg_radioGroup;
	@ViewInject(R.id.xl_mycollect)
	private XListView xl_mycollect;



	/**
	 * Collection type sent to the server; it starts on videos, matching the video adapter attached
	 * first in prepareData.
	 */
	private String type = "1";

	private MyProjectAdapter<MyProjectCollectBean.ProductListBean> myProjectAdapter;

	private MyCollectAdapter<MyVideoCollectBean.VideosBean> myCollectAdapter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("我的收藏");
		// The presenter receives this activity as its face, so its results arrive in
		// getMyProjectCollectBean, getMyVideoCollectBean and getTag.
		myCollectP = new MyCollectP(this, getActivity());
	}

	@Override
	protected void prepareData() {
		// Both adapters are built once and kept, so switching tabs back and forth reuses them
		// instead of creating new ones.
		myCollectAdapter = new MyCollectAdapter<>();
		myProjectAdapter = new MyProjectAdapter<>();
		xl_mycollect.setAdapter(myCollectAdapter);
		// Initial load is page 1 of type "1", which lands in getMyVideoCollectBean and replaces
		// the video adapter's list.
		myCollectP.selectCollectList(page,type);
		rb_vipcollet_video.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				type ="1";
				rg_radioGroup.setBackgroundResource(R.drawable.leftselect);
				rb_vipcollet_video.setTextColor(Color.parseColor("#ffffff"));
				rb_vipcollect_project.setTextColor(Color.parseColor("#333333"));
				// Switching tabs starts the new type from page 1. The reply goes to the callback
				// for the new type.
				page = 1;
				myCollectP.selectCollectList(page,type);
				xl_mycollect.setAdapter(myCollectAdapter);
			}
		});
		rb_vipcollect_project.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				type = "2";
				rg_radioGroup.setBackgroundResource(R.drawable.rightselect);
				rb_vipcollet_video.setTextColor(Color.parseColor("#333333"));
				rb_vipcollect_project.setTextColor(Color.parseColor("#ffffff"));
				xl_mycollect.setAdapter(myProjectAdapter);
				page = 1;
				myCollectP.selectCollectList(page,type);
			}
		});
		xl_mycollect.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onLoad(int pageIndex) {
				// XListView supplies the page index to load. For example, onLoad(2) sets page to
				// 2, so the reply is appended rather than replacing the list.
				page = pageIndex;
				myCollectP.selectCollectList(page,type);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}

	/**
	 * Shared by requests and callbacks. It is read when a reply arrives, not when the request was
	 * sent, to choose between setList and addList.
	 */
	private int page = 1;


	@Override
	protected void netWork() {

	}

	@Override
	public void onLoadOver() {

	}


	private MyCollectP myCollectP;

	@Override
	public void onLoad(int pageIndex) {

	}

	@Override
	public void getMyProjectCollectBean(List<MyProjectCollectBean.ProductListBean> beanList) {
		// Page 1 replaces the project rows and any later page appends to them.
		if (page == 1) {
			myProjectAdapter.setList(beanList);
		} else {
			myProjectAdapter.addList(beanList);
		}
		// The empty view is judged on the adapter's total count after the update, so an empty
		// later page leaves it hidden while earlier rows remain.
		if (myProjectAdapter.getCount() == 0) {
			ll_seek_no_result.setVisibility(View.VISIBLE);
		} else {
			ll_seek_no_result.setVisibility(View.GONE);
		}
	}

	@Override
	public void getMyVideoCollectBean(List<MyVideoCollectBean.VideosBean> videos) {
		if (page == 1) {
			myCollectAdapter.setList(videos);
		} else {
			myCollectAdapter.addList(videos);
		}
		if (myCollectAdapter.getCount() == 0) {
			ll_seek_no_result.setVisibility(View.VISIBLE);
		} else {
			ll_seek_no_result.setVisibility(View.GONE);
		}
	}

	@Override
	public void getTag() {
		// Runs after a delete succeeds and requests the current tab again from page 1.
		page = 1;
		myCollectP.selectCollectList(page,type);
	}


	/**
	 * Binds project collections into swipe rows: the front opens the product detail and the hidden
	 * part deletes the collection.
	 */
	public class MyProjectAdapter<T extends MyProjectCollectBean.ProductListBean> extends BaseListAdapter<T> {

		@Override
		protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
			return new ViewHolder(context, getViewId(bean, position));
		}



		@Override
		protected int getViewId(T bean, int position) {
			return R.layout.vip_myproject_item;
		}


		private class ViewHolder extends BaseViewHolder<T> implements SwipeLayout.OnSwipeStateChangeListener {


			@ViewInject(R.id.tv_projectscreenresult_name2)
			private TextView tv_projectscreenresult_name2;

			@ViewInject(R.id.tv_projectscreenresult_mode)
			private TextView tv_projectscreenresult_mode;

			@ViewInject(R.id.tv_projectscreenresult_pp)
			private TextView tv_projectscreenresult_pp;

			@ViewInject(R.id.iv_applicationtoolfragment_item)
			private ImageView iv_applicationtoolfragment_item;
			@ViewInject(R.id.rl_mycollect_project)
			private RelativeLayout rl_mycollect_project;


			@ViewInject(R.id.rl_delete)
			private RelativeLayout rl_delete;
			@ViewInject(R.id.swipeLayout)
			private SwipeLayout swipeLayout;

			public ViewHolder(Context context, int layoutID) {
				super(context, layoutID);
			}

			@Override
			protected void prepareData() {
				// A flag of 1 marks a product no longer available. Such a row gets a fixed image
				// here and a toast instead of the detail screen on tap.
				if(bean.getIsDelProduct()==1){
					iv_applicationtoolfragment_item.setImageResource(R.drawable.is_del_video);
				}else{
					// Glide shows the video drawable while loading or on failure, first shows a
					// thumbnail at a tenth of the size, and caches both the source and the resized
					// image on disk.
					Glide.with(context).load(bean.getProductImg()).placeholder(R.drawable.video).error(R.drawable.video).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f).into(iv_applicationtoolfragment_item);
				}
				tv_projectscreenresult_name2.setText(bean.getProductName());
				tv_projectscreenresult_mode.setText(bean.getProductModel());
				tv_projectscreenresult_pp.setText(bean.getBrandName());
				swipeLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
				rl_mycollect_project.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (1 == bean.getIsDelProduct()) {
							Toast.makeText(context, "产品已下架", Toast.LENGTH_SHORT).show();
						} else {
							Intent intent = new Intent(context, ProjectDetailUI.class);
							// The product id is passed as a String, and an isCollect extra of
							// "yes" is added alongside it.
							intent.putExtra("productId",String.valueOf(list.get(position).getProductId()));
							intent.putExtra("isCollect","yes");
							startActivity(intent);

						}
					}
				});
				rl_delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Deletes by the collect id of the row at this position; on success the
						// presenter calls getTag, which reloads page 1.
						myCollectP.delCollect(list.get(position).getCollectId());
					}
				});
				swipeLayout.setOnSwipeStateChangeListener(ViewHolder.this);
			}

			@Override
			public void onStartOpen(SwipeLayout layout) {
				// Before this row opens, every layout recorded as open is told to close.
				closeSwipeLayout();
			}

			@Override
			public void onStartClose(SwipeLayout layout) {

			}

			@Override
			public void onOpen(SwipeLayout layout) {
				// The contains check keeps each layout in the list at most once.
				if(!swipeLayouts.contains(layout)){
					swipeLayouts.add(layout);
				}
			}

			@Override
			public void onClose(SwipeLayout layout) {
				if(swipeLayouts.contains(layout)){
					swipeLayouts.remove(layout);
				}
			}
		}
	}


	/**
	 * 关闭SwipeLayout
	 */
	private void closeSwipeLayout() {
		// Iterates the one list shared by both adapters' row holders.
		for (SwipeLayout swipeLayout : swipeLayouts)
			swipeLayout.close();
	}

	/**
	 * Layouts currently open, added in onOpen and removed in onClose by the row holders.
	 */
	private ArrayList<SwipeLayout> swipeLayouts = new ArrayList<>();



	/**
	 * *
	 * LIstview
	 * 侧滑
	 * 视频收藏
	 */
	public class MyCollectAdapter<T extends MyVideoCollectBean.VideosBean> extends BaseListAdapter<T> {



		@Override
		protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
			return new ViewHolder(context, getViewId(bean, position));
		}

		@Override
		protected int getViewId(T bean, int position) {
			return R.layout.vip_mycollect_item;
		}


		private class ViewHolder extends BaseViewHolder<T> implements SwipeLayout.OnSwipeStateChangeListener {


			@ViewInject(R.id.iv_vip_mycollect_item_im)
			private ImageView iv_vip_mycollect_item_im;
			@ViewInject(R.id.tv_vip_mycollect_item_count)
			private TextView tv_vip_mycollect_item_count;
			@ViewInject(R.id.tv_vip_mycollect_item_title)
			private TextView tv_vip_mycollect_item_title;
			@ViewInject(R.id.ll_vip_mydownalready_item)
			private LinearLayout ll_vip_mydownalready_item;


			@ViewInject(R.id.swipeLayout)
			private SwipeLayout swipeLayout;

			@ViewInject(R.id.rl_delete)
			private RelativeLayout rl_delete;


			public ViewHolder(Context context, int layoutID) {
				super(context, layoutID);
			}

			@Override
			protected void prepareData() {
				// Same removed-item rule as for projects, using the video flag: 1 gives a fixed
				// image and a toast on tap.
				if(bean.getIsDelVideo()==1){
					iv_vip_mycollect_item_im.setImageResource(R.drawable.is_del_video);
				}else{
					Glide.with(context).load(bean.getSubjectImg()).placeholder(R.drawable.video).error(R.drawable.video).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f).into(iv_vip_mycollect_item_im);
				}
				// As with project rows, the holder listens to swipe state to keep the shared
				// swipeLayouts list current.
				swipeLayout.setOnSwipeStateChangeListener(MyCollectAdapter.ViewHolder.this);
				tv_vip_mycollect_item_count.setText(bean.getVideoText());
				tv_vip_mycollect_item_title.setText(bean.getSubjectTitle());
				ll_vip_mydownalready_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(1==bean.getIsDelVideo()){
							Toast.makeText(context, "视频已下架", Toast.LENGTH_SHORT).show();
						}else {
							Intent intent = new Intent(context, VideoPlantingParticularsUI.class);
							// Unlike the project row, the detail screen is opened with the bean's
							// own subject id.
							intent.putExtra("subjectId", bean.getSubjectId());
							startActivity(intent);
						}
					}
				});
				rl_delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Same delete path as project rows; the reload that follows uses the
						// current type, so the video tab refreshes.
						myCollectP.delCollect(list.get(position).getCollectId());
					}
				});
			}

			@Override
			public void onStartOpen(SwipeLayout layout) {
				closeSwipeLayout();
			}

			@Override
			public void onStartClose(SwipeLayout layout) {

			}

			@Override
			public void onOpen(SwipeLayout layout) {
				if(!swipeLayouts.contains(layout)){
					swipeLayouts.add(layout);
				}
			}

			@Override
			public void onClose(SwipeLayout layout) {
				if(swipeLayouts.contains(layout)){
					swipeLayouts.remove(layout);
				}
			}
		}
	}
}
