// Stand-in server for the app's back end: search (labels, one kind at a time, everything at once).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tables: labels {title}; planCategories {categoryId, schemeName, schemeImg}; products and tools
 * (see ResourceApi, which also answers the downloads searched, getDownload); questions, subjects
 * and lives (see InteractionApi, VideoApi).
 * Every search matches the text anywhere in the names; limit rows a page, pageNo or offset the page.
 */
public class SearchApi {

    static void register(StandInServer server) {
        server.handle("getLabel", req -> req.store.table("labels"));
        server.handle("searchConditionData", req -> page(req, products(req), "offset"));
        server.handle("getIndexSearch", SearchApi::getIndexSearch);
    }

    private static List<JSONObject> page(Request req, List<JSONObject> rows, String pageKey) {
        return VideoApi.page(rows, req.intParam(pageKey, 1), req.intParam("limit", 10));
    }

    /** ProductSeekBean rows; isCollect "yes" when the user has collected the product. */
    private static List<JSONObject> products(Request req) {
        JSONObject user = req.user();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject product : req.store.table("products")) {
            if (VideoApi.contains(req.param("searchName"), product.getString("productName"), product.getString("brandName"), product.getString("productModel"))) {
                JSONObject row = VideoApi.pick(product, "productName", "brandName", "productModel", "productImg");
                row.put("productId", String.valueOf(product.get("productId")));
                boolean collected = false;
                for (JSONObject collect : req.store.findAll("collections", "productId", product.get("productId"))) {
                    collected |= "2".equals(collect.getString("type")) && user != null && VideoApi.same(collect.get("userId"), user.get("userId"));
                }
                row.put("isCollect", collected ? "yes" : "no");
                found.add(row);
            }
        }
        return found;
    }

    private static List<JSONObject> plans(Request req) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject plan : req.store.table("planCategories")) {
            if (VideoApi.contains(req.param("searchName"), plan.getString("schemeName"))) {
                JSONObject row = VideoApi.pick(plan, "schemeName", "schemeImg");
                row.put("categoryId", String.valueOf(plan.get("categoryId")));
                found.add(row);
            }
        }
        return found;
    }

    /** ScreenBean.ToolsBean rows (toolId text). */
    private static List<JSONObject> tools(Request req) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject tool : req.store.table("tools")) {
            if (VideoApi.contains(req.param("searchName"), tool.getString("softwareName"))) {
                JSONObject row = VideoApi.pick(tool, "toolId", "softwareName", "mb", "expendIntegral", "alert");
                row.put("toolId", String.valueOf(tool.get("toolId")));
                found.add(row);
            }
        }
        return found;
    }

    /** Everything matching searchName, in six lists (ScreenBean). */
    private static Object getIndexSearch(Request req) {
        String search = req.param("searchName", "");
        JSONObject user = req.user();
        JSONObject data = new JSONObject(true);
        data.put("products", products(req));
        data.put("planCategorys", plans(req));
        JSONArray questions = new JSONArray();
        for (JSONObject question : req.store.table("questions")) {
            if (VideoApi.contains(search, question.getString("content"))) {
                questions.add(InteractionApi.listRow(req, user, question));
            }
        }
        data.put("questions", questions);
        JSONArray subjects = new JSONArray();
        for (JSONObject subject : VideoApi.subjects(req, search)) {
            subjects.add(VideoApi.subjectRow(req, subject));
        }
        data.put("subjects", subjects);
        JSONArray lives = new JSONArray();
        for (JSONObject live : VideoApi.lives(req, search)) {
            lives.add(VideoApi.liveRow(live));
        }
        data.put("lives", lives);
        data.put("tools", tools(req));
        return data;
    }
}
