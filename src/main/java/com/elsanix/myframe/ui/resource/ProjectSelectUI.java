/*
 * Runs a product filter screen: it shows the categories, brands and properties from a server bean,
 * keeps the user's picks in parallel lists, and turns them into query strings for a result screen.
 * prepareData creates the presenter ProjectSelectUIP. getSelectBean builds the three sections, and
 * every later pick or removal updates the lists, calls getselectbrandandPor to rebuild selectName,
 * selectresult, sendNamee and categorychildIdtwo, then requests a new count, which
 * getSelectNumBean shows. A slider scope arrives over EventBus and sets range the same way. Brands
 * can also be picked in a side panel sorted by pinyin, which writes back only on its confirm
 * button, and ensure hands the computed strings to ProjectScreenResultUI.
 */
package com.elsanix.myframe.ui.resource;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ProjectBrandGridViewAdapter;
import com.elsanix.myframe.adapter.ProjectClassifyGridViewAdapter;
import com.elsanix.myframe.adapter.ProjectComparsionBrandGridViewAdapter;
import com.elsanix.myframe.adapter.ProjectSelectAdapter;
import com.elsanix.myframe.beans.ProjectSelectBean;
import com.elsanix.myframe.beans.ProjectSelectNumBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.eventbus.EventBusMessageBean;
import com.elsanix.myframe.utils.LinkedMultiValueMap;
import com.elsanix.myframe.utils.MultiValueMap;
import com.elsanix.myframe.utils.slide.CharacterParser;
import com.elsanix.myframe.utils.slide.PinyinComparator;
import com.elsanix.myframe.utils.slide.SideBar;
import com.elsanix.myframe.utils.slide.SortAdapter;
import com.elsanix.myframe.views.MyGridView;
import com.elsanix.myframe.views.NoScrollListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@ContentView(R.layout.project_select_layout)
public class ProjectSelectUI extends BaseUI implements ProjectSelectUIP.ProjectSelectFace{
    /**
     * 分类标题  品牌标题
     */
    TextView tv_select_catogry;
    TextView tv_select_brand;

    /**
     * Host list: the property rows are its items, and the category and brand grids sit in its
     * header view.
     */
    @ViewInject(R.id.xl_project_select)
    private NoScrollListView xl_project_select;

    private ProjectSelectUIP projectSelectUIP;
    private ProjectSelectAdapter projectSelectAdapter;
    /**
     * 参数的全部信息
     */
    private List<ProjectSelectBean.PropertiesBean> propertieslist;
    /**
     * 参数中的详细属性值的
     */
    List<ProjectSelectBean.PropertiesBean.ProValuesBeanXX> proValuesProtiesList;
    /**
     * 分类的结果
     */
    private List<ProjectSelectBean.ProductCategorysBean> productCategoryslist;
    /**
     * 品牌的结果
     */
    private List<ProjectSelectBean.BrandsBean> brandslist;
    /**
     * 分类中的属性值
     */
    List<ProjectSelectBean.ProductCategorysBean.ProValuesBeanX> proValueslist;

    /**
     * Values of the last entry in brandslist, set by getbrandData and handed to the brand grid
     * adapter; ensurereset, resetslide and reset rewrite their ischeck flags.
     */
    List<ProjectSelectBean.BrandsBean.ProValuesBean> proValuesbrand;

    /**
     * 品牌
     */
    private MyGridView project_brand_gridview;
    private ProjectBrandGridViewAdapter projectBrandGridViewAdapter;
    /**
     * 分类
     */
    private MyGridView project_select_gridview;
    private ProjectClassifyGridViewAdapter projectClassifyGridViewAdapter;


    /**
     * 品牌的滑动侧边栏和已选择的商品数量
     */
    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * Hidden when the bean has no categories or no brands.
     */
    RelativeLayout rl_brand_header,rl_category_header ;
    /**
     * Side-panel rows built by filledData from the brand display names, each with a name and an
     * upper-case sort letter or #.
     */
    private List<ProjectSelectBean.BrandsBean.ProValuesBean> SourceDateList;

    /**
     * substringprovale is the property query without its trailing semicolon, for example
     * 颜色=红;尺寸=大; selectName is the full query that propertyValue() returns and ensure sends.
     */
    String selectName,substringprovale;
    /**
     * brandresult is the comma-joined brand property values, for example B1,B2, or empty or null
     * when no brand is picked.
     */
    String prodictwebid,brandresult;
    @ViewInject(R.id.tv_selectproductnum)
    private TextView tv_selectproductnum;
    /**
     * 品牌的结果
     */
    List<String> brandnamelisttwo,brandintersectionlist;
    /**
     * 已选的分类、品牌和属性的链表集合
     */
    protected ArrayList<String> categoryNamelist = new ArrayList<String>();
    /**
     * Parallel to categoryNamelist: each category pick appends its name there and its value id
     * here.
     */
    protected ArrayList<String> categoryIdlist = new ArrayList<String>();
    /**
     * Brand property values, index-aligned with the display names in openName.
     */
    protected ArrayList<String> brandnamelist = new ArrayList<String>();
    /**
     * Property values added on each property tap; getselectbrandandPor joins them into
     * propatityname for the summary text.
     */
    protected ArrayList<String> proparitynamelist = new ArrayList<String>();
    /**
     * 侧边栏的 链表集合
     */
    protected ArrayList<String> sortnamelist;

