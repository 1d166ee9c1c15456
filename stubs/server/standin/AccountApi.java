// Stand-in server for the app's back end: account endpoints (login, heartbeat, SMS codes, register, password reset, info pages).
package standin;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Sessions: a login stores a new key c on the user's row (replacing the old one). SMS codes live in
 * the unseeded table "smsCodes" {phone, code, type, checked}, one row per phone.
 */
public class AccountApi {
    private static final SecureRandom random = new SecureRandom();
    private static final String[][] PAGES = {
            {"注册协议", "欢迎注册本平台。注册即表示您同意遵守平台规则，如实填写手机号等信息，并妥善保管账号和密码。\n平台依法保护您的个人信息，不会向第三方泄露。"},
            {"帮助", "如何提问：在互动页点击提问，填写内容并上传图片。\n如何下载：在资源页的工具或产品详情中点击下载，可在我的下载中查看进度。"},
            {"积分说明", "每日签到可获得积分。\n查看专家问题、观看付费视频、下载资料和报名直播会扣除相应积分。"},
            {"关于我们", "本应用为投影显示行业提供产品资料、方案、工具、问答和视频直播服务。"},
    };

    static void register(StandInServer server) {
        server.handle("login", AccountApi::login);
        server.handle("heart", req -> {
            req.requireUser();
            return null;
        });
        server.handle("getSmsCode", AccountApi::getSmsCode);
        server.handle("register", AccountApi::registerUser);
        server.handle("findPassword", AccountApi::findPassword);
        server.handle("setNewPassword", AccountApi::setNewPassword);
        server.handle("getRegisterProtocol", req -> {
            int id = req.intParam("id", 0);
            if (id < 1 || id > PAGES.length) {
                throw new Reply("页面不存在");
            }
            return StandInServer.page(PAGES[id - 1][0], PAGES[id - 1][1]);
        });
    }

    /** The last SMS code sent to the phone (what the SMS gateway's log shows), or null. */
    public static String lastSmsCode(String phone) {
        Store store = StandInServer.running().store;
        synchronized (store) {
            JSONObject sms = store.find("smsCodes", "phone", phone);
            return sms == null ? null : sms.getString("code");
        }
    }

    private static Object login(Request req) throws Reply {
        JSONObject user = req.store.find("users", "phone", req.param("phone"));
        if (user == null || !user.getString("password").equals(req.param("password"))) {
            throw new Reply("手机号或密码错误");
        }
        user.put("c", UUID.randomUUID().toString().replace("-", ""));
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"c", "type", "userId", "expert", "nickname", "headImg", "phone"}) {
            data.put(key, user.get(key));
        }
        return data;
    }

    private static Object getSmsCode(Request req) throws Reply {
        String phone = req.param("phone", "");
        String type = req.param("type", "1");
        if (phone.isEmpty()) {
            throw new Reply("请输入手机号");
        }
        boolean known = req.store.find("users", "phone", phone) != null;
        if ("2".equals(type) && !known) {
            throw new Reply("该手机号未注册");
        }
        if (!"2".equals(type) && known) {
            throw new Reply("该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        req.store.delete("smsCodes", "phone", phone);
        JSONObject sms = new JSONObject();
        sms.put("phone", phone);
        sms.put("code", code);
        sms.put("type", type);
        req.store.insert("smsCodes", sms);
        // The code is only printed to standard output here, so nothing reaches the phone, whereas
        // the app's back end sends it by SMS.
        System.out.println("[sms] to " + phone + ": 您的验证码是" + code + "，请勿泄露给他人。");
        return null;
    }

    private static JSONObject checkCode(Request req, String type) throws Reply {
        JSONObject sms = req.store.find("smsCodes", "phone", req.param("phone"));
        if (sms == null || !type.equals(sms.getString("type")) || !sms.getString("code").equals(req.param("code"))) {
            throw new Reply("验证码错误");
        }
        return sms;
    }

    private static void checkPassword(String password, String confirm) throws Reply {
        if (password == null || !password.matches("[A-Za-z0-9]{6,16}")) {
            throw new Reply("请输入6-16位英文或数字的密码");
        }
        if (!password.equals(confirm)) {
            throw new Reply("两次输入的密码不一致");
        }
    }

    private static Object registerUser(Request req) throws Reply {
        String phone = req.param("phone", "");
        checkCode(req, "1");
        if (req.store.find("users", "phone", phone) != null) {
            throw new Reply("该手机号已注册");
        }
        checkPassword(req.param("password"), req.param("confPassword"));
        int userId = req.store.nextId("users", "userId");
        JSONObject user = new JSONObject();
        user.put("userId", userId);
        user.put("phone", phone);
        user.put("password", req.param("password"));
        user.put("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.put("headImg", req.store.url("/img/user" + userId + ".png"));
        user.put("type", 1);
        user.put("expert", 2);
        user.put("integral", 0);
        req.store.insert("users", user);
        req.store.delete("smsCodes", "phone", phone);
        return null;
    }

    private static Object findPassword(Request req) throws Reply {
        checkCode(req, "2").put("checked", true);
        return null;
    }

    private static Object setNewPassword(Request req) throws Reply {
        JSONObject sms = req.store.find("smsCodes", "phone", req.param("phone"));
        if (sms == null || !sms.getBooleanValue("checked")) {
            throw new Reply("请先验证手机号");
        }
        checkPassword(req.param("newPassword"), req.param("confirmPwd"));
        req.store.find("users", "phone", req.param("phone")).put("password", req.param("newPassword"));
        req.store.delete("smsCodes", "phone", req.param("phone"));
        return null;
    }
}
