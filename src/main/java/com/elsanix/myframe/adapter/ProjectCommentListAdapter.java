/*
 * Binds one project comment per list row: the commenter's avatar, name, time, text and image grid,
 * plus a nested list of replies that can be expanded or collapsed. Each row's ViewHolder reads its
 * comment bean in prepareData. It hands the images to a three-column grid adapter and the replies
 * to a ProjectCommentReplyListAdapter, whose row count depends on the bean's open flag. The flag
 * lives on the bean, so a tap on the toggle flips it and rebuilds the reply adapter, and a
 * recycled row shows the same state when bound again. Tapping an image opens ImagePagerActivity,
 * and the reply button opens CommentUI for this comment.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.adapter.OnItemGridClickListener;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ProjectCommentListBean;
import com.elsanix.myframe.photoViewUtils.ImagePagerActivity;
import com.elsanix.myframe.ui.resource.CommentUI;
import com.elsanix.myframe.utils.TimeUtils;

import java.util.ArrayList;

public class ProjectCommentListAdapter<T extends ProjectCommentListBean.CommentListBean> extends BaseListAdapter<T> {
	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {
		return new ViewHolder(context, getViewId(t, position));
	}

	@Override
	protected int getViewId(T t, int position) {
		// All rows share one layout, so the bean and position are ignored.
		return R.layout.item_project_comment;
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.iv_comment_head)
		private ImageView iv_comment_head;

		@ViewInject(R.id.mgv_first_image)
		private MyListView mgv_first_image;

		@ViewInject(R.id.tv_comment_name)
		private TextView tv_comment_name;

		@ViewInject(R.id.tv_Comment_time)
		private TextView tv_Comment_time;

		@ViewInject(R.id.tv_comment_content)
		private TextView tv_comment_content;

		@ViewInject(R.id.tv_open)
		private TextView tv_open;

		@ViewInject(R.id.iv_downorup)
		private ImageView iv_downorup;

		@ViewInject(R.id.ll_comment_replys)
		private LinearLayout ll_comment_replys;

		@ViewInject(R.id.iv_replys)
		private ImageView iv_replys;
		@ViewInject(R.id.ll_comment_less_reply)
		private LinearLayout ll_comment_less_reply;

		@ViewInject(R.id.mlv_comment_replay)
		private MyListView mlv_comment_replay;
		/**
		 * Image URLs of the bound comment, rebuilt on each prepareData; the grid click listener
		 * reads this field at tap time, so the index it gets lines up with the current comment's
		 * images, which were added in the same order as the grid's list.
		 */
		private ArrayList<String> imageList;

		/**
		 * Three-column grid adapter created once per holder and reused for every comment bound to
		 * it.
		 */
		private ProjectCommentFirstImageGridAdapter projectCommentFirstImageGridAdapter = new ProjectCommentFirstImageGridAdapter<>(3);

		private ProjectCommentReplyListAdapter projectCommentReplyListAdapter;


		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			imageList = new ArrayList<>();
			for (int i = 0; i < bean.getImagesList().size(); i++) {
				imageList.add(bean.getImagesList().get(i).getImgurl());
			}
			projectCommentFirstImageGridAdapter.setOnItemGridClickListener(new OnItemGridClickListener() {
				@Override
				public void OnItemClick(Object data, int position) {
					imageBrower(position, imageList);
				}
			});
			// The reply adapter takes the open flag only through its constructor, so a new one is
			// built on every bind and again on every toggle.
			projectCommentReplyListAdapter = new ProjectCommentReplyListAdapter(bean.isCommentOpen());
			projectCommentReplyListAdapter.setList(bean.getList());
			mlv_comment_replay.setAdapter(projectCommentReplyListAdapter);
			// Label and arrow follow the bean's open flag: the collapse label with watch_more_2
			// when open, the expand label with watch_more when closed.
			tv_open.setText(bean.isCommentOpen() ? "收起" : "展开");
			iv_downorup.setImageResource(bean.isCommentOpen() ? R.drawable.watch_more_2 : R.drawable.watch_more);

			projectCommentFirstImageGridAdapter.setList(bean.getImagesList());
			mgv_first_image.setAdapter(projectCommentFirstImageGridAdapter);
			// Commenters whose isCsd value is 1 get a red name; all others get the blue color.
			if (1 == bean.getIsCsd()) {
				tv_comment_name.setTextColor(Color.RED);
			} else {
				tv_comment_name.setTextColor(Color.parseColor("#01a4f3"));
			}
			tv_comment_name.setText(bean.getNickname());
			tv_Comment_time.setText(TimeUtils.toTime(bean.getCreateTime()));
			tv_comment_content.setText(bean.getContent());

			// Visibility by reply count: with 0 the icon and reply block are hidden; with 1 or 2
			// the block shows but the expand row stays hidden, since the reply adapter already
			// shows up to two rows; with 3 or more the expand row appears too. For example, 5
			// closed replies show 2 rows plus the toggle.
			if (bean.getList().size() == 0) {
				iv_replys.setVisibility(View.GONE);
				ll_comment_replys.setVisibility(View.GONE);
			} else if (bean.getList().size() <= 2 && bean.getList().size() > 0) {
				iv_replys.setVisibility(View.VISIBLE);
				ll_comment_replys.setVisibility(View.VISIBLE);
				ll_comment_less_reply.setVisibility(View.GONE);

			} else {
				iv_replys.setVisibility(View.VISIBLE);
				ll_comment_replys.setVisibility(View.VISIBLE);
				ll_comment_less_reply.setVisibility(View.VISIBLE);
			}
			Glide.with(convertView.getContext())
					.load(bean.getHeadImg())
					.placeholder(R.drawable.live_icon)//加载中展示的图片
					.error(R.drawable.live_icon)//加载失败的图片
					.diskCacheStrategy(DiskCacheStrategy.ALL)//设置全缓存
					.thumbnail(0.1f)//通过该方法能够实现首先加载其10%大小的图片，后加载完全
					.into(iv_comment_head);
			tv_open.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The bean's flag is flipped before the rebuild so the new reply adapter reads
					// the updated value, and setting the adapter again makes the nested list
					// redraw with either 2 rows or all of them.
					if (bean.isCommentOpen() == false) {
						bean.setCommentOpen(true);
						Log.e("展开","展开");
						Log.e("展开","true");
						tv_open.setText("收起");
						iv_downorup.setImageResource(R.drawable.watch_more_2);
						projectCommentReplyListAdapter = new ProjectCommentReplyListAdapter(bean.isCommentOpen());
						projectCommentReplyListAdapter.setList(bean.getList());
						mlv_comment_replay.setAdapter(projectCommentReplyListAdapter);
					} else {
						bean.setCommentOpen(false);
						Log.e("展开","收起");
						Log.e("展开","false");
						tv_open.setText("展开");
						iv_downorup.setImageResource(R.drawable.watch_more);
						projectCommentReplyListAdapter = new ProjectCommentReplyListAdapter(bean.isCommentOpen());
						projectCommentReplyListAdapter.setList(bean.getList());
						mlv_comment_replay.setAdapter(projectCommentReplyListAdapter);
					}

				}
			});
		}

		/**
		 * Opens the full-screen pager with this comment's whole URL list and the tapped index,
		 * under the keys image_urls and image_index.
		 */
		protected void imageBrower(int position, ArrayList<String> urls) {
			Intent intent = new Intent(context, ImagePagerActivity.class);
			intent.putExtra("image_urls", urls);
			intent.putExtra("image_index", position);
			context.startActivity(intent);

		}

		/**
		 * Opens CommentUI to reply to this comment, passing the product id and comment id as
		 * strings along with type 1.
		 */
		@OnClick(R.id.tv_reply)
		public void reply(View view) {
			Intent intent = new Intent(context, CommentUI.class);
			intent.putExtra("productId", String.valueOf(bean.getProductId()));
			intent.putExtra("prCommentId", String.valueOf(bean.getPrCommentId()));
			intent.putExtra("type","1");
			context.startActivity(intent);
		}


	}

}
