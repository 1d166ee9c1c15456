package com.elsanix.myframe.utils;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.network.ReqParams;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.network.NetUtils;

import java.io.File;
import java.util.List;

/**
 * One shared instance builds a ReqParams for each server endpoint and passes it to NetUtils.send.
 * Results come back only through the caller's HttpBack, and every method returns before the
 * request completes. setApplication must run before any endpoint method, getUrl, getReqParams or
 * makeText is used, because each of them reads application and fails with a NullPointerException
 * while it is null. All parameters are passed as Strings, so callers turn numbers and flags into
 * text first, e.g. "0" for the android type in getVersion. Paging keys differ by endpoint: some
 * send limit with offset and others send limit with pageNo. Each method's keys must stay as
 * written, because they are what goes on the wire.
 */
public class NetworkUtils {

	private static NetworkUtils networkUtils;

	/**
	 * The instance is created on the first call, and every later call returns that same object.
	 * The application set on it therefore applies to every caller of this method.
	 */
	public static NetworkUtils getNetworkUtils() {
		if (networkUtils == null) {
			networkUtils = new NetworkUtils();
		}
		return networkUtils;
	}

	protected MyApplication application;

	public void setApplication(MyApplication application) {
		this.application = application;
	}

	/**
	 * The endpoint path is appended to the host resource with nothing inserted between them. Host
	 * H and path P give exactly HP, so the separator must already be at the end of the host or the
	 * start of the path. Both strings are read from resources on every call, so nothing is cached
	 * here.
	 */
	private String getUrl(int id) {
		return application.getResources().getString(R.string.service_host_address).concat(application.getString(id));
	}

