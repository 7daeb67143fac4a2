package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.COMMANDS;
import static stubserver.StubServer.Refused;
import static stubserver.StubServer.of;
import static stubserver.StubServer.rows;

/**
 * The Business tab: distribution totals (c=1042) and this month's (c=1043), computed from the member's commission
 * records (table commissions; records with flag 0 do not count) and the members it referred (recPhone = its phone);
 * the people it referred (c=1092, paged); its commission records of all months or of one "yyyy-MM" (c=1044, paged,
 * newest first); a regional partner application (c=1045, table partners).
 */
class BusinessCommands {

    static void register() {
        COMMANDS.put("1042", call -> {
            JSONObject member = call.member();
            JSONObject total = new JSONObject(true);
            total.put("totalMoney", money(member, ""));
            total.put("totalPerson", referred(member, "").size());
            return of("response", total);
        });
        COMMANDS.put("1043", call -> {
            JSONObject member = call.member();
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            JSONObject total = new JSONObject(true);
            total.put("money", money(member, month));
            total.put("num", referred(member, month).size());
            return of("response", total);
        });
        COMMANDS.put("1092", call -> {
            List<JSONObject> people = new ArrayList<>();
            for (JSONObject m : referred(call.member(), "")) {
                JSONObject person = new JSONObject(true);
                person.put("imgUrl", m.getString("imgUrl"));
                person.put("name", displayName(m));
                person.put("createDate", m.getString("createDate"));
                people.add(person);
            }
            return call.page(people);
        });
        COMMANDS.put("1044", call -> {
            List<JSONObject> records = new ArrayList<>();
            for (JSONObject r : commissions(call.member(), call.str("monthOfYear"))) {
                if (call.str("moneyType").equals(r.getString("moneyType"))) {
                    records.add(r);
                }
            }
            records.sort((a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
            return call.page(records);
        });
        COMMANDS.put("1045", call -> {
            JSONObject member = call.member();
            JSONObject partner = new JSONObject(true);
            for (String key : new String[]{"name", "phone", "proxyLevel", "proxyScope"}) {
                if (call.str(key).trim().isEmpty()) {
                    throw new Refused("请填写完整的申请信息");
                }
                partner.put(key, call.str(key));
            }
            partner.put("memberId", member.getString("recordId"));
            rows("partners").add(partner);
            return null;
        });
    }

    /** The name shown for a member: its nickname, or its phone when it has none. */
    static String displayName(JSONObject member) {
        String nickName = member.getString("nickName");
        return nickName == null || nickName.isEmpty() ? member.getString("phone") : nickName;
    }

    /** The member's commission records whose date starts with the prefix ("" for all). */
    private static List<JSONObject> commissions(JSONObject member, String prefix) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : rows("commissions")) {
            if (member.getString("recordId").equals(r.getString("memberId")) && r.getString("createDate").startsWith(prefix)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The sum of the member's counted (flag not 0) commissions whose date starts with the prefix. */
    private static double money(JSONObject member, String prefix) {
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        for (JSONObject r : commissions(member, prefix)) {
            if (r.getIntValue("flag") != 0) {
                sum = sum.add(r.getBigDecimal("num"));
            }
        }
        return sum.doubleValue();
    }

    /** The members whose referrer is this member and whose join date starts with the prefix ("" for all). */
    private static List<JSONObject> referred(JSONObject member, String prefix) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : rows("members")) {
            if (member.getString("phone").equals(m.getString("recPhone")) && String.valueOf(m.getString("createDate")).startsWith(prefix)) {
                list.add(m);
            }
        }
        return list;
    }
}
