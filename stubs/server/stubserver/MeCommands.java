package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StubServer.COMMANDS;
import static stubserver.StubServer.ON_PAID;
import static stubserver.StubServer.Refused;
import static stubserver.StubServer.find;
import static stubserver.StubServer.newId;
import static stubserver.StubServer.of;
import static stubserver.StubServer.rows;
import static stubserver.StubServer.verified;

/**
 * The Me tab's account: c=1017 profile and bank card (empty fields are left as they are; the phone becomes the one last
 * verified with c=1006 type "5", if it belonged to no member then), c=1052 real name, c=1027 membership upgrade
 * (balance pay "2" at once, other methods through a payment of type "0"), c=1029 recharge (paid through a payment of
 * type "3"), c=1028 withdrawal, c=1033 money records (table moneyRecords: title, num, type 0 income / 1 expense, flag,
 * createDate, memberId; by type and month "yyyy-MM", newest first, paged), c=1054 bank names (table banks), c=1025 pay
 * password (type "0" set after a c=1006 type "6" check, type "1" change with the old one) and c=1024 login password.
 * Seed createDates may start with "{month}" or "{month-N}": this month or N months back, filled in when first read.
 */
class MeCommands {

    private static final String[] PROFILE = {"nickName", "sex", "imgUrl", "bankUserName", "bankNo", "bankName", "bankAddr"};
    private static final Pattern MONTH = Pattern.compile("^\\{month(?:-(\\d+))?}");

