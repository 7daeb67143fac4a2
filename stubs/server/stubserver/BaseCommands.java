package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stubserver.StubServer.COMMANDS;
import static stubserver.StubServer.Refused;
import static stubserver.StubServer.of;
import static stubserver.StubServer.rows;

/**
 * The data index (c=1023) and feedback (c=1051).
 */
class BaseCommands {

    static void register() {
        // the data index: every entry, or those whose codes param.list names
        COMMANDS.put("1023", call -> {
            JSONArray codes = call.param.getJSONArray("list");
            JSONArray list = new JSONArray();
            for (JSONObject row : rows("dataIndex")) {
                if (codes == null || codes.contains(row.getString("code"))) {
                    list.add(row);
                }
            }
            return of("list", list);
        });
        COMMANDS.put("1051", call -> {
            JSONObject member = call.member();
            if (call.str("content").trim().isEmpty()) {
                throw new Refused("请输入反馈内容");
            }
            JSONObject feedback = new JSONObject(true);
            feedback.put("memberId", member.getString("recordId"));
            feedback.put("content", call.str("content"));
            rows("feedbacks").add(feedback);
            return null;
        });
    }
}