    /**
     * Set to null in onDestroy; no other use in this class.
     */
    private List<String> intersection;
    List<String> mapvalueslist;
    @ViewInject(R.id.rl_slide)
    private RelativeLayout rl_slide;
    String propertyName ;
    /**
     * Slider scope in the form name,start,end from getEventMessage, or null after reset or when
     * the built string is empty.
     */
    String range ;
    private String  selectresult ;
    private String propatityname;
    private String  categorynameselect ;

    String scopestart ;
    /**
     * Summary built from brand display names in the first pass of getselectbrandandPor; sent as
     * the remarkname extra.
     */
    private String sendNamee;
    /**
     * Comma-joined brand display names, the same text shown in tv_select_brand.
     */
    private String sendName2;
    String scopeend ;
    String catagoryId;
    private String brandId;
    String categorychildId;
    /**
     * Brand display names (remark, or the property value when the remark is empty); it seeds the
     * side panel when it opens.
     */
    private List<String> openName=new ArrayList<>();
    /**
     * Comma-joined category value ids built from categoryIdlist; returned by categroyChildId() and
     * sent as categoryChildId.
     */
    String categorychildIdtwo;
    String categoryName;

            @Override
    protected void back() {
        finish();
    }

    @Override
    protected void netWork() {

    }

    @Override
    protected void setControlBasis() {
        // The category and brand grids live in a list header, so they scroll together with the
        // property rows below them.
        View view= getLayoutInflater().inflate(R.layout.project_select_item_headerview, xl_project_select, false);
        tv_select_catogry= (TextView) view.findViewById(R.id.tv_select_catogry);
        tv_select_brand = (TextView) view.findViewById(R.id.tv_select_brand);
        rl_category_header= (RelativeLayout) view.findViewById(R.id.rl_category_header);
        rl_brand_header= (RelativeLayout) view.findViewById(R.id.rl_brand_header);
        project_select_gridview= (MyGridView) view.findViewById(R.id.project_select_gridview);
        project_brand_gridview = (MyGridView) view.findViewById(R.id.project_brand_gridview);
        // The header is added here, before getpropertiesData sets the adapter; ListView on older
        // Android versions rejects a header added after an adapter.
        xl_project_select.addHeaderView(view);
        // Created up front so reset and resetslide can notify it and brandMorePop can fill it
        // before the panel is first opened.
        adapter = new SortAdapter();
    }

