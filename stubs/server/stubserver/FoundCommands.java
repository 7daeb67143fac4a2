package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.COMMANDS;
import static stubserver.StubServer.Refused;
import static stubserver.StubServer.find;
import static stubserver.StubServer.newId;
import static stubserver.StubServer.of;
import static stubserver.StubServer.rows;

/**
 * The Found tab: shops (table "shops", status "0" pending, "1" approved, "2" rejected, "3" disabled; the album is
 * imgList), shop categories ("shopCates"), masters ("masters", keyed to their member by memberId) and the comments
 * on masters ("masterComments", masterId = the master's memberId; a master's score is the mean of them).
 * c=1087 masters and c=1088 approved stores within NEAR metres of a point, nearest first, by name key, paged;
 * c=1089 a shop; c=1090 approved stores around the map's centre; c=1091 apply for or resubmit the member's shop;
 * c=10109 shop categories; c=10116 a master's comments (newest first, paged); c=10117 a master.
 */
class FoundCommands {

    /** How far "near" reaches, in metres. */
    private static final double NEAR = 10000;

    static void register() {
        COMMANDS.put("1087", call -> {
            List<JSONObject> list = near(rows("masters"), call, true);
            for (JSONObject master : list) {
                master.put("score", score(master.getString("memberId")));
            }
            return call.page(list);
        });
        COMMANDS.put("1088", call -> call.page(near(approvedShops(), call, true)));
        COMMANDS.put("1089", call -> {
            JSONObject shop = find("shops", "recordId", call.str("recordId"));
            if (shop == null) {
                throw new Refused("店铺不存在");
            }
            return of("param", shop);
        });
        COMMANDS.put("1090", call -> of("list", near(approvedShops(), call, false)));
        COMMANDS.put("1091", call -> {
            JSONObject member = call.member();
            if ("2".equals(member.getString("type"))) {
                throw new Refused("您已申请成为师傅，不能再申请");
            }
            JSONObject shop;
            if (call.str("recordId").isEmpty()) {
                shop = new JSONObject(true);
                shop.put("recordId", newId("shops", "recordId"));
                shop.put("memberId", member.getString("recordId"));
                shop.put("imgList", new JSONArray());
                rows("shops").add(shop);
            } else {
                shop = find("shops", "recordId", call.str("recordId"));
                if (shop == null || !member.getString("recordId").equals(shop.getString("memberId"))) {
                    throw new Refused("店铺不存在");
                }
            }
            for (String key : new String[]{"name", "linkPhone", "addr", "lat", "lon"}) {
                if (call.param.get(key) != null) {
                    shop.put(key, call.param.get(key));
                }
            }
            if (!call.str("imgUrl").isEmpty()) {
                shop.put("imgUrl", upload(call.str("imgUrl")));
            }
            if (!call.str("busImg").isEmpty()) {
                shop.put("busImg", upload(call.str("busImg")));
            }
            if (!call.str("cateId").isEmpty()) {
                shop.put("cateId", call.str("cateId"));
                shop.put("cateName", cateName(call.str("cateId")));
            }
            if (!call.str("areaId").isEmpty()) {
                setArea(shop, call.str("areaId"));
            }
            shop.put("status", "0");
            member.put("shopId", shop.getString("recordId"));
            member.put("shopStatus", "0");
            return of("response", of("shopId", shop.getString("recordId")));
        });
        COMMANDS.put("10109", call -> of("list", rows("shopCates")));
        COMMANDS.put("10116", call -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject comment : rows("masterComments")) {
                if (call.str("masterId").equals(comment.getString("masterId"))) {
                    list.add(comment);
                }
            }
            list.sort((a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
            return call.page(list);
        });
        COMMANDS.put("10117", call -> {
            JSONObject master = call.str("masterId").isEmpty() ? find("masters", "memberId", call.str("memberId"))
                    : find("masters", "recordId", call.str("masterId"));
            if (master == null) {
                throw new Refused("师傅不存在");
            }
            JSONObject out = (JSONObject) master.clone();
            out.put("score", score(master.getString("memberId")));
            return of("param", out);
        });
    }

    private static List<JSONObject> approvedShops() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject shop : rows("shops")) {
            if ("1".equals(shop.getString("status"))) {
                list.add(shop);
            }
        }
        return list;
    }

    /** Copies of the rows within NEAR metres of the request's point (and whose name holds the key), with distance, nearest first. */
    private static List<JSONObject> near(List<JSONObject> rows, StubServer.Call call, boolean byName) {
        double lat = call.param.getDoubleValue("lat");
        double lon = call.param.getDoubleValue("lon");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows) {
            double distance = distance(lat, lon, row.getDoubleValue("lat"), row.getDoubleValue("lon"));
            if (distance <= NEAR && (!byName || row.getString("name").contains(call.str("name")))) {
                JSONObject out = (JSONObject) row.clone();
                out.put("distance", String.valueOf(Math.round(distance)));
                list.add(out);
            }
        }
        list.sort((a, b) -> Long.compare(a.getLongValue("distance"), b.getLongValue("distance")));
        return list;
    }

    /** Metres between two points on the earth (haversine). */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The mean score of a master's comments, one decimal ("0" without comments). */
    private static String score(String memberId) {
        int sum = 0;
        int count = 0;
        for (JSONObject comment : rows("masterComments")) {
            if (memberId.equals(comment.getString("masterId"))) {
                sum += comment.getIntValue("score");
                count++;
            }
        }
        return count == 0 ? "0" : String.format("%.1f", (double) sum / count);
    }

    /** The names of the categories of comma-separated ids, comma-separated. */
    private static String cateName(String ids) {
        StringBuilder names = new StringBuilder();
        for (String id : ids.split(",")) {
            JSONObject cate = find("shopCates", "recordId", id);
            if (cate == null) {
                throw new Refused("主营业务不存在");
            }
            names.append(names.length() > 0 ? "," : "").append(cate.getString("name"));
        }
        return names.toString();
    }

    /** Sets the shop's city (areaId is a city value) and its province from the region tree. */
    private static void setArea(JSONObject shop, String cityId) {
        for (JSONObject province : rows("regions")) {
            JSONArray cities = province.getJSONArray("children");
            for (int i = 0; cities != null && i < cities.size(); i++) {
                if (cityId.equals(cities.getJSONObject(i).getString("value"))) {
                    shop.put("areaId", cityId);
                    shop.put("provinceName", province.getString("text"));
                    shop.put("cityName", cities.getJSONObject(i).getString("text"));
                    return;
                }
            }
        }
        throw new Refused("所在地区不存在");
    }

    /** The URL of an upload in the shop folder (the app sends the file name it uploaded there). */
    private static String upload(String name) {
        return find("dataIndex", "code", "RESOURCE_PATH").getString("val") + find("dataIndex", "code", "SHOP_LIST_IMG").getString("val") + name;
    }
}
