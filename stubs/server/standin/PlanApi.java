// Stand-in server for the app's back end: the resource tab's plans (categories, filters, plan pages) and the projector calculators.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Tables: planCategories {categoryId, schemeName, schemeImg}; plans {planId, planCategoryId, schemeName, planImg,
 * imageText (HTML summary), content (the page text), planScreenVids}; planScreens, a plan category's filter values
 * {planScreenVid, categoryId, property (the tab), screenname, parentId, status, createTime}; projectors {brandName,
 * productModel, throwRatio [min, max] (distance / image width), or lenses [{propertyValueId, propertyValue,
 * throwRatio}]}. Paging keys carry a page number (1, 2, ...). Sizes are diagonals in inches, the distance asked
 * for is in centimetres, answered distances and widths are in metres, projection areas in square metres.
 */
public class PlanApi {
    private static final double INCH = 0.0254;

    static void register(StandInServer server) {
        server.handle("getPlanCategory", req -> {
            List<JSONObject> categories = new ArrayList<>();
            for (JSONObject row : req.store.table("planCategories")) {
                if (row.getString("schemeName").contains(req.param("searchName", ""))) {
                    categories.add(row);
                }
            }
            return page(categories, req, "pageNo");
        });
        server.handle("getScheme", PlanApi::getScheme);
        server.handle("getPlanProperty", PlanApi::getPlanProperty);
        server.handle("getSchemeDetail", req -> {
            JSONObject plan = req.store.find("plans", "planId", req.param("schemeId"));
            if (plan == null) {
                throw new Reply("方案不存在");
            }
            return StandInServer.page(plan.getString("schemeName"), plan.getString("content"));
        });
        server.handle("getBrand", req -> {
            Set<String> names = new LinkedHashSet<>();
            for (JSONObject row : req.store.table("projectors")) {
                names.add(row.getString("brandName"));
            }
            JSONArray brands = new JSONArray();
            for (String name : names) {
                brands.add(object("brandName", name));
            }
            return brands;
        });
        server.handle("getProductModel", req -> {
            JSONArray models = new JSONArray();
            for (JSONObject row : req.store.findAll("projectors", "brandName", req.param("brandId"))) {
                models.add(object("productModel", row.get("productModel")));
            }
            return models;
        });
        server.handle("getPropertyValue", req -> {
            JSONArray lenses = new JSONArray();
            JSONObject projector = req.store.find("projectors", "productModel", req.param("productModel"));
            if (projector != null && projector.getJSONArray("lenses") != null) {
                for (Object lens : projector.getJSONArray("lenses")) {
                    lenses.add(object("propertyValue", ((JSONObject) lens).get("propertyValue"),
                            "propertyValueId", ((JSONObject) lens).get("propertyValueId")));
                }
            }
            return lenses;
        });
        server.handle("calculateProjectionDistance", PlanApi::calculateProjectionDistance);
        server.handle("calculateScreenSize", PlanApi::calculateScreenSize);
    }

    /**
     * A category's plans whose name holds searchName; planScreenVid "3,5" keeps the plans having, for every
     * property with a chosen value, at least one of its chosen values. The plans carry no labels: labelId (the app
     * sends it empty) selects nothing.
     */
    private static Object getScheme(Request req) {
        Map<String, Set<String>> chosen = new LinkedHashMap<>();
        for (String vid : req.param("planScreenVid", "").split(",")) {
            JSONObject screen = req.store.find("planScreens", "planScreenVid", vid.trim());
            if (screen != null) {
                if (!chosen.containsKey(screen.getString("property"))) {
                    chosen.put(screen.getString("property"), new LinkedHashSet<String>());
                }
                chosen.get(screen.getString("property")).add(screen.getString("planScreenVid"));
            }
        }
        List<JSONObject> plans = new ArrayList<>();
        for (JSONObject plan : req.store.findAll("plans", "planCategoryId", req.param("planCategoryId"))) {
            boolean match = plan.getString("schemeName").contains(req.param("searchName", ""));
            for (Set<String> values : chosen.values()) {
                boolean any = false;
                for (Object vid : plan.getJSONArray("planScreenVids")) {
                    any |= values.contains(String.valueOf(vid));
                }
                match &= any;
            }
            if (match) {
                plans.add(object("planId", plan.get("planId"), "schemeName", plan.get("schemeName"),
                        "planImg", plan.get("planImg"), "imageText", plan.get("imageText")));
            }
        }
        return page(plans, req, "offset");
    }