    @Override
    protected void prepareData() {
        // Paired with the unregister in onDestroy; getEventMessage receives the slider scopes.
        EventBus.getDefault().register(this);
        // The productId extra becomes catagoryId, which getcategroyId returns and ensure passes on
        // unchanged.
        catagoryId  =getIntent().getStringExtra("productId");
        categoryName  =getIntent().getStringExtra("categoryName");
        projectSelectUIP = new ProjectSelectUIP(this,getActivity());
        // Starts the two presenter requests; getSelectBean and getSelectNumBean are the
        // ProjectSelectFace methods that take the bean and the count.
        projectSelectUIP.getselect();
        projectSelectUIP.getselectprojectnum();
        // The side bar listener reads sortListView only when touched, so assigning it at the end
        // of initViews is enough.
        initViews();
    }
    private void initViews() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) this.findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
      sortListView = (ListView) this.findViewById(R.id.country_lvcountry);
    }

    @Override
    public void getSelectBean(ProjectSelectBean projectSelectBeen) {
        // Stored before the builders run because all three read the field, not a parameter.
        this.projectSelectBeen =projectSelectBeen;
        getpropertiesData();
        getCategoryData();
        getbrandData();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getEventMessage(EventBusMessageBean eventBusMessageBean) {
        // getProductid carries the scope start in this event.
        scopestart = eventBusMessageBean.getProductid();
        scopeend = eventBusMessageBean.getScopeend();
        propertyName = eventBusMessageBean.getPropertyName();
        Log.e("拖动的进度","开始"+scopestart+" 结束 "+scopeend +" 名称 " + propertyName);
        // Example: propertyName 价格, start 100 and end 500 put 价格 -> 100,500 in the map, getmaptwo
        // returns 价格,100,500; and range becomes 价格,100,500.
        MultiValueMap<String, String> linkedHashMap = new LinkedMultiValueMap<String, String>();
        linkedHashMap.add(propertyName,scopestart+","+scopeend);
        String getmap = getmaptwo(linkedHashMap);
        // An empty string means no entry was built, and range is cleared so no scope is sent.
        if (!TextUtils.isEmpty(getmap)){
            range  = getmap.substring(0, getmap.length()-1);
        }else {
            range =null;
        }
        /**
         * 品牌   +  属性值 +范围
         */
        getselectbrandandPor();
        projectSelectUIP.getselectprojectnum();
    }
    /**
     * Bean from getSelectBean; the properties, category and brand builders all read it.
     */
    ProjectSelectBean projectSelectBeen;
    /**
     * Binds the property rows and installs their add and remove callbacks; if getProperties
     * returns null, no adapter is set and propertieslist stays null.
     */
    public void getpropertiesData(){
        propertieslist = projectSelectBeen.getProperties();
       if (propertieslist!=null){
           projectSelectAdapter = new ProjectSelectAdapter();
           projectSelectAdapter.setList(propertieslist);
           xl_project_select.setAdapter(projectSelectAdapter);
           projectSelectAdapter.setItemAdapterOnClickListenerTwo(new ProjectComparsionBrandGridViewAdapter.ItemAdapterOnClickListenerTwo() {
               @Override
               public void AdapterOnClickListener(View view, int position, String propertyValue, String propertyName, List<String> listproperties, int type) {
                   // Only the summary list is appended here; the query below is rebuilt from the
                   // ischeck flags.
                   proparitynamelist.add(propertyValue);
                   /**
                    * 属性信息的添加删除值名和值id
                    */
                   MultiValueMap<String, String> linkedHashMap = new LinkedMultiValueMap<String, String>();
                   String getmap = null;
                   // Walks every value of every property and keeps those whose ischeck flag is
                   // set, so the result covers all current picks, not only this tap. Type 4 values
                   // become value=是, others name=value, for example 防水=是;颜色=红;.
                   for (int i = 0; i < propertieslist.size(); i++) {
                       for (int y = 0; y < propertieslist.get(i).getProValues().size(); y++) {
                           if (propertieslist.get(i).getProValues().get(y).ischeck()){
                               if(propertieslist.get(i).getType()==4){
                                   linkedHashMap.add(propertieslist.get(i).getProValues().get(y).getPropertyValue(),"是");
                                   // getmap runs after each add; the string from the last add
                                   // covers every entry and is the one kept.
                                   getmap = getmap(linkedHashMap);
                               }
                               else {
                                   linkedHashMap.add(propertieslist.get(i).getProValues().get(y).getPropertyName(), propertieslist.get(i).getProValues().get(y).getPropertyValue());
                                   getmap = getmap(linkedHashMap);
                               }
                           }
                       }
                   }
                   // Cuts the trailing semicolon: 颜色=红;尺寸=大; becomes 颜色=红;尺寸=大. With no checked
                   // value getmap stays null and substringprovale is cleared.
                   if (!TextUtils.isEmpty(getmap)){
                       substringprovale = getmap.substring(0, getmap.length()-1);
                   }else {
                       substringprovale =null;
                   }
                   // Strings are rebuilt before the count request so propertyValue() already
                   // returns the new selectName.
                   getselectbrandandPor();
                   projectSelectUIP.getselectprojectnum();
               }
           });

           projectSelectAdapter.setItemAdapterOnClickListenerThree(new ProjectComparsionBrandGridViewAdapter.ItemAdapterOnClickListenerThree() {
               @Override
               public void AdapterOnClickListener(View view, int position, String propertyValue, String propertyName, List<String> listproperties, int type) {
                   // Drops summary entries equal to the removed value; an empty propertyValue
                   // removes nothing.
                   for (int i = 0; i < proparitynamelist.size(); i++) {
                       if (!TextUtils.isEmpty(propertyValue)&&propertyValue.equals(proparitynamelist.get(i))) {
                           proparitynamelist.remove(i);
                       }
                   }


                   /**
                    * 属性信息的添加删除值名和值id
                    */
                   MultiValueMap<String, String> linkedHashMap = new LinkedMultiValueMap<String, String>();
                   // Same rebuild as on an add, driven only by the ischeck flags of all property
                   // values.
                   String getmap= null;
                   for (int i = 0; i < propertieslist.size(); i++) {
                       for (int y = 0; y < propertieslist.get(i).getProValues().size(); y++) {
                           if (propertieslist.get(i).getProValues().get(y).ischeck()){
                               if(propertieslist.get(i).getType()==4){
                                   linkedHashMap.add(propertieslist.get(i).getProValues().get(y).getPropertyValue(),"是");
                                   getmap = getmap(linkedHashMap);
                               }
                               else {
                                   linkedHashMap.add(propertieslist.get(i).getProValues().get(y).getPropertyName(), propertieslist.get(i).getProValues().get(y).getPropertyValue());
                                   getmap = getmap(linkedHashMap);
                               }
                           }
                       }
                   }
                   if (!TextUtils.isEmpty(getmap)){
                       substringprovale =getmap.substring(0, getmap.length()-1);
                   }else {
                       substringprovale =null;
                   }


                   getselectbrandandPor();
                   projectSelectUIP.getselectprojectnum();
               }
           });
       }
    }
    /**
     * 返回数据拼接成字符串  中间加逗号
     */
    public String getmap(MultiValueMap<String, String> hashMap) {
        // Joins a multi-value map as key=v1,v2; per key, in the map's key order. Example: 颜色 ->
        // [红, 蓝] and 尺寸 -> [大] give 颜色=红,蓝;尺寸=大;. The last semicolon is left for callers to cut;
        // an empty map gives an empty string.
        StringBuilder sb = new StringBuilder();
        Set<String> keySet = hashMap.keySet();
        for (String key : keySet) {
            mapvalueslist = hashMap.getValues(key);
            sb.append(key);
            sb.append("=");
            String seprator = "";
            for (String value : mapvalueslist) {
                sb.append(seprator);
                sb.append(value);
                seprator = ",";
                Log.e("key", key + "     " + value);
            }
            sb.append(";");
        }
        return sb.toString();
    }
    /**
     * Same join as getmap but with a comma after the key: 价格 -> [100,500] gives 价格,100,500;. Used
     * for the slider range.
     */
    public String getmaptwo(MultiValueMap<String, String> maptwo){
        StringBuilder sb = new StringBuilder();
        Set<String> keySet = maptwo.keySet();
        for (String key : keySet) {
            mapvalueslist = maptwo.getValues(key);
            sb.append(key);
            sb.append(",");
            String seprator = "";
            for (String value : mapvalueslist) {
                sb.append(seprator);
                sb.append(value);
                seprator = ",";
            }
            sb.append(";");

        }
        return sb.toString();
    }
    /**
     * Fills the category grid and its add and remove callbacks, or hides the category header when
     * the bean has no categories.
     */
    public void getCategoryData(){
        /**
         * 结果全部
         */
        productCategoryslist = projectSelectBeen.getProductCategorys();
        if (productCategoryslist != null&&productCategoryslist.size()>0) {
            /**
             * 名称
             */
            for (int i = 0; i < productCategoryslist.size(); i++) {
                // After the loop proValueslist holds the values of the last category entry, and
                // those are what the grid shows.
                proValueslist = productCategoryslist.get(i).getProValues();
            }
            projectClassifyGridViewAdapter = new ProjectClassifyGridViewAdapter(this,proValueslist);
            project_select_gridview.setAdapter(projectClassifyGridViewAdapter);
            projectClassifyGridViewAdapter.setItemAdapterOnClickListenerTwo(new ProjectClassifyGridViewAdapter.ItemAdapterOnClickListenerTwo() {
                @Override
                public void AdapterOnClickListener(View view, int position) {
                    // The remark is the display name, falling back to the property value when it
                    // is empty; brands use the same rule.
                    categorychildId = String.valueOf(proValueslist.get(position).getPropertyValueId());
                    String categoryName  ;
                    if (!TextUtils.isEmpty(proValueslist.get(position).getRemark())){
                        categoryName = proValueslist.get(position).getRemark();
                    }else {
                        categoryName = proValueslist.get(position).getPropertyValue();
                    }
                    Log.e("分类的",categorychildId+"    "+categoryName);
                    /**
                     * 分类和值Id 创建成链表
                     */
                    categoryNamelist.add(categoryName);
                    categoryIdlist.add(categorychildId);
                    // The label shows every picked name comma-joined, for example 外套,裤子.
                    String prodictwebname = getProdictwebname(categoryNamelist);
                    tv_select_catogry.setText(prodictwebname);
                    getselectbrandandPor();
                    projectSelectUIP.getselectprojectnum();
                }
            });

            projectClassifyGridViewAdapter.setItemAdapterOnClickListenerThree(new ProjectClassifyGridViewAdapter.ItemAdapterOnClickListenerThree() {
                @Override
                public void AdapterOnClickListener(View view, int position) {
                    // The defaults remain when position is not a valid index; the removals below
                    // then match only entries equal to -1.
                    int id =-1;
                    String name = "-1";
                    for (int i = 0; i < proValueslist.size(); i++) {
                        if (position==i){
                            id =proValueslist.get(i).getPropertyValueId();
                            if (!TextUtils.isEmpty(proValueslist.get(i).getRemark())){
                                name = proValueslist.get(i).getRemark();
                            }else {
                                name = proValueslist.get(i).getPropertyValue();
                            }
                        }
                    }
                    /**
                     * 删除分类的ID和名称
                     */
                    for (int i = 0; i < categoryIdlist.size(); i++) {
                        if (String.valueOf(id).equals(categoryIdlist.get(i))){
                            categoryIdlist.remove(i);
                        }
                    }
                    for (int i = 0; i < categoryNamelist.size(); i++) {
                        if (name.equals(categoryNamelist.get(i))){
                            categoryNamelist.remove(i);
                        }
                    }
                    // After the last removal the label text becomes an empty string.
                    String prodictwebname = getProdictwebname(categoryNamelist);
                    tv_select_catogry.setText(prodictwebname);
                    getselectbrandandPor();
                    projectSelectUIP.getselectprojectnum();
                }
            });
        }else {
            rl_category_header.setVisibility(View.GONE);
        }
    }
    /**
     * Builds the brand display names, the side-panel rows and the brand grid with its more, add
     * and remove callbacks; with no brands the brand header is hidden.
     */
    public void getbrandData(){
       brandslist = projectSelectBeen.getBrands();
       brandnamelisttwo  = new ArrayList<>();
        if (brandslist!=null&&brandslist.size()>0){
            for (int i = 0; i < brandslist.size(); i++) {
                // As with categories, only the last brand entry's values are kept.
                proValuesbrand = brandslist.get(i).getProValues();
            }
            if (proValuesbrand!=null){
                for (int i = 0; i < proValuesbrand.size(); i++) {
                    String displayName ;
                    if (!TextUtils.isEmpty(proValuesbrand.get(i).getRemark())) {
                        displayName = proValuesbrand.get(i).getRemark();
                    }else {
                        displayName = proValuesbrand.get(i).getPropertyValue();
                    }
                    brandnamelisttwo.add(displayName);
                }

            }

            projectBrandGridViewAdapter = new ProjectBrandGridViewAdapter();
            projectBrandGridViewAdapter.setList(proValuesbrand);
            project_brand_gridview.setAdapter(projectBrandGridViewAdapter);
            // filledData gets display names, so side-panel rows are matched back to brands by
            // remark or property value.
            String[] stringArray =(String[]) brandnamelisttwo.toArray(new String[brandnamelisttwo.size()]);
            SourceDateList = filledData(stringArray);
            projectBrandGridViewAdapter.setitemAdapterOnClickListenerFour(new ProjectBrandGridViewAdapter.ItemAdapterOnClickListenerFour() {
                @Override
                public void AdapterOnClickListener(View view, int position) {
                    rl_slide.setVisibility(View.VISIBLE);
                    // Alpha 100 out of 255 leaves the panel background partly transparent.
                    rl_slide.getBackground().setAlpha(100);
                    rl_slide.setAnimation(AnimationUtils.makeInAnimation(ProjectSelectUI.this,false));
                    brandMorePop();
                }
            });
            projectBrandGridViewAdapter. setItemAdapterOnClickListenerTwo(new ProjectBrandGridViewAdapter.ItemAdapterOnClickListenerTwo() {
                @Override
                public void AdapterOnClickListener(int position) {
                    String displayName ,propertyValue;
                    if (!TextUtils.isEmpty(proValuesbrand.get(position).getRemark())){
                        displayName = proValuesbrand.get(position).getRemark();
                        propertyValue = proValuesbrand.get(position).getPropertyValue();
                    }else {
                        displayName = proValuesbrand.get(position).getPropertyValue();
                        propertyValue = proValuesbrand.get(position).getPropertyValue();
                    }
                    // openName gets the display name and brandnamelist the property value, keeping
                    // the two lists index-aligned.
                    openName.add(displayName);
                    brandnamelist.add(propertyValue);
                    String brandname ="";
                    String brandnamenopen = "";
                    for (int i = 0; i < brandnamelist.size(); i++) {
                        brandname=brandname+ brandnamelist.get(i)+",";
                    }
                    for (int i = 0; i < openName.size(); i++) {
                        brandnamenopen=brandnamenopen+ openName.get(i)+",";
                    }
                    // Both lists have just received an element, so each string ends with a comma
                    // and cutting one character leaves the join. Example: values B1,B2 and display
                    // names 甲,乙 give brandresult B1,B2 and sendName2 甲,乙.
                    brandresult = brandname.substring(0, brandname.length()-1);
                    String brandresulttwo = brandnamenopen.substring(0, brandnamenopen.length()-1);
                    sendName2 = brandresulttwo;
                    tv_select_brand.setText( brandresulttwo);
                    getselectbrandandPor();
                    projectSelectUIP.getselectprojectnum();
                }
            });
            projectBrandGridViewAdapter.setItemAdapterOnClickListenerThree(new ProjectBrandGridViewAdapter.ItemAdapterOnClickListenerThree() {
                @Override
                public void AdapterOnClickListener(int position) {
                    String displayName ;
                    String propertyValue;
                    if (!TextUtils.isEmpty(proValuesbrand.get(position).getRemark())){
                        displayName = proValuesbrand.get(position).getRemark();
                        propertyValue = proValuesbrand.get(position).getPropertyValue();
                    }else {
                        displayName = proValuesbrand.get(position).getPropertyValue();
                        propertyValue = proValuesbrand.get(position).getPropertyValue();
                    }
                    // Removing with i-- re-checks the element that shifted into place, so every
                    // copy of the value goes, not only the first.
                    for (int i = 0; i < brandnamelist.size(); i++) {
                        if (propertyValue.equals(brandnamelist.get(i))){
                            brandnamelist.remove(i--);
                        }
                    }

                    for (int i = 0; i < openName.size(); i++) {
                        if (displayName.equals(openName.get(i))){
                            openName.remove(i--);
                        }
                    }

                    String brandname ="";
                    String brandname2 = "";
                    for (int i = 0; i < brandnamelist.size(); i++) {
                        brandname=brandname+ brandnamelist.get(i)+",";
                    }
                    for (int i = 0; i < openName.size(); i++) {
                        brandname2=brandname2+ openName.get(i)+",";
                    }

                    // With nothing left the label is blanked and brandresult becomes empty, which
                    // getselectbrandandPor treats as no brand.
                    if (TextUtils.isEmpty(brandname2)){
                        tv_select_brand.setText( "");
                    }else {
                        brandname2 = brandname2.substring(0, brandname2.length()-1);
                        sendName2 =brandname2;
                        tv_select_brand.setText( brandname2);
                    }
                    if (TextUtils.isEmpty(brandname)){
                        brandresult ="";
                    }else {
                        brandresult = brandname.substring(0, brandname.length()-1);
                    }
                    getselectbrandandPor();
                    projectSelectUIP.getselectprojectnum();

                }
            });
        }else {
            rl_brand_header.setVisibility(View.GONE);
        }

    }
    /**
     * 汉字转换成拼音
     */
    private List<ProjectSelectBean.BrandsBean.ProValuesBean> filledData(String[] date) {
        // Makes one panel row per name, with the upper-cased first letter of its pinyin from
        // characterParser as sort letter, or # when that letter is not A to Z. A name whose pinyin
        // comes back empty gets no row, so the result can be shorter than the input.
        List<ProjectSelectBean.BrandsBean.ProValuesBean> mSortList = new ArrayList<ProjectSelectBean.BrandsBean.ProValuesBean>();
        for (int i = 0; i < date.length; i++) {
            ProjectSelectBean.BrandsBean.ProValuesBean sortModel = new ProjectSelectBean.BrandsBean.ProValuesBean();
            sortModel.setName(date[i]);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date[i]);
            if (!TextUtils.isEmpty(pinyin)){
            String sortString = pinyin.substring(0, 1).toUpperCase();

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


    /**
     * 品牌  更多弹出层
     */
   public void brandMorePop(){
    // A fresh list is made on every opening and seeded below with the current brands' display names. Taps
    // in the panel change only sortnamelist until ensure copies it back, so cancelling leaves the
    // brand filter unchanged.
    sortnamelist = new ArrayList<>();
       // Rows are re-sorted by pinyinComparator each time the panel opens.
       Collections.sort(SourceDateList, pinyinComparator);
       /**
        * 点击更多按钮出现的上一次的效果   标记
        */
            for (int i = 0; i < SourceDateList.size(); i++) {
                // Row check marks are copied from the brand values, matching a row name to a
                // brand's property value or its remark, because rows were built from display
                // names.
                for (int y = 0; y < proValuesbrand.size(); y++) {
                    if (SourceDateList.get(i).getName().equals(proValuesbrand.get(y).getPropertyValue())){
                        SourceDateList.get(i).setIscheck(proValuesbrand.get(y).ischeck());
                    }
                    if (SourceDateList.get(i).getName().equals(proValuesbrand.get(y).getRemark())){
                        SourceDateList.get(i).setIscheck(proValuesbrand.get(y).ischeck());
                    }
                }
            }


        adapter.setList(SourceDateList);
        sortListView.setAdapter(adapter);
        /**
         * 品牌
         */
           sortnamelist.addAll(openName);


       adapter.setItemAdapterOnClickListenerTwo(new SortAdapter.ItemAdapterOnClickListenerTwo() {
           @Override
           public void AdapterOnClickListener(View view, int position) {
               String sortname = SourceDateList.get(position).getName();
               // A name can be added twice; ensurereset only tests membership, so a repeat has the
               // same effect as one.
               sortnamelist.add(sortname);

           }
       });
       adapter.setItemAdapterOnClickListenerThree(new SortAdapter.ItemAdapterOnClickListenerThree() {
           @Override
           public void AdapterOnClickListener(View view, int position) {
                String sortname = SourceDateList.get(position).getName();

               // Removing with i-- drops every copy of the name.
               for (int i = 0; i < sortnamelist.size(); i++) {
                   if (sortname.equals(sortnamelist.get(i))){
                       sortnamelist.remove(i--);
                   }
               }

           }
       });


   }
    /**
     * 确定事件
     */
    @OnClick(R.id.tv_slide_ensure)
    private void  ensurereset(View view){
        // Applies the panel: all brand flags are cleared, then each brand whose property value or
        // remark is in sortnamelist is flagged. Example: sortnamelist [乙, 甲] with brands 甲 (B1)
        // and 乙 (B2) in grid order gives brandresult B1,B2 and sendName2 甲,乙.
        for (int y = 0; y < proValuesbrand.size(); y++) {
           proValuesbrand.get(y).setIscheck(false);
        }
        for (int i = 0; i < sortnamelist.size(); i++) {
            for (int y = 0; y < proValuesbrand.size(); y++) {
                if (sortnamelist.get(i).equals(proValuesbrand.get(y).getPropertyValue())){
                    proValuesbrand.get(y).setIscheck(true);
                }
                if (sortnamelist.get(i).equals(proValuesbrand.get(y).getRemark())){
                    proValuesbrand.get(y).setIscheck(true);
                }
            }
        }
        // Both lists are rebuilt from the same flags in grid order, one entry per flagged brand,
        // which keeps them index-aligned.
        brandnamelist.clear();
        openName.clear();
        for (int y = 0; y < proValuesbrand.size(); y++) {
            if (proValuesbrand.get(y).ischeck()){
                brandnamelist.add(proValuesbrand.get(y).getPropertyValue());
                openName.add(TextUtils.isEmpty(proValuesbrand.get(y).getRemark()) ? proValuesbrand.get(y).getPropertyValue() : proValuesbrand.get(y).getRemark());
            }
        }
        // Redraws the brand grid so its check marks match the panel.
        projectBrandGridViewAdapter.notifyDataSetChanged();
        String brandname ="";
        for (int i = 0; i < brandnamelist.size(); i++) {
             brandname=brandname+ brandnamelist.get(i)+",";
        }
       // An empty join means no brand is flagged, so brandresult becomes empty and the label is
       // blanked.
       if (TextUtils.isEmpty(brandname)){
           brandresult ="";
           tv_select_brand.setText( "");
       }else {
           brandresult = brandname.substring(0, brandname.length()-1);
           String brandresulttwo = getProdictwebname(openName);
           sendName2 = brandresulttwo;
           tv_select_brand.setText(brandresulttwo);
       }
        rl_slide.setVisibility(View.GONE);
        rl_slide.setAnimation(AnimationUtils.makeOutAnimation(this,false));
        // Strings are rebuilt before the count request, as after any grid pick.
        getselectbrandandPor();
        projectSelectUIP.getselectprojectnum();

    }



    /**
     * 重置按钮
     */
    @OnClick(R.id.bt_slide_reset)
    private void resetslide(View view){
        // Clears brand picks in both the grid and the panel data, but neither rebuilds the query
        // strings nor requests a count; getselectbrandandPor runs again on the next pick, on
        // ensure or on reset.
        if (brandnamelist!=null){
            brandnamelist.clear();
        }

        if (sortnamelist!=null){
            sortnamelist.clear();
        }


        for (int y = 0; y < proValuesbrand.size(); y++) {
            proValuesbrand.get(y).setIscheck(false);
        }
        for (int y = 0; y < SourceDateList.size(); y++) {
            SourceDateList.get(y).setIscheck(false);
        }

        tv_select_brand.setText("");
        openName.clear();
        brandresult =null;
        sendName2 =null;
       projectBrandGridViewAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();

    }

  @Override
  public void getSelectNumBean(ProjectSelectNumBean projectSelectNumBean) {
      // Example: a count of 12 shows 共筛选出12款产品.
      int productCount = projectSelectNumBean.getProductCount();
      tv_selectproductnum.setText("共筛选出"+String.valueOf(productCount)+"款产品");
  }

    /**
     * Joins with commas and no trailing separator: [a, b] gives a,b, an empty list gives an empty
     * string and a null list returns null.
     */
    public String getProdictwebname(List<String> listname) {
        StringBuilder sb = new StringBuilder();
        String prodictwebname = null;
        if (listname!=null){
        for (int i = 0; i < listname.size(); i++) {
            sb.append(listname.get(i));
            if (listname.size() - 1 != i) {
                sb.append(",");
            }
        }
        prodictwebname = sb.toString();
        }
        return prodictwebname;
    }
    /**
     * Same join as getProdictwebname, but listname must not be null; it also resets the
     * prodictwebid field to an empty string.
     */
    public  String getProdictwebid(List<String> listname) {
        prodictwebid="";
        StringBuilder sb = new StringBuilder();

            for (int i = 0; i < listname.size(); i++) {
                sb.append(listname.get(i));
                if (listname.size() - 1 != i) {
                    sb.append(",");
                }
            }
        return sb.toString();
    }
    /**
     * Recomputes the outgoing strings in two passes over the same decision tree. The first uses
     * sendName2 (display names) and its selectresult is saved as sendNamee; the second uses
     * brandresult (property values) and overwrites selectresult and selectName. Example: category
     * X, brand 甲 with value B1 and property 红 with query 颜色=红 give sendNamee X,甲,红, selectresult
     * X,B1,红 and selectName 品牌=B1;颜色=红.
     */
    public void getselectbrandandPor() {
         // These lists start empty and are only cleared, so the joins give empty strings, not
         // null, when nothing is picked.
         propatityname = getProdictwebname(proparitynamelist);
         categorynameselect = getProdictwebname(categoryNamelist);
          categorychildIdtwo = getProdictwebid(categoryIdlist);

        /**
         * 参数+品牌
         */
        if (!TextUtils.isEmpty(substringprovale)&&substringprovale!=null){
            // Property query present: the brand part, if any, is put in front as 品牌=...; and the
            // category names lead the summary when present.
            if (!TextUtils.isEmpty(sendName2)){
                if (!TextUtils.isEmpty(categorynameselect)){
                    selectresult =categorynameselect+","+sendName2+","+propatityname;
                }else {
                    selectresult =sendName2+","+propatityname;
                }
                    selectName="品牌="+sendName2+";"+substringprovale;
            }else {
                if (!TextUtils.isEmpty(categorynameselect)){
                    selectresult =categorynameselect+","+propatityname;
                }else {
                    selectresult =propatityname;
                }
                selectName =substringprovale;
            }
    } else {
            if (!TextUtils.isEmpty(sendName2)){
                if (!TextUtils.isEmpty(categorynameselect)){
                    selectresult =categorynameselect+","+sendName2;
                }else {
                    selectresult =sendName2;
                }
                selectName="品牌="+sendName2;
            }else {
                if (!TextUtils.isEmpty(categorynameselect)){
                    selectresult =categorynameselect;
                }else {
                    selectresult = null;
                }
                // With no property and no brand, selectName ends null and substringprovale is
                // cleared as well.
                substringprovale  =null;
                selectName =substringprovale;
            }
        }
        sendNamee =selectresult;
        /**
         * 品牌+参数
         */
        if (!TextUtils.isEmpty(substringprovale)&&substringprovale!=null){
            if (!TextUtils.isEmpty(brandresult)){
                if (!TextUtils.isEmpty(categorynameselect)){
                    selectresult =categorynameselect+","+brandresult+","+propatityname;
                }else {
                    selectresult =brandresult+","+propatityname;
                }
                selectName="品牌="+brandresult+";"+substringprovale;
            }else {
                if (!TextUtils.isEmpty(categorynameselect)){
                    selectresult =categorynameselect+","+propatityname;
                }else {
                    selectresult =propatityname;
                }
                selectName =substringprovale;
            }
        }else {
            if (!TextUtils.isEmpty(brandresult)){
                if (!TextUtils.isEmpty(categorynameselect)){
                    selectresult =categorynameselect+","+brandresult;
                }else {
                    selectresult =brandresult;
                }
                selectName="品牌="+brandresult;
            }else {
                if (!TextUtils.isEmpty(categorynameselect)){
                    selectresult =categorynameselect;
                }else {
                    // Nothing picked at all leaves selectresult null.
                    selectresult = null;
                }
                substringprovale =null;
                selectName =substringprovale;
            }
        }
    }
    /**
     * Used by ensure to refresh the strings just before they are sent.
     */
    public void selectResult(){
        getselectbrandandPor();
    }

    /**
     * Returns a new list with repeats dropped, keeping the first occurrence of each element in
     * order; contains compares with equals, so the cost grows with the square of the size.
     */
    public static ArrayList singleElement(ArrayList al) {
        ArrayList newAl = new ArrayList();
        Iterator it = al.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (!newAl.contains(obj))
                newAl.add(obj);
        }

        return newAl;
    }
    /**
     * 确定按钮
     */
   @OnClick(R.id.tv_select_ensure)
    public void ensure(View root) {
      // Refreshed first so the extras match the current picks.
      selectResult();
      Intent intent = new Intent(this, ProjectScreenResultUI.class);
      // remarkname carries the display-name summary and selectresult the value-based one;
      // propertyValue and range carry the property and slider queries.
      intent.putExtra("remarkname",sendNamee);
      intent.putExtra("categroyId",catagoryId);
      intent.putExtra("categoryChildId",categorychildIdtwo);
      intent.putExtra("brandId",brandId);
      intent.putExtra("propertyValue",selectName);
      intent.putExtra("selectresult",selectresult);
      intent.putExtra("categoryName",categoryName);
      intent.putExtra("range",range);
      intent.putExtra("brandresult",brandresult);
        startActivity(intent);

    }

    /**
     * 返回事件
     */
    @OnClick(R.id.tv_select_back)
    private void backleft(View view){
        finish();
    }
    /**
     * 重新选择
     */
    @OnClick(R.id.tv_select_reset)
    public void reset(View view) {
        // Clears every pick: the selection lists, the query strings and range, the ischeck flags
        // of properties, brands and categories, and the labels, then redraws each adapter that
        // exists, rebuilds the strings and requests a count with nothing selected.
        if (brandnamelist!=null){
            brandnamelist.clear();
        }

        if (sortnamelist!=null){
            sortnamelist.clear();
        }

        if (proparitynamelist!=null){
            proparitynamelist.clear();
        }

        if (proparitynamelist!=null){
            categoryNamelist.clear();
            categoryIdlist.clear();
        }

        substringprovale =null;
        selectName =null;
        selectresult =null;
        brandresult =null;
        sendName2 =null;
        openName.clear();
        range =null;
        // Requires the select data to have loaded: propertieslist is read without a null check.
        for (int i = 0; i < propertieslist.size(); i++) {
            proValuesProtiesList = propertieslist.get(i).getProValues();

            propertieslist.get(i).setText("");
            for (int y = 0; y < proValuesProtiesList.size(); y++) {
                   proValuesProtiesList.get(y).setIscheck(false);
            }
        }

        tv_select_brand.setText("");
        tv_select_catogry.setText("");
        if (proValuesbrand!=null){
            for (int y = 0; y < proValuesbrand.size(); y++) {
                proValuesbrand.get(y).setIscheck(false);
            }
        }
        if (proValueslist!=null){
            for (int y = 0; y < proValueslist.size(); y++) {
                proValueslist.get(y).setIscheck(false);
            }
        }
        // Placeholder text until the count request returns.
        tv_selectproductnum.setText("没有选择筛选条件");
        if (projectSelectAdapter !=null){
            projectSelectAdapter.notifyDataSetChanged();
        }
        if (projectClassifyGridViewAdapter !=null){
            projectClassifyGridViewAdapter.notifyDataSetChanged();
        }
        if (projectBrandGridViewAdapter !=null){
            projectBrandGridViewAdapter.notifyDataSetChanged();
        }
        if (adapter !=null){
            adapter.notifyDataSetChanged();
        }
        // With all state cleared, getselectbrandandPor leaves selectName and selectresult null and
        // categorychildIdtwo empty.
        getselectbrandandPor();
        projectSelectUIP.getselectprojectnum();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        intersection =null;
        brandintersectionlist =null;
        // Unregisters the subscriber registered in prepareData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides the panel without copying sortnamelist back; the next opening rebuilds it from
     * openName.
     */
    @OnClick(R.id.cancle_slider)
    public void slidecancle(View view){
        rl_slide.setVisibility(View.GONE);
        rl_slide.setAnimation(AnimationUtils.makeOutAnimation(this,false));
    }
    @Override
    public void onLoadOver() {

    }

    /**
     * This screen supplies no price bounds or product id, so these three getters return null.
     */
    @Override
    public String getpriceStart() {
        return null;
    }

    @Override
    public String getpriceEnd() {
        return null;
    }

    /**
     * The query from getselectbrandandPor, null when neither a brand nor a property is picked.
     */
    @Override
    public String propertyValue() {
        return selectName;
    }

    /**
     * Comma-joined category value ids, empty when no category is picked.
     */
    @Override
    public String categroyChildId() {
        return categorychildIdtwo;
    }

    @Override
    public String productId() {
        return null;
    }

    /**
     * Slider scope from getEventMessage, null until a slider event arrives or after reset.
     */
    @Override
    public String getrange() {
        return range;
    }

    @Override
    public String getcategroyId() {
        return catagoryId;
    }


}
