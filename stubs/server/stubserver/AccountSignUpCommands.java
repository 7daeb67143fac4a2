package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import static stubserver.StubServer.COMMANDS;
import static stubserver.StubServer.Refused;
import static stubserver.StubServer.find;
import static stubserver.StubServer.newId;
import static stubserver.StubServer.of;
import static stubserver.StubServer.rows;
import static stubserver.StubServer.verified;

/**
 * Signing up: c=1015 (register with phone and password), c=1016 (reset the login password), c=1005 (WeChat) and
 * c=1008 (QQ): bind the sign-in's openId to an existing member (state "1") or to a new one (state "0"), answering
 * the member's token. Each needs the phone that c=1006 last verified for its type ("0" register, "3" reset,
 * "8" bind).
 */
class AccountSignUpCommands {

    static void register() {
        COMMANDS.put("1015", call -> {
            String phone = verifiedPhone("0", call.str("phone"));
            if (!call.str("password").equals(call.str("password2"))) {
                throw new Refused("两次输入的密码不一致");
            }
            newMember(phone, call.str("password"), call.str("recPhone"), call.str("cityId"), call.str("areaId"), "");
            return null;
        });
        COMMANDS.put("1016", call -> {
            String phone = verifiedPhone("3", call.str("phone"));
            if (!call.str("pass").equals(call.str("pass2"))) {
                throw new Refused("两次输入的密码不一致");
            }
            JSONObject member = find("members", "phone", phone);
            if (member == null) {
                throw new Refused("该手机号未注册");
            }
            member.put("password", call.str("pass"));
            return null;
        });
        COMMANDS.put("1005", call -> bind(call, "wxOpenId", call.str("weChatNickName")));
        COMMANDS.put("1008", call -> bind(call, "qqOpenId", call.str("qqNickName")));
    }

    /** Binds the openId to the verified phone's member (state "1") or to a new member (state "0"). */
    private static JSONObject bind(StubServer.Call call, String key, String nickName) {
        String openId = call.str("openId");
        if (openId.isEmpty()) {
            throw new Refused("授权信息缺失，请重新登录");
        }
        JSONObject member;
        if ("1".equals(call.str("state"))) {
            member = find("members", "phone", verifiedPhone("8", call.str("phone")));
            if (member == null) {
                throw new Refused("该手机号未注册");
            }
        } else {
            member = newMember(verifiedPhone("0", call.str("phone")), call.str("pwd"), call.str("recPhone"),
                    call.str("cityId"), "", nickName);
        }
        member.put(key, openId);
        String token = UUID.randomUUID().toString();
        member.put("token", token);
        return of("response", of("token", token));
    }

    /** The phone, provided c=1006 verified it for this type last. */
    private static String verifiedPhone(String type, String phone) {
        if (phone.isEmpty() || !phone.equals(verified.get(type))) {
            throw new Refused("请先验证手机号");
        }
        return phone;
    }

    /** Adds a member with the phone (which must be new) and the referee's phone (which must be a member's). */
    private static JSONObject newMember(String phone, String password, String recPhone, String cityId, String areaId,
                                        String nickName) {
        if (find("members", "phone", phone) != null) {
            throw new Refused("该手机号已注册");
        }
        if (!recPhone.isEmpty() && find("members", "phone", recPhone) == null) {
            throw new Refused("推荐人不存在");
        }
        JSONObject m = new JSONObject(true);
        m.put("recordId", newId("members", "recordId"));
        m.put("phone", phone);
        m.put("password", password);
        m.put("token", "");
        m.put("nickName", nickName);
        m.put("imgUrl", "");
        m.put("sex", "");
        m.put("level", "0");
        m.put("money", 0);
        for (String key : new String[]{"name", "idcardNo", "bankUserName", "bankNo", "bankName", "bankAddr"}) {
            m.put(key, "");
        }
        m.put("payPwd", "0");
        m.put("payPassword", "");
        m.put("shopId", "");
        m.put("shopStatus", "");
        m.put("type", "0");
        m.put("recPhone", recPhone);
        m.put("cityId", cityId);
        m.put("areaId", areaId);
        m.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.put("wxOpenId", "");
        m.put("qqOpenId", "");
        rows("members").add(m);
        return m;
    }
}