    static void register() {
        COMMANDS.put("1017", call -> {
            JSONObject member = call.member();
            String phone = verified.remove("5");
            if (phone != null && !phone.equals(member.getString("phone"))) {
                if (find("members", "phone", phone) != null) {
                    throw new Refused("该手机号已注册");
                }
                member.put("phone", phone);
            }
            for (String key : PROFILE) {
                String value = call.str(key).trim();
                if (!value.isEmpty()) {
                    // the app sends the uploaded avatar's file name; the member keeps its address
                    member.put(key, key.equals("imgUrl") && !value.startsWith("http")
                            ? dataIndex("RESOURCE_PATH") + dataIndex("MEMBER_IMG") + value : value);
                }
            }
            return null;
        });
        COMMANDS.put("1052", call -> {
            JSONObject member = call.member();
            if (call.str("name").trim().isEmpty()) {
                throw new Refused("请输入真实姓名");
            }
            if (!call.str("idcardNo").matches("\\d{17}[\\dXx]")) {
                throw new Refused("身份证号码格式不正确");
            }
            member.put("name", call.str("name").trim());
            member.put("idcardNo", call.str("idcardNo"));
            return null;
        });
        COMMANDS.put("1027", call -> {
            JSONObject member = call.member();
            BigDecimal price = new BigDecimal(dataIndex("MEMBER_UPGRADE_MONEY"));
            JSONObject order = order("upgradeOrders", member, call.str("payMethod"), price);
            order.put("address", call.str("address"));
            if ("2".equals(call.str("payMethod"))) {
                debit(member, price, "会员升级");
                order.put("paid", true);
                member.put("level", "1");
            }
            rows("upgradeOrders").add(order);
            return of("response", of("orderId", order.getString("orderId")));
        });
        ON_PAID.put("0", orderId -> {
            JSONObject order = unpaid("upgradeOrders", orderId);
            if (order != null) {
                find("members", "recordId", order.getString("memberId")).put("level", "1");
            }
        });
        COMMANDS.put("1029", call -> {
            JSONObject member = call.member();
            BigDecimal num = amount(call.str("num"));
            JSONObject order = order("rechargeOrders", member, call.str("payMethod"), num);
            rows("rechargeOrders").add(order);
            return of("response", of("orderId", order.getString("orderId")));
        });
        ON_PAID.put("3", orderId -> {
            JSONObject order = unpaid("rechargeOrders", orderId);
            if (order != null) {
                JSONObject member = find("members", "recordId", order.getString("memberId"));
                BigDecimal num = order.getBigDecimal("money");
                member.put("money", member.getBigDecimal("money").add(num));
                record(member, "余额充值", num, 0);
            }
        });
        COMMANDS.put("1028", call -> {
            JSONObject member = call.member();
            BigDecimal num = amount(call.str("num"));
            if (member.getString("bankNo").isEmpty() || member.getString("bankName").isEmpty()) {
                throw new Refused("请先绑定银行卡");
            }
            debit(member, num, "提现");
            JSONObject withdrawal = new JSONObject(true);
            withdrawal.put("recordId", newId("withdrawals", "recordId"));
            withdrawal.put("memberId", member.getString("recordId"));
            withdrawal.put("num", num);
            withdrawal.put("fee", num.multiply(new BigDecimal(dataIndex("MEMBER_WITHDRAW_RATE"))));
            withdrawal.put("type", call.str("type"));
            withdrawal.put("bankName", member.getString("bankName"));
            withdrawal.put("bankNo", member.getString("bankNo"));
            withdrawal.put("createDate", now());
            rows("withdrawals").add(withdrawal);
            return null;
        });
        COMMANDS.put("1033", call -> {
            String memberId = call.member().getString("recordId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject r : moneyRecords()) {
                if (memberId.equals(r.getString("memberId")) && r.getString("createDate").startsWith(call.str("monthOfYear"))
                        && (call.str("type").isEmpty() || call.str("type").equals(r.getString("type")))) {
                    list.add(r);
                }
            }
            list.sort((a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
            return call.page(list);
        });
        COMMANDS.put("1054", call -> of("list", new JSONArray(new ArrayList<Object>(rows("banks")))));
        COMMANDS.put("1025", call -> {
            JSONObject member = call.member();
            if ("0".equals(call.str("type"))) {
                if (!member.getString("phone").equals(verified.get("6"))) {
                    throw new Refused("请先验证手机号");
                }
            } else if (!"1".equals(call.str("type")) || !"1".equals(member.getString("payPwd"))
                    || !call.str("oldPass").equals(member.getString("payPassword"))) {
                throw new Refused("原支付密码错误");
            }
            member.put("payPassword", newPassword(call));
            member.put("payPwd", "1");
            verified.remove("6");
            return null;
        });
        COMMANDS.put("1024", call -> {
            JSONObject member = call.member();
            if (!call.str("oldPass").equals(member.getString("password"))) {
                throw new Refused("原密码错误");
            }
            member.put("password", newPassword(call));
            return null;
        });
    }

    /**
     * Adds a money record of the member: type 0 income, 1 expense; shown (flag 1) at once.
     */
    static void record(JSONObject member, String title, BigDecimal num, int type) {
        JSONObject row = new JSONObject(true);
        row.put("memberId", member.getString("recordId"));
        row.put("title", title);
        row.put("num", num.stripTrailingZeros().toPlainString());
        row.put("type", type);
        row.put("flag", 1);
        row.put("createDate", now());
        rows("moneyRecords").add(row);
    }

    /** Takes the amount from the member's balance and records it; refuses more than the balance. */
    private static void debit(JSONObject member, BigDecimal num, String title) {
        BigDecimal money = member.getBigDecimal("money");
        if (money.compareTo(num) < 0) {
            throw new Refused("余额不足");
        }
        member.put("money", money.subtract(num));
        record(member, title, num, 1);
    }

    private static BigDecimal amount(String num) {
        try {
            BigDecimal amount = new BigDecimal(num);
            if (amount.signum() > 0) {
                return amount;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new Refused("请输入正确的金额");
    }

    private static JSONObject order(String table, JSONObject member, String payMethod, BigDecimal money) {
        JSONObject order = new JSONObject(true);
        order.put("orderId", newId(table, "orderId"));
        order.put("memberId", member.getString("recordId"));
        order.put("payMethod", payMethod);
        order.put("money", money);
        order.put("paid", false);
        order.put("createDate", now());
        return order;
    }

    /** The unpaid order with this id, now marked paid; null when missing or paid before. */
    private static JSONObject unpaid(String table, String orderId) {
        JSONObject order = find(table, "orderId", orderId);
        if (order == null || order.getBooleanValue("paid")) {
            return null;
        }
        order.put("paid", true);
        return order;
    }

    private static String newPassword(StubServer.Call call) {
        if (call.str("newPass").isEmpty() || !call.str("newPass").equals(call.str("newPass2"))) {
            throw new Refused("两次输入的密码不一致");
        }
        return call.str("newPass");
    }

    private static List<JSONObject> moneyRecords() {
        List<JSONObject> records = rows("moneyRecords");
        for (JSONObject r : records) {
            Matcher m = MONTH.matcher(r.getString("createDate"));
            if (m.find()) {
                YearMonth month = YearMonth.now().minusMonths(m.group(1) == null ? 0 : Long.parseLong(m.group(1)));
                r.put("createDate", m.replaceFirst(month.toString()));
            }
        }
        return records;
    }

    private static String dataIndex(String code) {
        JSONObject row = find("dataIndex", "code", code);
        return row == null ? "" : row.getString("val");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
