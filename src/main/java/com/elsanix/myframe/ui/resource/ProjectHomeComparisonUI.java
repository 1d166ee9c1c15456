/*
 * Shows a paged list of products that match a category, search text and filters, and opens a web
 * comparison page for two to four ticked products. prepareData reads the category ids from the
 * intent and registers with EventBus. It then asks one presenter for result page 1 and another for
 * the filter header definitions. getProjectScreenTwoOrThreeBean builds one header tab per
 * definition, and a tab's type picks its handler: 3 opens the brand popup, 1 opens the slide-in
 * property panel, and 2 opens the sort popup. Each handler saves its choice in a field
 * (selectName, screensortName, shousuoName, range), resets page to 1 and requests again. The
 * presenter reads those fields back through getters such as propertyValue and orderBy.
 */
package com.elsanix.myframe.ui.resource;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ProjectComparisonAdapter;
import com.elsanix.myframe.adapter.ProjectComparsionBrandAdapter;
import com.elsanix.myframe.beans.ProjectScreenResultBean;
import com.elsanix.myframe.beans.ProjectScreenTwoOrThreeBean;
import com.elsanix.myframe.pop.ProjectComparsionPopTwo;
import com.elsanix.myframe.pop.ProjectComparsionSortPop;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.eventbus.EventBusMessageBean;
import com.elsanix.myframe.ui.web.WebUI;
import com.elsanix.myframe.utils.LinkedMultiValueMap;
import com.elsanix.myframe.utils.MultiValueMap;
import com.elsanix.myframe.utils.slide.CharacterParser;
import com.elsanix.myframe.utils.slide.PinyinComparatorTwo;
import com.elsanix.myframe.utils.slide.SideBar;
import com.elsanix.myframe.utils.slide.SortAdapterTwo;
import com.elsanix.myframe.views.NoScrollListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 首页比较UI
 * 
 */
