/*
 * Stand-in for the enterprise server: what the first screens of the home grid's modules ask (SOAP methods).
 * 自查自报 / 风险管控: toZc (which check list a company uses: corps[].toZc) and trainList (records
 * "trainings", TbPerJobTrain, read before a check). 安全专家: aqzjList (records "experts", TbAqzjPerson).
 * (督查视频: VideoMethods.)
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ModuleMethods {

    private final Records records;

    ModuleMethods(Records records) {
        this.records = records;
    }

    /** corpId: "0" the standard check list, "1" the company's own list; "-1" for no such company. */
    public String toZc(Map<String, String> p) {
        JSONObject corp = records.byId("corps", p.get("corpId"));
        return corp == null ? "-1" : corp.getString("toZc");
    }

    /** cropId (sic): the company's training texts; "3" when it has none. */
    public String trainList(Map<String, String> p) {
        List<JSONObject> rows = records.where("trainings", "corpId", p.get("cropId"));
        return rows.isEmpty() ? "3" : JSON.toJSONString(rows);
    }

    /**
     * personName, personGroup, field (parts of the text; "" = any), personLevel ("" = any), str_num:
     * a page of the experts; "1" bad request, "2" no more pages, "3" none at all.
     */
    public String aqzjList(Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject expert : records.all("experts")) {
            if (!Records.deleted(expert) && contains(expert, "personName", p.get("personName"))
                    && contains(expert, "personGroup", p.get("personGroup")) && contains(expert, "field", p.get("field"))
                    && (Records.empty(p.get("personLevel")) || p.get("personLevel").equals(expert.getString("personLevel")))) {
                rows.add(expert);
            }
        }
        return Records.page(rows, p.get("str_num"), "1", "3", "2");
    }

    private static boolean contains(JSONObject row, String field, String part) {
        return Records.empty(part) || String.valueOf(row.getString(field)).contains(part);
    }
}
