/*
 * Shows a paged "see more" list of search results for one of six kinds, chosen by the "type" extra
 * of the starting intent. setControlBasis reads the extras and asks the ScreenWatchMoreP presenter
 * for page 1. prepareData creates only the adapter and click handling for that type. The presenter
 * answers through the get...Bean callbacks, which replace the list while the shared page field is
 * 1 and append otherwise; onLoad sets page and repeats the same request. Tool downloads keep the
 * tapped tool's details in fields until getDownWord supplies a link and getwordUrl opens MyDownUI.
 */
package com.elsanix.myframe.ui.screen;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ApplicationToolFragmentAdapter;
import com.elsanix.myframe.adapter.InteractiveAskQuestiondapter;
import com.elsanix.myframe.adapter.ProductSeekAdapter;
import com.elsanix.myframe.adapter.ProgramFragmentAdapter;
import com.elsanix.myframe.adapter.VideoPlantingSeekAdapter;
import com.elsanix.myframe.adapter.VideoPlaySeekAdapter;
import com.elsanix.myframe.beans.CanWatchQuestionBean;
import com.elsanix.myframe.beans.DownBean;
import com.elsanix.myframe.beans.DownWordBean;
import com.elsanix.myframe.beans.ProductSeekBean;
import com.elsanix.myframe.beans.ProgramFragmentBean;
import com.elsanix.myframe.beans.QuestionBean;
import com.elsanix.myframe.beans.VideoPlantingBean;
import com.elsanix.myframe.beans.VideoPlayBean;
import com.elsanix.myframe.pop.PopDwonHint;
import com.elsanix.myframe.pop.PopQuestion;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.Interaction.QuestionUI;
import com.elsanix.myframe.ui.Interaction.VideoPlantingParticularsUI;
import com.elsanix.myframe.ui.Interaction.VideoPlayParticularsUI;
import com.elsanix.myframe.ui.resource.ProgramDetailsUI;
import com.elsanix.myframe.ui.resource.ProjectDetailUI;
import com.elsanix.myframe.ui.vip.MyDownUI;

import java.io.File;
import java.util.List;

/**
 * 全网查询查看更多
 */
@ContentView(R.layout.screen_watch_more_ui)
public class ScreenWatchMoreUI extends BaseUI implements ScreenWatchMoreP.ScreenWatchMoreFace, XListView.IXListViewListener {
	/**
	 * List for every result kind; it shows the one adapter that prepareData sets for the current
	 * type and reports paging to onLoad.
	 */
	@ViewInject(R.id.xlv_watch_more_item)
	private XListView xlv_watch_more_item;
	/**
	 * Created in setControlBasis with this screen as its callback, so its results come back
	 * through the get...Bean and getCanWatchBean methods below.
	 */
	private ScreenWatchMoreP screenWatchMoreP;
	/**
	 * Selects both the request and the adapter: "1" to "6" each have a branch in setControlBasis,
	 * prepareData and onLoad; any other value sends no request and creates no adapter.
	 */
	private String type;
	/**
	 * Only the adapter that matches type is created; the other five fields stay null for the life
	 * of the screen.
	 */
	private ProductSeekAdapter<ProductSeekBean> productSeekAdapter;
	private ProgramFragmentAdapter<ProgramFragmentBean> programFragmentAdapter;
	private InteractiveAskQuestiondapter<QuestionBean.QuestionListBean> interactiveAskQuestiondapter;
	private VideoPlantingSeekAdapter<VideoPlantingBean> videoPlantingSeekAdapter;
	private VideoPlaySeekAdapter<VideoPlayBean> videoPlaySeekAdapter;
	private ApplicationToolFragmentAdapter<DownBean> applicationToolFragmentAdapter;
	public String downLoadPath;
	public String toolId;
	/**
	 * Comes from the "title" extra and serves as both the screen title and the search keyword for
	 * every request.
	 */
	private String searchName;
	private String businessId;//记录业务id
	private String integral;//记录下载工具时应该花费的积分
	private String fileName;//记录下载工具时的工具名称
	private String alert;//下载工具时 判断是否提示
	/**
	 * Size text of the last tapped tool, passed on unchanged to MyDownUI.
	 */
	private String mb;
	private String wordUrl;//文档地址
	/**
	 * One-based page number shared by the requests and the callbacks; each callback reads it to
	 * choose between replacing and appending the list.
	 */
	private int page=1;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void netWork() {

	}

