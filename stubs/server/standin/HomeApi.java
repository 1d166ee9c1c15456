// Stand-in server for the app's back end: the home tab (banners, the home dashboard, the points check before a question opens).
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tables (keys as the app's beans read them):
 * banners {bannerId, type (1 home, 2 products, 3 live), brannerImg, url, info, title, genre};
 * products {productId, productName, brandName, productModel, productImg, recommend (1 = on the home row)};
 * questions {questionId, userId (the asker), type (1 ordinary, 2 asked of experts), content, solveType (1 open,
 * 2 solved), createTime, integral (points a viewer pays, once)}; questionViews {userId, questionId}: who has paid;
 * messages {messageId, userId, isRead (1 = unread), ...}; helps {questionId, userId, byUserId (the expert),
 * solveType (1 = not yet resolved)}; collects {userId, type (2 = product), productId}.
 */
public class HomeApi {
    private static final int LATEST_QUESTIONS = 5;

    static void register(StandInServer server) {
        server.handle("selectBannerList", req -> req.store.findAll("banners", "type", req.param("type", "1")));
        server.handle("getIndexList", HomeApi::getIndexList);
        server.handle("checkQuestionIntegral", HomeApi::checkQuestionIntegral);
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
        // type "2": a help request an expert has taken is still open, the home page offers its chat
        data.put("type", "1");
        for (JSONObject help : req.store.findAll("helps", "userId", userId)) {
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
            for (JSONObject collect : req.store.findAll("collects", "userId", userId)) {
                collected |= "2".equals(collect.getString("type")) && product.getString("productId").equals(collect.getString("productId"));
            }
            row.put("isCollect", collected ? "yes" : "no");
            products.add(row);
        }
        data.put("productList", products);
        List<JSONObject> questions = new ArrayList<>(req.store.table("questions"));
        questions.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        List<JSONObject> latest = new ArrayList<>();
        for (JSONObject question : questions.subList(0, Math.min(LATEST_QUESTIONS, questions.size()))) {
            latest.add(questionRow(req.store, question, user));
        }
        data.put("question", latest);
        return data;
    }

    /** A question as the lists show it to this user (QuestionListBean keys). */
    static JSONObject questionRow(Store store, JSONObject question, JSONObject user) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"questionId", "type", "userId", "content", "solveType", "createTime"}) {
            row.put(key, question.get(key));
        }
        JSONObject asker = store.find("users", "userId", question.get("userId"));
        row.put("headImg", asker == null ? null : asker.get("headImg"));
        row.put("nickname", asker == null ? null : asker.get("nickname"));
        row.put("oneself", user.getString("userId").equals(question.getString("userId")) ? "1" : "2");
        row.put("alert", cost(store, question, user) > 0 ? "yes" : "no");
        return row;
    }

    /** The points this user still pays to view the question: none for its asker, an expert, or once paid. */
    private static int cost(Store store, JSONObject question, JSONObject user) {
        String userId = user.getString("userId");
        if (userId.equals(question.getString("userId")) || "1".equals(user.getString("expert"))) {
            return 0;
        }
        for (JSONObject view : store.findAll("questionViews", "userId", userId)) {
            if (question.getString("questionId").equals(view.getString("questionId"))) {
                return 0;
            }
        }
        return question.getIntValue("integral");
    }

    /** isPass "1" with the points just paid ("0" when free), or "2" with the reason. */
    private static Object checkQuestionIntegral(Request req) throws Reply {
        JSONObject user = req.requireUser();
        JSONObject question = req.store.find("questions", "questionId", req.param("questionId"));
        if (question == null) {
            throw new Reply("该问题不存在");
        }
        int cost = cost(req.store, question, user);
        JSONObject data = new JSONObject(true);
        if (cost > user.getIntValue("integral")) {
            data.put("isPass", "2");
            data.put("integral", String.valueOf(cost));
            data.put("message", "积分不足，查看该问题需要" + cost + "积分");
            return data;
        }
        if (cost > 0) {
            user.put("integral", user.getIntValue("integral") - cost);
            JSONObject view = new JSONObject();
            view.put("userId", user.get("userId"));
            view.put("questionId", question.get("questionId"));
            req.store.insert("questionViews", view);
        }
        data.put("isPass", "1");
        data.put("integral", String.valueOf(cost));
        data.put("message", "");
        return data;
    }
}
