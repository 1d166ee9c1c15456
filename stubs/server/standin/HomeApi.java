// Stand-in server for the app's back end: the home tab (banners, the home dashboard, the points check before a question opens).
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tables (keys as the app's beans read them):
 * banners {bannerId, type (1 home, 2 products, 3 live), brannerImg, url, info, title, genre};
 * products {productId, productName, brandName, productModel, productImg, recommend (1 = on the home row)};
 * questions: see InteractionApi (the latest ones are listed as its question list shows them);
 * messages {messageId, userId, isRead (1 = unread), ...}; helps {questionId, userId, byUserId (the expert),
 * solveType (1 = not yet resolved)}; collections {userId, type (2 = product), productId}.
 */
public class HomeApi {
    private static final int LATEST_QUESTIONS = 5;

    static void register(StandInServer server) {
        server.handle("selectBannerList", req -> req.store.findAll("banners", "type", req.param("type", "1")));
        server.handle("getIndexList", HomeApi::getIndexList);
    }

    private static Object getIndexList(Request req) throws Reply {
        JSONObject user = req.requireUser();
        String userId = user.getString("userId");
        JSONObject data = new JSONObject(true);
        int unread = 0;
        for (JSONObject message : req.store.findAll("messages", "userId", userId)) {
            if ("1".equals(message.getString("isRead"))) {
                unread++;
            }
        }
        data.put("messageCount", String.valueOf(unread));
        // type "2": a help request an expert has taken is still open, the home page offers its chat (the newest)
        data.put("type", "1");
        List<JSONObject> helps = req.store.findAll("helps", "userId", userId);
        Collections.reverse(helps);
        for (JSONObject help : helps) {
            JSONObject expert = req.store.find("users", "userId", help.get("byUserId"));
            if ("1".equals(help.getString("solveType")) && expert != null) {
                data.put("type", "2");
                data.put("headImg", expert.get("headImg"));
                data.put("nickname", expert.get("nickname"));
                data.put("phone", expert.get("phone"));
                data.put("byUserId", expert.get("userId"));
                data.put("questionId", help.get("questionId"));
                data.put("solveType", help.get("solveType"));
                break;
            }
        }
        List<JSONObject> products = new ArrayList<>();
        for (JSONObject product : req.store.findAll("products", "recommend", 1)) {
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"productId", "productName", "brandName", "productModel", "productImg"}) {
                row.put(key, product.get(key));
            }
            boolean collected = false;
            for (JSONObject collect : req.store.findAll("collections", "userId", userId)) {
                collected |= "2".equals(collect.getString("type")) && product.getString("productId").equals(collect.getString("productId"));
            }
            row.put("isCollect", collected ? "yes" : "no");
            products.add(row);
        }
        data.put("productList", products);
        List<JSONObject> questions = new ArrayList<>(req.store.table("questions"));
        questions.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        List<JSONObject> latest = new ArrayList<>();
        for (JSONObject question : questions.subList(0, Math.min(LATEST_QUESTIONS, questions.size()))) {
            latest.add(InteractionApi.listRow(req, user, question));
        }
        data.put("question", latest);
        return data;
    }
}
