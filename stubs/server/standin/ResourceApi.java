// Stand-in server for the app's back end: the resource tab's products (categories, filters, detail, ratings, collects, cases, downloads, comments) and their pages (a video set's share page too).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Tables: productCategories {categoryId, parentId (0 = top), categoryName, type ("1" = filterable), categoryImg};
 * products (the beans' keys plus categoryId, categoryChildId; params [{propery, propertyValue}] also hold the
 * filterable values); productProperties, a top category's filters {categoryId, propertyName, remark, type (4 = yes/no
 * features listed in values, each a param "是"/"否"), isScope (1 values, 2 range smallPrice..bigPrice), values, sort};
 * ratings: see MemberApi (products are type "1"); collections: see VipApi; productCases; tools {toolId, productId, softwareName,
 * mb (bytes), expendIntegral, alert "1" = paid, downloadLink}; resourcePayments {userId, kind, businessId, integral} (a paid
 * tool's points are charged once per user); video sets (subjects): see VideoApi; productComments {prCommentId, productId, userId,
 * content, createTime, images}; productCommentReplies {replyId, prCommentId, productId, userId, byUserId, ...}.
 * Paging keys carry a page number (1, 2, ...).
 */
public class ResourceApi {

    static void register(StandInServer server) {
        server.handle("getProductCategoryList", ResourceApi::getProductCategoryList);
        server.handle("getProductCategory", ResourceApi::getProductCategory);
        server.handle("searchCondition", ResourceApi::searchCondition);
        server.handle("getProductNum", req -> {
            JSONObject data = new JSONObject();
            data.put("productCount", filter(req).size());
            return data;
        });
        server.handle("searchConditionlist", ResourceApi::searchConditionlist);
        server.handle("getScreen", ResourceApi::getScreen);
        server.handle("getProductDetail", ResourceApi::getProductDetail);
        server.handle("addCollect", ResourceApi::addCollect);
        server.handle("getCaseList", req -> page(req.store.findAll("productCases", "productId", req.param("productId")),
                req, "offset"));
        server.handle("getDownload", ResourceApi::getDownload);
        server.handle("saveDownload", ResourceApi::saveDownload);
        server.handle("deductionIntegral", req -> {
            JSONObject user = req.requireUser();
            int integral = req.intParam("integral", 0);
            if (user.getIntValue("integral") < integral) {
                throw new Reply("您的积分不足");
            }
            user.put("integral", user.getIntValue("integral") - integral);
            return null;
        });
        server.handle("productCommentList", ResourceApi::productCommentList);
        server.handle("saveProductComment", ResourceApi::saveProductComment);
        server.handle("replyProductComment", ResourceApi::replyProductComment);
        server.handle("productCompare", ResourceApi::productCompare);
        server.handle("product/productCompare.do", ResourceApi::productCompare);
        // type "1": a product's page; "2": a video set's (productId carries the set's id)
        server.handle("getShare", req -> {
            if ("2".equals(req.param("type"))) {
                JSONObject subject = req.store.find("subjects", "subjectId", req.param("productId"));
                if (subject == null) {
                    throw new Reply("视频不存在");
                }
                return StandInServer.page(subject.getString("subjectTitle"), subject.getString("videoText"));
            }
            JSONObject product = product(req, req.param("productId"));
            return StandInServer.page(product.getString("productName"),
                    product.getString("productIntroduce") + "\n参考价格：¥ " + product.getString("sellPrice"));
        });
        server.handle("getImgText", ResourceApi::getImgText);
    }

    private static Object getProductCategoryList(Request req) {
        JSONArray categories = new JSONArray();
        for (JSONObject row : req.store.findAll("productCategories", "parentId", req.param("categoryId", "0"))) {
            JSONObject category = copy(row, "categoryId", "categoryName", "type");
            JSONArray children = new JSONArray();
            for (JSONObject child : req.store.findAll("productCategories", "parentId", row.get("categoryId"))) {
                children.add(copy(child, "categoryId", "categoryName", "categoryImg"));
            }
            category.put("productCategorys", children);
            categories.add(category);
        }
        return categories;
    }

