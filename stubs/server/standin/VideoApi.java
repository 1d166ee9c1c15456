// Stand-in server for the app's back end: recorded videos (sets, episodes, comments, uploaders and subscriptions) and live courses (interaction tab), with the comments on a live the member centre shows.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Tables: subjects (video sets: subjectId, userId = uploader, subjectTitle, videoText, subjectImg,
 * videoCateId = getParams type 4, categoryId = a top category of ResourceApi's productCategories,
 * industryId = getParams type 2, productId (0 = none), expendIntegral = points to watch,
 * isDelVideo 1 = taken down, createTime, updateTime); episodes (videoId, subjectId, videoName,
 * videoUrl, playNumber); subjectViews {userId, subjectId} (points paid); subjectEvals {evalId,
 * businessId, genre "2" video / "3" live, parentId (0 = a comment, else the comment replied to),
 * userId, nickname, headImg, content, createTime}; lives (liveId, activityId = the live stream,
 * liveTitle, liveIntro, liveImg, liveState 1/2/3, liveCategoryId = getParams type 3,
 * productCategoryId, industryId, lecturer, applyTime, abortTime, courseTime, applyNo = places,
 * integral = points to register, detailsImg); liveApplies {applyId, userId, liveId, type 1 pending
 * / 2 accepted / 3 refused, createTime}, listed by MemberApi.
 * takePersonnels writes VipApi's subscriptions rows; addCollect and getShare are ResourceApi's.
 * A set costs its points once, when its details are first read, to anyone but its uploader.
 */
public class VideoApi {

