// Stand-in server for the app's back end: questions and answers, experts, complaints, emergency help (interaction tab).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Tables: questions (the QuestionListBean keys; oneself and alert are worked out per viewer),
 * questionTags {questionId, industryId, artId}, questionImages {questionId, replyId ("0" = the
 * question), imgurl}, questionReplies {replyId, questionId, parentId ("0" = an answer), userId,
 * nickname, headImg, content, type, solveType, createTime}, questionViews {userId, questionId} (points
 * paid), experts, params {type, id, name}, integrals {type, grade}, complaints; saveUrgency adds to helps and messages.
 * An expert question ("2") costs integrals type "2" points to view, once, for anyone but its asker
 * and experts; asking one costs integrals type "1".
 */
public class InteractionApi {

    static void register(StandInServer server) {
        server.handle("getParams", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject row : req.store.findAll("params", "type", req.param("type"))) {
                list.add(pick(row, "id", "name"));
            }
            return list;
        });
        server.handle("getIntegrals", req -> pick(req.store.find("integrals", "type", req.param("type")), "grade"));
        server.handle("showQuestionList", InteractionApi::showQuestionList);
        server.handle("checkQuestionIntegral", InteractionApi::checkQuestionIntegral);
        server.handle("saveQuestion", InteractionApi::saveQuestion);
        server.handle("showQuestiondetails", InteractionApi::showQuestiondetails);
        server.handle("questionClosely", InteractionApi::questionClosely);
        server.handle("updQuestionStatus", InteractionApi::updQuestionStatus);
        server.handle("userComplaint", InteractionApi::userComplaint);
        server.handle("speciaList", InteractionApi::speciaList);
        server.handle("expertDetails", InteractionApi::expertDetails);
        server.handle("correlationQuestion", InteractionApi::correlationQuestion);
        server.handle("saveUrgency", req -> {
            JSONObject user = req.requireUser();
            String content = req.param("content", "");
            if (content.trim().isEmpty()) {
                throw new Reply("请输入求助内容");
            }
            // a help request as HomeApi, ChatApi and MemberApi read it, and a help message for each expert
            JSONObject help = new JSONObject(true);
            help.put("questionId", Math.max(req.store.nextId("helps", "questionId"), req.store.nextId("messages", "questionId")));
            help.put("userId", user.get("userId"));
            help.put("content", content);
            help.put("solveType", "1");
            help.put("createTime", MemberApi.now());
            req.store.insert("helps", help);
            for (JSONObject expert : req.store.findAll("users", "expert", 1)) {
                JSONObject message = new JSONObject(true);
                message.put("messageId", req.store.nextId("messages", "messageId"));
                message.put("userId", expert.get("userId"));
                message.put("type", "2");
                message.put("isRead", "1");
                message.put("createTime", help.get("createTime"));
                message.put("title", content);
                message.put("content", content);
                message.put("headImg", user.get("headImg"));
                message.put("nickname", user.get("nickname"));
                message.put("phone", user.get("phone"));
                message.put("helpUserId", user.getString("userId"));
                message.put("questionId", help.getString("questionId"));
                message.put("isType", "");
                req.store.insert("messages", message);
            }
            return null;
        });
    }

    private static JSONObject pick(JSONObject row, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String key : keys) {
            out.put(key, row == null ? null : row.get(key));
        }
        return out;
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** True when the comma lists share an id; an empty filter matches everything. */
    private static boolean anyOf(String filter, String ids) {
        if (filter == null || filter.isEmpty()) {
            return true;
        }
        List<String> have = ids == null ? Collections.<String>emptyList() : Arrays.asList(ids.split(","));
        for (String id : filter.split(",")) {
            if (have.contains(id.trim())) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject question(Request req) throws Reply {
        JSONObject question = req.store.find("questions", "questionId", req.param("questionId"));
        if (question == null) {
            throw new Reply("问题不存在");
        }
        return question;
    }

    private static int integral(Store store, String type) {
        return store.find("integrals", "type", type).getIntValue("grade");
    }

    /** The points this user still has to pay to read the question. */
    private static int viewCost(Request req, JSONObject user, JSONObject question) {
        if (user == null || !"2".equals(question.getString("type")) || same(user.get("userId"), question.get("userId"))
                || "1".equals(user.getString("expert"))) {
            return 0;
        }
        for (JSONObject view : req.store.findAll("questionViews", "questionId", question.get("questionId"))) {
            if (same(view.get("userId"), user.get("userId"))) {
                return 0;
            }
        }
        return integral(req.store, "2");
    }

    /** The list row as this user sees it. */
    static JSONObject listRow(Request req, JSONObject user, JSONObject question) {
        JSONObject row = new JSONObject(true);
        row.putAll(question);
        row.put("oneself", user != null && same(user.get("userId"), question.get("userId")) ? "1" : "2");
        row.put("alert", viewCost(req, user, question) > 0 ? "yes" : "no");
        return row;
    }

    /** Newest first, one page of limit rows, as {questionList: [...]}. */
    private static JSONObject page(Request req, JSONObject user, List<JSONObject> questions) {
        List<JSONObject> sorted = new ArrayList<>(questions);
        sorted.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        int limit = req.intParam("limit", 10);
        int from = (req.intParam("pageNo", 1) - 1) * limit;
        JSONArray list = new JSONArray();
        for (int i = Math.max(from, 0); i < Math.min(from + limit, sorted.size()); i++) {
            list.add(listRow(req, user, sorted.get(i)));
        }
        JSONObject data = new JSONObject(true);
        data.put("questionList", list);
        return data;
    }

    private static Object showQuestionList(Request req) {
        String solveType = req.param("solveType", "");
        String type = req.param("type", "");
        String content = req.param("content", "");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject question : req.store.table("questions")) {
            JSONObject tags = req.store.find("questionTags", "questionId", question.get("questionId"));
            if ((solveType.isEmpty() || solveType.equals(question.getString("solveType")))
                    && (type.isEmpty() || type.equals(question.getString("type")))
                    && anyOf(req.param("industryId"), tags == null ? null : tags.getString("industryId"))
                    && anyOf(req.param("artId"), tags == null ? null : tags.getString("artId"))
                    && question.getString("content").contains(content)) {
                found.add(question);
            }
        }
        return page(req, req.user(), found);
    }

    private static Object checkQuestionIntegral(Request req) throws Reply {
        JSONObject user = req.requireUser();
        int cost = viewCost(req, user, question(req));
        JSONObject data = new JSONObject(true);
        if (cost > user.getIntValue("integral")) {
            data.put("isPass", "2");
            data.put("integral", String.valueOf(cost));
            data.put("message", "您的积分不足，查看该问题需要" + cost + "积分");
        } else {
            data.put("isPass", "1");
            data.put("integral", String.valueOf(cost));
        }
        return data;
    }

    private static void saveImages(Request req, Object questionId, Object replyId) {
        for (String url : req.files("imgUrl")) {
            JSONObject image = new JSONObject(true);
            image.put("questionId", questionId);
            image.put("replyId", replyId);
            image.put("imgurl", url);
            req.store.insert("questionImages", image);
        }
    }

    private static JSONArray images(Request req, Object questionId, Object replyId) {
        JSONArray list = new JSONArray();
        for (JSONObject image : req.store.findAll("questionImages", "questionId", questionId)) {
            if (same(image.get("replyId"), replyId)) {
                list.add(pick(image, "imgurl"));
            }
        }
        return list;
    }

    private static Object saveQuestion(Request req) throws Reply {
        JSONObject user = req.requireUser();
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            throw new Reply("请输入问题内容");
        }
        String type = req.param("type", "1");
        if ("2".equals(type)) {
            int cost = integral(req.store, "1");
            if (cost > user.getIntValue("integral")) {
                throw new Reply("您的积分不足，向专家提问需要" + cost + "积分");
            }
            user.put("integral", user.getIntValue("integral") - cost);
        }
        int questionId = req.store.nextId("questions", "questionId");
        JSONObject question = new JSONObject(true);
        question.put("questionId", questionId);
        question.put("type", type);
        question.put("userId", user.get("userId"));
        question.put("oneself", "1");
        question.put("alert", "no");
        question.put("headImg", user.get("headImg"));
        question.put("nickname", user.get("nickname"));
        question.put("content", content);
        question.put("solveType", "1");
        question.put("createTime", String.valueOf(System.currentTimeMillis()));
        req.store.insert("questions", question);
        JSONObject tags = new JSONObject(true);
        tags.put("questionId", questionId);
        tags.put("industryId", req.param("industryId", ""));
        tags.put("artId", req.param("artId", ""));
        req.store.insert("questionTags", tags);
        saveImages(req, questionId, "0");
        return null;
    }

    /** Reading an expert question the first time takes its points. */
    private static Object showQuestiondetails(Request req) throws Reply {
        JSONObject user = req.requireUser();
        JSONObject question = question(req);
        Object questionId = question.get("questionId");
        int cost = viewCost(req, user, question);
        if (cost > 0) {
            if (cost > user.getIntValue("integral")) {
                throw new Reply("您的积分不足，查看该问题需要" + cost + "积分");
            }
            user.put("integral", user.getIntValue("integral") - cost);
            JSONObject view = new JSONObject(true);
            view.put("userId", user.get("userId"));
            view.put("questionId", questionId);
            req.store.insert("questionViews", view);
        }
        boolean complained = false;
        for (JSONObject complaint : req.store.findAll("complaints", "businessId", questionId)) {
            complained |= same(complaint.get("userId"), user.get("userId"));
        }
        JSONObject data = pick(question, "solveType", "nickname", "createTime", "headImg", "content");
        data.put("isComplain", complained ? "2" : "1");
        data.put("imageList", images(req, questionId, "0"));
        JSONArray answers = new JSONArray();
        List<JSONObject> replies = req.store.findAll("questionReplies", "questionId", questionId);
        for (JSONObject answer : replies) {
            if (!"0".equals(answer.getString("parentId"))) {
                continue;
            }
            JSONObject opinion = pick(answer, "replyId", "questionId", "solveType", "content", "nickname", "headImg", "createTime");
            opinion.put("imageList", images(req, questionId, answer.get("replyId")));
            JSONArray replyList = new JSONArray();
            for (JSONObject reply : replies) {
                if (same(reply.get("parentId"), answer.get("replyId"))) {
                    JSONObject item = pick(reply, "type", "content", "nickname", "createTime");
                    item.put("imageList", images(req, questionId, reply.get("replyId")));
                    replyList.add(item);
                }
            }
            opinion.put("replyList", replyList);
            answers.add(opinion);
        }
        data.put("opitionList", answers);
        return data;
    }

    /** parentId "0" answers the question; otherwise it replies to (type "2") or follows up (type "1") that answer. */
    private static Object questionClosely(Request req) throws Reply {
        JSONObject user = req.requireUser();
        JSONObject question = question(req);
        String parentId = req.param("parentId", "0");
        String content = req.param("content", "").trim();
        if (content.isEmpty() && req.files("imgUrl").isEmpty()) {
            throw new Reply("请输入回复内容");
        }
        if (!"0".equals(parentId)) {
            JSONObject answer = req.store.find("questionReplies", "replyId", parentId);
            if (answer == null || !same(answer.get("questionId"), question.get("questionId"))) {
                throw new Reply("回答不存在");
            }
        }
        int replyId = req.store.nextId("questionReplies", "replyId");
        JSONObject reply = new JSONObject(true);
        reply.put("replyId", replyId);
        reply.put("questionId", question.get("questionId"));
        reply.put("parentId", parentId);
        reply.put("userId", user.get("userId"));
        reply.put("nickname", user.get("nickname"));
        reply.put("headImg", user.get("headImg"));
        reply.put("content", content);
        reply.put("type", req.param("type", "2"));
        reply.put("solveType", "1");
        reply.put("createTime", String.valueOf(System.currentTimeMillis()));
        req.store.insert("questionReplies", reply);
        saveImages(req, question.get("questionId"), replyId);
        return null;
    }

    /** The asker accepts one answer (solveId = its replyId): answer and question become solved ("2"). */
    private static Object updQuestionStatus(Request req) throws Reply {
        JSONObject user = req.requireUser();
        JSONObject question = question(req);
        if (!same(question.get("userId"), user.get("userId"))) {
            throw new Reply("只能采纳自己问题的回答");
        }
        if ("2".equals(question.getString("solveType"))) {
            throw new Reply("该问题已解决");
        }
        JSONObject answer = req.store.find("questionReplies", "replyId", req.param("solveId"));
        if (answer == null || !same(answer.get("questionId"), question.get("questionId")) || !"0".equals(answer.getString("parentId"))) {
            throw new Reply("回答不存在");
        }
        answer.put("solveType", "2");
        question.put("solveType", "2");
        return null;
    }

    private static Object userComplaint(Request req) throws Reply {
        JSONObject user = req.requireUser();
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            throw new Reply("请输入投诉内容");
        }
        JSONObject complaint = new JSONObject(true);
        complaint.put("complaintId", req.store.nextId("complaints", "complaintId"));
        complaint.put("userId", user.get("userId"));
        complaint.put("complainId", req.param("complainId"));
        complaint.put("type", req.param("type"));
        complaint.put("businessId", req.param("businessId"));
        complaint.put("content", content);
        complaint.put("imgs", req.files("imgUrl"));
        complaint.put("createTime", String.valueOf(System.currentTimeMillis()));
        req.store.insert("complaints", complaint);
        return null;
    }

    private static JSONArray professions(JSONObject expert) {
        JSONArray list = new JSONArray();
        for (Object name : expert.getJSONArray("professions")) {
            JSONObject profession = new JSONObject(true);
            profession.put("professionName", name);
            list.add(profession);
        }
        return list;
    }

    /** Technical (artId) and industry filters, grade "1" low to high, "2" high to low; no paging. */
    private static Object speciaList(Request req) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject expert : req.store.table("experts")) {
            if (anyOf(req.param("artId"), expert.getString("artId")) && anyOf(req.param("industryId"), expert.getString("industryId"))) {
                found.add(expert);
            }
        }
        String grade = req.param("grade", "");
        if (!grade.isEmpty()) {
            found.sort((a, b) -> ("1".equals(grade) ? 1 : -1) * Integer.compare(a.getIntValue("grade"), b.getIntValue("grade")));
        }
        JSONArray list = new JSONArray();
        for (JSONObject expert : found) {
            JSONObject row = pick(expert, "userId", "isOnline", "grade", "username", "headImg");
            row.put("professions", professions(expert));
            list.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("speciaList", list);
        return data;
    }

    private static Object expertDetails(Request req) throws Reply {
        JSONObject expert = req.store.find("experts", "userId", req.param("specialistId"));
        if (expert == null) {
            throw new Reply("专家不存在");
        }
        JSONObject data = pick(expert, "grade", "headImg", "nickname", "username", "email", "profession", "intro", "term");
        data.put("name", professions(expert));
        return data;
    }

    /** The questions the expert has answered. */
    private static Object correlationQuestion(Request req) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject question : req.store.table("questions")) {
            for (JSONObject answer : req.store.findAll("questionReplies", "questionId", question.get("questionId"))) {
                if ("0".equals(answer.getString("parentId")) && same(answer.get("userId"), req.param("specialistId"))) {
                    found.add(question);
                    break;
                }
            }
        }
        return page(req, req.user(), found);
    }
}
