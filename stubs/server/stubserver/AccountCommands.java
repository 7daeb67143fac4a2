package stubserver;

import com.alibaba.fastjson.JSONObject;

import static stubserver.StubServer.COMMANDS;
import static stubserver.StubServer.find;
import static stubserver.StubServer.of;

/**
 * The member's account: c=1011 (the logged-in member, without its secrets, with its referrer's name, avatar and
 * join date found by recPhone).
 */
class AccountCommands {

    static void register() {
        COMMANDS.put("1011", call -> {
            JSONObject member = (JSONObject) call.member().clone();
            member.remove("password");
            member.remove("payPassword");
            member.remove("token");
            JSONObject referrer = find("members", "phone", member.getString("recPhone"));
            if (referrer != null) {
                member.put("recName", BusinessCommands.displayName(referrer));
                member.put("recImgUrl", referrer.getString("imgUrl"));
                member.put("recCreateDate", referrer.getString("createDate"));
            }
            return of("response", member);
        });
    }
}
