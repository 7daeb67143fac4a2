package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.COMMANDS;
import static stubserver.StubServer.find;
import static stubserver.StubServer.of;
import static stubserver.StubServer.rows;

/**
 * The Home tab: c=1012 categories (type "0" a city's service categories, type "1" information categories),
 * c=1055 service cities, c=1081 adverts by place (addr), c=1083 services (by category, city and title; paged),
 * c=1085 system messages (type "0" broadcast, "2" the member's and broadcast; paged, newest first; listing marks
 * them read) and c=1086 the member's unread message count. Tables: categories, cities, ads, services, messages.
 */
class HomeCommands {

    static void register() {
        COMMANDS.put("1012", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject cate : rows("categories")) {
                if (call.str("type").equals(cate.getString("type"))
                        && ("1".equals(call.str("type")) || call.str("cityId").equals(cate.getString("cityId")))) {
                    JSONObject row = new JSONObject(true);
                    row.put("cateId", cate.getString("cateId"));
                    row.put("name", cate.getString("name"));
                    list.add(row);
                }
            }
            return of("list", list);
        });
        COMMANDS.put("1055", call -> of("list", rows("cities")));
        COMMANDS.put("1081", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject ad : rows("ads")) {
                if (call.str("addr").equals(ad.getString("addr"))) {
                    JSONObject row = (JSONObject) ad.clone();
                    // a service advert carries the service it opens
                    JSONObject service = "2".equals(ad.getString("type")) ? find("services", "objId", ad.getString("content")) : null;
                    if (service != null) {
                        row.put("serviceName", service.getString("title"));
                        row.put("feeStandard", service.getString("feeStandard"));
                        row.put("info", service.getString("info"));
                    }
                    list.add(row);
                }
            }
            return of("list", list);
        });
        COMMANDS.put("1083", call -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject s : rows("services")) {
                if (matches(call.str("cateId"), s.getString("cateId")) && matches(call.str("cityId"), s.getString("cityId"))
                        && s.getString("title").contains(call.str("title"))) {
                    list.add(s);
                }
            }
            return call.page(list);
        });
        COMMANDS.put("1085", call -> {
            JSONObject member = "2".equals(call.str("type")) ? call.member() : null;
            JSONObject page = call.page(messages(member));
            for (Object row : page.getJSONArray("list")) {
                JSONObject message = (JSONObject) row;
                if (member != null && !readBy(message).contains(member.getString("recordId"))) {
                    readBy(message).add(member.getString("recordId"));
                }
            }
            JSONArray list = new JSONArray();
            for (Object row : page.getJSONArray("list")) {
                JSONObject message = (JSONObject) row;
                JSONObject out = new JSONObject(true);
                out.put("title", message.getString("title"));
                out.put("content", message.getString("content"));
                out.put("createDate", message.getString("createDate"));
                list.add(out);
            }
            page.put("list", list);
            return page;
        });
        COMMANDS.put("1086", call -> {
            JSONObject member = "2".equals(call.str("type")) ? call.member() : null;
            int num = 0;
            for (JSONObject message : messages(member)) {
                if (member == null || !readBy(message).contains(member.getString("recordId"))) {
                    num++;
                }
            }
            return of("response", of("num", num));
        });
    }

    /** The broadcast messages (no memberId), and the member's own when a member is given; newest first. */
    private static List<JSONObject> messages(JSONObject member) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject message : rows("messages")) {
            String to = message.getString("memberId");
            if (to == null || to.isEmpty() || member != null && to.equals(member.getString("recordId"))) {
                list.add(message);
            }
        }
        list.sort(Comparator.comparing((JSONObject m) -> m.getString("createDate")).reversed());
        return list;
    }

    /** The members who have listed the message. */
    private static JSONArray readBy(JSONObject message) {
        if (message.getJSONArray("readBy") == null) {
            message.put("readBy", new JSONArray());
        }
        return message.getJSONArray("readBy");
    }

    /** An empty filter matches every value. */
    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }
}
