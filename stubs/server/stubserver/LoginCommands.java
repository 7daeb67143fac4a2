package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import static stubserver.StubServer.COMMANDS;
import static stubserver.StubServer.Refused;
import static stubserver.StubServer.find;
import static stubserver.StubServer.of;

/**
 * Logging in: c=1001 (phone and password), c=1003 (WeChat openId) and c=1004 (QQ openId).
 * Each answers response.token; the sign-ins answer an empty token while the openId is bound to no member.
 */
class LoginCommands {

    static void register() {
        COMMANDS.put("1001", call -> {
            JSONObject member = find("members", "phone", call.str("phone"));
            if (member == null) {
                throw new Refused("该手机号未注册");
            }
            if (!call.str("password").equals(member.getString("password"))) {
                throw new Refused("密码错误");
            }
            return token(member);
        });
        COMMANDS.put("1003", call -> signIn("wxOpenId", call));
        COMMANDS.put("1004", call -> signIn("qqOpenId", call));
    }

    private static JSONObject signIn(String key, StubServer.Call call) {
        String openId = call.str("openId");
        JSONObject member = openId.isEmpty() ? null : find("members", key, openId);
        return member == null ? of("response", of("token", "")) : token(member);
    }

    /** Gives the member a fresh token and answers it. */
    private static JSONObject token(JSONObject member) {
        String token = UUID.randomUUID().toString();
        member.put("token", token);
        return of("response", of("token", token));
    }
}