@ContentView(R.layout.homecomparison)
public class ProjectHomeComparisonUI extends BaseUI implements
        ProjectTwoOrThreeComparisionUIP.ProjectTwoOrThreeComparisionUIFace,
        ProjectHomeComparisionUIP.ProjectHomeComparisionUIFace,
        View.OnClickListener, XListView.IXListViewListener {
    /**
     * Result list with paging; this activity is its listener, so onLoad receives the page numbers.
     */
    @ViewInject(R.id.xl_screenresult)
    private XListView xl_screenresult;
    ProjectHomeComparisionUIP homeComparisionUIP;

    /**
     * Current result page. getProjectScreenResult replaces the list when this is 1 and appends
     * otherwise, so every new filter sets it back to 1 before requesting.
     */
    private int page = 1;
    @ViewInject(R.id.ll_seek_no_result)
    private LinearLayout ll_seek_no_result;

    @ViewInject(R.id.rl_slide)
    private RelativeLayout rl_slide;// 更多品牌
    @ViewInject(R.id.earchEditText)
    private EditText earchEditText;
    @ViewInject(R.id.tv_comparison)
    private TextView tv_comparison;
    /**
     * Brand entries built from brandlisttwo and sorted by pinyin. The positions reported by the
     * side list's click callbacks index into this list.
     */
    private List<ProjectScreenTwoOrThreeBean.ProperyListBean.PropertyValuesBean> SourceDateList;

    /**
     * Brand names ticked in the slide panel, in tick order. They are joined with commas into
     * brandresult.
     */
    protected ArrayList<String> proparitybrandnamelist = new ArrayList<String>();
    /**
     * Working copy of the brand choice in the side list, created in brandmorePop. Only
     * tv_ensure_slide copies it back into proparitybrandnamelist.
     */
    protected ArrayList<String> sortnamelist;
    // 一级筛选标题
    String stairScreenName;
    private List<ProjectScreenTwoOrThreeBean.ProperyListBean> properyList;
    // 三级筛选里面的品牌品牌昵称列表
    ArrayList<String> brandlisttwo;
    /**
     * Text typed in the search box, returned by searchName().
     */
    String shousuoName;
    // 一级筛选的排序名称
    String screensortName;
    // 排序弹窗
    private ProjectComparsionSortPop projectComparsionSortPop;
    // 二级筛选的属性名称
    String substringprovale;
    // 二级三级筛选的ID
    String categorychildId;
    // 二级三级筛选的ID
    String categoryId;

    /**
     * Brand popup, created in getProjectScreenTwoOrThreeBean for type 3 headers and used by
     * brandpop, getSelectBrandId and setSelectBrandId.
     */
    ProjectComparsionPopTwo projectComparsionPopTwo;
    String prodictwebid;
    // 品牌列表
    @ViewInject(R.id.lv_project_brand)
    private NoScrollListView lv_project_brand;
    @ViewInject(R.id.rl_project_brand)
    private RelativeLayout rl_project_brand;
    /**
     * Values of the first property row of the slide panel, which the brand handlers treat as the
     * brand row.
     */
    List<ProjectScreenTwoOrThreeBean.ProperyListBean.PropertyValuesBean> propertyValuesBrand;
    private ProjectComparsionBrandAdapter comparsionBrandAdapter;

    private ProjectComparisonAdapter projectComparisonAdapter;

    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapterTwo adapter;
    private CharacterParser characterParser;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparatorTwo pinyinComparator;
    /**
     * Comma-joined brand names, e.g. ["A","B"] gives "A,B". tv_ensure_slide puts it on the first
     * property row as its text.
     */
    String brandresult;
    /**
     * Filter string returned by propertyValue(). The brand popup sets it to "品牌=" plus the names,
     * and the slide panel sets it from substringprovale.
     */
    private String selectName;
    List<String> selecttypenamelist;

    MultiValueMap<String, String> stringMultiValueMap = new LinkedMultiValueMap<String, String>();
    private List<String> mapvalueslist;
    /**
     * Header definitions, one per tab. Tab indices are positions in this list.
     */
    private List<ProjectScreenTwoOrThreeBean> projectScreenTwoOrThreeBeanList;
    private List<ProjectScreenTwoOrThreeBean.ProperyListBean> properyListthree;

    /**
     * Holds the page most recently delivered by the presenter.
     */
    public List<ProjectScreenResultBean> projectScreenResultBeanList1;
    String productId, iscollect;
	String webid;
	/**
	 * Range filter in the form "name,start,end", built from type 5 events and returned by
	 * getrange().
	 */
	String range;
	List<ProjectScreenTwoOrThreeBean.ProperyListBean> properyList1;
	/**
	 * Product ids ticked in the result list. Its size drives the compare button's colour and the
	 * checks in comparison.
	 */
	private List<String> selectlist = new ArrayList<String>();
    
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in prepareData; without it EventBus would keep delivering to
		// the destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void prepareData() {
		projectScreenTwoOrThreeBeanList = new ArrayList<ProjectScreenTwoOrThreeBean>();
		categorychildId = getIntent().getStringExtra("categorychildId");
		categoryId = getIntent().getStringExtra("categoryId");
		// Registration must happen before events of types 3 to 5 can reach getEventMessage.
		EventBus.getDefault().register(this);
		homeComparisionUIP = new ProjectHomeComparisionUIP(this, getActivity());
		// First page request. Apart from the category ids read above, the filter getters still
		// return null at this point.
		homeComparisionUIP.getProjectsearchConditionlist(page);
		ProjectTwoOrThreeComparisionUIP projectTwoOrThreeComparisionUIP = new ProjectTwoOrThreeComparisionUIP(
				ProjectHomeComparisonUI.this, getActivity());
		// Asks for the header definitions; the answer arrives in getProjectScreenTwoOrThreeBean,
		// which builds the tabs.
		projectTwoOrThreeComparisionUIP.getScreen(categorychildId);

		// Pull Down
        xl_screenresult.setXListViewListener(this);
        projectComparisonAdapter = new ProjectComparisonAdapter();
        xl_screenresult.setAdapter(projectComparisonAdapter);
        // Tick callback: adds the id, then recolours the button. Fewer than 2 or more than 4 ids
        // show grey, and 2 to 4 show blue, matching the limits in comparison. For example, a third
        // tick gives size 3, so the button turns blue.
        projectComparisonAdapter.setItemAdapterOnClickListenerTwo(new ProjectComparisonAdapter.ItemAdapterOnClickListenerTwo() {
            @Override
            public void AdapterOnClickListener(View view, int position, String selectproductId) {
                selectlist.add(selectproductId);
                if (selectlist.size() < 2) {
                    tv_comparison.setTextColor(Color.parseColor("#333333"));
                    tv_comparison.setBackgroundColor(Color.parseColor("#e8edf2"));
                }
                if (selectlist.size() >= 2 && selectlist.size() <= 4) {
                    tv_comparison.setTextColor(Color.parseColor("#ffffff"));
                    tv_comparison.setBackgroundColor(Color.parseColor("#01a4f3"));
                }
                if (selectlist.size() > 4) {
                    tv_comparison.setTextColor(Color.parseColor("#333333"));
                    tv_comparison.setBackgroundColor(Color.parseColor("#e8edf2"));
                }
            }
        });
        // Untick callback: removes every copy of the id. The i-- keeps the index in place after a
        // removal so the next element is not skipped, then the same colour rule is applied.
        projectComparisonAdapter.setItemAdapterOnClickListenerThree(new ProjectComparisonAdapter.ItemAdapterOnClickListenerThree() {
            @Override
            public void AdapterOnClickListener(View view, int position, String selectproductId) {
                for (int i=0;i<selectlist.size();i++){
                    if (selectproductId.equals(selectlist.get(i))){
                        selectlist.remove(i--);
                    }
                }
                if (selectlist.size() < 2) {
                    tv_comparison.setTextColor(Color.parseColor("#333333"));
                    tv_comparison.setBackgroundColor(Color.parseColor("#e8edf2"));
                }
                if (selectlist.size() >= 2 && selectlist.size() <= 4) {
                    tv_comparison.setTextColor(Color.parseColor("#ffffff"));
                    tv_comparison.setBackgroundColor(Color.parseColor("#01a4f3"));
                }
                if (selectlist.size() > 4) {
                    tv_comparison.setTextColor(Color.parseColor("#333333"));
                    tv_comparison.setBackgroundColor(Color.parseColor("#e8edf2"));
                }
            }
        });
		Drawable img = getResources().getDrawable(R.drawable.search);
	    // setCompoundDrawables draws only within bounds set on the drawable, so the icon is given
	    // a fixed 37 by 37 box first.
	    img.setBounds(0, 0, 37, 37); 
	    earchEditText.setCompoundDrawables(img, null, null, null);
		
		/*搜索*/
		earchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				shousuoName = earchEditText.getText().toString();
				// The search starts again at page 1, and the typed text reaches the request
				// through searchName().
				homeComparisionUIP.getProjectsearchConditionlist(page = 1);
				// Returning true consumes the editor action, so the keyboard's default handling of
				// it does not run.
				return true;
			}
		});
		initViews();
	}
	
	/**
	 * Joins ids with commas and no trailing comma, e.g. ["11","12","13"] gives "11,12,13". An
	 * empty list gives an empty string, and the prodictwebid field is cleared as a side effect.
	 */
	public String getProdictwebid(List<String> list) {
        prodictwebid = "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (list.size() - 1 != i) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
	
	/**
	 * Same joining as getProdictwebid, used for the brand names in getSelectBrandId.
	 */
	public String getProdictwebname(List<String> namelist) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < namelist.size(); i++) {
            sb.append(namelist.get(i));
            if (namelist.size() - 1 != i) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

	/**
	 * 品牌选择UI初始化方法
	 */

	private void initViews() {
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		// Used in brandmorePop to order SourceDateList.
		pinyinComparator = new PinyinComparatorTwo();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		// The side bar shows the touched letter in this view.
		sideBar.setTextView(dialog);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// -1 means no brand starts with that letter, so the list is not moved.
				if (position != -1) {
					sortListView.setSelection(position);
				}

			}
		});

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
	}

	@Override
	protected void netWork() {

	}

	@Override
	public void onLoadOver() {

	}

	/**
	 * 对比
	 */
	@OnClick(R.id.tv_comparison)
	private void comparison(View view) {
		// With no product ticked webid is empty, so the click does nothing.
		webid = getProdictwebid(selectlist);
		if (!TextUtils.isEmpty(webid)) {
		    // The 2 to 4 limits are the same ones the tick callbacks use for the button colour.
		    if (selectlist.size() < 2) {
                makeText("至少勾选两种");
            } else if (selectlist.size() > 4) {
                makeText("最多只能选择四种产品进行对比");
            } else {
                // The URL is built from the host string resource, the compare path, the value of
                // application.getC() and the comma-joined ids.
                String url = getResources().getString(R.string.service_host_address) + "product/productCompare.do?c=" + application.getC() + "&productId=" + webid;
                Intent intent = new Intent(this, WebUI.class);
                intent.putExtra("title", "对比");
                intent.putExtra("url", url);
                startActivity(intent);
            }
		}
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void getEventMessage(EventBusMessageBean eventMessage) {
		// Type 3 stores a product id, type 4 stores the collect flag and installs the item click
		// listener, and type 5 builds the range filter.
		switch (eventMessage.getType()) {
		case 3:
			productId = eventMessage.getProductid();
			break;
		case 4:
			iscollect = eventMessage.getProductid();
			if (!TextUtils.isEmpty(productId)) {
				// The listener reads productId and iscollect when an item is clicked, so it uses
				// the latest values stored by these events.
				projectComparisonAdapter
				.setItemAdapterOnClickListener(new ProjectComparisonAdapter.ItemAdapterOnClickListener() {

					@Override
					public void AdapterOnClickListener(View view, int position) {
						Intent intent = new Intent(
								ProjectHomeComparisonUI.this,
								ProjectDetailUI.class);
						intent.putExtra("productId", productId);
						intent.putExtra("isCollect", iscollect);
						startActivity(intent);
					}
				});
			}
			if (!TextUtils.isEmpty(productId)) {
				projectComparisonAdapter
				.setItemAdapterOnClickListener(new ProjectComparisonAdapter.ItemAdapterOnClickListener() {

					@Override
					public void AdapterOnClickListener(View view, int position) {
						Intent intent = new Intent(
								ProjectHomeComparisonUI.this,
								ProjectDetailUI.class);
						intent.putExtra("productId", productId);
						intent.putExtra("isCollect", iscollect);
						startActivity(intent);
					}
				});
			}
			break;
		case 5:
			// For type 5 the product id slot carries the start of the range.
			String scopestart = eventMessage.getProductid();

			String propertyName = eventMessage.getPropertyName();
			String scopeend = eventMessage.getScopeend();
			MultiValueMap<String, String> selectedMap = new LinkedMultiValueMap<String, String>();
			// One key with the single value "start,end". getmaptwo returns "P,100,500;" for key P,
			// start 100 and end 500, and the last ';' is then cut off, giving "P,100,500".
			selectedMap.add(propertyName, scopestart + "," + scopeend);
			String getmap = getmaptwo(selectedMap);
			if (!TextUtils.isEmpty(getmap)) {
				range = getmap.substring(0, getmap.length() - 1);
			} else {
				// An empty result leaves no range, so getrange() returns null.
				range = null;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Writes each key as key,v1,v2 followed by ';', e.g. a→[1,2] and b→[3] give "a,1,2;b,3;". It
	 * also overwrites the mapvalueslist field.
	 */
	public String getmaptwo(
			MultiValueMap<String, String> stringMultiValueMap) {
		StringBuilder sb = new StringBuilder();
		Set<String> keySet = stringMultiValueMap.keySet();
		for (String key : keySet) {
			mapvalueslist = stringMultiValueMap.getValues(key);
			sb.append(key).append(",");
			String sp = "";
			for (String value : mapvalueslist) {
				sb.append(sp);
				sb.append(value);
				sp = ",";
			}
			sb.append(";");
		}
		return sb.toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	/**
	 * 品牌筛选事件处理
	 */

	public void brandpop(final TextView v, final int j) {
		// Highlights the tab and swaps its arrow while the popup is open; onDismiss restores both.
		v.setTextColor(Color.parseColor("#01a4f3"));
		Drawable nav_up = getResources().getDrawable(R.drawable.down);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		v.setCompoundDrawables(null, null, nav_up, null);

		// j is the tab index. getSelectBrandId and setSelectBrandId use the same index on the list
		// kept in MyApplication, which getProjectScreenTwoOrThreeBean set from the same
		// definitions.
		properyList1 = projectScreenTwoOrThreeBeanList.get(j)
				.getProperyList();

		projectComparsionPopTwo.comparsionBrandPopTwoAdapter
				.setList(properyList1);
		// More than 8 entries: the grid height is capped at the dm400 dimension so the entries
		// scroll inside the popup.
		if (projectComparsionPopTwo.comparsionBrandPopTwoAdapter.getCount() > 8) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) getResources().getDimension(R.dimen.dm400));
			projectComparsionPopTwo.comparsion_gridview.setLayoutParams(lp);
		}

		// 点击的监听事件
		projectComparsionPopTwo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				// ll_pop_aboutproduct works as cancel and restores the last confirmed choice,
				// while btn_ensure commits. Both then empty selecttypeidlist5, whose indices
				// setSelectBrandId unticks.
				case R.id.ll_pop_aboutproduct:
					projectComparsionPopTwo.dismiss();
					setSelectBrandId(j);
					projectComparsionPopTwo.selecttypeidlist5.clear();

					break;
				case R.id.btn_ensure:
					projectComparsionPopTwo.dismiss();
					getSelectBrandId(j);
					projectComparsionPopTwo.selecttypeidlist5.clear();
					break;
				default:
					break;
				}
			}
		});
		projectComparsionPopTwo.showAsDropDown(v);
		// 消失的回调事件

		projectComparsionPopTwo.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				v.setTextColor(Color.parseColor("#666666"));
				Drawable nav_up = getResources().getDrawable(
						R.drawable.down_default);
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
						nav_up.getMinimumHeight());
				v.setCompoundDrawables(null, null, nav_up, null);
				projectComparsionPopTwo.dismiss();
			}

		});

	}

	// 品牌筛选的确定按钮
	public void getSelectBrandId(int x) {
		selecttypenamelist = projectComparsionPopTwo.cbnamelist;
		projectComparsionPopTwo.selecttypeidlist2.clear();
		projectComparsionPopTwo.selecttypeidlist2.addAll(selecttypenamelist);
		projectComparsionPopTwo.selecttypeidlist4.clear();
		projectComparsionPopTwo.selecttypeidlist4
				.addAll(projectComparsionPopTwo.selecttypeidlist3);
		List<ProjectScreenTwoOrThreeBean.ProperyListBean> properyList = ((ProjectScreenTwoOrThreeBean) MyApplication
				.getInstance().getProjectTwoORThreelist().get(x))
				.getProperyList();
		// Every tick is cleared first, so only the confirmed indices end up ticked.
		for (int i = 0; i < properyList.size(); i++) {
			properyList.get(i).setIscheck(false);
		}
		for (int j = 0; j < projectComparsionPopTwo.selecttypeidlist4.size(); j++) {
			properyList.get(projectComparsionPopTwo.selecttypeidlist4.get(j))
					.setIscheck(true);
		}
		// removeDuplicate changes selecttypeidlist2 in place.
		List<String> selecttypenamelisttwo = removeDuplicate(projectComparsionPopTwo.selecttypeidlist2);
		String prodictwebname = getProdictwebname(selecttypenamelisttwo);

		selectName = "品牌="
				+ prodictwebname;
		homeComparisionUIP.getProjectsearchConditionlist(page = 1);
	}

	// 品牌筛选取消时恢复之前的选择
	public void setSelectBrandId(int x) {
		// Cancel: unticks the indices listed in selecttypeidlist5, then refills cbnamelist and
		// selecttypeidlist3 from the confirmed copies, so the popup next opens with the last
		// confirmed choice.
		projectComparsionPopTwo.cbnamelist.clear();
		List<ProjectScreenTwoOrThreeBean.ProperyListBean> properyList = ((ProjectScreenTwoOrThreeBean) MyApplication
				.getInstance().getProjectTwoORThreelist().get(x))
				.getProperyList();

		for (int j = 0; j < projectComparsionPopTwo.selecttypeidlist5.size(); j++) {
			properyList.get(projectComparsionPopTwo.selecttypeidlist5.get(j))
					.setIscheck(false);
		}
		projectComparsionPopTwo.cbnamelist
				.addAll(projectComparsionPopTwo.selecttypeidlist2);
		projectComparsionPopTwo.selecttypeidlist3.clear();
		projectComparsionPopTwo.selecttypeidlist3
				.addAll(projectComparsionPopTwo.selecttypeidlist4);

	}

	/**
	 * 排序事件处理
	 */

	public void sortpop(final TextView v, final int i) {
		v.setTextColor(Color.parseColor("#01a4f3"));
		Drawable nav_up = getResources().getDrawable(R.drawable.down);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		v.setCompoundDrawables(null, null, nav_up, null);
		// A new sort popup is built on every opening, unlike the brand popup, which is reused.
		projectComparsionSortPop = new ProjectComparsionSortPop(v,
				getActivity(), R.layout.pop_comparsion_sort, i);
		projectComparsionSortPop.projectComparsionSortAdapter
				.setList(projectScreenTwoOrThreeBeanList.get(i)
						.getProperyList());
		// Kept so the item callback can map a clicked position to a property.
		properyListthree = projectScreenTwoOrThreeBeanList.get(i)
				.getProperyList();

		// 点击的监听事件
		projectComparsionSortPop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.ll_pop_aboutproduct:
					projectComparsionSortPop.dismiss();
					break;
				case R.id.btn_ensure:

					projectComparsionSortPop.dismiss();

					break;
				default:
					break;
				}
			}
		});
		projectComparsionSortPop
				.setItemAdapterOnClickListener(new ProjectComparsionSortPop.ItemAdapterOnClickListener() {

					@Override
					public void AdapterOnClickListener(View view, int position) {
						// The position is taken as one past the list index, so position 1 picks
						// the first property. Choosing a sort also resets to page 1.
						screensortName = properyListthree.get(position - 1).getPropertyName();
						homeComparisionUIP.getProjectsearchConditionlist(page = 1);
						projectComparsionSortPop.dismiss();
					}
				});
		projectComparsionSortPop.showAsDropDown(v);

		// 消失的回调事件

		projectComparsionSortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				v.setTextColor(Color.parseColor("#666666"));
				Drawable nav_up = getResources().getDrawable(
						R.drawable.down_default);
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
						nav_up.getMinimumHeight());
				v.setCompoundDrawables(null, null, nav_up, null);
				projectComparsionSortPop.dismiss();
			}
		});
	}

	/**
	 * 品牌筛选筛选事件处理
	 */

	public void select(final int i) {
		// Slide-in filter panel. brandlisttwo collects the value names of the first property,
		// which later feed the side brand list.
		brandlisttwo = new ArrayList<String>();
		rl_project_brand.setVisibility(View.VISIBLE);
		// An alpha of 100 out of 255 makes the panel background partly transparent.
		rl_project_brand.getBackground().setAlpha(100);
		rl_project_brand.setAnimation(AnimationUtils.makeInAnimation(
				ProjectHomeComparisonUI.this, false));

		properyList = projectScreenTwoOrThreeBeanList.get(i).getProperyList();

		propertyValuesBrand = properyList.get(0).getPropertyValues();
		for (int j = 0; j < propertyValuesBrand.size(); j++) {
			brandlisttwo.add(propertyValuesBrand.get(j).getValueName());
		}
		comparsionBrandAdapter = new ProjectComparsionBrandAdapter();
		comparsionBrandAdapter.setList(properyList);
		lv_project_brand.setAdapter(comparsionBrandAdapter);
		// Tick callback. A brand value is appended and brandresult is rebuilt. Then the filter
		// string is rebuilt from every value whose ischeck flag is set: type 2 rows add
		// valueName=是, and other rows add propertyName=valueName. getmap runs after each add, so
		// the last call covers the whole map, e.g. "品牌=A,B;X=是;" before the last ';' is cut off.
		comparsionBrandAdapter
				.setItemAdapterOnClickListenerTwo(new ProjectComparsionBrandAdapter.ItemAdapterOnClickListenerTwo() {

					@Override
					public void AdapterOnClickListener(View view,
							String valueName, String propertyName) {
						if (propertyName.equals("品牌")) {
							proparitybrandnamelist.add(valueName);

							String prodictwebname = "";
							for (int i = 0; i < proparitybrandnamelist.size(); i++) {
								prodictwebname += proparitybrandnamelist.get(i)
										+ ",";
							}
							// Cuts the trailing comma; the list cannot be empty here because a
							// name was just added.
							brandresult = prodictwebname.substring(0,
									prodictwebname.length() - 1);
						}

						String getmap = null;
						MultiValueMap<String, String> selectedMap = new LinkedMultiValueMap<String, String>();
						for (int i = 0; i < properyList.size(); i++) {
							for (int j = 0; j < properyList.get(i)
									.getPropertyValues().size(); j++) {
								if (properyList.get(i).getPropertyValues()
										.get(j).ischeck()) {
									if (properyList.get(i).getIsType() == 2) {
										selectedMap
												.add(properyList.get(i)
														.getPropertyValues()
														.get(j).getValueName(),
														"是");
										getmap = getmap(selectedMap);
									} else {
										selectedMap
												.add(properyList.get(i)
														.getPropertyValues()
														.get(j)
														.getPropertyName(),
														properyList.get(i)
																.getPropertyValues()
																.get(j)
																.getValueName());
										getmap = getmap(selectedMap);
									}
								}
							}
						}
						// When nothing is ticked the filter string becomes empty.
						if (!TextUtils.isEmpty(getmap)) {
							substringprovale = getmap.substring(0,
									getmap.length() - 1);
						} else {
							substringprovale = "";
						}

					}
				});
		// Untick callback: removes every copy of the brand name, then rebuilds brandresult and the
		// filter string in the same way as the tick callback.
		comparsionBrandAdapter
				.setItemAdapterOnClickListenerThree(new ProjectComparsionBrandAdapter.ItemAdapterOnClickListenerThree() {

					@Override
					public void AdapterOnClickListener(View view,
							String valueName, String propertyName) {
						if (propertyName.equals("品牌")) {
							for (int i = 0; i < proparitybrandnamelist.size(); i++) {
								if (valueName.equals(proparitybrandnamelist
										.get(i))) {
									proparitybrandnamelist.remove(i--);
								}
							}

							String prodictwebname = "";
							for (int i = 0; i < proparitybrandnamelist.size(); i++) {
								prodictwebname += proparitybrandnamelist.get(i)
										+ ",";
							}
							// An empty join would make substring(0, -1) throw, so this case sets
							// an empty result instead.
							if (TextUtils.isEmpty(prodictwebname)) {
								brandresult = "";
							} else {
								brandresult = prodictwebname
										.substring(0,
												prodictwebname.length() - 1);
							}

						}

						String getmap = null;
						MultiValueMap<String, String> selectedMap = new LinkedMultiValueMap<String, String>();
						for (int i = 0; i < properyList.size(); i++) {
							for (int j = 0; j < properyList.get(i)
									.getPropertyValues().size(); j++) {
								if (properyList.get(i).getPropertyValues()
										.get(j).ischeck()) {
									if (properyList.get(i).getIsType() == 2) {
										selectedMap
												.add(properyList.get(i)
														.getPropertyValues()
														.get(j).getValueName(),
														"是");
										getmap = getmap(selectedMap);
									} else {
										selectedMap
												.add(properyList.get(i)
														.getPropertyValues()
														.get(j)
														.getPropertyName(),
														properyList.get(i)
																.getPropertyValues()
																.get(j)
																.getValueName());
										getmap = getmap(selectedMap);
									}
								}
							}
						}
						if (!TextUtils.isEmpty(getmap)) {
							substringprovale = getmap.substring(0,
									getmap.length() - 1);
						} else {
							substringprovale = "";
						}
					}
				});

		// The "more" entry opens the side brand list over the panel and fills it through
		// brandmorePop.
		comparsionBrandAdapter
				.setItemAdapterOnClickListenerFour(new ProjectComparsionBrandAdapter.ItemAdapterOnClickListenerFour() {

					@Override
					public void AdapterOnClickListener(View view, int position) {
						rl_slide.setVisibility(View.VISIBLE);
						rl_slide.getBackground().setAlpha(100);
						rl_slide.setAnimation(AnimationUtils.makeInAnimation(
								ProjectHomeComparisonUI.this, false));
						brandmorePop();
					}
				});
	}

	/**
	 * Writes each key as key=v1,v2 followed by ';', e.g. a→[1,2] and b→[3] give "a=1,2;b=3;".
	 * Callers cut off the final ';'.
	 */
	public String getmap(
			MultiValueMap<String, String> stringMultiValueMap) {
		StringBuilder sb = new StringBuilder();
		Set<String> keySet = stringMultiValueMap.keySet();
		for (String key : keySet) {
			mapvalueslist = stringMultiValueMap.getValues(key);
			sb.append(key).append("=");
			String sp = "";
			for (String value : mapvalueslist) {
				sb.append(sp);
				sb.append(value);
				sp = ",";
			}
			sb.append(";");
		}
		return sb.toString();
	}

	/**
	 * 去掉重复品牌
	 */
	public static List<String> removeDuplicate(List<String> list) {
		// LinkedHashSet keeps the first copy of each name in order, so ["A","B","A"] gives
		// ["A","B"]. The argument itself is changed and returned.
		Set<String> set = new LinkedHashSet<String>();
		set.addAll(list);
		list.clear();
		list.addAll(set);
		return list;
	}

	@Override
	public void getProjectScreenResult(
			List<ProjectScreenResultBean> projectScreenResultBeanList) {
		// Page 1 replaces the adapter contents and later pages append to them. The empty notice
		// depends on the adapter's total count, not on this page alone.
		projectScreenResultBeanList1 = projectScreenResultBeanList;
		if (page == 1) {
		    projectComparisonAdapter.setList(projectScreenResultBeanList);
		} else {
		    projectComparisonAdapter.addList(projectScreenResultBeanList);
		}
		if (projectComparisonAdapter.getCount() == 0) {
            ll_seek_no_result.setVisibility(View.VISIBLE);
        } else {
            ll_seek_no_result.setVisibility(View.GONE);
        }
	}

    @Override
    public void onLoad(int page) {
        // Both branches issue the same request; only the stored page number changes.
        this.page = page;
        if (1 == page) {
            homeComparisionUIP.getProjectsearchConditionlist(this.page);
        } else {
            homeComparisionUIP.getProjectsearchConditionlist(this.page);
        }
    }

	/**
	 * Getters the presenter reads when it builds a request. This screen sets no price, brand id or
	 * label, so those return null.
	 */
	@Override
	public String priceStart() {
		return null;
	}

	@Override
	public String priceEnd() {
		return null;
	}

	@Override
	public String categroyId() {
		return categoryId;
	}

	@Override
	public String categroyChildId() {
		return categorychildId;
	}

	@Override
	public String brandId() {
		return null;
	}

	/**
	 * Set either by the brand popup or by the slide panel's confirm button, whichever ran last.
	 */
	@Override
	public String propertyValue() {
		return selectName;
	}

	@Override
	public String searchName() {
		return shousuoName;
	}

	@Override
	public String labelId() {
		return null;
	}

	/**
	 * Property name chosen in the sort popup.
	 */
	@Override
	public String orderBy() {
		return screensortName;
	}

	@Override
	public String getrange() {
		return range;
	}

	/**
	 * 品牌昵称弹窗事件处理
	 */
	public void brandmorePop() {

		// A new working list on every opening, preloaded with the confirmed brand names below.
		sortnamelist = new ArrayList<String>();
		// Names whose pinyin comes out empty are left out of the side list.
		SourceDateList = filledDataTwo(brandlisttwo);
		// 根据a-z进行排序源数据
		Collections.sort(SourceDateList, pinyinComparator);
		// 同步品牌的选中状态
		for (int i = 0; i < SourceDateList.size(); i++) {
			for (int y = 0; y < propertyValuesBrand.size(); y++) {
				if (SourceDateList.get(i).getName()
						.equals(propertyValuesBrand.get(y).getValueName())) {
					SourceDateList.get(i).setIscheck(
							propertyValuesBrand.get(y).ischeck());
				}
			}
		}
		sortnamelist.addAll(proparitybrandnamelist);
		adapter = new SortAdapterTwo();
		adapter.setList(SourceDateList);

		sortListView.setAdapter(adapter);

		adapter.setItemAdapterOnClickListenerTwo(new SortAdapterTwo.ItemAdapterOnClickListenerTwo() {

			@Override
			public void AdapterOnClickListener(View view, int position) {
				// Positions index the sorted SourceDateList that was given to the adapter.
				String sortname = SourceDateList.get(position).getName();
				sortnamelist.add(sortname);
			}
		});
		adapter.setItemAdapterOnClickListenerThree(new SortAdapterTwo.ItemAdapterOnClickListenerThree() {

			@Override
			public void AdapterOnClickListener(View view, int position) {
				String sortname = SourceDateList.get(position).getName();

				// Removes every copy of the name; i-- keeps the index in place after each removal.
				for (int i = 0; i < sortnamelist.size(); i++) {
					if (sortname.equals(sortnamelist.get(i))) {
						sortnamelist.remove(i--);
					}
				}

			}
		});
	}

	/**
	 * 弹窗的确定按钮
	 */
	@OnClick(R.id.tv_ensure_slide)
	private void tv_ensure_slide(View view) {
		// 前先销毁前面选过的数据
		for (int y = 0; y < propertyValuesBrand.size(); y++) {
			propertyValuesBrand.get(y).setIscheck(false);
		}
		// 再加上现在选过的数据
		for (int i = 0; i < sortnamelist.size(); i++) {
			for (int y = 0; y < propertyValuesBrand.size(); y++) {
				if (sortnamelist.get(i).equals(
						propertyValuesBrand.get(y).getValueName())) {
					propertyValuesBrand.get(y).setIscheck(true);
				}
			}
		}

		// Commits the working list as the panel's brand selection.
		proparitybrandnamelist.clear();
		proparitybrandnamelist.addAll(sortnamelist);

		String prodictwebname = "";
		for (int i = 0; i < proparitybrandnamelist.size(); i++) {
			prodictwebname += proparitybrandnamelist.get(i) + ",";
		}
		if (TextUtils.isEmpty(prodictwebname)) {
			brandresult = "";
		} else {
			brandresult = prodictwebname.substring(0,
					prodictwebname.length() - 1);
		}

		// Shows the joined names on the brand row, then the adapter is refreshed to redraw it.
		properyList.get(0).setText(brandresult);
		rl_slide.setVisibility(View.GONE);
		rl_slide.setAnimation(AnimationUtils.makeOutAnimation(
				ProjectHomeComparisonUI.this, false));
		comparsionBrandAdapter.notifyDataSetChanged();
	}

	/**
	 * 品牌昵称重置事件的处理
	 * 
	 */
	@OnClick(R.id.resetslide)
	private void resetslide(View view) {
		// Clears ticks, both name lists and the brand row text; no request is sent.
		for (int y = 0; y < propertyValuesBrand.size(); y++) {
			propertyValuesBrand.get(y).setIscheck(false);
		}
		for (int y = 0; y < SourceDateList.size(); y++) {
			SourceDateList.get(y).setIscheck(false);
		}
		properyList.get(0).setText("");
		sortnamelist.clear();
		proparitybrandnamelist.clear();
		adapter.notifyDataSetChanged();
		comparsionBrandAdapter.notifyDataSetChanged();

	}

	/**
	 * 为ListView填充数据
	 */
	private List<ProjectScreenTwoOrThreeBean.ProperyListBean.PropertyValuesBean> filledDataTwo(
			List<String> data) {
		// Wraps each name with a sort letter: the upper-cased first letter of its pinyin if it is
		// A to Z, otherwise "#". Pinyin starting with "z" gives "Z", and pinyin starting with a
		// digit gives "#".
		List<ProjectScreenTwoOrThreeBean.ProperyListBean.PropertyValuesBean> mSortList = new ArrayList<ProjectScreenTwoOrThreeBean.ProperyListBean.PropertyValuesBean>();

		for (int i = 0; i < data.size(); i++) {
			ProjectScreenTwoOrThreeBean.ProperyListBean.PropertyValuesBean sortModel = new ProjectScreenTwoOrThreeBean.ProperyListBean.PropertyValuesBean();
			sortModel.setName(data.get(i));
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(data.get(i));
			if (!TextUtils.isEmpty(pinyin)) {
				String sortString = pinyin.substring(0, 1).toUpperCase();

				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
				mSortList.add(sortModel);
			}
		}
		return mSortList;

	}

	@Override
	public void getProjectScreenTwoOrThreeBean(
			final List<ProjectScreenTwoOrThreeBean> projectScreenTwoOrThreeBeanList) {
		// The list is also stored in MyApplication, where getSelectBrandId and setSelectBrandId
		// read it.
		this.projectScreenTwoOrThreeBeanList = projectScreenTwoOrThreeBeanList;
		MyApplication.getInstance().setProjectTwoORThreelist(
				projectScreenTwoOrThreeBeanList);
		for (int i = 0; i < projectScreenTwoOrThreeBeanList.size(); i++) {
			// Each sort header (type 2) gets an extra entry named 全部 appended at the end of its
			// property list.
			if (projectScreenTwoOrThreeBeanList.get(i).getType() == 2) {
				ProjectScreenTwoOrThreeBean.ProperyListBean properyListBean = new ProjectScreenTwoOrThreeBean.ProperyListBean();
				properyListBean.setPropertyName("全部");
				projectScreenTwoOrThreeBeanList.get(i).getProperyList()
						.add(properyListBean);
			}
		}
		/**
		 * 动态加载listview的头部
		 */
		LinearLayout header_ll = (LinearLayout) findViewById(R.id.header_ll);
		// One tab is inflated per header definition, in list order.
		for (int i = 0; i < projectScreenTwoOrThreeBeanList.size(); i++) {

			View headerviewitem = LayoutInflater.from(this).inflate(
					R.layout.homecomparision_result_itemheader, null);
			final TextView tv_sort = (TextView) headerviewitem
					.findViewById(R.id.tv_sort);
			stairScreenName = projectScreenTwoOrThreeBeanList.get(i)
					.getStairScreenName();
			tv_sort.setText(stairScreenName);
			// The 筛选 tab also shows a filter icon on its right.
			if (stairScreenName.equals("筛选")) {
				Drawable nav_up = getResources().getDrawable(
						R.drawable.projectselect);
				nav_up.setBounds(0, 0, 37, 37);
				tv_sort.setCompoundDrawables(null, null, nav_up, null);

			}
			header_ll.addView(headerviewitem);
			// Captured as final so each tab's listener keeps its own index.
			final int index = i;
			if (projectScreenTwoOrThreeBeanList.get(index).getType() == 3) {
				final List<ProjectScreenTwoOrThreeBean.ProperyListBean> properyList = projectScreenTwoOrThreeBeanList
						.get(index).getProperyList();
				// One popup is created per type 3 header, and the field keeps the one made last.
				projectComparsionPopTwo = new ProjectComparsionPopTwo(rl_slide,
						getActivity(), R.layout.pop_comparsion, index,
						properyList);
			}

			tv_sort.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The type is compared as a string, and types other than 1, 2 and 3 do
					// nothing.
					String type = String
							.valueOf(projectScreenTwoOrThreeBeanList
									.get(index).getType());

					if (type.equals("3")) {
						brandpop(tv_sort, index);
					} else if (type.equals("1")) {
						// Hides the empty-result notice while the slide panel is in use.
						ll_seek_no_result.setVisibility(View.GONE);
						select(index);
					} else if (type.equals("2")) {
						sortpop(tv_sort, index);
					}
				}
			});

		}
	}

	/**
	 * 返回事件
	 */
	@OnClick(R.id.iv_back)
	private void iv_back(View view) {
		finish();
	}

	/**
	 * Moves the slide panel's filter string into the field that propertyValue() returns.
	 */
	public void getselectbrandandPor() {
		selectName = substringprovale;
	}

	/**
	 * 品牌筛选的确认按钮
	 */
	@OnClick(R.id.projectensure_slide)
	private void rojectensure_slide(View view) {
		// Confirm: hides the panel, applies its filter string and requests page 1.
		rl_project_brand.setVisibility(View.GONE);
		rl_project_brand.setAnimation(AnimationUtils.makeOutAnimation(
				ProjectHomeComparisonUI.this, false));
		getselectbrandandPor();
		homeComparisionUIP.getProjectsearchConditionlist(page = 1);
	}

	/**
	 * 品牌筛选的重置按钮
	 */
	@OnClick(R.id.projectreset_slide)
	private void projectreset_slide(View view) {
		// sortnamelist exists only after brandmorePop has run, hence the null checks.
		if (proparitybrandnamelist != null) {
			proparitybrandnamelist.clear();
		}
		if (sortnamelist != null) {
			sortnamelist.clear();
		}
		if (stringMultiValueMap != null) {
			stringMultiValueMap.clear();
		}
		// 按钮初始化
		for (int i = 0; i < properyList.size(); i++) {
			properyList.get(i).setText("");
			for (int j = 0; j < properyList.get(i).getPropertyValues().size(); j++) {
				properyList.get(i).getPropertyValues().get(j)
						.setIscheck(false);
			}
		}
		// Clears the filter fields, but no request is sent until the panel is confirmed.
		substringprovale = null;
		selectName = null;
		brandresult = null;
		comparsionBrandAdapter.notifyDataSetChanged();
	}

	/**
	 * 品牌筛选界面的取消按钮
	 * 
	 */
	@OnClick(R.id.rlbrandcancle)
	private void rlbrandcancle(View view) {
		// Hides the panel but keeps its ticks and strings; they take effect at the next confirm.
		rl_project_brand.setVisibility(View.GONE);
		rl_project_brand.setAnimation(AnimationUtils.makeOutAnimation(
				ProjectHomeComparisonUI.this, false));
	}

	/**
	 * 品牌筛选附界面的取消按钮事件处理
	 * 
	 */
	@OnClick(R.id.slidecancle)
	public void slidecancle(View view) {
		// Hides the side list without copying sortnamelist back, so the confirmed brands stay
		// unchanged.
		rl_slide.setVisibility(View.GONE);
		rl_slide.setAnimation(AnimationUtils.makeOutAnimation(
				ProjectHomeComparisonUI.this, false));
	}
}