	/**
	 * This starts a request with key c taken from application.getC(), but only when that value is
	 * non-empty. For null or "" the key is left out entirely rather than sent empty. Methods that
	 * build new ReqParams() themselves never send c, whatever getC() returns.
	 */
	private ReqParams getReqParams() {
		ReqParams reqParams = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			reqParams.addParam("c", application.getC());
		}
		return reqParams;
	}

	/**
	 * 在主线程弹出提示
	 * 
	 * @param content
	 *            提示内容
	 */
	protected void makeText(final String content) {
		// Posting to the MUtils handler lets network callbacks on any thread call this, because
		// the Toast is shown when the posted Runnable runs. The application context is used, so
		// the posted Runnable never holds an Activity.
		MUtils.getMUtils().getHandler().post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(NetworkUtils.this.application.getApplicationContext(), content, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 测试上传头像
	 * 
	 * @param httpBack
	 */
	public void test(HttpBack<String> httpBack) {
		// This method does not use getReqParams. It sends a fixed c value and a fixed file to a
		// fixed address, so neither the application's c nor the host resource is involved.
		File file = new File("/storage/emulated/0/DCIM/Camera/aa.jpg");
		ReqParams reqParams = new ReqParams();
		reqParams.addParam("c", "698");
		reqParams.addParam("head_img", file);
		String url = "http://api.example/Ucenter/Users/MemberInfo.aspx";
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 用户登录
	 * 
	 * @param phone
	 *            手机号
	 * @param password
	 *            密码
	 * @param httpBack
	 */

	public void login(String phone, String password, HttpBack<String> httpBack) {
		// This is built with new ReqParams() instead of getReqParams(), so c is never attached.
		// Only phone and password are sent.
		ReqParams reqParams = new ReqParams();
		reqParams.addParam("phone", phone);
		reqParams.addParam("password", password);
		String url = getUrl(R.string.login);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 用户注册
	 * 
	 * @param phone
	 * @param code
	 * @param password
	 * @param confPassword
	 * @param selected
	 * @param httpBack
	 */
	public void register(String phone, String code, String password, String confPassword, String selected, HttpBack<String> httpBack) {
		// No c is attached here. All five fields are sent as given, including confPassword, and
		// they are not compared with each other on this side.
		ReqParams reqParams = new ReqParams();
		reqParams.addParam("phone", phone);
		reqParams.addParam("code", code);
		reqParams.addParam("password", password);
		reqParams.addParam("confPassword", confPassword);
		reqParams.addParam("selected", selected);
		String url = getUrl(R.string.register);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 获取短信验证码
	 * 
	 * @param phone
	 * @param type
	 * @param httpBack
	 */
	public void getSmsCode(String phone, String type, HttpBack<String> httpBack) {
		// No c is attached. The type value is passed through unchanged to choose the kind of code
		// on the server.
		ReqParams reqParams = new ReqParams();
		reqParams.addParam("phone", phone);
		reqParams.addParam("type", type);
		String url = getUrl(R.string.getSmsCode);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 找回密码验证用户的合法性
	 * 
	 * @param phone
	 * @param code
	 * @param httpBack
	 */
	public void findPassword(String phone, String code, HttpBack<String> httpBack) {
		// No c is attached. Only phone and code are sent.
		ReqParams reqParams = new ReqParams();
		reqParams.addParam("phone", phone);
		reqParams.addParam("code", code);
		String url = getUrl(R.string.findPassword);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 重新设置密码
	 * 
	 * @param phone
	 * @param newPassword
	 * @param confirmPwd
	 * @param httpBack
	 */
	public void setNewPassword(String phone, String newPassword, String confirmPwd, HttpBack<String> httpBack) {
		// No c is attached. newPassword and confirmPwd are both sent and are not compared here.
		ReqParams reqParams = new ReqParams();
		reqParams.addParam("phone", phone);
		reqParams.addParam("newPassword", newPassword);
		reqParams.addParam("confirmPwd", confirmPwd);
		String url = getUrl(R.string.setNewPassword);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 设置用户设置中修改密码
	 * 
	 * @param password
	 * @param newPassword
	 * @param confirmPwd
	 * @param httpBack
	 */
	public void modifyPassword(String password, String newPassword, String confirmPwd, HttpBack<String> httpBack) {
		// Unlike the password methods above, this one starts from getReqParams(), so c goes along
		// with the three password fields.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("password", password);
		reqParams.addParam("newPassword", newPassword);
		reqParams.addParam("confirmPwd", confirmPwd);
		String url = getUrl(R.string.modifyPassword);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 获取注册界面的注册协议
	 * 
	 * @param id
	 * @param httpBack
	 */
	public void getRegisterProtocol(String id, HttpBack<String> httpBack) {
		// No c is attached to this request.
		ReqParams reqParams = new ReqParams();
		reqParams.addParam("id", id);
		String url = getUrl(R.string.getRegisterProtocol);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	

	/**
	 * 检索条件获取品牌名称
	 * 
	 * @param categoryId
	 * @param httpBack
	 */
	public void getProductCategory(String categoryId, HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("categoryId", categoryId);
		String url = getUrl(R.string.getProductCategory);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 检索条件获取品牌分类
	 * 
	 * @param categoryId
	 * @param httpBack
	 */
	public void getProductCategoryList(String categoryId, HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("categoryId", categoryId);
		String url = getUrl(R.string.getProductCategoryList);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 获取方案分类
	 * 
	 * @param searchName
	 * @param pageNo
	 * @param limit
	 * @param httpBack
	 */
	public void getPlanCategory(String searchName, String pageNo, String limit, HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("searchName", searchName);
		reqParams.addParam("pageNo", pageNo);
		reqParams.addParam("limit", limit);
		String url = getUrl(R.string.getPlanCategory);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 获取品牌信息
	 * 
	 * @param catagoryId
	 *            标签id
	 * @param type
	 *            是否全部查询 1查询
	 * @param httpBack
	 */
	public void getBrand(String catagoryId, String type, HttpBack<String> httpBack) {
		// This overload sends type in addition to catagoryId. The key is spelled catagoryId and is
		// sent exactly as spelled.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("catagoryId", catagoryId);
		reqParams.addParam("type", type);
		String url = getUrl(R.string.getBrand);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 获取品牌信息
	 * 
	 * @param catagoryId
	 *            标签id
	 * @param httpBack
	 */
	public void getBrand(String catagoryId, HttpBack<String> httpBack) {
		// Same endpoint as the overload above, but the type key is left out entirely instead of
		// being sent empty.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("catagoryId", catagoryId);
		String url = getUrl(R.string.getBrand);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 获取产品属性
	 * 
	 * @param brandId
	 *            品牌Id
	 * @param httpBack
	 */
	public void getProductProperty(String brandId, HttpBack<String> httpBack) {
		// Unlike the other product lookups, this one is built with new ReqParams(), so c is never
		// attached.
		ReqParams reqParams = new ReqParams();
		reqParams.addParam("brandId", brandId);
		String url = getUrl(R.string.getProductProperty);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 获取产品属性值
	 * 
	 * @param productModel
	 *            产品型号名称
	 * @param propertyId
	 *            属性Id
	 * @param httpBack
	 */
	public void getPropertyValue(String productModel, String propertyId, HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("productModel", productModel);
		reqParams.addParam("propertyId", propertyId);
		String url = getUrl(R.string.getPropertyValue);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 检索标签
	 * 
	 * @param httpBack
	 */
	public void getLabel(HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		String url = getUrl(R.string.getLabel);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 检索条件 投影机 幕布 展示准备展示产品初始化数据
	 * 
	 * @param categroyId
	 *            检索条件一级目录 Id
	 * @param httpBack
	 */
	public void searchCondition(String categroyId, HttpBack<String> httpBack) {
		// This overload calls R.string.searchCondition with only categroyId. The eleven-argument
		// overload with the same name calls a different endpoint, R.string.searchConditionData.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("categroyId", categroyId);
		String url = getUrl(R.string.searchCondition);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 检索条件 点击进入到展示界面 
	 * 
	 * @param priceStart
	 *            价格范围开始
	 * @param priceEnd
	 *            价格范围结束
	 * @param categroyId
	 *            检索条件一级目录 Id
	 * @param categroyChildId
	 *            检索条件二级目录 Id
	 * @param productId
	 *            品牌条件Id
	 * @param propertyValue
	 *            检索条件属性值
	 * @param searchName
	 *            检索条件名称
	 * @param labelId
	 *            检索标签名称标识id
	 * @param orderBy
	 *            排序规则
	 * @param limit
	 *            分页限制条件
	 * @param offset
	 *            分布开始位置
	 * @param httpBack
	 */
	public void searchCondition(String priceStart,String priceEnd,String categroyId,String categroyChildId,String productId,String propertyValue,String searchName,String labelId,String orderBy,String limit,String offset,HttpBack<String> httpBack){
		// The keys categroyId and categroyChildId are sent with that exact spelling. The brand
		// filter is sent under productId here, while getProjectsearchConditionlist sends it under
		// brandId.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("priceStart", priceStart);
		reqParams.addParam("priceEnd", priceEnd);
		reqParams.addParam("categroyId", categroyId);
		reqParams.addParam("categroyChildId", categroyChildId);
		reqParams.addParam("productId", productId);
		reqParams.addParam("propertyValue", propertyValue);
		reqParams.addParam("searchName", searchName);
		reqParams.addParam("labelId", labelId);
		reqParams.addParam("orderBy", orderBy);
		reqParams.addParam("limit", limit);
		reqParams.addParam("offset", offset);
		String url = getUrl(R.string.searchConditionData);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	
	/**
	 * 查询条件对应参数值
	 * 
	 * @param priceStart
	 *            价格范围开始
	 * @param priceEnd
	 *            价格范围结束
	 * @param categroyId
	 *            检索条件一级目录 Id
	 * @param categroyChildId
	 *            检索条件二级目录 Id
	 * @param productId
	 *            品牌条件Id
	 * @param propertyValue
	 *            检索条件属性值
	 * @param range
	 *            范围比例
	 * @param httpBack
	 */
	public void getProductNum(String priceStart, String priceEnd, String categroyId, String categroyChildId,
			String productId, String propertyValue, String range,HttpBack<String> httpBack) {
		// Same filter keys as searchCondition plus range, but no paging keys, and the endpoint is
		// R.string.getProductNum.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("priceStart", priceStart);
		reqParams.addParam("priceEnd", priceEnd);
		reqParams.addParam("categroyId", categroyId);
		reqParams.addParam("categroyChildId", categroyChildId);
		reqParams.addParam("productId", productId);
		reqParams.addParam("propertyValue", propertyValue);
		reqParams.addParam("range", range);
		String url = getUrl(R.string.getProductNum);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 查询产品针对检索条件 初始化投影机列表 
	 * 
	 * @param priceStart
	 *            价格范围开始
	 * @param priceEnd
	 *            价格范围结束
	 * @param categroyId
	 *            检索条件一级目录 Id
	 * @param categroyChildId
	 *            检索条件二级目录 Id
	 * @param brandId
	 *            品牌条件Id
	 * @param propertyValue
	 *            检索属性值
	 * @param searchName
	 *            检索条件名称
	 * @param labelId
	 *                 标签条件id
	 * @param orderBy 
	 * 			              排序方式
	 * @param httpBack
	 */
	public void getProjectsearchConditionlist(String priceStart, String priceEnd, String categroyId,
			String categroyChildId, String brandId, String propertyValue,String searchName,String labelId,String orderBy,String range,String limit,String offset,HttpBack<String> httpBack) {
		// The brand filter goes out under brandId, unlike searchCondition and search, which send
		// productId. Paging uses limit with offset.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("priceStart", priceStart);
		reqParams.addParam("priceEnd", priceEnd);
		reqParams.addParam("categroyId", categroyId);
		reqParams.addParam("categroyChildId", categroyChildId);
		reqParams.addParam("brandId", brandId);
		reqParams.addParam("propertyValue", propertyValue);
		reqParams.addParam("searchName", searchName);
		reqParams.addParam("labelId", labelId);
		reqParams.addParam("orderBy", orderBy);
		reqParams.addParam("range", range);
		reqParams.addParam("limit", limit);
		reqParams.addParam("offset", offset);
		String url = getUrl(R.string.searchConditionlist);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 搜索产品对应参数
	 * 
	 * 
	 * @param productId
	 *            产品型号Id
	 * @param searchName
	 *            检索条件名称
	 * @param propertyValue
	 *            检索条件属性值
	 * @param labelId
	 *            检索条件标签Id
	 * @param orderBy
	 *           升/降序 1或0
	 * @param limit
	 *            分页限制
	 * @param offset
	 *            开始位置
	 * @param httpBack
	 */
	public void search(String searchName, String productId, String propertyValue, String labelId, String orderBy,
			String limit, String offset, HttpBack<String> httpBack) {
		// The first argument is searchName, even though the doc comment lists productId first, so
		// callers must pass arguments in the order of the signature.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("searchName", searchName);
		reqParams.addParam("productId", productId);
		reqParams.addParam("propertyValue", propertyValue);
		reqParams.addParam("labelId", labelId);
		reqParams.addParam("orderBy", orderBy);
		reqParams.addParam("limit", limit);
		reqParams.addParam("offset", offset);
		String url = getUrl(R.string.search);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 产品对比
	 * 
	 * @param productId
	 *            用户选择对比产品id，多个产品用逗号隔开
	 * @param httpBack
	 */
	public void getProductCompare(String productId, HttpBack<String> httpBack) {
		// productId may hold several ids joined by commas, and it is sent as one string without
		// being split.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("productId", productId);
		String url = getUrl(R.string.productCompare);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 产品参数对比
	 * 
	 * @param productId
	 *            用户选择对比产品id，多个产品用逗号隔开
	 * @param httpBack
	 */
	public void getProductModelCompare(String productId, HttpBack<String> httpBack) {
		// Same comma-joined productId as getProductCompare, but the endpoint is
		// R.string.productModelCompare.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("productId", productId);
		String url = getUrl(R.string.productModelCompare);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * Banner点击跳转对应的产品详情界面并展示产品详情
	 * 
	 * @param productId
	 *            产品型号ID
	 * @param httpBack
	 */
	public void getProductDetail(String productId, HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("productId", productId);
		String url = getUrl(R.string.getProductDetail);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 产品详情检索条件中用户实例列表
	 * 
	 * @param productId
	 *            产品型号Id
	 * @param limit
	 *            分页限制
	 * @param offset
	 *            开始位置
	 * @param httpBack
	 */
	public void getCaseList(String productId, String limit, String offset, HttpBack<String> httpBack) {
		// offset is added before limit, the reverse of the parameter order. Both go out under
		// their own keys.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("productId", productId);
		reqParams.addParam("offset", offset);
		reqParams.addParam("limit", limit);
		String url = getUrl(R.string.getCaseList);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 获取产品评论
	 * 
	 * @param productId
	 *            产品型号ID
	 * @param type
	 *            评论类型： 0全部 1 好评 2 中评 3 差评 4 有图
	 * @param httpBack
	 */
	public void getProductEvaluate(String productId, String type, HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("productId", productId);
		reqParams.addParam("type", type);
		String url = getUrl(R.string.getProductEvaluate);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 获取方案分类信息
	 * 
	 * 
	 * @param httpBack
	 */
	public void getSchemeClassify(HttpBack<String> httpBack) {
		// The request body holds at most c.
		ReqParams reqParams = getReqParams();
		String url = getUrl(R.string.getSchemeClassify);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);

	}

	/**
	 * 获取方案检索配置内容信息
	 * 
	 * 
	 * @param categoryId
	 *            方案分类Id
	 * @param httpBack
	 */

	public void getScreen(String categoryId, HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("categoryId", categoryId);
		String url = getUrl(R.string.getScreen);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 获取方案信息
	 * 
	 * @param planCategoryId
	 * @param searchName
	 * @param labelId
	 * @param limit
	 * @param offset
	 * @param planScreenVid
	 * @param httpBack
	 */
	public void getScheme(String planCategoryId, String searchName, String labelId, String limit, String offset,
			String planScreenVid, HttpBack<String> httpBack) {
		// Paging here uses limit with offset. planScreenVid is sent last, under its own name.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("planCategoryId", planCategoryId);
		reqParams.addParam("searchName", searchName);
		reqParams.addParam("labelId", labelId);
		reqParams.addParam("limit", limit);
		reqParams.addParam("offset", offset);
		reqParams.addParam("planScreenVid", planScreenVid);
		String url = getUrl(R.string.getScheme);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 计算投影面积尺寸
	 * 
	 * @param distance
	 *            投影机到屏幕距离 单位：米
	 * @param brandId
	 *            投影机品牌Id
	 * @param productModel
	 *            投影机型号
	 * @param propertyValeId
	 *            属性值ID
	 * @param screenId
	 *            屏幕信息Id
	 * @param httpBack
	 */
	public void calculateScreenSize(String distance, String brandId, String productModel, String propertyValeId,
			String screenId, HttpBack<String> httpBack) {
		// The argument propertyValeId is sent under the key propertyValueId, the same key that
		// calculateProjectionDistance uses.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("distance", distance);
		reqParams.addParam("brandId", brandId);
		reqParams.addParam("productModel", productModel);
		reqParams.addParam("propertyValueId", propertyValeId);
		reqParams.addParam("screenId", screenId);
		String url = getUrl(R.string.calculateScreenSize);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 计算投影距离
	 * 
	 * @param size
	 *            投影尺寸
	 * @param brandId
	 *            投影机品牌Id
	 * @param productModel
	 *            投影机型号
	 * @param propertyValueId
	 *            属性值ID
	 * @param screenId
	 *            屏幕信息Id
	 * @param httpBack
	 */
	public void calculateProjectionDistance(String size, String brandId, String productModel, String propertyValueId,
			String screenId, HttpBack<String> httpBack) {
		// This mirrors calculateScreenSize, with size in place of distance and the same other four
		// keys.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("size", size);
		reqParams.addParam("brandId", brandId);
		reqParams.addParam("productModel", productModel);
		reqParams.addParam("propertyValueId", propertyValueId);
		reqParams.addParam("screenId", screenId);
		String url = getUrl(R.string.calculateProjectionDistance);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}

	/**
	 * 获取软件工具信息
	 * 
	 * @param httpBack
	 */
	public void getSoftwareTool(HttpBack<String> httpBack) {
		// The request body holds at most c.
		ReqParams reqParams = getReqParams();
		String url = getUrl(R.string.getSoftwareTool);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**
	 * 查询banner图
	 * @param httpBack
	 */
	public void getIndexList(HttpBack<String> httpBack) {
		// The request body holds at most c.
		ReqParams reqParams = getReqParams();
		String url = getUrl(R.string.getIndexList);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**
	 * 模糊查询检索条件
	 * @param searchName 检索名称
	 * @param httpBack
	 */
	public void getIndexSearch(String searchName, HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("searchName", searchName);
		String url = getUrl(R.string.getIndexSearch);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**
	 * 获取视频界面Banner数据
	 * @param type
	 * @param httpBack
	 */
	public void selectBannerList(String type,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("type", type);
		String url = getUrl(R.string.selectBannerList);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**
	 * 点评产品和专家
	 * @param id 产品Id 或专家Id
	 * @param quality 质量
	 * @param facade 外观
	 * @param nature 性价比
	 * @param service 服务
	 * @param type 0= 产品点评，1问答类型
	 * @param httpBack
	 */
	public void saveEvaluate(String id,String quality,String facade,String nature,String service,String type,HttpBack<String> httpBack) {
		// One endpoint serves both products and experts. type tells them apart, and id is sent
		// unchanged.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("id", id);
		reqParams.addParam("quality", quality);
		reqParams.addParam("facade", facade);
		reqParams.addParam("nature", nature);
		reqParams.addParam("service", service);
		reqParams.addParam("type", type);
		String url = getUrl(R.string.saveEvaluate);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**
	 * 检查新版本
	 * @param type 0android 1ios
	 * @param internalNum 内部版本号
	 * @param httpBack
	 */
	public void getVersion(String type,String internalNum,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("type", type);
		reqParams.addParam("internalNum", internalNum);
		String url = getUrl(R.string.getVersion);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**
	 * 获取方案检索标签
	 * @param httpBack
	 */
	public void getLabelList(HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		String url = getUrl(R.string.getLabelList);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**
	 * 获取问答参数配置项内容信息
	 * @param type  0= app,1=业务顾问,2=平台工程师
	 * @param httpBack
	 */
	public void getParams(String type,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("type", type);
		String url = getUrl(R.string.getParams);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**
	 * 查询问答分类
	 * @param solveType  组件
	 * @param type			 0=app,1=业务顾问,2=平台工程师
	 * @param industryId       行业id
	 * @param artId			 工程师id
	 * @param content			问题内容 模糊查询
	 * @param pageNo			当前页
	 * @param limit			每页显示数量
	 * @param httpBack
	 */
	public void showQuestionList(String solveType,String type,String industryId,String artId,String content,String pageNo,String limit,HttpBack<String> httpBack) {
		// Paging here uses pageNo with limit, not offset.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("solveType", solveType);
		reqParams.addParam("type", type);
		reqParams.addParam("industryId", industryId);
		reqParams.addParam("artId", artId);
		reqParams.addParam("content", content);
		reqParams.addParam("pageNo", pageNo);
		reqParams.addParam("limit", limit);
		String url = getUrl(R.string.showQuestionList);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**
	 * 保存问答
	 * @param industryId 行业id
	 * @param artId 			 工程师id
	 * @param content 			问题内容 
	 * @param type 		0= app,1=业务顾问,2=平台工程师
	 * @param imgUrl   			图片文件
	 * @param httpBack
	 */
	public void saveQuestion(String industryId,String artId,String content,String type,List<File> imgUrl,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("industryId", industryId);
		reqParams.addParam("artId", artId);
		reqParams.addParam("content", content);
		reqParams.addParam("type", type);
		// The file list goes in through addParams under the single key imgUrl. The other keys use
		// addParam.
		reqParams.addParams("imgUrl", imgUrl);
		String url = getUrl(R.string.saveQuestion);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**显示问答详情
	 * @param questionId 问题主键
	 * @param type  0= app,1=业务顾问,2=平台工程师
	 * @param httpBack
	 */
	public void showQuestiondetails(String questionId,String type,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("questionId", questionId);
		reqParams.addParam("type", type);
		String url = getUrl(R.string.showQuestiondetails);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**问答追问(无图片)
	 * @param questionId 问题主键 
	 * @param parentId   追问id 或者 追回id
	 * @param content	   追问内容 
	 * @param type			(0=app,1=业务顾问,2=平台工程师)
	 * @param httpBack
	 */
	public void questionClosely(String questionId,String parentId,String content,String type,HttpBack<String> httpBack) {
		// The no-image overload sends the same four keys as the image overload to the same
		// endpoint, R.string.questionClosely, and has no imgUrl key at all.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("questionId", questionId);
		reqParams.addParam("parentId", parentId);
		reqParams.addParam("content", content);
		reqParams.addParam("type", type);
		String url = getUrl(R.string.questionClosely);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**问答追问(有图片)
	 * @param questionId 问题主键 
	 * @param parentId   追问id 或者 追回id
	 * @param content	   追问内容 
	 * @param type			(0=app,1=业务顾问,2=平台工程师)
	 * @param imgUrl			图片文件
	 * @param httpBack
	 */
	public void questionClosely(String questionId,String parentId,String content,String type,List<File> imgUrl,HttpBack<String> httpBack) {
		// Same endpoint and keys as the overload above, plus the image list under imgUrl.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("questionId", questionId);
		reqParams.addParam("parentId", parentId);
		reqParams.addParam("content", content);
		reqParams.addParam("type", type);
		reqParams.addParams("imgUrl", imgUrl);
		String url = getUrl(R.string.questionClosely);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**用户投诉
	 * @param complainId 用户id
	 * @param content 			投诉内容
	 * @param complainImg     投诉图片文件
	 * @param type 		0=p工程师ID 1=产品品牌Id
	 * @param businessId    投诉类型Id
	 * @param httpBack
	 */
	public void userComplaint(String complainId,String content,List<File> complainImg,String type,String businessId,HttpBack<String> httpBack) {
		// The complaint images are sent under the key imgUrl, not complainImg.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("complainId", complainId);
		reqParams.addParam("content", content);
		reqParams.addParams("imgUrl",complainImg);
		reqParams.addParam("type", type);
		reqParams.addParam("businessId", businessId);
		String url = getUrl(R.string.userComplaint);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**专家列表
	 * 
	 * @param artId        	  介绍
	 * @param industryId      行业ID
	 * @param grade 			专家等级
	 * @param pageNo            当前页
	 * @param limit				每页显示数量 
	 * @param httpBack
	 */
	public void speciaList(String artId,String industryId,String grade,String pageNo,String limit,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("industryId", industryId);
		reqParams.addParam("artId", artId);
		reqParams.addParam("grade", grade);
		String url = getUrl(R.string.speciaList);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**获取专家详情
	 * @param specialistId
	 * @param httpBack
	 */
	public void expertDetails(String specialistId,HttpBack<String> httpBack) {
		// Only specialistId is sent, apart from c.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("specialistId", specialistId);
		String url = getUrl(R.string.expertDetails);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**获取专家相关问答
	 * @param specialistId
	 * @param limit
	 * @param pageNo
	 * @param httpBack
	 */
	public void correlationQuestion(String specialistId,String limit,String pageNo,HttpBack<String> httpBack) {
		// Paging here uses limit with pageNo.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("specialistId", specialistId);
		reqParams.addParam("limit", limit);
		reqParams.addParam("pageNo", pageNo);
		String url = getUrl(R.string.correlationQuestion);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**加急费用（业务顾问界面R保存加急费用(内容固定)）
	 * @param content 价格内容
	 * @param httpBack
	 */
	public void saveUrgency(String content,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("content", content);
		String url = getUrl(R.string.saveUrgency);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**查询视频列表
	 * @param limit 每页显示符合条件记录数
	 * @param pageNo 当前页
	 * @param videoClassId          视频分类Id
	 * @param categoryId  		   			投影机分类ID 多选用逗号分开 如 1,2,3
	 * @param industryId				行业分类ID
	 * @param updatetime				最新 updatetime
	 * @param playamount				最热 playamount
	 * @param productId                 品牌型号
	 * @param searchName                模糊查询
	 * @param httpBack
	 */
	public void videoList(String limit,String pageNo,String videoClassId,String categoryId,String industryId,String updatetime,String playamount,String productId,String searchName,HttpBack<String> httpBack) {
		// categoryId may hold several ids joined by commas and is sent unchanged. The updatetime
		// and playamount values are passed through exactly as the caller gives them.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("limit", limit);
		reqParams.addParam("pageNo", pageNo);
		reqParams.addParam("videoClassId", videoClassId);
		reqParams.addParam("categoryId", categoryId);
		reqParams.addParam("industryId", industryId);
		reqParams.addParam("updatetime", updatetime);
		reqParams.addParam("playamount", playamount);
		reqParams.addParam("productId", productId);
		reqParams.addParam("searchName", searchName);
		String url = getUrl(R.string.videoList);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**播放视频
	 * @param videoId
	 * @param httpBack
	 */
	public void videoDetails(String videoId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("videoId", videoId);
		String url = getUrl(R.string.videoDetails);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**视屏评论
	 * @param videoId
	 * @param type
	 * @param httpBack
	 */
	public void videoComment(String videoId,String type,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("videoId", videoId);
		reqParams.addParam("type", type);
		String url = getUrl(R.string.videoComment);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**服务顾问获取接单人员
	 * @param user_id
	 * @param httpBack
	 */
	public void takePersonnel(String user_id,HttpBack<String> httpBack) {
		// The endpoint resource is R.string.takePersonnels, whose name differs from this method's
		// name. The id is sent under the key user_id.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("user_id", user_id);
		String url = getUrl(R.string.takePersonnels);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**获取用户个人主页信息
	 * @param userid
	 * @param httpBack
	 */
	public void uploadingList(String userid,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("userid", userid);
		String url = getUrl(R.string.uploadingList);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**获取直播详情(参加直播)
	 * @param liveId
	 * @param httpBack
	 */
	public void liveDetails(String liveId,HttpBack<String> httpBack) {
		// type is always "2" for this call. liveDetail uses a different endpoint and sends no
		// type.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("liveId", liveId);
		reqParams.addParam("type", "2");
		String url = getUrl(R.string.liveDetails);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**获取直播详情(开始直播)
	 * @param liveId
	 * @param httpBack
	 */
	public void liveDetail(String liveId,HttpBack<String> httpBack) {
		// No type key is sent here, unlike liveDetails.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("liveId", liveId);
		String url = getUrl(R.string.liveDetail);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**直播报名
	 * @param liveId
	 * @param httpBack
	 */
	public void liveApply(String liveId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("liveId", liveId);
		String url = getUrl(R.string.liveApply);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**调查问卷
	 * @param httpBack
	 */
	public void questionnaire(HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		String url = getUrl(R.string.questionnaire);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**直播列表
	 * @param liveCategoryId          直播分类
	 * @param productCategoryId             投影机分类ID 多选用逗号分开 如 1,2,3
	 * @param industryId             行业分类id
	 * @param abort_time             结束排序
	 * @param apply_time             未参加排序
	 * @param searchName             模糊查询
	 * @param limit             分页展示条数
	 * @param pageNo             当前页
	 * @param httpBack
	 */
	public void liveList(String liveCategoryId,String productCategoryId,String industryId,String abort_time,String apply_time,String searchName,String limit,String pageNo,HttpBack<String> httpBack) {
		// productCategoryId may be a comma-joined list. abort_time and apply_time are sent under
		// their underscore names.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("liveCategoryId", liveCategoryId);
		reqParams.addParam("productCategoryId", productCategoryId);
		reqParams.addParam("industryId", industryId);
		reqParams.addParam("abort_time", abort_time);
		reqParams.addParam("apply_time", apply_time);
		reqParams.addParam("searchName", searchName);
		reqParams.addParam("limit", limit);
		reqParams.addParam("pageNo", pageNo);
		String url = getUrl(R.string.liveList);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**视频保存评论
	 * @param businessId   视频ID或者问题ID
	 * @param evalId	    视频评论级别    0= 视频评论1=追问评论
	 * @param content      评论内容
	 * @param genre
	 * @param byuserId	   回复的用户Id
	 * @param userId
	 * @param type   0= 視頻評論 1= 問答追問評論
	 * @param httpBack
	 */
	public void saveSubjectEval(String businessId,String evalId,String content,String genre,String byuserId,String userId,String type,HttpBack<String> httpBack) {
		// All seven keys are sent as given. evalId and type both separate video comments from
		// follow-up comments, and neither is checked against the other here.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("businessId", businessId);
		reqParams.addParam("evalId", evalId);
		reqParams.addParam("content", content);
		reqParams.addParam("genre", genre);
		reqParams.addParam("byuserId", byuserId);
		reqParams.addParam("userId", userId);
		reqParams.addParam("type", type);
		String url = getUrl(R.string.saveSubjectEval);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**视频分享上报
	 * @param businessId   视频ID
	 * @param httpBack
	 */
	public void saveDownload(String businessId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("businessId", businessId);
		String url = getUrl(R.string.saveDownload);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**视频点击播放
	 * @param subjectId   视频ID
	 * @param httpBack
	 */
	public void playVideo(String subjectId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		// The argument is named subjectId but is sent under the key videoId.
		reqParams.addParam("videoId", subjectId);
		String url = getUrl(R.string.playVideo);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**获取用户资料及备注（修改）
	 * @param httpBack
	 */
	public void  userDetails(HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		String url = getUrl(R.string.userDetails);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**用户资料修改
	 * @param nickname 昵称
	 * @param headImgs 头像
	 * @param age		   年龄
	 * @param sex 			性别  0 1
	 * @param signature 个人签名
	 * @param hobby     个人爱好
	 * @param profession 职业
	 * @param httpBack
	 */
	public void updUser(String nickname,String headImgs,String age,String sex,String signature,String hobby,String profession,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("nickname", nickname);
		// When the path is null or empty, headImgs is still sent as "", so the key is always
		// present. Otherwise the path is wrapped in a File without checking whether the file
		// exists.
		if(TextUtils.isEmpty(headImgs)){
			reqParams.addParam("headImgs", "");	
		}else{
			reqParams.addParam("headImgs", new File(headImgs));
		}
		reqParams.addParam("age", age);
		reqParams.addParam("sex", sex);
		reqParams.addParam("signature", signature);
		reqParams.addParam("hobby", hobby);
		reqParams.addParam("profession", profession);
		String url = getUrl(R.string.updUser);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**消息列表
	 * @param type 预留类型
	 * @param limit 一页多少记录
	 * @param pageNO 第几页
	 * @param httpBack
	 */
	public void selectMessage(String type,String limit,String pageNO,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("type", type);
		reqParams.addParam("limit", limit);
		// The argument pageNO is sent under the key pageNo, the same key the other paged lists
		// use.
		reqParams.addParam("pageNo", pageNO);
		String url = getUrl(R.string.selectMessage);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**删除系统消息
	 * @param messageId 消息id
	 * @param httpBack
	 */
	public void delMessage(String messageId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("messageId", messageId);
		String url = getUrl(R.string.delMessage);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**收藏列表（分页查）
	 * @param type 预留类型
	 * @param limit 分页展示条数
	 * @param offset 查询的开始页
	 * @param httpBack
	 */
	public void selectCollectList(String type,String limit,String offset,HttpBack<String> httpBack) {
		// Paging here uses limit with offset.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("type", type);
		reqParams.addParam("limit", limit);
		reqParams.addParam("offset", offset);
		String url = getUrl(R.string.selectCollectList);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**删除收藏
	 * @param collectId 收藏id
	 * @param httpBack
	 */
	public void delCollect(String collectId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("collectId", collectId);
		String url = getUrl(R.string.delCollect);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**收藏
	 * @param id 图片id
	 * @param type  类型（预留字段）
	 * @param httpBack
	 */
	public void addCollect(String id,String type,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("id", id);
		reqParams.addParam("type", type);
		String url = getUrl(R.string.addCollect);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**获取下载列表
	 * @param type 预留类型
	 * @param dstate 0=未完成,1=完成,null=全部
	 * @param limit 分页显示条数
	 * @param pageNo  当前页
	 * @param httpBack
	 */
	public void selectDownloadList(String type,String dstate,String limit,String pageNo,HttpBack<String> httpBack) {
		// dstate is passed through unchanged, including when it is null.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("type", type);
		reqParams.addParam("dstate", dstate);
		reqParams.addParam("limit", limit);
		reqParams.addParam("pageNo", pageNo);
		String url = getUrl(R.string.selectDownloadLists);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**删除下载列表
	 * @param downloadId 下载id
	 * @param httpBack
	 */
	public void delDownload(String downloadId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("downloadId", downloadId);
		String url = getUrl(R.string.delDownload);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**下载上报
	 * @param type  预留类型（0=图片,1=视频.....）
	 * @param id 类型Id
	 * @param httpBack
	 */
	public void addDownload(String type,String id,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("type", type);
		reqParams.addParam("id", id);
		String url = getUrl(R.string.addDownload);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**报名列表
	 * @param limit 分页展示条数
	 * @param pageNo 当前页
	 * @param httpBack
	 */
	public void selectApplyList(String limit,String pageNo,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("limit", limit);
		reqParams.addParam("pageNo", pageNo);
		String url = getUrl(R.string.selectApplyList);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**删除报名列表
	 * @param applyId 报名id
	 * @param httpBack
	 */
	public void delApply(String applyId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("applyId", applyId);
		String url = getUrl(R.string.delApply);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**订阅列表
	 * @param limit 分页查找条数
	 * @param offset 查找开始页
	 * @param httpBack
	 */
	public void selectSubscriptionList(String limit,String offset,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("limit", limit);
		reqParams.addParam("offset", offset);
		String url = getUrl(R.string.selectSubscriptionList);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**删除订阅列表
	 * @param applyId 订阅id
	 * @param httpBack
	 */
	public void delSubscription(String applyId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		// The id is sent under the key applyId, the same key delApply uses, but the endpoint is
		// R.string.delSubscription.
		reqParams.addParam("applyId", applyId);
		String url = getUrl(R.string.delSubscription);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**视屏列表
	 * @param limit 分页查找条数
	 * @param offset 查找开始页
	 * @param httpBack
	 */
	public void selectVideoList(String limit,String offset,HttpBack<String> httpBack) {
		// Paging here uses limit with offset.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("limit", limit);
		reqParams.addParam("offset", offset);
		String url = getUrl(R.string.selectVideoList);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**删除视屏
	 * @param videoId 视屏Id
	 * @param httpBack
	 */
	public void delVideo(String videoId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("videoId", videoId);
		String url = getUrl(R.string.delVideo);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**问答列表
	 * @param type 预留类型
	 * @param solveType 组件
	 * @param limit 分页展示条数
	 * @param pageNo 当前页
	 * @param httpBack
	 */
	public void selectQuestionList(String type,String solveType,String limit,String pageNo,HttpBack<String> httpBack) {
		// Paging here uses limit with pageNo.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("type", type);
		reqParams.addParam("solveType", solveType);
		reqParams.addParam("limit", limit);
		reqParams.addParam("pageNo", pageNo);
		String url = getUrl(R.string.selectQuestionList);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**删除问答列表
	 * @param questionId 问答id
	 * @param httpBack
	 */
	public void delQuestion(String questionId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("questionId", questionId);
		String url = getUrl(R.string.delQuestion);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**意见反馈
	 * @param list 图片文件
	 * @param content 反馈内容
	 * @param httpBack
	 */
	public void saveFeedback(List<File> list,String content,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		// The images go under imgUrl through addParams, before content.
		reqParams.addParams("imgUrl",list);
		reqParams.addParam("content", content);
		String url = getUrl(R.string.saveFeedback);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**专家申请
	 * @param username 真实姓名
	 * @param email 邮箱
	 * @param profession 职业
	 * @param speciality 专业  多个用逗号分开
	 * @param term  从业年数
	 * @param intro 申请简介
	 * @param industry 行业认知  多个用逗号分开
	 * @param httpBack
	 */
	public void saveApplySpecialist(String username,String email,String profession,String speciality,String term,String intro,String industry,HttpBack<String> httpBack) {
		// speciality and industry may each hold several values joined by commas, and both are sent
		// as single strings.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("username", username);
		reqParams.addParam("email", email);
		reqParams.addParam("profession", profession);
		reqParams.addParam("speciality", speciality);
		reqParams.addParam("term", term);
		reqParams.addParam("intro", intro);
		reqParams.addParam("industry", industry);
		String url = getUrl(R.string.saveApplySpecialist);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**企业申请
	 * @param companyName 公司名称
	 * @param legalPerson 法人代表
	 * @param code 社会信息代码
	 * @param businessScope 经营范围
	 * @param registeredCapital 注册资本
	 * @param endTime 营业期限
	 * @param list 资质照片
	 * @param httpBack
	 */
	public void saveApplyCompany(String companyName,String legalPerson,String code,String businessScope,String registeredCapital,String endTime,List<File> list,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("companyName", companyName);
		reqParams.addParam("legalPerson", legalPerson);
		reqParams.addParam("code", code);
		reqParams.addParam("businessScope", businessScope);
		reqParams.addParam("registeredCapital", registeredCapital);
		reqParams.addParam("endTime", endTime);
		// The qualification images are sent under the key aptitudeImg, not imgUrl.
		reqParams.addParams("aptitudeImg",list);
		String url = getUrl(R.string.saveApplyCompany);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**快速上传视频
	 * @param videoCateId 视频类别名称(培训视频(0),技能培训(1),专家授课(2))
	 * @param industryId  行业ID
	 * @param subjectTitle 视频名称
	 * @param videoText    视频说明
	 * @param subjectImg   视频封面
	 * @param subjectUrl   视频地址
	 * @param httpBack
	 */
	public void uploadSubject(String videoCateId,String industryId,String subjectTitle,String videoText,String subjectImg,String subjectUrl,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("videoCateId", videoCateId);
		reqParams.addParam("industryId", industryId);
		reqParams.addParam("subjectTitle", subjectTitle);
		reqParams.addParam("videoText", videoText);
		// Both the cover and the video are uploaded as files built from the given paths. Each path
		// must be non-null, because new File(null) throws a NullPointerException before anything
		// is sent.
		reqParams.addParam("subjectImg", new File(subjectImg));
		reqParams.addParam("subjectUrl", new File(subjectUrl));
		String url = getUrl(R.string.uploadSubject);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**获取信号型号  勾选产品参数
	 * @param brandId 品牌Id
	 * @param httpBack
	 */
	public void getProductModel(String brandId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("brandId", brandId);
		String url = getUrl(R.string.getProductModel);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**筛选下载的产品
	 * @param searchName 检索条件名称  (品牌名称)
	 * @param productId     品牌条件Id
	 * @param offset     分页开始页
	 * @param limit     分页展示条数
	 * @param httpBack
	 */
	public void getDownload(String searchName,String productId,String offset,String limit,HttpBack<String> httpBack) {
		// offset is added before limit. Both go out under their own keys.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("searchName", searchName);
		reqParams.addParam("productId", productId);
		reqParams.addParam("offset", offset);
		reqParams.addParam("limit", limit);
		String url = getUrl(R.string.getDownload);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**上传扣除积分
	 * @param businessId 主键id
	 * @param type 0= 單問，1=視頻單找
	 * @param integral     积分
	 * @param httpBack
	 */
	public void deductionIntegral(String businessId,String type,String integral,HttpBack<String> httpBack) {
		// integral is sent as text, and no check is made here on whether it is positive or
		// non-empty.
		ReqParams reqParams = getReqParams();
		reqParams.addParam("businessId", businessId);
		reqParams.addParam("type", type);
		reqParams.addParam("integral", integral);
		String url = getUrl(R.string.deductionIntegral);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**修改问题状态
	 * @param questionId 问题id 
	 * @param solveId 状态 ( 1未回复,2待评价,3面议,4成功,5失败)
	 * @param httpBack
	 */
	public void updQuestionStatus(String questionId,String solveId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("questionId", questionId);
		// solveId carries the new state value unchanged. The doc comment gives 1 to 5.
		reqParams.addParam("solveId", solveId);
		String url = getUrl(R.string.updQuestionStatus);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**查询问答积分是否够
	 * @param questionId 问答id
	 * @param httpBack
	 */
	public void checkQuestionIntegral(String questionId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("questionId", questionId);
		String url = getUrl(R.string.checkQuestionIntegral);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**获取积分分类
	 * @param type 积分分类id
	 * @param httpBack
	 */
	public void getIntegrals(String type,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("type", type);
		String url = getUrl(R.string.getIntegrals);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**查询视频积分是否够
	 * @param subjectId 视频id
	 * @param httpBack
	 */
	public void checkVideoIntegral(String subjectId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("subjectId", subjectId);
		String url = getUrl(R.string.checkVideoIntegral);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**获取专业和行业数据
	 * @param httpBack
	 */
	public void selectProfessionAndIndustry(HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		String url = getUrl(R.string.selectProfessionAndIndustry);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**签到Android
	 * @param httpBack
	 */
	public void userSign(HttpBack<String> httpBack) {
		// The request body holds at most c.
		ReqParams reqParams = getReqParams();
		String url = getUrl(R.string.userSign);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**问答结束
	 * @param questionId 问题Id
	 * @param solveType  组件
	 * @param score      评分
	 * @param httpBack
	 */
	public void endChat(String questionId,String solveType,String score,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("questionId", questionId);
		reqParams.addParam("solveType", solveType);
		reqParams.addParam("score", score);
		String url = getUrl(R.string.endChat);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**我的消息详情
	 * @param questionId 问题Id
	 * @param httpBack
	 */
	public void messageDetails(String questionId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("questionId", questionId);
		String url = getUrl(R.string.messageDetails);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**心跳
	 * @param httpBack
	 */
	public void heart(HttpBack<String> httpBack) {
		// The request body holds at most c, so sending this repeatedly changes nothing else on
		// this side.
		ReqParams reqParams = getReqParams();
		String url = getUrl(R.string.heart);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**系统消息详情
	 * @param messageId 消息id
	 * @param httpBack
	 */
	public void SystemMessageDetails(String messageId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("messageId", messageId);
		// type is always "1" for this call.
		reqParams.addParam("type", "1");
		String url = getUrl(R.string.SystemMessageDetails);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**取消求助 用户
	 * @param questionId 问题ID
	 * @param httpBack
	 */
	public void cancelHelp(String questionId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("questionId", questionId);
		String url = getUrl(R.string.cancelHelp);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**点评产品
	 * @param productId 产品ID
	 * @param content 评论内容
	 * @param imgUrl 文件数组,可不传
	 * @param httpBack
	 */
	public void saveProductComment(String productId,String content,List<File> imgUrl,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("productId", productId);
		reqParams.addParam("content", content);
		// imgUrl may be left out by the caller, according to the doc comment. It is passed to
		// addParams whatever it holds.
		reqParams.addParams("imgUrl", imgUrl);
		String url = getUrl(R.string.saveProductComment);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**保存留言模板
	 * @param contact 联系人
	 * @param templateId 留言模板Id
	 * @param templatePid 子模板id
	 * @param phone 电话
	 * @param content 内容
	 * @param email 邮箱
	 * @param httpBack
	 */
	public void saveTemplate(String contact,String templateId,String templatePid,String phone,String content,String email,HttpBack<String> httpBack) {
		// Both template ids are logged at error level on every call, before the request is built.
		Log.e("e------>", templateId+"--"+templatePid);
		ReqParams reqParams = getReqParams();
		reqParams.addParam("contact", contact);
		reqParams.addParam("templateId", templateId);
		reqParams.addParam("templatePid", templatePid);
		reqParams.addParam("phone", phone);
		reqParams.addParam("content", content);
		reqParams.addParam("email", email);
		String url = getUrl(R.string.saveTemplate);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**留言模板
	 * @param leaveTemplateId 留言模板ID
	 * @param httpBack
	 */
	public void template(String leaveTemplateId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("leaveTemplateId", leaveTemplateId);
		String url = getUrl(R.string.template);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**获取产品点评列表
	 * @param productId 产品Id
	 * @param httpBack
	 */
	public void productCommentList( String productId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("productId", productId);
		String url = getUrl(R.string.productCommentList);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
		
	}
	/**获取方案筛查属性对应属性值
	 * 
	 * @param categoryId 属性分类Id
	 * @param httpBack
	 */
	public void	 getPlanProperty(String categoryId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("categoryId", categoryId);
		String url = getUrl(R.string.getPlanProperty);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
	/**回复产品点评
	 * @param productId 产品id
	 * @param content  内容
	 * @param imageList  图片文件
	 * @param byUserId 被回复人
	 * @param prCommentId 点评id
	 * @param httpBack
	 */
	public void replyProductComment(String productId,String content,List<File> imageList,String byUserId,String prCommentId,HttpBack<String> httpBack) {
		ReqParams reqParams = getReqParams();
		reqParams.addParam("productId", productId);
		reqParams.addParam("content", content);
		// The reply images go under imgUrl, the same key that saveProductComment uses.
		reqParams.addParams("imgUrl", imageList);
		reqParams.addParam("byUserId", byUserId);
		reqParams.addParam("prCommentId", prCommentId);
		String url = getUrl(R.string.replyProductComment);
		NetUtils.getNetUtils().send(url, reqParams, httpBack);
	}
}