    static void register(StandInServer server) {
        server.handle("videoList", VideoApi::videoList);
        server.handle("checkVideoIntegral", VideoApi::checkVideoIntegral);
        server.handle("videoDetails", VideoApi::videoDetails);
        server.handle("videoComment", VideoApi::videoComment);
        server.handle("saveSubjectEval", VideoApi::saveSubjectEval);
        server.handle("playVideo", req -> {
            JSONObject video = req.store.find("episodes", "videoId", req.param("videoId"));
            if (video == null) {
                throw new Reply("视频不存在");
            }
            // Each call adds one play to the episode, whoever calls. No user is required, so
            // repeated calls all count.
            video.put("playNumber", video.getIntValue("playNumber") + 1);
            return null;
        });
        server.handle("uploadingList", VideoApi::uploadingList);
        server.handle("takePersonnels", VideoApi::takePersonnels);
        server.handle("liveList", VideoApi::liveList);
        server.handle("liveDetail", VideoApi::liveDetail);
        server.handle("liveApply", VideoApi::liveApply);
        // The questionnaire is a fixed page of three questions, and nothing is recorded from it.
        server.handle("questionnaire", req -> StandInServer.page("问卷调查",
                "1. 您最关注哪类直播课程？\n2. 您希望的直播时间段？\n3. 您对直播讲师有什么建议？"));
        server.handle("liveShare", req -> {
            JSONObject live = live(req);
            return StandInServer.page(live.getString("liveTitle"), live.getString("liveIntro"));
        });
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** True when the comma list filter names the value; an empty filter matches everything. */
    static boolean anyOf(String filter, Object value) {
        return filter == null || filter.isEmpty() || Arrays.asList(filter.split(",")).contains(String.valueOf(value));
    }

    static boolean contains(String search, String... texts) {
        if (search == null || search.isEmpty()) {
            return true;
        }
        for (String text : texts) {
            if (text != null && text.contains(search)) {
                return true;
            }
        }
        return false;
    }

    /** Page pageNo (from 1) of limit rows. */
    static <T> List<T> page(List<T> rows, int pageNo, int limit) {
        int from = Math.max(0, (pageNo - 1) * limit);
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    static JSONObject pick(JSONObject row, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String key : keys) {
            out.put(key, row.get(key));
        }
        return out;
    }

    private static int plays(Request req, JSONObject subject) {
        int plays = 0;
        for (JSONObject video : req.store.findAll("episodes", "subjectId", subject.get("subjectId"))) {
            plays += video.getIntValue("playNumber");
        }
        return plays;
    }

    /** The list row of a set (VideoPlantingBean), with its uploader. */
    static JSONObject subjectRow(Request req, JSONObject subject) {
        JSONObject row = pick(subject, "subjectId", "userId", "subjectImg", "subjectTitle", "videoText", "createTime", "expendIntegral");
        row.put("playNumber", String.valueOf(plays(req, subject)));
        JSONObject uploader = req.store.find("users", "userId", subject.get("userId"));
        row.put("nickname", uploader == null ? "" : uploader.get("nickname"));
        row.put("headImg", uploader == null ? "" : uploader.get("headImg"));
        return row;
    }

    /** The sets on show that match the search text, newest update first. */
    static List<JSONObject> subjects(Request req, String search) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject subject : req.store.table("subjects")) {
            if (subject.getIntValue("isDelVideo") != 1 && contains(search, subject.getString("subjectTitle"), subject.getString("videoText"))) {
                found.add(subject);
            }
        }
        found.sort(Comparator.comparing((JSONObject s) -> s.getLongValue("updateTime")).reversed());
        return found;
    }

    /** Class, product category and industry filters (comma lists), a product, the search text; by update time or, with playamount "desc", by plays. */
    private static Object videoList(Request req) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject subject : subjects(req, req.param("searchName"))) {
            if (anyOf(req.param("videoClassId"), subject.get("videoCateId")) && anyOf(req.param("categoryId"), subject.get("categoryId"))
                    && anyOf(req.param("industryId"), subject.get("industryId")) && anyOf(req.param("productId"), subject.get("productId"))) {
                found.add(subject);
            }
        }
        if ("desc".equals(req.param("playamount"))) {
            // List.sort is stable, so sets with equal plays keep the newest-update-first order
            // from subjects(). Plays are recounted from episodes on every comparison.
            found.sort(Comparator.comparing((JSONObject s) -> plays(req, s)).reversed());
        }
        JSONArray list = new JSONArray();
        for (JSONObject subject : page(found, req.intParam("pageNo", 1), req.intParam("limit", 10))) {
            list.add(subjectRow(req, subject));
        }
        return list;
    }

    private static JSONObject subject(Request req, String id) throws Reply {
        JSONObject subject = req.store.find("subjects", "subjectId", id);
        if (subject == null || subject.getIntValue("isDelVideo") == 1) {
            throw new Reply("视频已下架");
        }
        return subject;
    }

    /** The points this user still has to pay to watch the set. */
    private static int viewCost(Request req, JSONObject user, JSONObject subject) {
        if (same(user.get("userId"), subject.get("userId"))) {
            return 0;
        }
        for (JSONObject view : req.store.findAll("subjectViews", "subjectId", subject.get("subjectId"))) {
            if (same(view.get("userId"), user.get("userId"))) {
                return 0;
            }
        }
        return subject.getIntValue("expendIntegral");
    }

    private static Object checkVideoIntegral(Request req) throws Reply {
        JSONObject user = req.requireUser();
        // Take a 20-point set read by a user with 15 points: this gives isPass "2" here, and
        // videoDetails refuses it. With 30 points, videoDetails leaves 10 and records a
        // subjectViews row, so later checks and reads cost 0.
        int cost = viewCost(req, user, subject(req, req.param("subjectId")));
        JSONObject data = new JSONObject(true);
        data.put("isPass", cost > user.getIntValue("integral") ? "2" : "1");
        data.put("integral", String.valueOf(cost));
        data.put("message", "您的积分不足，查看该视频集需要" + cost + "积分");
        return data;
    }

    private static boolean collected(Request req, JSONObject user, String type, String key, Object id) {
        for (JSONObject collect : req.store.findAll("collections", "userId", user.get("userId"))) {
            if (type.equals(collect.getString("type")) && same(collect.get(key), id)) {
                return true;
            }
        }
        return false;
    }

    /** Reading a set the first time takes its points. */
    private static Object videoDetails(Request req) throws Reply {
        JSONObject user = req.requireUser();
        JSONObject subject = subject(req, req.param("videoId"));
        int cost = viewCost(req, user, subject);
        if (cost > 0) {
            if (cost > user.getIntValue("integral")) {
                throw new Reply("您的积分不足，查看该视频集需要" + cost + "积分");
            }
            user.put("integral", user.getIntValue("integral") - cost);
            JSONObject view = new JSONObject(true);
            view.put("userId", user.get("userId"));
            view.put("subjectId", subject.get("subjectId"));
            req.store.insert("subjectViews", view);
        }
        JSONObject uploader = req.store.find("users", "userId", subject.get("userId"));
        JSONObject data = new JSONObject(true);
        data.put("headImg", uploader.get("headImg"));
        data.put("nickname", uploader.get("nickname"));
        data.put("videoTitle", subject.get("subjectTitle"));
        data.put("videoText", subject.get("videoText"));
        data.put("createTime", subject.get("createTime"));
        data.put("isCollect", collected(req, user, "1", "subjectId", subject.get("subjectId")) ? "yes" : "no");
        data.put("userId", String.valueOf(subject.get("userId")));
        JSONArray videos = new JSONArray();
        for (JSONObject video : req.store.findAll("episodes", "subjectId", subject.get("subjectId"))) {
            JSONObject row = pick(video, "videoUrl", "videoName");
            row.put("videoId", String.valueOf(video.get("videoId")));
            row.put("playNumber", String.valueOf(video.get("playNumber")));
            videos.add(row);
        }
        data.put("videos", videos);
        return data;
    }

    private static String genre(String videoCommentType) {
        // Comment type "1" is stored as genre "3". Any other type, or none, reads genre "2".
        return "1".equals(videoCommentType) ? "3" : "2";
    }

    /** The comments of a set (type "2") or a live (type "1"), newest first, each with its replies. */
    private static Object videoComment(Request req) {
        List<JSONObject> evals = new ArrayList<>();
        for (JSONObject eval : req.store.findAll("subjectEvals", "businessId", req.param("videoId"))) {
            if (genre(req.param("type")).equals(eval.getString("genre"))) {
                evals.add(eval);
            }
        }
        JSONArray list = new JSONArray();
        // Walking backwards lists the latest-inserted comments first, while each comment's replies
        // stay in insertion order. A reply to a reply is not listed, because only comments with
        // parentId 0 collect replies.
        for (int i = evals.size() - 1; i >= 0; i--) {
            JSONObject comment = evals.get(i);
            if (comment.getIntValue("parentId") != 0) {
                continue;
            }
            JSONObject row = pick(comment, "headImg", "nickname", "content");
            row.put("replyId", String.valueOf(comment.get("evalId")));
            row.put("commentTime", comment.get("createTime"));
            JSONArray replies = new JSONArray();
            for (JSONObject reply : evals) {
                if (same(reply.get("parentId"), comment.get("evalId"))) {
                    replies.add(pick(reply, "headImg", "nickname", "content", "createTime"));
                }
            }
            row.put("opitionList", replies);
            list.add(row);
        }
        return list;
    }

    /** A comment (no evalId) or a reply to the comment evalId, on businessId of genre "2" (set) or "3" (live). */
    private static Object saveSubjectEval(Request req) throws Reply {
        JSONObject user = req.requireUser();
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            throw new Reply("评论内容不能为空");
        }
        String parentId = req.param("evalId", "0");
        if (!"0".equals(parentId) && req.store.find("subjectEvals", "evalId", parentId) == null) {
            throw new Reply("评论不存在");
        }
        JSONObject eval = new JSONObject(true);
        eval.put("evalId", req.store.nextId("subjectEvals", "evalId"));
        eval.put("businessId", req.param("businessId"));
        eval.put("genre", req.param("genre", "2"));
        eval.put("parentId", Integer.valueOf(parentId));
        eval.put("userId", user.get("userId"));
        eval.put("nickname", user.get("nickname"));
        eval.put("headImg", user.get("headImg"));
        eval.put("content", content);
        eval.put("createTime", String.valueOf(System.currentTimeMillis()));
        req.store.insert("subjectEvals", eval);
        return null;
    }

    private static JSONObject subscription(Request req, JSONObject user, Object byuserId) {
        for (JSONObject subscription : req.store.findAll("subscriptions", "userId", user.get("userId"))) {
            if (same(subscription.get("byuserId"), byuserId)) {
                return subscription;
            }
        }
        return null;
    }

    /** An uploader's page: yesOrNo is "no" once the viewer has subscribed, as SubscribePeopleUI reads it. */
    private static Object uploadingList(Request req) throws Reply {
        JSONObject user = req.requireUser();
        JSONObject person = req.store.find("users", "userId", req.param("userid"));
        if (person == null) {
            throw new Reply("用户不存在");
        }
        JSONObject data = pick(person, "headImg", "nickname");
        data.put("subscriptionCount", String.valueOf(req.store.findAll("subscriptions", "byuserId", person.get("userId")).size()));
        data.put("yesOrNo", subscription(req, user, person.get("userId")) != null ? "no" : "yes");
        JSONArray subjects = new JSONArray();
        for (JSONObject subject : req.store.findAll("subjects", "userId", person.get("userId"))) {
            JSONObject row = pick(subject, "subjectImg", "subjectTitle", "videoText", "createTime");
            row.put("subjectId", String.valueOf(subject.get("subjectId")));
            row.put("userId", String.valueOf(subject.get("userId")));
            row.put("isDelVideo", String.valueOf(subject.get("isDelVideo")));
            subjects.add(row);
        }
        data.put("subject", subjects);
        return data;
    }

    /** Subscribes the user to user_id. */
    private static Object takePersonnels(Request req) throws Reply {
        JSONObject user = req.requireUser();
        JSONObject person = req.store.find("users", "userId", req.param("user_id"));
        if (person == null) {
            throw new Reply("用户不存在");
        }
        if (same(person.get("userId"), user.get("userId"))) {
            throw new Reply("不能订阅自己");
        }
        if (subscription(req, user, person.get("userId")) != null) {
            throw new Reply("您已订阅过");
        }
        JSONObject subscription = new JSONObject(true);
        subscription.put("subscriptionId", req.store.nextId("subscriptions", "subscriptionId"));
        subscription.put("userId", user.get("userId"));
        subscription.put("byuserId", person.get("userId"));
        req.store.insert("subscriptions", subscription);
        return null;
    }

    static JSONObject liveRow(JSONObject live) {
        return pick(live, "liveId", "liveTitle", "liveIntro", "liveImg", "liveState", "lecturer", "applyTime", "abortTime", "courseTime", "applyNo", "integral");
    }

    /** The lives matching the search text, in their order. */
    static List<JSONObject> lives(Request req, String search) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject live : req.store.table("lives")) {
            if (contains(search, live.getString("liveTitle"), live.getString("liveIntro"))) {
                found.add(live);
            }
        }
        return found;
    }

    /** Category, product category and industry filters, the search text; newest registration start or deadline first when asked. */
    private static Object liveList(Request req) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject live : lives(req, req.param("searchName"))) {
            if (anyOf(req.param("liveCategoryId"), live.get("liveCategoryId")) && anyOf(req.param("productCategoryId"), live.get("productCategoryId"))
                    && anyOf(req.param("industryId"), live.get("industryId"))) {
                found.add(live);
            }
        }
        // When both apply_time and abort_time are "desc", apply_time wins. Without either, lives
        // keep their table order.
        String sort = "desc".equals(req.param("apply_time")) ? "applyTime" : "desc".equals(req.param("abort_time")) ? "abortTime" : null;
        if (sort != null) {
            found.sort(Comparator.comparing((JSONObject live) -> live.getLongValue(sort)).reversed());
        }
        JSONArray list = new JSONArray();
        for (JSONObject live : page(found, req.intParam("pageNo", 1), req.intParam("limit", 10))) {
            list.add(liveRow(live));
        }
        return list;
    }

    private static JSONObject live(Request req) throws Reply {
        JSONObject live = req.store.find("lives", "liveId", req.param("liveId"));
        if (live == null) {
            throw new Reply("直播不存在");
        }
        return live;
    }

    private static boolean applied(Request req, JSONObject user, JSONObject live) {
        for (JSONObject apply : req.store.findAll("liveApplies", "liveId", live.get("liveId"))) {
            if (same(apply.get("userId"), user.get("userId"))) {
                return true;
            }
        }
        return false;
    }

    /** liveCount = registered, applyNo = places; liveType "2" once this user has registered. */
    private static Object liveDetail(Request req) throws Reply {
        JSONObject user = req.requireUser();
        JSONObject live = live(req);
        JSONObject data = pick(live, "liveTitle", "lecturer", "liveIntro", "applyTime", "abortTime", "courseTime");
        data.put("liveCount", String.valueOf(req.store.findAll("liveApplies", "liveId", live.get("liveId")).size()));
        data.put("applyNo", String.valueOf(live.get("applyNo")));
        data.put("liveType", applied(req, user, live) ? "2" : "1");
        data.put("integral", String.valueOf(live.get("integral")));
        JSONArray images = new JSONArray();
        for (Object url : live.getJSONArray("detailsImg")) {
            JSONObject image = new JSONObject(true);
            image.put("imgurl", url);
            images.add(image);
        }
        data.put("detailsImg", images);
        return data;
    }

    /** Registers the user, taking the course's points; refused when registered already, full or short of points. */
    private static Object liveApply(Request req) throws Reply {
        JSONObject user = req.requireUser();
        JSONObject live = live(req);
        if (applied(req, user, live)) {
            throw new Reply("您已报名，请在我的报名中查看");
        }
        // A live is full once its registrations reach applyNo: with applyNo 30 and 30 rows, the
        // 31st user is refused. A missing applyNo reads as 0, so such a live takes nobody.
        if (req.store.findAll("liveApplies", "liveId", live.get("liveId")).size() >= live.getIntValue("applyNo")) {
            throw new Reply("直播人数已满，不能报名！");
        }
        int cost = live.getIntValue("integral");
        if (cost > user.getIntValue("integral")) {
            throw new Reply("您的积分不足，报名需要" + cost + "积分");
        }
        user.put("integral", user.getIntValue("integral") - cost);
        JSONObject apply = new JSONObject(true);
        apply.put("applyId", req.store.nextId("liveApplies", "applyId"));
        apply.put("userId", user.get("userId"));
        apply.put("liveId", live.get("liveId"));
        // Registrations are stored as accepted (type 2) at once. Types 1 and 3 are not written
        // here.
        apply.put("type", 2);
        apply.put("createTime", String.valueOf(System.currentTimeMillis()));
        req.store.insert("liveApplies", apply);
        return null;
    }
}