    /** The top categories, or the sub-categories of categoryId. */
    private static Object getProductCategory(Request req) {
        JSONArray categories = new JSONArray();
        for (JSONObject row : req.store.findAll("productCategories", "parentId", req.param("categoryId", "0"))) {
            categories.add(copy(row, "categoryId", "categoryName"));
        }
        return categories;
    }

    /** The filters of a top category: its properties, its sub-categories and the brands of its products. */
    private static Object searchCondition(Request req) {
        String categoryId = req.param("categroyId", "");
        JSONArray properties = new JSONArray();
        for (JSONObject row : req.store.findAll("productProperties", "categoryId", categoryId)) {
            JSONObject property = copy(row, "type", "isScope", "remark", "propertyName");
            JSONArray values = new JSONArray();
            if (row.getIntValue("isScope") == 2) {
                JSONObject value = copy(row, "propertyName", "smallPrice", "bigPrice");
                value.put("propertyValue", "");
                value.put("remark", "");
                values.add(value);
            } else {
                for (Object v : row.getJSONArray("values")) {
                    values.add(object("propertyName", row.get("propertyName"), "propertyValue", v, "remark", ""));
                }
            }
            property.put("proValues", values);
            properties.add(property);
        }
        JSONArray children = new JSONArray();
        for (JSONObject child : req.store.findAll("productCategories", "parentId", categoryId)) {
            children.add(object("propertyValueId", child.get("categoryId"), "propertyValue", child.get("categoryName"), "remark", ""));
        }
        JSONArray brands = new JSONArray();
        for (String brand : brands(req.store.findAll("products", "categoryId", categoryId))) {
            brands.add(object("propertyValue", brand, "remark", ""));
        }
        JSONObject data = new JSONObject();
        data.put("properties", properties);
        data.put("productCategorys", Collections.singletonList(object("proValues", children)));
        data.put("brands", Collections.singletonList(object("proValues", brands)));
        return data;
    }

    /** A sub-category's header: brands (type 3), sort (type 2) and the filter panel (type 1, brands first). */
    private static Object getScreen(Request req) throws Reply {
        JSONObject child = req.store.find("productCategories", "categoryId", req.param("categoryId"));
        if (child == null) {
            throw new Reply("分类不存在");
        }
        Set<String> brands = brands(req.store.findAll("products", "categoryChildId", child.get("categoryId")));
        JSONArray brandList = new JSONArray();
        JSONArray brandValues = new JSONArray();
        int screenId = 1;
        for (String brand : brands) {
            brandList.add(object("propertyName", brand, "screenId", screenId++, "isScope", 1, "propertyValues", new JSONArray()));
            brandValues.add(object("valueName", brand, "propertyName", "品牌", "remark", ""));
        }
        JSONArray sortList = new JSONArray();
        JSONArray filterList = new JSONArray();
        filterList.add(object("propertyName", "品牌", "remark", "", "isType", 1, "isScope", 1, "propertyValues", brandValues));
        for (JSONObject row : req.store.findAll("productProperties", "categoryId", child.get("parentId"))) {
            if (row.getBooleanValue("sort")) {
                sortList.add(object("propertyName", row.get("propertyName")));
            }
            JSONArray values = new JSONArray();
            if (row.getIntValue("isScope") == 2) {
                values.add(copy(row, "propertyName", "smallPrice", "bigPrice"));
            } else {
                for (Object v : row.getJSONArray("values")) {
                    values.add(object("valueName", v, "propertyName", row.get("propertyName"), "remark", ""));
                }
            }
            filterList.add(object("propertyName", row.get("propertyName"), "remark", row.get("remark"),
                    "isType", row.getIntValue("type") == 4 ? 2 : 1, "isScope", row.get("isScope"), "propertyValues", values));
        }
        return Arrays.asList(object("stairScreenName", "品牌", "type", 3, "properyList", brandList),
                object("stairScreenName", "排序", "type", 2, "properyList", sortList),
                object("stairScreenName", "筛选", "type", 1, "properyList", filterList));
    }

