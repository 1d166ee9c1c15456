// Stand-in server for the app's back end: member centre (profile, sign-in, collections, messages, subscriptions, contact us, password, version).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tables (keys as the app's beans read them; other areas write rows where they make them):
 * messages {messageId, userId (receiver), type "1" system / "2" help request, isRead "1" unread /
 * "2" read, createTime, title, content, and for help requests headImg, nickname, phone,
 * helpUserId (who asks), questionId, expert, isType "1" = this expert took it / "2" = another did};
 * collections {collectId, userId, type "1" video / "2" product, then the keys of
 * MyVideoCollectBean.VideosBean or MyProjectCollectBean.ProductListBean};
 * subscriptions {subscriptionId, userId (who subscribes), byuserId (whom)};
 * templates {id, pid (0 = category), name}; leaveMessages (what saveTemplate stores);
 * versions {type "0" android / "1" iOS, internalNum, forceUpdate "1" = forced, link}.
 * Users' rows get the profile fields age, sex, signature, hobby, profession and signDate.
 */
public class VipApi {
    /** Points a daily sign-in earns. */
    static final int SIGN_POINTS = 5;

    static void register(StandInServer server) {
        server.handle("userDetails", VipApi::userDetails);
        server.handle("userSign", VipApi::userSign);
        server.handle("updUser", VipApi::updUser);
        server.handle("selectCollectList", VipApi::selectCollectList);
        server.handle("delCollect", req -> delete(req, "collections", "collectId", req.param("collectId"), "收藏不存在"));
        server.handle("selectMessage", VipApi::selectMessage);
        server.handle("delMessage", req -> delete(req, "messages", "messageId", req.param("messageId"), "消息不存在"));
        server.handle("SystemMessageDetails", VipApi::systemMessageDetails);
        server.handle("messageDetails", VipApi::messageDetails);
        server.handle("selectSubscriptionList", VipApi::selectSubscriptionList);
        server.handle("delSubscription", req -> delete(req, "subscriptions", "subscriptionId", req.param("applyId"), "订阅不存在"));
        server.handle("template", VipApi::template);
        server.handle("saveTemplate", VipApi::saveTemplate);
        server.handle("modifyPassword", VipApi::modifyPassword);
        server.handle("getVersion", VipApi::getVersion);
    }

