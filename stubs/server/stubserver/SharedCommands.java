package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Random;

import static stubserver.StubServer.COMMANDS;
import static stubserver.StubServer.Refused;
import static stubserver.StubServer.codes;
import static stubserver.StubServer.find;
import static stubserver.StubServer.of;
import static stubserver.StubServer.payment;
import static stubserver.StubServer.rows;
import static stubserver.StubServer.verified;

/**
 * Commands that several areas share: SMS codes (c=1002, 1006; the SMS itself is a stand-in that prints the code),
 * the region tree (c=1014), labels (c=10103: search hot words, type "0", and comment labels, type "1"), the pay
 * password check (c=1058) and the payment apps' order commands (c=10106, 10107,
 * 10108; nothing pays them here: a payment turns paid only through StubServer.markPaid).
 */
class SharedCommands {

    private static final Random RANDOM = new Random();

    static void register() {
        COMMANDS.put("1002", call -> {
            String phone = call.str("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new Refused("手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return null;
        });
        // checks the code and tells whether the phone belongs to a member: state "1" yes, "0" no; a phone change
        // (type "5") keeps only a number that belongs to no member
        COMMANDS.put("1006", call -> {
            String phone = call.str("phone");
            if (call.str("code").isEmpty() || !call.str("code").equals(codes.get(phone))) {
                throw new Refused("验证码错误");
            }
            codes.remove(phone);
            String state = find("members", "phone", phone) == null ? "0" : "1";
            if ("5".equals(call.str("type")) && "1".equals(state)) {
                verified.remove("5");
            } else {
                verified.put(call.str("type"), phone);
            }
            return of("response", of("state", state));
        });
        COMMANDS.put("1014", call -> of("list", rows("regions")));
        COMMANDS.put("10103", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject label : rows("labels")) {
                if (call.str("type").equals(label.getString("type")) && call.str("objType").equals(label.getString("objType"))) {
                    list.add(label);
                }
            }
            return of("list", list);
        });
        COMMANDS.put("1058", call -> {
            JSONObject member = call.member();
            if (!"1".equals(member.getString("payPwd")) || !call.str("payPass").equals(member.getString("payPassword"))) {
                throw new Refused("支付密码错误");
            }
            return null;
        });
        // an order's status change: each new status is its own command "1095/<status>", registered by its area
        COMMANDS.put("1095", call -> {
            StubServer.Command change = COMMANDS.get("1095/" + call.str("status"));
            if (change == null) {
                throw new Refused("不支持的订单操作");
            }
            return change.run(call);
        });
        COMMANDS.put("10106", call -> {
            call.member();
            JSONObject payment = payment(call.str("type"), call.str("orderId"));
            // This order string carries no sign or sign_type, unlike a real Alipay app-pay string,
            // which Alipay accepts only when signed.
            return of("param", of("paramStr", "app_id=stub&biz_content={\"out_trade_no\":\"" + payment.getString("type") + "-"
                    + payment.getString("orderId") + "\"}&method=alipay.trade.app.pay"));
        });
        COMMANDS.put("10107", call -> {
            call.member();
            JSONObject payment = payment(call.str("type"), call.str("orderId"));
            JSONObject param = new JSONObject(true);
            param.put("appid", "wx0000000000000000");
            param.put("partnerid", "stub");
            param.put("prepayid", payment.getString("type") + "-" + payment.getString("orderId"));
            param.put("packageStr", "Sign=WXPay");
            param.put("noncestr", Long.toHexString(RANDOM.nextLong()));
            param.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is a fixed value here, unlike WeChat Pay, whose app-pay parameters carry a
            // signature over the other fields that WeChat checks.
            param.put("sign", "stub");
            return of("response", of("param", param));
        });
        COMMANDS.put("10108", call -> {
            call.member();
            if (!payment(call.str("type"), call.str("orderId")).getBooleanValue("paid")) {
                throw new Refused("支付未完成");
            }
            return null;
        });
    }
}