    private static Object searchConditionlist(Request req) {
        List<JSONObject> products = filter(req);
        final String orderBy = req.param("orderBy", "");
        if (!orderBy.isEmpty()) {
            Collections.sort(products, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(number(param(a, orderBy)), number(param(b, orderBy)));
                }
            });
        }
        JSONArray rows = new JSONArray();
        for (JSONObject product : page(products, req, "offset")) {
            JSONObject row = copy(product, "productId", "productName", "brandName", "productModel", "productImg");
            row.put("isCollect", collected(req, product) ? "yes" : "no");
            rows.add(row);
        }
        return rows;
    }

    /**
     * The products matching category, sub-categories ("id,id"), keyword, price bounds, propertyValue
     * ("品牌=A,B;分辨率=1920x1080;3D=是": each name's values are alternatives, 品牌 is the brand, other
     * names are params) and range ("name,start,end", name a property's name or remark).
     */
    private static List<JSONObject> filter(Request req) {
        String category = req.param("categroyId", "");
        List<String> children = list(req.param("categroyChildId", ""));
        String search = req.param("searchName", "").toLowerCase(Locale.ROOT);
        double priceStart = number(req.param("priceStart", "0"));
        double priceEnd = req.param("priceEnd", "").isEmpty() ? Double.MAX_VALUE : number(req.param("priceEnd"));
        Map<String, List<String>> conditions = new LinkedHashMap<>();
        for (String clause : req.param("propertyValue", "").split(";")) {
            int eq = clause.indexOf('=');
            if (eq > 0) {
                conditions.put(clause.substring(0, eq).trim(), list(clause.substring(eq + 1)));
            }
        }
        List<String> range = list(req.param("range", ""));
        if (range.size() == 3) {
            JSONObject property = req.store.find("productProperties", "remark", range.get(0));
            if (property != null) {
                range.set(0, property.getString("propertyName"));
            }
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject product : req.store.table("products")) {
            boolean match = (category.isEmpty() || category.equals(product.getString("categoryId")))
                    && (children.isEmpty() || children.contains(product.getString("categoryChildId")))
                    && (search.isEmpty() || (product.getString("productName") + " " + product.getString("brandName") + " "
                    + product.getString("productModel")).toLowerCase(Locale.ROOT).contains(search))
                    && number(product.getString("sellPrice")) >= priceStart && number(product.getString("sellPrice")) <= priceEnd;
            for (Map.Entry<String, List<String>> condition : conditions.entrySet()) {
                String value = "品牌".equals(condition.getKey()) ? product.getString("brandName") : param(product, condition.getKey());
                match &= condition.getValue().contains(value);
            }
            if (range.size() == 3) {
                String value = param(product, range.get(0));
                match &= value != null && number(value) >= number(range.get(1)) && number(value) <= number(range.get(2));
            }
            if (match) {
                found.add(product);
            }
        }
        return found;
    }

    private static Object getProductDetail(Request req) throws Reply {
        JSONObject product = product(req, req.param("productId"));
        JSONObject detail = copy(product, "productName", "productIntroduce", "sellPrice", "params", "productBanners");
        detail.put("isCollect", collected(req, product) ? "yes" : "no");
        JSONObject user = req.user();
        boolean evaluated = false;
        for (JSONObject row : req.store.findAll("ratings", "businessId", product.get("productId"))) {
            evaluated |= user != null && "1".equals(row.getString("type")) && user.getString("userId").equals(row.getString("userId"));
        }
        detail.put("isEvaluation", evaluated ? "yes" : "no");
        return detail;
    }

    /** A product (type "2") or video (type "1") joins the user's collections, as the member centre lists them. */
    private static Object addCollect(Request req) throws Reply {
        JSONObject user = req.requireUser();
        String type = req.param("type", "2");
        String id = req.param("id", "");
        boolean video = "1".equals(type);
        String key = video ? "subjectId" : "productId";
        for (JSONObject row : req.store.findAll("collections", "userId", user.get("userId"))) {
            if (type.equals(row.getString("type")) && id.equals(row.getString(key))) {
                throw new Reply("您已收藏过");
            }
        }
        JSONObject item = video ? req.store.find("subjects", "subjectId", id) : product(req, id);
        if (item == null) {
            throw new Reply("视频不存在");
        }
        JSONObject row = object("collectId", req.store.nextId("collections", "collectId"), "userId", user.get("userId"),
                "type", type, key, id);
        for (String field : video ? new String[]{"subjectImg", "subjectTitle", "videoText"}
                : new String[]{"productImg", "productName", "productModel", "brandName"}) {
            row.put(field, item.get(field));
        }
        row.put(video ? "isDelVideo" : "isDelProduct", 0);
        req.store.insert("collections", row);
        return null;
    }

    /** Charges a paid item (alert "1") once per user: the points taken now, 0 when nothing is due. */
    private static int charge(Request req, JSONObject user, String kind, JSONObject item) throws Reply {
        int cost = "1".equals(item.getString("alert")) ? (int) number(item.getString("expendIntegral")) : 0;
        String businessId = item.getString("toolId");
        for (JSONObject paid : req.store.findAll("resourcePayments", "userId", user.get("userId"))) {
            if (kind.equals(paid.getString("kind")) && businessId.equals(paid.getString("businessId"))) {
                return 0;
            }
        }
        if (cost <= 0) {
            return 0;
        }
        if (user.getIntValue("integral") < cost) {
            throw new Reply("您的积分不足，需要" + cost + "个积分");
        }
        user.put("integral", user.getIntValue("integral") - cost);
        req.store.insert("resourcePayments", object("userId", user.get("userId"), "kind", kind, "businessId", businessId,
                "integral", cost));
        return cost;
    }

    private static Object getDownload(Request req) {
        String productId = req.param("productId", "");
        String search = req.param("searchName", "");
        List<JSONObject> tools = new ArrayList<>();
        for (JSONObject tool : req.store.table("tools")) {
            if ((productId.isEmpty() || productId.equals(tool.getString("productId"))) && tool.getString("softwareName").contains(search)) {
                tools.add(tool);
            }
        }
        return page(tools, req, "offset");
    }

    /** Charges a paid tool once and answers its link; other downloads (videos, documents) answer their file's link. */
    private static Object saveDownload(Request req) throws Reply {
        JSONObject user = req.requireUser();
        JSONObject tool = req.store.find("tools", "toolId", req.param("businessId"));
        if (tool == null) {
            return object("downloadLink", MemberApi.downloadFile(req, req.param("businessId")).get("downloadLink"));
        }
        charge(req, user, "download", tool);
        return object("downloadLink", tool.get("downloadLink"));
    }

    /** A product's comments, newest first, each with its replies in order. */
    private static Object productCommentList(Request req) {
        List<JSONObject> comments = new ArrayList<>(req.store.findAll("productComments", "productId", req.param("productId")));
        Collections.reverse(comments);
        JSONArray list = new JSONArray();
        for (JSONObject row : comments) {
            JSONObject author = req.store.find("users", "userId", row.get("userId"));
            JSONObject comment = object("productId", row.getString("productId"), "prCommentId", row.getString("prCommentId"),
                    "nickname", author.get("nickname"), "headImg", author.get("headImg"), "content", row.get("content"),
                    "createTime", row.get("createTime"), "isCsd", 2, "imagesList", images(row));
            JSONArray replies = new JSONArray();
            for (JSONObject reply : req.store.findAll("productCommentReplies", "prCommentId", row.get("prCommentId"))) {
                replies.add(object("nickname", req.store.find("users", "userId", reply.get("userId")).get("nickname"),
                        "bynickname", req.store.find("users", "userId", reply.get("byUserId")).get("nickname"),
                        "isCsd", "2", "byisCsd", "2", "createTime", reply.get("createTime"), "content", reply.get("content"),
                        "imagesList", images(reply)));
            }
            comment.put("list", replies);
            list.add(comment);
        }
        return object("commentList", list);
    }

    private static Object saveProductComment(Request req) throws Reply {
        JSONObject user = req.requireUser();
        JSONObject product = product(req, req.param("productId"));
        if (req.param("content", "").trim().isEmpty()) {
            throw new Reply("请输入您的评论内容");
        }
        req.store.insert("productComments", object("prCommentId", req.store.nextId("productComments", "prCommentId"),
                "productId", product.get("productId"), "userId", user.get("userId"), "content", req.param("content").trim(),
                "createTime", now(), "images", req.files("imgUrl")));
        return null;
    }

    /** The reply goes to the comment's author (the app sends its own user id as byUserId). */
    private static Object replyProductComment(Request req) throws Reply {
        JSONObject user = req.requireUser();
        JSONObject comment = req.store.find("productComments", "prCommentId", req.param("prCommentId"));
        if (comment == null) {
            throw new Reply("评论不存在");
        }
        if (req.param("content", "").trim().isEmpty()) {
            throw new Reply("请输入您的回复内容");
        }
        req.store.insert("productCommentReplies", object("replyId", req.store.nextId("productCommentReplies", "replyId"),
                "prCommentId", comment.get("prCommentId"), "productId", comment.get("productId"), "userId", user.get("userId"),
                "byUserId", comment.get("userId"), "content", req.param("content").trim(), "createTime", now(),
                "images", req.files("imgUrl")));
        return null;
    }

    /** The spec sheet of one product, or several side by side ("101,102"). */
    private static Object productCompare(Request req) {
        StringBuilder text = new StringBuilder();
        int count = 0;
        for (String id : list(req.param("productId", ""))) {
            JSONObject product = req.store.find("products", "productId", id);
            if (product != null) {
                count++;
                text.append(product.getString("productName")).append("：");
                for (Object param : product.getJSONArray("params")) {
                    JSONObject p = (JSONObject) param;
                    text.append(p.getString("propery")).append(" ").append(p.getString("propertyValue")).append("；");
                }
                text.append("\n");
            }
        }
        return StandInServer.page(count > 1 ? "产品对比" : "详细参数", count == 0 ? "没有找到产品" : text.toString());
    }

    /** type "2": a case's image-text page (productId carries the case id); otherwise the product's. */
    private static Object getImgText(Request req) throws Reply {
        if ("2".equals(req.param("type"))) {
            JSONObject item = req.store.find("productCases", "id", req.param("productId"));
            if (item == null) {
                throw new Reply("案例不存在");
            }
            return StandInServer.page(item.getString("title"), item.getString("videotext"));
        }
        JSONObject product = product(req, req.param("productId"));
        return StandInServer.page(product.getString("productName"), product.getString("productIntroduce"));
    }

    private static JSONObject product(Request req, String productId) throws Reply {
        JSONObject product = req.store.find("products", "productId", productId);
        if (product == null) {
            throw new Reply("产品不存在");
        }
        return product;
    }

    private static boolean collected(Request req, JSONObject product) {
        JSONObject user = req.user();
        if (user != null) {
            for (JSONObject row : req.store.findAll("collections", "productId", product.get("productId"))) {
                if ("2".equals(row.getString("type")) && user.getString("userId").equals(row.getString("userId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Set<String> brands(List<JSONObject> products) {
        Set<String> brands = new LinkedHashSet<>();
        for (JSONObject product : products) {
            brands.add(product.getString("brandName"));
        }
        return brands;
    }

    /** The value of the product's param with that name, or null. */
    private static String param(JSONObject product, String name) {
        for (Object param : product.getJSONArray("params")) {
            if (name.equals(((JSONObject) param).getString("propery"))) {
                return ((JSONObject) param).getString("propertyValue");
            }
        }
        return null;
    }

    private static JSONArray images(JSONObject row) {
        JSONArray images = new JSONArray();
        for (Object url : row.getJSONArray("images")) {
            images.add(object("imgurl", url));
        }
        return images;
    }

    /** One page of rows: limit rows (10 by default) of the page number in pageKey. */
    private static <T> List<T> page(List<T> rows, Request req, String pageKey) {
        int limit = Math.max(1, req.intParam("limit", 10));
        int from = (Math.max(1, req.intParam(pageKey, 1)) - 1) * limit;
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    private static List<String> list(String text) {
        List<String> items = new ArrayList<>();
        for (String item : text.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JSONObject copy(JSONObject row, String... keys) {
        JSONObject copy = new JSONObject(true);
        for (String key : keys) {
            copy.put(key, row.get(key));
        }
        return copy;
    }

    private static JSONObject object(Object... keysAndValues) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
