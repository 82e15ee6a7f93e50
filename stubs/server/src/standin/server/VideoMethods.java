/*
 * Stand-in for the enterprise server: supervision video (督查视频) by a managing phone (SOAP methods).
 * Records "phones": a company's phones (TbGzdcCheckingView), online "1" or "0" on the video server.
 * Records "checkRecords": one supervision of a phone (TbGzdcCheckRecord), made when the managing phone
 * asks for its video (spConnection) and completed after watching (saveCheckRecord).
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class VideoMethods {

    private final Records records;

    VideoMethods(Records records) {
        this.records = records;
    }

    /** corpId, phoneIdStr (the asking phone): the company's other phones online; "-2" none, "-1" no such company. */
    public String getOnLineList(Map<String, String> p) {
        if (records.byId("corps", p.get("corpId")) == null) {
            return "-1";
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject phone : records.where("phones", "corpId", p.get("corpId"))) {
            if ("1".equals(phone.getString("online")) && !phone.getString("phoneId").equals(p.get("phoneIdStr"))) {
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
}