    private static Object userDetails(Request req) throws Reply {
        JSONObject user = req.requireUser();
        int unread = 0;
        for (JSONObject message : req.store.findAll("messages", "userId", user.get("userId"))) {
            if ("1".equals(message.getString("isRead"))) {
                unread++;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("type", user.getIntValue("type"));
        data.put("expert", user.getIntValue("expert"));
        data.put("isSign", today().equals(user.getString("signDate")) ? 1 : 2);
        data.put("nickname", user.getString("nickname"));
        data.put("headImg", user.getString("headImg"));
        data.put("totalIntegral", user.getIntValue("integral"));
        data.put("messageCount", unread);
        data.put("isAmend", user.containsKey("isAmend") ? user.getIntValue("isAmend") : 1);
        data.put("sex", user.getIntValue("sex"));
        for (String key : new String[]{"age", "signature", "hobby", "profession", "phone"}) {
            data.put(key, user.getString(key) == null ? "" : user.getString(key));
        }
        return data;
    }

    private static Object userSign(Request req) throws Reply {
        JSONObject user = req.requireUser();
        if (today().equals(user.getString("signDate"))) {
            throw new Reply("今天已经签到过了");
        }
        user.put("signDate", today());
        user.put("integral", user.getIntValue("integral") + SIGN_POINTS);
        return null;
    }

    private static Object updUser(Request req) throws Reply {
        JSONObject user = req.requireUser();
        if (req.param("nickname", "").isEmpty()) {
            throw new Reply("请您输入昵称");
        }
        for (String key : new String[]{"nickname", "age", "sex", "signature", "hobby", "profession"}) {
            user.put(key, req.param(key, ""));
        }
        List<String> photo = req.files("headImgs");
        if (!photo.isEmpty()) {
            user.put("headImg", photo.get(0));
        }
        return null;
    }

    private static Object selectCollectList(Request req) throws Reply {
        String type = req.param("type", "1");
        List<JSONObject> rows = page(mine(req, "collections", "collectId", type), req.intParam("offset", 1), req.intParam("limit", 10));
        JSONObject data = new JSONObject();
        data.put("2".equals(type) ? "productList" : "videos", rows);
        return data;
    }

    private static Object selectMessage(Request req) throws Reply {
        return page(mine(req, "messages", "messageId", req.param("type", "1")), req.intParam("pageNo", 1), req.intParam("limit", 10));
    }

    /** Marks the message read. */
    private static Object systemMessageDetails(Request req) throws Reply {
        mineById(req, "messages", "messageId", req.param("messageId"), "消息不存在").put("isRead", "2");
        return null;
    }

    /**
     * An expert takes a help request from their message: the first one gets it (their message turns
     * read with isType "1", the other experts' messages isType "2"); later ones are refused.
     */
    private static Object messageDetails(Request req) throws Reply {
        JSONObject user = req.requireUser();
        List<JSONObject> messages = req.store.findAll("messages", "questionId", req.param("questionId"));
        JSONObject mine = null;
        for (JSONObject message : messages) {
            if (!"2".equals(message.getString("type"))) {
                continue;
            }
            boolean own = user.getString("userId").equals(message.getString("userId"));
            if ("1".equals(message.getString("isType")) && !own) {
                throw new Reply("求助问题已抢答，您不可再抢答了!");
            }
            if (own) {
                mine = message;
            }
        }
        if (mine == null) {
            throw new Reply("求助问题不存在");
        }
        ChatApi.answered(req, mine);
        for (JSONObject message : messages) {
            if ("2".equals(message.getString("type"))) {
                message.put("isType", message == mine ? "1" : "2");
            }
        }
        mine.put("isRead", "2");
        JSONObject data = new JSONObject();
        data.put("questionId", mine.get("questionId"));
        return data;
    }

    private static Object selectSubscriptionList(Request req) throws Reply {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject subscription : page(mine(req, "subscriptions", "subscriptionId", null), req.intParam("offset", 1), req.intParam("limit", 10))) {
            JSONObject person = req.store.find("users", "userId", subscription.get("byuserId"));
            JSONObject row = new JSONObject(true);
            row.put("subscriptionId", subscription.get("subscriptionId"));
            row.put("byuserId", subscription.getString("byuserId"));
            row.put("headImg", person == null ? "" : person.getString("headImg"));
            row.put("nickname", person == null ? "" : person.getString("nickname"));
            row.put("subscriptionCount", req.store.findAll("subscriptions", "byuserId", subscription.get("byuserId")).size());
            rows.add(row);
        }
        return rows;
    }

    /** leaveTemplateId "" gives the categories, a category's id gives its problems. */
    private static Object template(Request req) throws Reply {
        String parent = req.param("leaveTemplateId", "");
        JSONArray rows = new JSONArray();
        for (JSONObject template : req.store.findAll("templates", "pid", parent.isEmpty() ? "0" : parent)) {
            JSONObject row = new JSONObject(true);
            row.put(parent.isEmpty() ? "leaveTemplateId" : "secondId", template.getIntValue("id"));
            row.put("name", template.getString("name"));
            rows.add(row);
        }
        JSONObject data = new JSONObject();
        data.put(parent.isEmpty() ? "pList" : "list", rows);
        return data;
    }

    private static Object saveTemplate(Request req) throws Reply {
        JSONObject user = req.requireUser();
        JSONObject category = req.store.find("templates", "id", req.param("templateId"));
        if (category == null || !"0".equals(category.getString("pid"))) {
            throw new Reply("请您选择留言类别");
        }
        String problem = req.param("templatePid", "");
        if (!problem.isEmpty()) {
            JSONObject row = req.store.find("templates", "id", problem);
            if (row == null || !category.getString("id").equals(row.getString("pid"))) {
                throw new Reply("留言问题不属于该类别");
            }
        }
        for (String[] field : new String[][]{{"contact", "请输入联系人"}, {"phone", "请输入联系电话"}, {"content", "请输入留言内容"}}) {
            if (req.param(field[0], "").isEmpty()) {
                throw new Reply(field[1]);
            }
        }
        JSONObject message = new JSONObject(true);
        message.put("leaveMessageId", req.store.nextId("leaveMessages", "leaveMessageId"));
        message.put("userId", user.get("userId"));
        for (String key : new String[]{"contact", "templateId", "templatePid", "phone", "content", "email"}) {
            message.put(key, req.param(key, ""));
        }
        req.store.insert("leaveMessages", message);
        return null;
    }

    private static Object modifyPassword(Request req) throws Reply {
        JSONObject user = req.requireUser();
        if (!user.getString("password").equals(req.param("password"))) {
            throw new Reply("原密码错误");
        }
        String password = req.param("newPassword", "");
        if (!password.matches("[A-Za-z0-9]{6,16}")) {
            throw new Reply("请输入6-16位英文或数字的密码");
        }
        if (!password.equals(req.param("confirmPwd"))) {
            throw new Reply("两次输入的密码不一致");
        }
        user.put("password", password);
        return null;
    }

    /** The latest version of the given platform. */
    private static Object getVersion(Request req) throws Reply {
        JSONObject version = req.store.find("versions", "type", req.param("type", "0"));
        if (version == null) {
            throw new Reply("没有版本信息");
        }
        return version;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    /** The user's rows of the table (of one type, unless type is null), newest first. */
    static List<JSONObject> mine(Request req, String table, String idField, String type) throws Reply {
        JSONObject user = req.requireUser();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : req.store.findAll(table, "userId", user.get("userId"))) {
            if (type == null || type.equals(row.getString("type"))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.getIntValue(idField) - a.getIntValue(idField));
        return rows;
    }

    static JSONObject mineById(Request req, String table, String idField, String id, String missing) throws Reply {
        JSONObject user = req.requireUser();
        JSONObject row = req.store.find(table, idField, id);
        if (row == null || !user.getString("userId").equals(row.getString("userId"))) {
            throw new Reply(missing);
        }
        return row;
    }

    static Object delete(Request req, String table, String idField, String id, String missing) throws Reply {
        req.store.table(table).remove(mineById(req, table, idField, id, missing));
        return null;
    }

    /** Page pageNo (from 1) of limit rows. */
    static List<JSONObject> page(List<JSONObject> rows, int pageNo, int limit) {
        int from = Math.max(0, (pageNo - 1) * limit);
        if (limit <= 0 || from >= rows.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }
}
