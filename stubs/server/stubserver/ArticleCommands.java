package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.COMMANDS;
import static stubserver.StubServer.Refused;
import static stubserver.StubServer.find;
import static stubserver.StubServer.of;
import static stubserver.StubServer.rows;

/**
 * Information articles (table "articles") and their comments (table "articleComments"):
 * c=1082 the list (by category, title, author and author type; paged, newest first), c=1084 details (counts the
 * view), c=10118 comments (paged, newest first), c=10122 add a comment.
 */
class ArticleCommands {

    static void register() {
        COMMANDS.put("1082", call -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : rows("articles")) {
                if (matches(call.str("cateId"), a.getString("cateId")) && matches(call.str("userId"), a.getString("userId"))
                        && matches(call.str("userType"), a.getString("userType")) && a.getString("title").contains(call.str("title"))) {
                    list.add(0, a);
                }
            }
            return call.page(list);
        });
        COMMANDS.put("1084", call -> {
            JSONObject article = article(call.str("objectId"));
            article.put("browseCount", article.getIntValue("browseCount") + 1);
            JSONObject out = new JSONObject(true);
            out.put("objId", article.getString("objId"));
            out.put("title", article.getString("title"));
            out.put("content", article.getString("content"));
            out.put("imgUrl", article.getString("imgurl"));
            out.put("createDate", article.getString("createDate"));
            out.put("memberName", article.getString("memberName"));
            out.put("browseCount", article.getIntValue("browseCount"));
            return of("response", out);
        });
        COMMANDS.put("10118", call -> {
            String objId = article(call.str("objectId")).getString("objId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : rows("articleComments")) {
                if (objId.equals(c.getString("objId"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("commentId", c.getString("commentId"));
                    row.put("nickName", c.getString("nickName"));
                    row.put("img", c.getString("img"));
                    row.put("cotent", c.getString("content"));
                    row.put("createDate", c.getString("createDate"));
                    list.add(0, row);
                }
            }
            return call.page(list);
        });
        COMMANDS.put("10122", call -> {
            JSONObject member = call.member();
            String content = call.str("content").trim();
            if (content.isEmpty()) {
                throw new Refused("请输入评论内容");
            }
            JSONObject comment = new JSONObject(true);
            comment.put("commentId", newCommentId());
            comment.put("objId", article(call.str("objectId")).getString("objId"));
            comment.put("memberId", member.getString("recordId"));
            comment.put("nickName", member.getString("nickName"));
            comment.put("img", member.getString("imgUrl"));
            comment.put("content", content);
            comment.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            rows("articleComments").add(comment);
            return null;
        });
    }

    /**
     * The article with this id. My comments (c=10119) opens the details with a comment id, so a comment id
     * resolves to its article; comment ids ("c1", "c2" ...) never equal article ids.
     */
    private static JSONObject article(String id) {
        JSONObject article = find("articles", "objId", id);
        if (article == null) {
            JSONObject comment = find("articleComments", "commentId", id);
            if (comment != null) {
                article = find("articles", "objId", comment.getString("objId"));
            }
        }
        if (article == null) {
            throw new Refused("文章不存在");
        }
        return article;
    }

    private static String newCommentId() {
        long max = 0;
        for (JSONObject c : rows("articleComments")) {
            try {
                max = Math.max(max, Long.parseLong(c.getString("commentId").substring(1)));
            } catch (RuntimeException ignored) {
            }
        }
        return "c" + (max + 1);
    }

    /** An empty filter matches every value. */
    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }
}