    /** The filter tabs of a plan category: one per property, with its values in order. */
    private static Object getPlanProperty(Request req) {
        Map<String, JSONArray> properties = new LinkedHashMap<>();
        for (JSONObject row : req.store.findAll("planScreens", "categoryId", req.param("categoryId"))) {
            if (!properties.containsKey(row.getString("property"))) {
                properties.put(row.getString("property"), new JSONArray());
            }
            properties.get(row.getString("property")).add(object("planScreenVid", row.get("planScreenVid"),
                    "screenname", row.get("screenname"), "categoryId", row.get("categoryId"), "parentId", row.get("parentId"),
                    "createTime", row.get("createTime"), "status", row.get("status")));
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> property : properties.entrySet()) {
            list.add(object("property", property.getKey(), "properyList", property.getValue()));
        }
        return list;
    }

    /**
     * Screen width = diagonal x ratio coefficient (width / diagonal of the aspect ratio); the projector stands
     * between width x smallest and width x largest throw ratio. The projection area runs from the smallest image
     * it throws within that distance range (nearest, longest zoom) to the largest (farthest, widest zoom).
     */
    private static Object calculateProjectionDistance(Request req) throws Reply {
        double size = number(req.param("size"));
        if (!(size >= 30 && size <= 600)) {
            throw new Reply("请输入30-600范围内的数值");
        }
        double[] aspect = aspect(req);
        double[] ratio = throwRatio(req);
        double width = size * INCH * aspect[0];
        double minDistance = width * ratio[0];
        double maxDistance = width * ratio[1];
        return object("minDistance", round(minDistance), "maxDistance", round(maxDistance), "screenWidth", round(width),
                "screenScaleRef", round(aspect[0]), "minProject", area(minDistance / ratio[1], aspect),
                "maxProject", area(maxDistance / ratio[0], aspect));
    }

    /** At the distance the image is distance / largest throw ratio wide at least, distance / smallest at most. */
    private static Object calculateScreenSize(Request req) throws Reply {
        double distance = number(req.param("distance"));
        if (!(distance >= 10 && distance <= 6000)) {
            throw new Reply("请输入10-6000范围内的数值");
        }
        double[] aspect = aspect(req);
        double[] ratio = throwRatio(req);
        double minWidth = distance / 100 / ratio[1];
        double maxWidth = distance / 100 / ratio[0];
        return object("minScreenSize", round(minWidth / aspect[0] / INCH), "maxScreenSize", round(maxWidth / aspect[0] / INCH),
                "minScreenWidth", round(minWidth), "maxScreenWidth", round(maxWidth), "screenScaleRef", round(aspect[0]),
                "minProject", area(minWidth, aspect), "maxProject", area(maxWidth, aspect));
    }

    /** screenId "16:9" gives {width / diagonal, height / width}. */
    private static double[] aspect(Request req) throws Reply {
        String[] sides = req.param("screenId", "").split(":");
        if (sides.length != 2) {
            throw new Reply("请选择屏幕比例");
        }
        double width = number(sides[0]);
        double height = number(sides[1]);
        if (!(width > 0 && height > 0)) {
            throw new Reply("请选择屏幕比例");
        }
        return new double[]{width / Math.hypot(width, height), height / width};
    }

    /** The chosen projector's (or its chosen lens's) smallest and largest throw ratio. */
    private static double[] throwRatio(Request req) throws Reply {
        JSONObject projector = null;
        for (JSONObject row : req.store.findAll("projectors", "productModel", req.param("productModel"))) {
            if (row.getString("brandName").equals(req.param("brandId"))) {
                projector = row;
            }
        }
        if (projector == null) {
            throw new Reply("请选择产品型号");
        }
        JSONArray lenses = projector.getJSONArray("lenses");
        if (lenses != null && !lenses.isEmpty()) {
            projector = null;
            for (Object lens : lenses) {
                if (((JSONObject) lens).getString("propertyValueId").equals(req.param("propertyValueId"))) {
                    projector = (JSONObject) lens;
                }
            }
            if (projector == null) {
                throw new Reply("请选择镜头型号");
            }
        }
        JSONArray ratio = projector.getJSONArray("throwRatio");
        return new double[]{ratio.getDoubleValue(0), ratio.getDoubleValue(1)};
    }

    private static String area(double width, double[] aspect) {
        return String.format(Locale.US, "%.2f", width * width * aspect[1]);
    }

    private static double round(double value) {
        return Math.round(value * 10000) / 10000.0;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static List<JSONObject> page(List<JSONObject> rows, Request req, String pageKey) {
        int limit = Math.max(1, req.intParam("limit", 10));
        int from = (Math.max(1, req.intParam(pageKey, 1)) - 1) * limit;
        return from >= rows.size() ? new ArrayList<JSONObject>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    private static JSONObject object(Object... keysAndValues) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }
}