	@Override
	protected void setControlBasis() {
		type = getIntent().getStringExtra("type");
		searchName = getIntent().getStringExtra("title");
		setTitle(searchName);
		// getSDPath adds no trailing slash, so this path starts with one and ends with one.
		// fileIsExists can then append fileName directly, as in
		// "<root>/android/data/com.elsanix.insease/cache/download/" + fileName.
		downLoadPath = getSDPath() + "/android/data/com.elsanix.insease/cache/download/";
		//判断是 产品库传过来的更多
		screenWatchMoreP = new ScreenWatchMoreP(this, getActivity());
		// Each branch asks for the current page, which is 1 at this point; searchCondition takes
		// the keyword in its seventh argument with empty strings for the other filters and the
		// page as a string.
		if ("1".equals(type)) {
			screenWatchMoreP.searchCondition("", "", "", "", "", "", searchName, "", "",String.valueOf(page));
		 //判断是 方案库传过来的更多
		} else if ("2".equals(type)){
			screenWatchMoreP.getPlanCategory(searchName,page);
		} else if ( "3".equals(type))
			screenWatchMoreP.showQuestionList(searchName,page);
		 else if ( "4".equals(type))
			screenWatchMoreP.videoList(searchName,page);
		 else if ( "5".equals(type))
			screenWatchMoreP.liveList(searchName,page);
		 else if ( "6".equals(type))
			screenWatchMoreP.getDownload(searchName,page);
	}

	/**
	 * Returns the external storage root, or an empty string when it is not mounted. sdDir is
	 * assigned only when the state is MEDIA_MOUNTED.
	 */
	public String getSDPath() {
		File sdDir = null;
		// Storage counts as present only in the exact MEDIA_MOUNTED state; read-only or other
		// states also yield the empty root.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		return sdDir == null ? "" : sdDir.toString();

	}

