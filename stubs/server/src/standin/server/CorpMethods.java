/*
 * Stand-in for the enterprise server: company information and the company's pictures (SOAP methods:
 * getCorpInfo, corpPicListNew, delPic).
 * Records "corps": a company, with its information in sections ("info", CorpInfoVo1: key and key/value
 * rows, or one of the three table sections). Records "pictures": TbCorpPic, picPath relative to
 * /jysafetyFile/ (the files are in stubs/server/data/jysafetyFile/).
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CorpMethods {

    private final Records records;

    CorpMethods(Records records) {
        this.records = records;
    }

    /** corpId: the sections of the company's information; "-2" for no such company. */
    public String getCorpInfo(Map<String, String> p) {
        JSONObject corp = records.byId("corps", p.get("corpId"));
        return corp == null ? "-2" : corp.getJSONArray("info").toJSONString();
    }

    /** corpId, str_num: a page of the company's pictures; "1" bad request, "2" none at all, "3" no more pages. */
    public String corpPicListNew(Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject pic : records.where("pictures", "corpId", p.get("corpId"))) {
            if (!Records.deleted(pic)) {
                rows.add(pic);
            }
        }
        return Records.page(rows, p.get("str_num"), "1", "2", "3");
    }

    /** picId: "0" deleted (gone from later lists), "1" no such picture. */
    public String delPic(Map<String, String> p) {
        JSONObject pic = records.byId("pictures", p.get("picId"));
        if (pic == null || Records.deleted(pic)) {
            return "1";
        }
        pic.put("isDele", "1");
        return "0";
    }
}
