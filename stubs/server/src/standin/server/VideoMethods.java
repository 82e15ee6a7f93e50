/*
 * Stand-in for the enterprise server: supervision video (督查视频) by a managing phone (SOAP methods).
 * Records "phones": a company's phones (TbGzdcCheckingView); a phone is online while its session (named by
 * its phoneIdentifier, the IMEI) is open on the video server.
 * Records "checkRecords": one supervision of a phone (TbGzdcCheckRecord), made when the managing phone
 * asks for its video (spConnection) and completed after watching (saveCheckRecord).
 * Records "liveVideos": the file a phone's live video is kept under on the video server, made when the
 * phone accepts a request for its video (ycjgPhoneConnectSp, beginGetSpid).
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class VideoMethods {

    private final Records records;
    private final VideoServer video;

    VideoMethods(Records records, VideoServer video) {
        this.records = records;
        this.video = video;
    }

    private boolean online(JSONObject phone) {
        return video.sessions.containsKey(String.valueOf(phone.getString("phoneIdentifier")));
    }

    /** corpId, phoneIdStr (the asking phone): the company's other phones online; "-2" none, "-1" no such company. */
    public String getOnLineList(Map<String, String> p) {
        if (records.byId("corps", p.get("corpId")) == null) {
            return "-1";
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject phone : records.where("phones", "corpId", p.get("corpId"))) {
            if (online(phone) && !phone.getString("phoneId").equals(p.get("phoneIdStr"))) {
                rows.add(phone);
            }
        }
        return rows.isEmpty() ? "-2" : JSON.toJSONString(rows);
    }

    /**
     * glyPhoneId (the managing phone), phoneId (the phone watched), corpId: a new check record of that
     * phone, as TbGzdcCheckRecord; "-1" when the phone is not one of the company's.
     */
    public String spConnection(Map<String, String> p) {
        boolean known = false;
        for (JSONObject phone : records.where("phones", "phoneId", p.get("phoneId"))) {
            known |= phone.getString("corpId").equals(p.get("corpId"));
        }
        if (!known) {
            return "-1";
        }
        JSONObject record = new JSONObject(true);
        record.put("corpId", p.get("corpId"));
        record.put("phoneId", p.get("phoneId"));
        record.put("userId", p.get("glyPhoneId"));
        record.put("userType", "Y");
        record.put("dcTime", System.currentTimeMillis());
        record.put("isDele", "N");
        records.add("checkRecords", record);
        return record.toJSONString();
    }

    /** gzdcCheckRecordStr: the record from spConnection with remark and isSs; "1" saved, "0" no such record. */
    public String saveCheckRecord(Map<String, String> p) {
        JSONObject sent = JSON.parseObject(p.get("gzdcCheckRecordStr"));
        JSONObject record = records.byId("checkRecords", sent.getString("id"));
        if (record == null) {
            return "0";
        }
        record.put("remark", sent.getString("remark"));
        record.put("isSs", sent.getString("isSs"));
        return "1";
    }

    /**
     * phoneId (the phone that accepted a request for its live video): the id of a new file that the video
     * server keeps that video under; "1" no such phone, "2" the phone is not online.
     */
    public String ycjgPhoneConnectSp(Map<String, String> p) {
        List<JSONObject> phones = records.where("phones", "phoneId", p.get("phoneId"));
        if (phones.isEmpty()) {
            return "1";
        }
        if (!online(phones.get(0))) {
            return "2";
        }
        JSONObject file = new JSONObject(true);
        file.put("phoneId", p.get("phoneId"));
        file.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return String.valueOf(records.add("liveVideos", file));
    }

    /** phoneId: the same, asked from the patrol screens' handler (the web side asking for the camera). */
    public String beginGetSpid(Map<String, String> p) {
        return ycjgPhoneConnectSp(p);
    }
}
