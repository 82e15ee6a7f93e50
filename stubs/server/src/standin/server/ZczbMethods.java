/*
 * Stand-in for the enterprise server: 自查自报, the self-check of hidden dangers (SOAP methods).
 * Records "zczbItems": a company's check-list items (TbZczbBzhInfoView; corpDeptId the department that
 * checks it, infoZcPeriod its period 1 年 2 季度 3 月份 4 半月 5 日 6 半年 7 周, -1 none). Records
 * "zczbBills": the report bills a check list opens (bgdId = id, hzdId the company's summary of the month,
 * "zczbSummaries"), closed by saveBgd. Records "zczbDangers": hidden dangers (the yh record that
 * SimWclListBean and TbZczbYh read) with their status yhCorpStatus 0 待管理 -> 1 待整改 -> 2 待验收 -> 3 已完成
 * and their pictures zgFj (file names under /jysafetyFile/; the seed's in data/jysafetyFile/zczb/, stored
 * ones in the folder given to the constructor). Records "corpDepts": a company's departments with their
 * responsible persons (TbCorpDeptVo; the id is what a danger's yhZgZrrId / yhYsZrrId / yhSbZrrId name).
 * Records "trainings" (ModuleMethods) and the companies' "trainNum" for addTrainNum.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class ZczbMethods {

    /** The date forms the app sends (its date picker's first), and the one kept. */
    private static final String[] DATE_FORMS = {"yyyy年MM月dd日 HH:mm", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    private static final String KEPT = "yyyy-MM-dd HH:mm:ss";
    /** The save VO's fields kept under the same name on the danger. */
    private static final String[] SAME = {"yhQk", "yhAdds", "yhBwei", "yhJkcs", "yhYxfw", "yhZrrTel", "yhIsZg", "yhType",
        "yhZgQk", "yhZgZrrId", "yhYsZrrId", "yhYsZrr", "yhSbZrrId", "yhSbZrr", "yhCorpYsReason"};

    private final Records records;
    private final Path stored;

    ZczbMethods(Records records, Path stored) {
        this.records = records;
        this.stored = stored;
    }

    /** cropId (sic), lt (the time read): counts a training read by the company; "1" for no such company. */
    public String addTrainNum(Map<String, String> p) {
        JSONObject corp = records.byId("corps", p.get("cropId"));
        if (corp == null) {
            return "1";
        }
        corp.put("trainNum", corp.getIntValue("trainNum") + 1);
        return "0";
    }

    /** corpId, cType, bgdId, hzdId: the company's whole check list, on a new bill (or the open one named). */
    public String bzhList(Map<String, String> p) {
        return checkList(p, null, "");
    }

    /** As bzhList, with the items of department corpDeptId and of period infoZcPeriod ("" any) only. */
    public String yhpcqd_customBzhList(Map<String, String> p) {
        return checkList(p, p.get("corpDeptId"), p.get("infoZcPeriod"));
    }

    private String checkList(Map<String, String> p, String dept, String period) {
        String corpId = p.get("corpId");
        if (records.byId("corps", corpId) == null) {
            return "1";
        }
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (JSONObject item : records.where("zczbItems", "corpId", corpId)) {
            if ((dept == null || dept.equals(item.getString("corpDeptId")))
                    && (Records.empty(period) || period.equals(item.getString("infoZcPeriod")))) {
                items.add(item);
            }
        }
        JSONObject bill = records.byId("zczbBills", p.get("bgdId"));
        if (bill == null || !corpId.equals(bill.getString("corpId")) || "1".equals(bill.getString("bgdStatus"))) {
            bill = new JSONObject();
            bill.put("corpId", corpId);
            bill.put("corpDeptId", dept);
            bill.put("hzdId", summary(corpId));
            bill.put("bgdStatus", "0");
            records.add("zczbBills", bill);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("infoList", items);
        reply.put("bgdId", bill.getString("id"));
        reply.put("hzdId", bill.getString("hzdId"));
        return reply.toJSONString();
    }

    /** The id of the company's summary of this month, made on its first bill. */
    private String summary(String corpId) {
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        for (JSONObject hzd : records.where("zczbSummaries", "corpId", corpId)) {
            if (month.equals(hzd.getString("hzdMonth"))) {
                return hzd.getString("id");
            }
        }
        JSONObject hzd = new JSONObject();
        hzd.put("corpId", corpId);
        hzd.put("hzdMonth", month);
        return String.valueOf(records.add("zczbSummaries", hzd));
    }

    /** corpId, hzdId, bgdId, bgdPer: closes the open bill as saved by bgdPer; "1" for no such open bill. */
    public String saveBgd(Map<String, String> p) {
        JSONObject bill = records.byId("zczbBills", p.get("bgdId"));
        if (bill == null || !bill.getString("corpId").equals(p.get("corpId")) || !bill.getString("hzdId").equals(p.get("hzdId"))
                || "1".equals(bill.getString("bgdStatus"))) {
            return "1";
        }
        bill.put("bgdStatus", "1");
        bill.put("bgdPer", p.get("bgdPer"));
        bill.put("bgdDate", new SimpleDateFormat(KEPT).format(new Date()));
        return "0";
    }

    /**
     * saveYh (TbZczbYhSaveVo as JSON): without yhId a new danger of check item bzhId, in the status sent;
     * with one, that danger's next step (status 0 or 1 -> 1 管理, 1 -> 2 整改, 2 -> 3 验收) with the persons,
     * times and texts sent. picFileArr (pictures, Base64, each ended by ";") are stored and added to its
     * pictures. The danger's id, or "1" when refused.
     */
    public String saveYh(Map<String, String> p) {
        JSONObject vo;
        try {
            vo = JSON.parseObject(p.get("saveYh"));
        } catch (RuntimeException e) {
            return "1";
        }
        if (vo == null || records.byId("corps", vo.getString("corpId")) == null) {
            return "1";
        }
        String status = vo.getString("yhCorpStatus");
        JSONObject yh;
        if (!Records.empty(vo.getString("yhId")) && !"null".equals(vo.getString("yhId"))) {
            yh = records.byId("zczbDangers", vo.getString("yhId"));
            String now = yh == null ? null : yh.getString("yhCorpStatus");
            boolean next = "1".equals(status) ? "0".equals(now) || "1".equals(now)
                    : "2".equals(status) ? "1".equals(now) : "3".equals(status) && "2".equals(now);
            if (!next || !yh.getString("corpId").equals(vo.getString("corpId"))) {
                return "1";
            }
        } else {
            JSONObject item = records.byId("zczbItems", vo.getString("bzhId"));
            if (item == null || !item.getString("corpId").equals(vo.getString("corpId")) || Records.empty(vo.getString("yhQk"))) {
                return "1";
            }
            yh = new JSONObject(true);
            yh.put("corpId", vo.getLongValue("corpId"));
            yh.put("yhInfoId", item.getLongValue("id"));
            yh.put("yhInfo", item.getString("infoContent"));
            yh.put("yhType1Name", item.getString("infoType1Name"));
            yh.put("yhType2Name", item.getString("infoType2Name"));
            yh.put("yhType3", item.getString("infoType3"));
            yh.put("yhDate", new SimpleDateFormat(KEPT).format(new Date()));
            records.add("zczbDangers", yh);
        }
        for (String field : SAME) {
            if (vo.get(field) != null) {
                yh.put(field, vo.getString(field));
            }
        }
        if (vo.get("yhGzZrr") != null) {
            yh.put("yhZgZrr", vo.getString("yhGzZrr"));
        }
        if (date(vo.getString("yhGzTime")) != null) {
            yh.put("yhZgTime", date(vo.getString("yhGzTime")));
        }
        if (date(vo.getString("yhYsTime")) != null) {
            yh.put("yhYsTime", date(vo.getString("yhYsTime")));
        }
        yh.put("yhCorpStatus", Records.empty(status) ? "0" : status);
        return store(yh, vo.getString("picFileArr")) ? yh.getString("id") : "1";
    }

    /** Stores each picture of "a;b;" as a file named in the danger's zgFj. */
    private boolean store(JSONObject yh, String pictures) {
        if (Records.empty(pictures)) {
            return true;
        }
        JSONArray names = yh.getJSONArray("zgFj");
        if (names == null) {
            names = new JSONArray();
            yh.put("zgFj", names);
        }
        for (String picture : pictures.split(";")) {
            if (picture.trim().isEmpty()) {
                continue;
            }
            String name = "zczb/" + yh.getString("corpId") + "/" + yh.getString("id") + "-" + (names.size() + 1) + ".jpg";
            if (!StoredFiles.write(stored.resolve(name), picture)) {
                return false;
            }
            names.add(name);
        }
        return true;
    }

    /** A date the app sent, in the form kept; null when it is none of the forms. */
    static String date(String text) {
        for (String form : DATE_FORMS) {
            try {
                if (text != null) {
                    return new SimpleDateFormat(KEPT).format(new SimpleDateFormat(form).parse(text));
                }
            } catch (ParseException e) {
                // the next form
            }
        }
        return null;
    }

    /** corpId, perName (part of the name; "" any): the company's departments' responsible persons. */
    public String corpPerInfo(Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject dept : records.where("corpDepts", "corpId", p.get("corpId"))) {
            if (Records.empty(p.get("perName")) || dept.getString("deptZrr").contains(p.get("perName"))) {
                rows.add(dept);
            }
        }
        return JSON.toJSONString(rows);
    }

    /** corpId: every department's responsible person, to pick for a danger. */
    public String yhpcqd_yhSelectCorpPerson(Map<String, String> p) {
        return JSON.toJSONString(records.where("corpDepts", "corpId", p.get("corpId")));
    }

    /**
     * corpId, bgdId ("" any), corpDeptId: the company's dangers not yet 已完成 that the department may act
     * on or reported (those 待管理, and those naming it), newest first.
     */
    public String yhpcqd_yhList(Map<String, String> p) {
        String dept = String.valueOf(p.get("corpDeptId"));
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject yh : records.where("zczbDangers", "corpId", p.get("corpId"))) {
            if (!"3".equals(yh.getString("yhCorpStatus")) && (Records.empty(p.get("bgdId")) || p.get("bgdId").equals(yh.getString("bgdId")))
                    && ("0".equals(yh.getString("yhCorpStatus")) || dept.equals(yh.getString("yhSbZrrId"))
                    || dept.equals(yh.getString("yhZgZrrId")) || dept.equals(yh.getString("yhYsZrrId")))) {
                rows.add(withoutPictures(yh));
            }
        }
        Records.newestFirst(rows, "yhDate");
        return JSON.toJSONString(rows);
    }

    /**
     * yhId, toJsp (the step's page: yh_add_manage a danger 待管理 or 待整改, yh_add_zg one 待整改, yh_add_ys one
     * 待验收): {"TbZczbYh": the danger, "zgFj": its pictures}; "1" for no such danger at that step.
     */
    public String yhpcqd_yhAddManage(Map<String, String> p) {
        JSONObject yh = records.byId("zczbDangers", p.get("yhId"));
        String toJsp = p.get("toJsp");
        String now = yh == null ? "" : yh.getString("yhCorpStatus");
        boolean fits = "yh_add_manage".equals(toJsp) ? "0".equals(now) || "1".equals(now)
                : "yh_add_zg".equals(toJsp) ? "1".equals(now) : "yh_add_ys".equals(toJsp) && "2".equals(now);
        return fits ? withPictures(yh) : "1";
    }

    /** yhId, yhCorpBackReason, yhGzTime (the new deadline): sends a danger 待验收 back to 待整改; "1" if it is not. */
    public String yhpcqd_yhAddBackDo(Map<String, String> p) {
        JSONObject yh = records.byId("zczbDangers", p.get("yhId"));
        if (yh == null || !"2".equals(yh.getString("yhCorpStatus"))) {
            return "1";
        }
        yh.put("yhCorpStatus", "1");
        yh.put("yhCorpBackReason", p.get("yhCorpBackReason"));
        if (date(p.get("yhGzTime")) != null) {
            yh.put("yhZgTime", date(p.get("yhGzTime")));
        }
        return "0";
    }

    /** yhId: {"TbZczbYh": the danger, "zgFj": its pictures (left out when it has none)}; "1" for no such danger. */
    public String yhpcqd_zcjl_lookList(Map<String, String> p) {
        JSONObject yh = records.byId("zczbDangers", p.get("yhId"));
        return yh == null ? "1" : withPictures(yh);
    }

    /**
     * corpId, corpDeptId: the company's departments, each with its counts of dangers reported (yhSbCount),
     * 待整改 by it (yhZgCount) and 待验收 by it (yhYsCount).
     */
    public String yhpcqd_zcjlList(Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject dept : records.where("corpDepts", "corpId", p.get("corpId"))) {
            JSONObject row = (JSONObject) dept.clone();
            row.put("yhSbCount", String.valueOf(ofDept(dept.getString("id"), "yhAdd").size()));
            row.put("yhZgCount", String.valueOf(ofDept(dept.getString("id"), "yhZg").size()));
            row.put("yhYsCount", String.valueOf(ofDept(dept.getString("id"), "yhYs").size()));
            rows.add(row);
        }
        return JSON.toJSONString(rows);
    }

    /** corpDeptId, lookType (yhAdd / yhZg / yhYs): the dangers counted under it by yhpcqd_zcjlList, newest first. */
    public String yhpcqd_zcjl_yhList(Map<String, String> p) {
        List<JSONObject> rows = ofDept(p.get("corpDeptId"), p.get("lookType"));
        Records.newestFirst(rows, "yhDate");
        return JSON.toJSONString(rows);
    }

    private List<JSONObject> ofDept(String dept, String lookType) {
        String field = "yhAdd".equals(lookType) ? "yhSbZrrId" : "yhZg".equals(lookType) ? "yhZgZrrId" : "yhYs".equals(lookType) ? "yhYsZrrId" : null;
        String status = "yhZg".equals(lookType) ? "1" : "yhYs".equals(lookType) ? "2" : null;
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject yh : records.all("zczbDangers")) {
            if (field != null && dept != null && dept.equals(yh.getString(field))
                    && (status == null || status.equals(yh.getString("yhCorpStatus")))) {
                rows.add(withoutPictures(yh));
            }
        }
        return rows;
    }

    private static JSONObject withoutPictures(JSONObject yh) {
        JSONObject row = (JSONObject) yh.clone();
        row.remove("zgFj");
        return row;
    }

    private static String withPictures(JSONObject yh) {
        JSONObject reply = new JSONObject(true);
        reply.put("TbZczbYh", withoutPictures(yh));
        if (yh.getJSONArray("zgFj") != null && !yh.getJSONArray("zgFj").isEmpty()) {
            reply.put("zgFj", yh.getJSONArray("zgFj"));
        }
        return reply.toJSONString();
    }
}
