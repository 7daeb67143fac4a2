package stubserver;

import com.alibaba.fastjson.JSONObject;

import static stubserver.StubServer.COMMANDS;
import static stubserver.StubServer.of;

/**
 * The member's account: c=1011 (the logged-in member, without its secrets).
 */
class AccountCommands {

    static void register() {
        COMMANDS.put("1011", call -> {
            JSONObject member = (JSONObject) call.member().clone();
            member.remove("password");
            member.remove("payPassword");
            member.remove("token");
            return of("response", member);
        });
    }
}
