// Stand-in server for the app's back end: the share page that WebUI's share button links a banner to.
package standin;

import com.alibaba.fastjson.JSONObject;

public class WebApi {

    static void register(StandInServer server) {
        server.handle("getBannerShare", WebApi::getBannerShare);
    }

    /** The banner of bannerId (live banners are sent as liveId) from the "banners" table, as a page: its text, or its link. */
    private static Object getBannerShare(Request req) throws Reply {
        JSONObject banner = req.store.find("banners", "bannerId", req.param("bannerId", req.param("liveId", "")));
        if (banner == null) {
            throw new Reply("内容不存在");
        }
        String url = banner.getString("url");
        String text = url == null || url.isEmpty() ? banner.getString("info") : url;
        return StandInServer.page(banner.getString("title"), text == null ? "" : text.replaceAll("<[^>]*>", ""));
    }
}
