// Stand-in server for the app's back end: the help chat (an expert taking a help request, ending the chat with its outcome and score).
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushCloud;

/**
 * Works on HomeApi's helps {questionId, userId (who asks), byUserId (the expert), solveType "1" open /
 * "2" ended}; endChat adds result ("1" solved / "2" not solved, as the app's end-chat pop-up sends it) and score.
 */
public class ChatApi {

    static void register(StandInServer server) {
        server.handle("endChat", ChatApi::endChat);
    }

    private static Object endChat(Request req) throws Reply {
        JSONObject user = req.requireUser();
        JSONObject help = req.store.find("helps", "questionId", req.param("questionId"));
        if (help == null) {
            throw new Reply("求助不存在");
        }
        if (!user.getString("userId").equals(help.getString("userId"))) {
            throw new Reply("只有求助人可以结束沟通");
        }
        if (!"1".equals(help.getString("solveType"))) {
            throw new Reply("本次沟通已结束");
        }
        String result = req.param("solveType", "");
        if (!"1".equals(result) && !"2".equals(result)) {
            throw new Reply("请选择问题是否已解决");
        }
        String score = req.param("score", "");
        if (score.isEmpty()) {
            throw new Reply("请为本次沟通评分");
        }
        help.put("solveType", "2");
        help.put("result", result);
        help.put("score", score);
        return null;
    }

    /**
     * An expert takes the help request of a help message (VipApi.messageDetails): the help is the
     * expert's now, and the asker (the push alias is the userId) is told "an expert answered".
     */
    static void answered(Request req, JSONObject message) {
        if ("1".equals(message.getString("isType"))) {
            return;
        }
        JSONObject expert = req.store.find("users", "userId", message.get("userId"));
        JSONObject help = req.store.find("helps", "questionId", message.get("questionId"));
        if (help != null) {
            help.put("byUserId", expert.get("userId"));
        }
        Map<String, String> push = new HashMap<>();
        push.put("userName", expert.getString("nickname"));
        push.put("headImage", expert.getString("headImg"));
        push.put("questionId", message.getString("questionId"));
        push.put("userId", expert.getString("userId"));
        push.put("telNumber", expert.getString("phone"));
        JPushCloud.send(message.getString("helpUserId"), push);
    }
}
