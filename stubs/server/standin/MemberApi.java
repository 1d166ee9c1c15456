// Stand-in for the app's back end: member centre downloads, live enrolments, uploaded videos, upgrade applications, my questions and help requests, feedback.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tables (keys as the app's beans read them):
 * downloadFiles {businessId, type "2" video / "3" document, name, subjectImg, downloadLink, mb}: what can be downloaded;
 * downloads {downloadId, userId, type, businessId, subjectTitle (the file's name), subjectImg, mb, dstate "0"}: a user's;
 * lives and liveApplies: see VideoApi (liveState 1 not started / 2 live / 3 ended; an apply's type 1 pending / 2 accepted / 3 refused);
 * ratings {type (0/1 product, 2 live), businessId, userId, quality, facade, nature, service}: averaged per item;
 * a live's comments are VideoApi's (videoComment, saveSubjectEval: genre "3");
 * uploadedVideos {subjectId, userId, videoCateId, industryId, subjectTitle, videoText, subjectImg, subjectUrl, createTime,
 * audit "1" under review / "2" passed / "3" refused}; professions {proId, professionName}; industries {induId, industrysName};
 * specialistApplies, companyApplies, feedbacks: what the forms sent.
 * My questions are the questions table (InteractionApi), my help requests the helps table (HomeApi), both by userId.
 */
public class MemberApi {

    static void register(StandInServer server) {
        server.handle("selectDownloadLists", MemberApi::selectDownloadLists);
        server.handle("addDownload", MemberApi::addDownload);
        server.handle("delDownload", req -> VipApi.delete(req, "downloads", "downloadId", req.param("downloadId"), "下载记录不存在"));
        server.handle("selectApplyList", MemberApi::selectApplyList);
        server.handle("delApply", req -> VipApi.delete(req, "liveApplies", "applyId", req.param("applyId"), "报名不存在"));
        server.handle("liveDetails", MemberApi::liveDetails);
        server.handle("getProductEvaluate", MemberApi::getProductEvaluate);
        server.handle("saveEvaluate", MemberApi::saveEvaluate);
        server.handle("selectVideoList", req -> VipApi.page(VipApi.mine(req, "uploadedVideos", "subjectId", null),
                req.intParam("offset", 1), req.intParam("limit", 10)));
        server.handle("delVideo", req -> VipApi.delete(req, "uploadedVideos", "subjectId", req.param("videoId"), "视频不存在"));
        server.handle("uploadSubject", MemberApi::uploadSubject);
        server.handle("selectProfessionAndIndustry", req -> {
            JSONObject data = new JSONObject(true);
            data.put("profession", req.store.table("professions"));
            data.put("industrys", req.store.table("industries"));
            return data;
        });
        server.handle("saveApplySpecialist", req -> save(req, "specialistApplies",
                "username", "email", "profession", "speciality", "term", "intro", "industry"));
        server.handle("saveApplyCompany", MemberApi::saveApplyCompany);
        server.handle("selectQuestionList", MemberApi::selectQuestionList);
        server.handle("delQuestion", MemberApi::delQuestion);
        server.handle("cancelHelp", MemberApi::cancelHelp);
        server.handle("saveFeedback", MemberApi::saveFeedback);
    }

    private static JSONObject pick(JSONObject row, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String key : keys) {
            out.put(key, row.get(key));
        }
        return out;
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    static JSONObject downloadFile(Request req, String businessId) throws Reply {
        req.requireUser();
        JSONObject file = req.store.find("downloadFiles", "businessId", businessId);
        if (file == null) {
            throw new Reply("资源不存在");
        }
        return file;
    }

    private static Object selectDownloadLists(Request req) throws Reply {
        List<JSONObject> rows = new ArrayList<>();
        String dstate = req.param("dstate", "");
        for (JSONObject row : VipApi.mine(req, "downloads", "downloadId", req.param("type"))) {
            if (dstate.isEmpty() || dstate.equals(row.getString("dstate"))) {
                rows.add(row);
            }
        }
        JSONObject data = new JSONObject();
        data.put("videos", VipApi.page(rows, req.intParam("pageNo", 1), req.intParam("limit", 10)));
        return data;
    }

    /** A download the user started is kept in their list (once per file). */
    /** The item behind a download: a tool (type "3"), an episode (type "2"), else one of the download files. */
    private static JSONObject downloadItem(Request req) throws Reply {
        String type = req.param("type", "");
        JSONObject tool = "3".equals(type) ? req.store.find("tools", "toolId", req.param("id")) : null;
        JSONObject episode = "2".equals(type) ? req.store.find("episodes", "videoId", req.param("id")) : null;
        if (tool == null && episode == null) {
            return downloadFile(req, req.param("id"));
        }
        JSONObject item = new JSONObject(true);
        item.put("type", type);
        item.put("businessId", req.param("id"));
        if (tool != null) {
            item.put("name", tool.get("softwareName"));
            item.put("mb", tool.get("mb"));
        } else {
            JSONObject subject = req.store.find("subjects", "subjectId", episode.get("subjectId"));
            item.put("name", episode.get("videoName"));
            item.put("subjectImg", subject == null ? null : subject.get("subjectImg"));
        }
        return item;
    }

    private static Object addDownload(Request req) throws Reply {
        JSONObject file = downloadItem(req);
        JSONObject user = req.requireUser();
        for (JSONObject row : req.store.findAll("downloads", "userId", user.get("userId"))) {
            if (file.getString("businessId").equals(row.getString("businessId")) && file.getString("type").equals(row.getString("type"))) {
                return null;
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("downloadId", req.store.nextId("downloads", "downloadId"));
        row.put("userId", user.get("userId"));
        row.put("type", file.get("type"));
        row.put("businessId", file.get("businessId"));
        row.put("subjectTitle", file.get("name"));
        row.put("subjectImg", file.get("subjectImg"));
        row.put("mb", file.get("mb"));
        row.put("dstate", "0");
        req.store.insert("downloads", row);
        return null;
    }

    private static JSONObject live(Request req, String liveId) throws Reply {
        JSONObject live = req.store.find("lives", "liveId", liveId);
        if (live == null) {
            throw new Reply("直播不存在");
        }
        return live;
    }

    private static Object selectApplyList(Request req) throws Reply {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject apply : VipApi.page(VipApi.mine(req, "liveApplies", "applyId", null), req.intParam("pageNo", 1), req.intParam("limit", 10))) {
            JSONObject row = pick(live(req, apply.getString("liveId")), "liveId", "liveTitle", "liveImg", "liveIntro", "liveState");
            row.put("applyId", apply.get("applyId"));
            row.put("type", apply.get("type"));
            rows.add(row);
        }
        return rows;
    }

    /** isComment "1" once this user has rated the live. */
    private static Object liveDetails(Request req) throws Reply {
        JSONObject user = req.requireUser();
        JSONObject data = pick(live(req, req.param("liveId")), "liveId", "liveTitle", "liveImg", "liveIntro", "lecturer", "courseTime", "activityId", "liveState");
        data.put("isComment", rating(req, "2", req.param("liveId"), user) == null ? "2" : "1");
        return data;
    }

    private static JSONObject rating(Request req, String type, String businessId, JSONObject user) {
        for (JSONObject row : req.store.findAll("ratings", "businessId", businessId)) {
            if (type.equals(row.getString("type")) && user.getString("userId").equals(row.getString("userId"))) {
                return row;
            }
        }
        return null;
    }

    /** The averages of the item's ratings (0 when none). */
    private static Object getProductEvaluate(Request req) throws Reply {
        req.requireUser();
        String[] keys = {"quality", "facade", "nature", "service"};
        double[] sums = new double[keys.length];
        int count = 0;
        for (JSONObject row : req.store.findAll("ratings", "businessId", req.param("productId"))) {
            if (req.param("type", "").equals(row.getString("type"))) {
                count++;
                for (int i = 0; i < keys.length; i++) {
                    sums[i] += row.getDoubleValue(keys[i]);
                }
            }
        }
        JSONObject data = new JSONObject(true);
        for (int i = 0; i < keys.length; i++) {
            data.put(keys[i], count == 0 ? 0 : Math.round(sums[i] / count * 10) / 10.0);
        }
        return data;
    }

    private static Object saveEvaluate(Request req) throws Reply {
        JSONObject user = req.requireUser();
        String type = req.param("type", "");
        if (rating(req, type, req.param("id"), user) != null) {
            throw new Reply("您已经评价过了");
        }
        JSONObject row = new JSONObject(true);
        row.put("type", type);
        row.put("businessId", req.param("id"));
        row.put("userId", user.get("userId"));
        for (String key : new String[]{"quality", "facade", "nature", "service"}) {
            try {
                row.put(key, Double.parseDouble(req.param(key, "")));
            } catch (NumberFormatException e) {
                throw new Reply("请完成评价");
            }
        }
        req.store.insert("ratings", row);
        return null;
    }

    /** The new video waits for review (audit "1"). */
    private static Object uploadSubject(Request req) throws Reply {
        JSONObject user = req.requireUser();
        List<String> cover = req.files("subjectImg");
        List<String> video = req.files("subjectUrl");
        if (req.param("subjectTitle", "").isEmpty() || cover.isEmpty() || video.isEmpty()) {
            throw new Reply("请填写完整的视频信息");
        }
        JSONObject row = new JSONObject(true);
        row.put("subjectId", req.store.nextId("uploadedVideos", "subjectId"));
        row.put("userId", user.get("userId"));
        for (String key : new String[]{"videoCateId", "industryId", "subjectTitle", "videoText"}) {
            row.put(key, req.param(key, ""));
        }
        row.put("subjectImg", cover.get(0));
        row.put("subjectUrl", video.get(0));
        row.put("createTime", now());
        row.put("audit", "1");
        req.store.insert("uploadedVideos", row);
        return null;
    }

    /** Keeps the form for review; every field is needed. */
    private static JSONObject save(Request req, String table, String... keys) throws Reply {
        JSONObject user = req.requireUser();
        JSONObject row = new JSONObject(true);
        row.put("userId", user.get("userId"));
        for (String key : keys) {
            if (req.param(key, "").trim().isEmpty()) {
                throw new Reply("请填写完整的申请信息");
            }
            row.put(key, req.param(key));
        }
        row.put("createTime", now());
        req.store.insert(table, row);
        return row;
    }

    private static Object saveApplyCompany(Request req) throws Reply {
        if (req.files("aptitudeImg").isEmpty()) {
            throw new Reply("请上传您的营业执照");
        }
        save(req, "companyApplies", "companyName", "legalPerson", "code", "businessScope", "registeredCapital", "endTime")
                .put("aptitudeImg", req.files("aptitudeImg"));
        return null;
    }

    /**
     * type "1": my questions, "3": my help requests; solveType "1" open, "2" solved. A solved help
     * request names the expert who solved it (solve*).
     */
    private static Object selectQuestionList(Request req) throws Reply {
        JSONObject user = req.requireUser();
        boolean help = "3".equals(req.param("type"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject question : req.store.findAll(help ? "helps" : "questions", "userId", user.get("userId"))) {
            if (!req.param("solveType", "").equals(question.getString("solveType"))) {
                continue;
            }
            JSONObject row = pick(question, "questionId", "type", "userId", "createTime", "content");
            row.put("headImg", user.get("headImg"));
            JSONObject expert = help ? req.store.find("users", "userId", question.get("byUserId")) : null;
            if (expert != null) {
                row.put("solveId", expert.get("userId"));
                row.put("solveNickname", expert.get("nickname"));
                row.put("solveHeadImg", expert.get("headImg"));
                row.put("solvePhone", expert.get("phone"));
            }
            rows.add(0, row);
        }
        return VipApi.page(rows, req.intParam("pageNo", 1), req.intParam("limit", 10));
    }

    private static Object delQuestion(Request req) throws Reply {
        String table = req.store.find("helps", "questionId", req.param("questionId")) != null ? "helps" : "questions";
        return VipApi.delete(req, table, "questionId", req.param("questionId"), "问题不存在");
    }

    /** Only an open help request can be cancelled. */
    private static Object cancelHelp(Request req) throws Reply {
        JSONObject help = VipApi.mineById(req, "helps", "questionId", req.param("questionId"), "求助不存在");
        if (!"1".equals(help.getString("solveType"))) {
            throw new Reply("求助已解决，不能取消");
        }
        req.store.table("helps").remove(help);
        return null;
    }

    private static Object saveFeedback(Request req) throws Reply {
        JSONObject user = req.requireUser();
        if (req.param("content", "").trim().isEmpty()) {
            throw new Reply("请输入您要反馈的意见");
        }
        JSONObject row = new JSONObject(true);
        row.put("feedbackId", req.store.nextId("feedbacks", "feedbackId"));
        row.put("userId", user.get("userId"));
        row.put("content", req.param("content"));
        row.put("imgUrl", req.files("imgUrl"));
        row.put("createTime", now());
        req.store.insert("feedbacks", row);
        return null;
    }
}
