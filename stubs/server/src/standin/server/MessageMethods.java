/*
 * Stand-in for the enterprise server: system messages and notices (SOAP methods).
 * Records "news": one system message sent to a company (TbPhoneOaNewView). Records "notices": a notice's
 * text and sender; records "noticeUsers": a notice sent to a company, with its read and deleted marks
 * (the list shows them as TbPhoneOaNoticeUserView, the detail as TbPhoneOaNoticeView).
 * Lists are newest first, page by page; replies "1" bad request, "2" no more pages, "3" none at all.
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class MessageMethods {

    private final Records records;

    MessageMethods(Records records) {
        this.records = records;
    }

    /** corpId, begDate, endDate, str_num (corpDeptId: messages go to the whole company) */
    public String oaNewsList(Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject news : records.where("news", "newsAcceptedCorp", p.get("corpId"))) {
            if (!Records.deleted(news) && Records.inRange(news.getString("newsTime"), p.get("begDate"), p.get("endDate"))) {
                rows.add(news);
            }
        }
        Records.newestFirst(rows, "newsTime");
        return Records.page(rows, p.get("str_num"), "1", "3", "2");
    }

    /** newId: the message, now read, with its text as noticeContent; "2" when there is none. */
    public String selectANews(Map<String, String> p) {
        JSONObject news = records.byId("news", p.get("newId"));
        if (news == null || Records.deleted(news)) {
            return "2";
        }
        news.put("isRead", "1");
        news.put("readTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JSONObject detail = new JSONObject();
        detail.putAll(news);
        detail.put("noticeContent", news.getString("newsContent"));
        return detail.toJSONString();
    }

    /** corpId, keyword (in the title), isRead ("" = all), begDate, endDate, str_num */
    public String noticeList(Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject sent : records.where("noticeUsers", "corpId", p.get("corpId"))) {
            JSONObject notice = records.byId("notices", sent.getString("noticeId"));
            if (notice == null || Records.deleted(sent)
                    || !(Records.empty(p.get("keyword")) || notice.getString("noticeTitle").contains(p.get("keyword")))
                    || !(Records.empty(p.get("isRead")) || p.get("isRead").equals(sent.getString("isRead")))
                    || !Records.inRange(notice.getString("noticeTime"), p.get("begDate"), p.get("endDate"))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("id", sent.get("id"));
            row.put("noticeId", sent.get("noticeId"));
            row.put("corpId", sent.get("corpId"));
            row.put("noticeTitle", notice.get("noticeTitle"));
            row.put("noticeTime", notice.get("noticeTime"));
            row.put("isExigence", notice.get("isExigence"));
            row.put("isRead", sent.get("isRead"));
            rows.add(row);
        }
        Records.newestFirst(rows, "noticeTime");
        return Records.page(rows, p.get("str_num"), "1", "3", "2");
    }

    /** noticeUserID, noticeId: the notice's sender and text, now read; "2" when there is none. */
    public String selectANotice(Map<String, String> p) {
        JSONObject sent = records.byId("noticeUsers", p.get("noticeUserID"));
        if (sent == null || Records.deleted(sent) || !sent.getString("noticeId").equals(p.get("noticeId"))) {
            return "2";
        }
        sent.put("isRead", "1");
        return records.byId("notices", p.get("noticeId")).toJSONString();
    }

    /** nuId: "0" deleted (gone from later lists), "1" no such notice. */
    public String deleteNotice(Map<String, String> p) {
        JSONObject sent = records.byId("noticeUsers", p.get("nuId"));
        if (sent == null || Records.deleted(sent)) {
            return "1";
        }
        sent.put("isDele", "1");
        return "0";
    }
}
