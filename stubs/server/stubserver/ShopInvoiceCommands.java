package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import static stubserver.StubServer.COMMANDS;
import static stubserver.StubServer.ON_PAID;
import static stubserver.StubServer.Refused;
import static stubserver.StubServer.find;
import static stubserver.StubServer.newId;
import static stubserver.StubServer.of;
import static stubserver.StubServer.rows;

/**
 * The Me tab's invoices and shop management:
 * c=10121 ask for an invoice of a completed, unbilled order (table "invoices"; the order's isBilled turns "1"; the tax
 * price, plus the postage of a paper invoice, is paid from the balance at once, or through payment type "5"),
 * c=1096 my invoices by type ("0" paper, "1" electronic; paged, newest first), c=1097 invoice details,
 * c=10113 my shop's album (table "shopAlbum": imgId, shopId, dataurl = the uploaded name), c=1099 save the album's
 * list, c=1098 delete an album image, c=1037 my articles (paged, newest first), c=1038 delete my article,
 * c=1039 publish an article (table "articles").
 */
class ShopInvoiceCommands {

    static void register() {
        COMMANDS.put("10121", call -> {
            JSONObject member = call.member();
            JSONObject order = find("orders", "orderId", call.str("orderId"));
            if (order == null || !member.getString("recordId").equals(order.getString("memberId"))) {
                throw new Refused("订单不存在");
            }
            if (!"4".equals(order.getString("status")) || !"0".equals(order.getString("isBilled"))) {
                throw new Refused("该订单不能申请发票");
            }
            boolean paper = "0".equals(call.str("type"));
            if (call.str("title").trim().isEmpty() || "0".equals(call.str("taxType")) && call.str("taxNo").trim().isEmpty()) {
                throw new Refused("请填写发票抬头和纳税人识别号");
            }
            if (!paper && call.str("email").trim().isEmpty()) {
                throw new Refused("请输入邮箱");
            }
            JSONObject invoice = new JSONObject(true);
            if (paper) {
                JSONObject address = find("addresses", "recordId", call.str("addrId"));
                if (address == null || !member.getString("recordId").equals(address.getString("memberId"))) {
                    throw new Refused("请选择收件地址");
                }
                invoice.put("memberName", address.getString("name"));
                invoice.put("phone", address.getString("phone"));
                invoice.put("address", avoidNull(address.getString("addr")) + avoidNull(address.getString("houseNum")));
                invoice.put("postFee", order.getDoubleValue("postFee"));
            } else {
                invoice.put("email", call.str("email"));
                invoice.put("postFee", 0);
            }
            double fee = order.getDoubleValue("taxPrice") + invoice.getDoubleValue("postFee");
            boolean balance = "2".equals(call.str("payMethod"));
            if (balance && member.getDoubleValue("money") < fee) {
                throw new Refused("余额不足");
            }
            String id = newId("invoices", "recordId");
            invoice.put("recordId", id);
            invoice.put("memberId", member.getString("recordId"));
            invoice.put("orderId", order.getString("orderId"));
            invoice.put("type", paper ? "0" : "1");
            invoice.put("taxType", call.str("taxType"));
            invoice.put("title", call.str("title"));
            invoice.put("taxno", "0".equals(call.str("taxType")) ? call.str("taxNo") : "");
            invoice.put("point", order.getString("point"));
            invoice.put("price", order.getDoubleValue("orderMoney"));
            invoice.put("taxprice", order.getDoubleValue("taxPrice"));
            invoice.put("serviceContent", order.getString("serviceName"));
            invoice.put("serviceMaster", order.getString("masterName"));
            invoice.put("finishDate", order.getString("finishDate"));
            invoice.put("createDate", now());
            invoice.put("link", "");
            invoice.put("payMethod", call.str("payMethod"));
            invoice.put("paid", balance);
            if (balance) {
                member.put("money", member.getDoubleValue("money") - fee);
                JSONObject record = new JSONObject(true);
                record.put("memberId", member.getString("recordId"));
                record.put("title", "发票税费");
                record.put("num", String.format("%.2f", fee));
                record.put("type", 1);
                record.put("flag", 1);
                record.put("createDate", invoice.getString("createDate"));
                rows("moneyRecords").add(record);
            }
            rows("invoices").add(invoice);
            order.put("isBilled", "1");
            return of("param", of("orderId", id));
        });
        // an invoice fee paid through Alipay or WeChat (payment type "5", order id = the invoice's id)
        ON_PAID.put("5", invoiceId -> find("invoices", "recordId", invoiceId).put("paid", true));
        COMMANDS.put("1096", call -> {
            String me = call.member().getString("recordId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject invoice : rows("invoices")) {
                if (me.equals(invoice.getString("memberId")) && call.str("type").equals(invoice.getString("type"))) {
                    list.add(0, invoice);
                }
            }
            return call.page(list);
        });
        COMMANDS.put("1097", call -> {
            JSONObject invoice = find("invoices", "recordId", call.str("recordId"));
            if (invoice == null || !call.member().getString("recordId").equals(invoice.getString("memberId"))) {
                throw new Refused("发票不存在");
            }
            return of("param", invoice);
        });
        COMMANDS.put("10113", call -> {
            String shopId = myShopId(call.member());
            JSONArray list = new JSONArray();
            for (JSONObject img : rows("shopAlbum")) {
                if (shopId.equals(img.getString("shopId"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("imgId", img.getString("imgId"));
                    row.put("imgurl", albumUrl(img.getString("dataurl")));
                    row.put("dataurl", img.getString("dataurl"));
                    list.add(row);
                }
            }
            JSONObject out = of("list", list);
            out.put("shopId", shopId);
            return out;
        });
        // the album becomes the list sent: kept images keep their ids, new names are added, the rest removed
        COMMANDS.put("1099", call -> {
            String shopId = myShopId(call.member());
            if (!shopId.equals(call.str("shopId"))) {
                throw new Refused("不是您的店铺");
            }
            List<String> names = new ArrayList<>();
            JSONArray imgArr = call.param.getJSONArray("imgArr");
            for (int i = 0; imgArr != null && i < imgArr.size(); i++) {
                if (!names.contains(imgArr.getString(i))) {
                    names.add(imgArr.getString(i));
                }
            }
            List<String> kept = new ArrayList<>();
            for (Iterator<JSONObject> it = rows("shopAlbum").iterator(); it.hasNext(); ) {
                JSONObject img = it.next();
                if (shopId.equals(img.getString("shopId"))) {
                    if (names.contains(img.getString("dataurl"))) {
                        kept.add(img.getString("dataurl"));
                    } else {
                        it.remove();
                    }
                }
            }
            for (String name : names) {
                if (!kept.contains(name)) {
                    JSONObject img = new JSONObject(true);
                    img.put("imgId", newId("shopAlbum", "imgId"));
                    img.put("shopId", shopId);
                    img.put("dataurl", name);
                    rows("shopAlbum").add(img);
                }
            }
            syncShop(shopId);
            return null;
        });
        COMMANDS.put("1098", call -> {
            String shopId = myShopId(call.member());
            JSONObject img = find("shopAlbum", "imgId", call.str("imgId"));
            if (img == null || !shopId.equals(img.getString("shopId"))) {
                throw new Refused("图片不存在");
            }
            rows("shopAlbum").remove(img);
            syncShop(shopId);
            return null;
        });
        COMMANDS.put("1037", call -> {
            String me = call.member().getString("recordId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : rows("articles")) {
                if (me.equals(a.getString("userId"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("objId", a.getString("objId"));
                    row.put("title", a.getString("title"));
                    row.put("createDate", a.getString("createDate"));
                    row.put("imgUrl", a.getString("imgurl"));
                    row.put("browseCount", a.getIntValue("browseCount"));
                    int comments = 0;
                    for (JSONObject c : rows("articleComments")) {
                        if (a.getString("objId").equals(c.getString("objId"))) {
                            comments++;
                        }
                    }
                    row.put("commentCount", comments);
                    list.add(0, row);
                }
            }
            return call.page(list);
        });
        COMMANDS.put("1038", call -> {
            JSONObject article = find("articles", "objId", call.str("objId"));
            if (article == null || !call.member().getString("recordId").equals(article.getString("userId"))) {
                throw new Refused("文章不存在");
            }
            rows("articles").remove(article);
            return null;
        });
        COMMANDS.put("1039", call -> {
            JSONObject member = call.member();
            JSONArray contentList = call.param.getJSONArray("contentList");
            StringBuilder content = new StringBuilder();
            JSONArray imgList = new JSONArray();
            for (int i = 0; contentList != null && i < contentList.size(); i++) {
                JSONObject part = contentList.getJSONObject(i);
                content.append(content.length() == 0 ? "" : "\n").append(avoidNull(part.getString("content")));
                JSONArray imgs = part.getJSONArray("imgList");
                for (int j = 0; imgs != null && j < imgs.size(); j++) {
                    imgList.add(newsUrl(imgs.getString(j)));
                }
            }
            if (call.str("cateId").isEmpty() || call.str("title").trim().isEmpty() || call.str("imgUrl").isEmpty()
                    || content.toString().trim().isEmpty()) {
                throw new Refused("请填写完整的文章");
            }
            JSONObject article = new JSONObject(true);
            article.put("objId", newId("articles", "objId"));
            article.put("cateId", call.str("cateId"));
            article.put("title", call.str("title"));
            article.put("info", content.length() > 30 ? content.substring(0, 30) : content.toString());
            article.put("content", content.toString());
            article.put("imgurl", newsUrl(call.str("imgUrl")));
            article.put("imgList", imgList);
            article.put("createDate", now());
            article.put("memberName", member.getString("nickName"));
            article.put("userId", member.getString("recordId"));
            article.put("userType", "2".equals(member.getString("type")) ? "2" : "1");
            article.put("browseCount", 0);
            rows("articles").add(article);
            return null;
        });
    }

    /** The member's approved shop, else refused. */
    private static String myShopId(JSONObject member) {
        if (avoidNull(member.getString("shopId")).isEmpty() || !"1".equals(member.getString("shopStatus"))) {
            throw new Refused("您还没有审核通过的店铺");
        }
        return member.getString("shopId");
    }

    /** The shop's row (its details, c=1089) serves the album as imgList. */
    private static void syncShop(String shopId) {
        JSONObject shop = find("shops", "recordId", shopId);
        if (shop != null) {
            JSONArray imgList = new JSONArray();
            for (JSONObject img : rows("shopAlbum")) {
                if (shopId.equals(img.getString("shopId"))) {
                    imgList.add(albumUrl(img.getString("dataurl")));
                }
            }
            shop.put("imgList", imgList);
        }
    }

    private static String albumUrl(String name) {
        return index("RESOURCE_PATH") + index("SHOP_LIST_IMG") + name;
    }

    private static String newsUrl(String name) {
        return index("RESOURCE_PATH") + index("NEWS_IMG") + name;
    }

    private static String index(String code) {
        JSONObject row = find("dataIndex", "code", code);
        return row == null ? "" : avoidNull(row.getString("val"));
    }

    private static String avoidNull(String s) {
        return s == null ? "" : s;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