	@Override
	protected void prepareData() {
		// Registered for every type, so paging reaches onLoad even when type matches no branch
		// below.
		xlv_watch_more_item.setXListViewListener(this);
		if (type.equals("1")) {
			productSeekAdapter = new ProductSeekAdapter<>();
			xlv_watch_more_item.setAdapter(productSeekAdapter);
			xlv_watch_more_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(getActivity(), ProjectDetailUI.class);
					intent.putExtra("productId", productSeekAdapter.getItem(id).getProductId());
					intent.putExtra("isCollect", productSeekAdapter.getItem(id).getIsCollect());
					startActivity(intent);
				}
			});
		} else if ( type.equals("3")){
			interactiveAskQuestiondapter = new InteractiveAskQuestiondapter<>();
			xlv_watch_more_item.setAdapter(interactiveAskQuestiondapter);
			xlv_watch_more_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The popup appears only when all four checks pass: the item's type is "2",
					// the application's expert flag is "2", the item's oneself is "2" and its
					// alert is "yes". On that path the question page opens only from the popup's
					// click listener; otherwise it opens at once with the same four extras.
					if ("2".equals(interactiveAskQuestiondapter.getItem(id).getType())&&"2".equals(application.getExpert())&&"2".equals(interactiveAskQuestiondapter.getItem(id).getOneself())&&"yes".equals(interactiveAskQuestiondapter.getItem(id).getAlert())){
						PopQuestion popQuestion=new PopQuestion(xlv_watch_more_item,getActivity());
						popQuestion.showAsDropDown();
						popQuestion.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent=new Intent(getActivity(),QuestionUI.class);
								intent.putExtra("userId",interactiveAskQuestiondapter.getItem(id).getUserId());
								intent.putExtra("id",interactiveAskQuestiondapter.getItem(id).getQuestionId());
								intent.putExtra("type",interactiveAskQuestiondapter.getItem(id).getType());
								intent.putExtra("myself",interactiveAskQuestiondapter.getItem(id).getOneself());
								startActivity(intent);
							}
						});
					}else {
						Intent intent=new Intent(getActivity(),QuestionUI.class);
						intent.putExtra("userId",interactiveAskQuestiondapter.getItem(id).getUserId());
						intent.putExtra("id",interactiveAskQuestiondapter.getItem(id).getQuestionId());
						intent.putExtra("type",interactiveAskQuestiondapter.getItem(id).getType());
						intent.putExtra("myself",interactiveAskQuestiondapter.getItem(id).getOneself());
						startActivity(intent);
					}

				}
			});
		}else if (type.equals("2")){
			programFragmentAdapter = new ProgramFragmentAdapter<>();
			xlv_watch_more_item.setAdapter(programFragmentAdapter);
			xlv_watch_more_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(getActivity(), ProgramDetailsUI.class);
					// categoryId is put only when it is not null, so ProgramDetailsUI gets no such
					// extra for items without one; the title is always sent.
					if (programFragmentAdapter.getItem((int) id).getCategoryId() != null) {
						intent.putExtra("categoryId", programFragmentAdapter.getItem((int) id).getCategoryId());
					}
					intent.putExtra("title", programFragmentAdapter.getItem((int) id).getSchemeName());
					getActivity().startActivity(intent);
				}
			});
		}else if (type.equals("4")){
			videoPlantingSeekAdapter = new VideoPlantingSeekAdapter<>();
			xlv_watch_more_item.setAdapter(videoPlantingSeekAdapter);
			xlv_watch_more_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The click does not open a page itself. The presenter checks the integral
					// cost and answers in getCanWatchBean with the item's index.
					screenWatchMoreP.checkVideoIntegral(videoPlantingSeekAdapter.getItem(id).getSubjectId(),(int) id);
				}
			});
		}
		else if (type.equals("5")){
			videoPlaySeekAdapter = new VideoPlaySeekAdapter<>();
			xlv_watch_more_item.setAdapter(videoPlaySeekAdapter);
			xlv_watch_more_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(getActivity(), VideoPlayParticularsUI.class);
					intent.putExtra("liveId", videoPlaySeekAdapter.getItem(id).getLiveId());
					getActivity().startActivity(intent);
				}
			});
		}
		else if (type.equals("6")){
			applicationToolFragmentAdapter = new ApplicationToolFragmentAdapter<>(new ApplicationToolFragmentAdapter.DownFace() {
				//工具软件的点击下载事件
				@Override
				public void toDown(int position) {
					// These values are kept in fields because getwordUrl reads them later, once
					// the presenter answers; a second tap before then overwrites them.
					businessId = String.valueOf(applicationToolFragmentAdapter.getItem(position).getToolId());
					integral = applicationToolFragmentAdapter.getItem(position).getExpendIntegral();
					fileName =applicationToolFragmentAdapter.getItem(position).getSoftwareName();
					mb = applicationToolFragmentAdapter.getItem(position).getMb();
					alert = applicationToolFragmentAdapter.getItem(position).getAlert();
					// toolId holds the same value as businessId; it is what saveDownload receives.
					toolId = String.valueOf(applicationToolFragmentAdapter.getItem(position).getToolId());
					Log.e("zklsfkkj", alert+"积分"+integral);
					// A cost prompt appears only when alert is "1" and integral is not "0". For
					// example, alert "1" with integral "5" shows the prompt with 5 in its text;
					// alert "1" with integral "0", or any other alert, calls saveDownload at once.
					if ("1".equals(alert)) {
						if (!"0".equals(integral)) {
							final PopDwonHint popDwonHint = new PopDwonHint(xlv_watch_more_item, getActivity());
							popDwonHint.tv_pop_dwoncount.setText("下载需要花费" + integral + "个积分哦！");
							popDwonHint.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Cancel only dismisses, so nothing is saved; submit saves the
									// download and then dismisses.
									switch (v.getId()) {
										case R.id.tv_pop_dwonhint_cancel:
											popDwonHint.dismiss();
											break;
										case R.id.tv_pop_dwonhint_submit:
											screenWatchMoreP.saveDownload(toolId);
											popDwonHint.dismiss();
											break;
									}
								}
							});
							popDwonHint.showAsDropDown();
						} else {
							screenWatchMoreP.saveDownload(toolId);
						}
					} else {
						screenWatchMoreP.saveDownload(toolId);
					}

				}
			});
			// Set after construction because the DownFace callback above refers to this same
			// adapter field.
			xlv_watch_more_item.setAdapter(applicationToolFragmentAdapter);
		}
	}
	@Override
	public void onLoadOver() {
	}
	@Override
	public void getProductSeekBean(List<ProductSeekBean> productSeekBean) {
		// For example, after onLoad(2) sets page to 2, the new rows are appended after the page-1
		// rows; a load that sets page back to 1 replaces the whole list.
		if (page == 1) {
			productSeekAdapter.setList(productSeekBean);
		} else {
			productSeekAdapter.addList(productSeekBean);
		}
	}
	@Override
	public void getBeans(List<ProgramFragmentBean> programFragmentBeen) {
		if (page == 1) {
			programFragmentAdapter.setList(programFragmentBeen);
		} else {
			programFragmentAdapter.addList(programFragmentBeen);
		}
	}
	/**
	 * Only the question list inside the bean reaches the adapter.
	 */
	@Override
	public void getQuestionBean(QuestionBean questionBean) {
		if (page == 1) {
			interactiveAskQuestiondapter.setList(questionBean.getQuestionList());
		} else {
			interactiveAskQuestiondapter.addList(questionBean.getQuestionList());
		}
	}

	@Override
	public void getVideoPlantingBeans(List<VideoPlantingBean> videoPlantingBean) {
		if (page == 1) {
			videoPlantingSeekAdapter.setList(videoPlantingBean);
		} else {
			videoPlantingSeekAdapter.addList(videoPlantingBean);
		}
	}

	@Override
	public void getVideoPlayBeans(List<VideoPlayBean> videoPlayBean) {
		if (page == 1) {
			videoPlaySeekAdapter.setList(videoPlayBean);
		} else {
			videoPlaySeekAdapter.addList(videoPlayBean);
		}
	}

	@Override
	public void getDownBean(List<DownBean> downBeen) {
		if (page == 1) {
			applicationToolFragmentAdapter.setList(downBeen);
		} else {
			applicationToolFragmentAdapter.addList(downBeen);
		}
	}

	@Override
	public void getCanWatchBean(final CanWatchQuestionBean canWatchQuestionBean, final int position) {
		// isPass "1" allows viewing and "2" shows the server's message; any other value does
		// nothing.
		switch (canWatchQuestionBean.getIsPass()){
			case "1":
				// An integral of "0" opens the video set directly; any other amount shows a prompt
				// with that cost, and the set opens only if the user submits.
				if ("0".equals(canWatchQuestionBean.getIntegral())){
					Intent intent = new Intent(getActivity(), VideoPlantingParticularsUI.class);
					intent.putExtra("subjectId", videoPlantingSeekAdapter.getItem(position).getSubjectId());
					intent.putExtra("userId", videoPlantingSeekAdapter.getItem(position).getUserId());
					intent.putExtra("img", videoPlantingSeekAdapter.getItem(position).getSubjectImg());
					getActivity().startActivity(intent);
				}else {
					final PopDwonHint popDwonHint =new PopDwonHint(xlv_watch_more_item,getActivity());
					popDwonHint.tv_pop_dwoncount.setText("第一次查看该视频集需要花费"+canWatchQuestionBean.getIntegral()+"个积分哦！");
					popDwonHint.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							switch (v.getId()){
								case R.id.tv_pop_dwonhint_cancel:
									popDwonHint.dismiss();
									break;
								case R.id.tv_pop_dwonhint_submit:
									Intent intent = new Intent(getActivity(), VideoPlantingParticularsUI.class);
									intent.putExtra("subjectId", videoPlantingSeekAdapter.getItem(position).getSubjectId());
									intent.putExtra("userId", videoPlantingSeekAdapter.getItem(position).getUserId());
									intent.putExtra("img", videoPlantingSeekAdapter.getItem(position).getSubjectImg());
									getActivity().startActivity(intent);
									popDwonHint.dismiss();
									break;
							}
						}
					});
					popDwonHint.showAsDropDown();
				}
				break;
			case "2":
				makeText(canWatchQuestionBean.getMessage());
				break;
		}
	}

	@Override
	public void getDownWord(DownWordBean downWordBean) {
		wordUrl = downWordBean.getDownloadLink();
		getwordUrl();
	}

	public void getwordUrl(){
		// A null or empty link only shows a message and opens nothing.
		if (!TextUtils.isEmpty(wordUrl)){
			boolean fileExit = fileIsExists();
			Log.e("fileExit", fileExit+"    "+wordUrl);
			// A file not yet present opens MyDownUI with flag "2" and first sets the application's
			// download flag to "1". An existing file opens it with flag "3" and leaves that flag
			// unchanged. Both paths send type "3" and the same tool details.
			if (!fileExit) {
				Intent intent = new Intent(getActivity(), MyDownUI.class);
				MyApplication.getInstance().setDownflag("1");
				intent.putExtra("downloadLink", wordUrl);
				intent.putExtra("type", "3");
				intent.putExtra("mb", mb);
				intent.putExtra("name", fileName);
				intent.putExtra("businessId", businessId);
				intent.putExtra("integral", integral);
				intent.putExtra("flag", "2");
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(), MyDownUI.class);
				intent.putExtra("flag", "3");
				intent.putExtra("type", "3");
				intent.putExtra("mb", mb);
				intent.putExtra("name", fileName);
				intent.putExtra("downloadLink", wordUrl);
				intent.putExtra("businessId", businessId);
				intent.putExtra("integral", integral);
				startActivity(intent);
			}
		}else {makeText("此文档路径不存在，无法下载");}
	}

	/**
	 * Builds the path as downLoadPath followed by fileName; any exception during the check counts
	 * as the file being absent.
	 */
	private boolean fileIsExists(){
		boolean exists=false;
		try{
			File file = new File(downLoadPath + fileName);
			if(file.exists()){exists=true;}
		}catch (Exception e){}
		return exists;
	}
	@Override
	public void onLoad(int newPage) {
		page = newPage;
		if ("1".equals(type)) {
			screenWatchMoreP.searchCondition("", "", "", "", "", "", searchName, "", "",String.valueOf(page));
		} else if ("2".equals(type)){
			screenWatchMoreP.getPlanCategory(searchName,page);
		} else if ("3".equals(type))
			screenWatchMoreP.showQuestionList(searchName,page);
		 else if ("4".equals(type))
			screenWatchMoreP.videoList(searchName,page);
		 else if ("5".equals(type))
			screenWatchMoreP.liveList(searchName,page);
		 else if ("6".equals(type))
			screenWatchMoreP.getDownload(searchName,page);
	}
}
