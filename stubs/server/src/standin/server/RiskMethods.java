/*
 * Stand-in for the enterprise server: risk control (风险管控; SOAP methods riskyhpcqd_*, saveRisk*).
 * Records "riskPoints": a company's control points (RiskControlBillBean: level dfen, period infoZcPeriod
 * 1 日 2 周 3 月 4 季 5 半年 6 年, the responsible department deptZrr, signs = its warning-sign pictures).
 * Records "riskBills": a control round of a department (bgdId; hzdId the company's summary of the month),
 * open until saveRiskBgd, with each checked point's result ("results": point id -> isHg "0" passed /
 * "1" failed, yhIdmain the danger reported).
 * Records "riskDangers": a risk danger (TbRiskYh) and its workflow, yhCorpStatus "0" to manage (persons
 * and deadlines not set), "1" to rectify, "2" to accept, "3" done; a send-back at acceptance returns it
 * to "1". The persons are departments (TbCorpDeptVo ids, records "corpDepts"): reporter yhSbZrrId,
 * rectifier yhZgZrrId, acceptor yhYsZrrId. yhFj / zgFj: its pictures before and after rectification,
 * names under /jysafetyFile/; pictures sent with a save (base64, ";"-separated) are stored there.
 * Replies "0" done and "1" refused where the app reads none.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class RiskMethods {

    /** The date texts the app's pickers and fields write, tried in turn. */
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy年MM月dd日 HH:mm", "yyyy年MM月dd日"};

    private final Records records;
    /** where pictures sent with a save are stored (served under /jysafetyFile/) */
    private final Path uploads;

    RiskMethods(Records records, Path uploads) {
        this.records = records;
        this.uploads = uploads;
    }

    /**
     * corpId, corpDeptId, infoZcPeriod ("" any), bgdId/hzdId (sent empty): the department's control points of
     * that period with their state in its open round, which is made when there is none.
     */
    public String riskyhpcqd_customBzhList(Map<String, String> p) {
        JSONObject bill = openBill(p.get("corpId"), p.get("corpDeptId"));
        JSONArray points = new JSONArray();
        for (JSONObject point : records.where("riskPoints", "corpId", p.get("corpId"))) {
            if (!Records.deleted(point) && same(point.getString("deptZrr"), p.get("corpDeptId"))
                    && same(point.getString("infoZcPeriod"), p.get("infoZcPeriod"))) {
                JSONObject row = (JSONObject) point.clone();
                row.remove("signs");
                JSONObject result = bill.getJSONObject("results").getJSONObject(point.getString("id"));
                if (result != null) {
                    row.putAll(result);
                }
                points.add(row);
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("infoList", points);
        reply.put("bgdId", bill.get("id"));
        reply.put("hzdId", bill.get("hzdId"));
        return reply.toJSONString();
    }

    /** corpId, bgdId, hzdId, bgdPer: closes the round (a later list starts a new one). */
    public String saveRiskBgd(Map<String, String> p) {
        JSONObject bill = records.byId("riskBills", p.get("bgdId"));
        if (bill == null || !same(bill.getString("corpId"), p.get("corpId")) || "1".equals(bill.getString("saved"))) {
            return "1";
        }
        bill.put("saved", "1");
        bill.put("bgdPer", p.get("bgdPer"));
        bill.put("saveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return "0";
    }

    /** yhId (a control point's id): {"yhFj": its warning-sign pictures}, {} when it has none. */
    public String riskyhpcqd_riskBillFj(Map<String, String> p) {
        JSONObject point = records.byId("riskPoints", p.get("yhId"));
        JSONObject reply = new JSONObject();
        if (point != null && point.getJSONArray("signs") != null) {
            reply.put("yhFj", point.getJSONArray("signs"));
        }
        return reply.toJSONString();
    }

    /** corpId, bzhId (the point), bgdId, hzdId: the point passed (合格) in that open round. */
    public String saveRiskYhno(Map<String, String> p) {
        JSONObject bill = records.byId("riskBills", p.get("bgdId"));
        JSONObject point = records.byId("riskPoints", p.get("bzhId"));
        if (bill == null || point == null || "1".equals(bill.getString("saved"))
                || !same(point.getString("corpId"), p.get("corpId"))) {
            return "1";
        }
        JSONObject result = new JSONObject();
        result.put("isHg", "0");
        bill.getJSONObject("results").put(point.getString("id"), result);
        return "0";
    }

    /**
     * saveYh (TbRiskYhSaveVo): a danger reported on a failed point (riskId; its round marks the point
     * 不合格), or, with the yhId of one not yet rectified, that danger managed (persons, deadlines);
     * {"id": the danger's id}, "1" refused. Or yh (TbZczbYhSaveVo) with the yhId of a danger and
     * yhCorpStatus "2" its rectification (yhZgQk, yhJkcs, the time yhGzTime, pictures picFileArr) or "3"
     * its acceptance (yhCorpYsReason, the time yhYsTime); "0" done, "1" refused (not in that step).
     */
    public String saveRiskYh(Map<String, String> p) throws IOException {
        if (p.get("yh") != null) {
            return step(JSON.parseObject(p.get("yh")));
        }
        JSONObject vo = JSON.parseObject(p.get("saveYh"));
        if (vo == null || Records.empty(vo.getString("yhQk"))) {
            return "1";
        }
        JSONObject yh = records.byId("riskDangers", vo.getString("yhId"));
        if (yh == null) {
            JSONObject point = records.byId("riskPoints", vo.getString("riskId"));
            if (point == null || !same(point.getString("corpId"), vo.getString("corpId"))) {
                return "1";
            }
            yh = new JSONObject();
            yh.put("corpId", point.get("corpId"));
            yh.put("yhInfoId", point.get("id"));
            yh.put("riskPointName", point.get("riskPointName"));
            yh.put("activities", point.get("activities"));
            yh.put("yhZq", point.get("infoZcPeriod"));
            yh.put("yhSbZrrId", vo.getString("yhSbZrrId"));
            yh.put("yhSbZrr", vo.getString("yhSbZrr"));
            yh.put("yhFj", pictures(vo.getString("yhFileArr")));
            yh.put("zgFj", new JSONArray());
            records.add("riskDangers", yh);
            JSONObject bill = openBill(vo.getString("corpId"), point.getString("deptZrr"));
            JSONObject result = new JSONObject();
            result.put("isHg", "1");
            result.put("yhIdmain", yh.getString("id"));
            bill.getJSONObject("results").put(point.getString("id"), result);
            yh.put("bgdId", bill.get("id"));
        } else if (!"0".equals(yh.getString("yhCorpStatus")) && !"1".equals(yh.getString("yhCorpStatus"))) {
            return "1";
        } else {
            yh.getJSONArray("yhFj").addAll(pictures(vo.getString("yhFileArr")));
        }
        yh.put("yhQk", vo.getString("yhQk"));
        Long found = time(vo.getString("yhFxTime"));
        yh.put("yhFxTime", String.valueOf(found != null ? found : System.currentTimeMillis()));
        for (String field : new String[] {"yhZgZrrId", "yhGzZrr", "yhYsZrrId", "yhYsZrr", "yhGzTime"}) {
            yh.put(field, vo.getString(field));
        }
        yh.put("yhZgZrr", vo.getString("yhGzZrr"));
        yh.put("yhZgTime", time(vo.getString("yhGzTime")));
        yh.put("yhYsTime", time(vo.getString("yhYsTime")));
        yh.put("yhCorpStatus", "1".equals(vo.getString("yhCorpStatus")) ? "1" : "0");
        JSONObject reply = new JSONObject();
        reply.put("id", yh.get("id"));
        return reply.toJSONString();
    }

    /** 整改 ("2", from "1") or 验收 ("3", from "2") of a danger. */
    private String step(JSONObject vo) throws IOException {
        JSONObject yh = vo == null ? null : records.byId("riskDangers", vo.getString("yhId"));
        if (yh == null) {
            return "1";
        }
        String to = vo.getString("yhCorpStatus");
        if ("2".equals(to) && "1".equals(yh.getString("yhCorpStatus"))) {
            yh.put("yhZgQk", vo.getString("yhZgQk"));
            yh.put("yhJkcs", vo.getString("yhJkcs"));
            yh.put("yhGzTime", vo.getString("yhGzTime"));
            yh.put("yhWcTime", time(vo.getString("yhGzTime")));
            yh.put("yhIsZg", "1");
            yh.getJSONArray("zgFj").addAll(pictures(vo.getString("picFileArr")));
        } else if ("3".equals(to) && "2".equals(yh.getString("yhCorpStatus"))) {
            yh.put("yhCorpYsReason", vo.getString("yhCorpYsReason"));
            yh.put("yhYsTime", time(vo.getString("yhYsTime")));
        } else {
            return "1";
        }
        yh.put("yhCorpStatus", to);
        return "0";
    }

    /**
     * corpId, corpDeptId, bgdId (sent empty): the company's dangers not done that are to be managed, or that
     * the department reported, rectifies or accepts.
     */
    public String riskyhpcqd_yhList(Map<String, String> p) {
        String dept = String.valueOf(p.get("corpDeptId"));
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject yh : records.where("riskDangers", "corpId", p.get("corpId"))) {
            if (!"3".equals(yh.getString("yhCorpStatus")) && ("0".equals(yh.getString("yhCorpStatus"))
                    || dept.equals(yh.getString("yhSbZrrId")) || dept.equals(yh.getString("yhZgZrrId"))
                    || dept.equals(yh.getString("yhYsZrrId")))) {
                rows.add(yh);
            }
        }
        return JSON.toJSONString(rows);
    }

    /**
     * yhId, toJsp ("yh_add_manage", "yh_add_zg", "yh_add_ys": the step's form): {"TbRiskYh", "riskBill" (its
     * point), "yhFj", and for acceptance "zgFj"}; "1" for no such danger or form.
     */
    public String riskyhpcqd_yhAddManage(Map<String, String> p) {
        JSONObject yh = records.byId("riskDangers", p.get("yhId"));
        String form = p.get("toJsp");
        if (yh == null || !("yh_add_manage".equals(form) || "yh_add_zg".equals(form) || "yh_add_ys".equals(form))) {
            return "1";
        }
        JSONObject reply = look(yh);
        reply.put("riskBill", records.byId("riskPoints", yh.getString("yhInfoId")));
        if (!"yh_add_ys".equals(form)) {
            reply.remove("zgFj");
        }
        return reply.toJSONString();
    }

    /** yhId, yhCorpBackReason, yhGzTime (the new deadline): a danger waiting for acceptance goes back to rectification. */
    public String riskyhpcqd_yhAddBackDo(Map<String, String> p) {
        JSONObject yh = records.byId("riskDangers", p.get("yhId"));
        if (yh == null || !"2".equals(yh.getString("yhCorpStatus")) || time(p.get("yhGzTime")) == null) {
            return "1";
        }
        yh.put("yhCorpBackReason", p.get("yhCorpBackReason"));
        yh.put("yhGzTime", p.get("yhGzTime"));
        yh.put("yhZgTime", time(p.get("yhGzTime")));
        yh.put("yhCorpStatus", "1");
        return "0";
    }

    /**
     * corpId (corpDeptId): the company's departments with the dangers each reported, is rectifying and is to
     * accept (yhSbCount, yhZgCount, yhYsCount).
     */
    public String riskyhpcqd_zcjlList(Map<String, String> p) {
        JSONArray rows = new JSONArray();
        for (JSONObject dept : records.where("corpDepts", "corpId", p.get("corpId"))) {
            JSONObject row = (JSONObject) dept.clone();
            row.put("yhSbCount", String.valueOf(kind(dept.getString("id"), "yhAdd").size()));
            row.put("yhZgCount", String.valueOf(kind(dept.getString("id"), "yhZg").size()));
            row.put("yhYsCount", String.valueOf(kind(dept.getString("id"), "yhYs").size()));
            rows.add(row);
        }
        return rows.toJSONString();
    }

    /**
     * corpDeptId, lookType (yhAdd / yhZg / yhYs): the dangers that department reported, is rectifying or is to accept,
     * as TbZczbYh (their point as the kinds yhType1Name, yhType2Name, yhType3).
     */
    public String riskyhpcqd_zcjl_yhList(Map<String, String> p) {
        JSONArray rows = new JSONArray();
        for (JSONObject yh : kind(p.get("corpDeptId"), p.get("lookType"))) {
            JSONObject row = (JSONObject) yh.clone();
            row.put("yhFxTime", Long.valueOf(yh.getString("yhFxTime")));
            row.put("yhType1Name", yh.get("riskPointName"));
            row.put("yhType2Name", yh.get("activities"));
            JSONObject point = records.byId("riskPoints", yh.getString("yhInfoId"));
            row.put("yhType3", point == null ? null : point.get("mayHarmName"));
            rows.add(row);
        }
        return rows.toJSONString();
    }

    /** yhId: {"TbRiskYh", "yhFj", "zgFj"}; "1" for no such danger. */
    public String riskyhpcqd_zcjl_lookList(Map<String, String> p) {
        JSONObject yh = records.byId("riskDangers", p.get("yhId"));
        return yh == null ? "1" : look(yh).toJSONString();
    }

    private JSONObject look(JSONObject yh) {
        JSONObject danger = (JSONObject) yh.clone();
        danger.remove("yhFj");
        danger.remove("zgFj");
        JSONObject reply = new JSONObject();
        reply.put("TbRiskYh", danger);
        reply.put("yhFj", yh.getJSONArray("yhFj"));
        reply.put("zgFj", yh.getJSONArray("zgFj"));
        return reply;
    }

    /** The dangers a department reported (yhAdd), is rectifying (yhZg) or is to accept (yhYs); none for another kind. */
    private List<JSONObject> kind(String dept, String lookType) {
        String field = "yhAdd".equals(lookType) ? "yhSbZrrId" : "yhZg".equals(lookType) ? "yhZgZrrId"
                : "yhYs".equals(lookType) ? "yhYsZrrId" : null;
        String status = "yhZg".equals(lookType) ? "1" : "yhYs".equals(lookType) ? "2" : null;
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject yh : field == null ? new ArrayList<JSONObject>() : records.where("riskDangers", field, dept)) {
            if (status == null || status.equals(yh.getString("yhCorpStatus"))) {
                rows.add(yh);
            }
        }
        return rows;
    }

    /** The department's round not yet saved, or a new one (in the company's summary of this month). */
    private JSONObject openBill(String corpId, String deptId) {
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        long hzdId = 0;
        for (JSONObject bill : records.where("riskBills", "corpId", corpId)) {
            if (same(bill.getString("corpDeptId"), deptId) && !"1".equals(bill.getString("saved"))) {
                return bill;
            }
            if (month.equals(bill.getString("month"))) {
                hzdId = bill.getLongValue("hzdId");
            }
        }
        if (hzdId == 0) {
            for (JSONObject bill : records.all("riskBills")) {
                hzdId = Math.max(hzdId, bill.getLongValue("hzdId"));
            }
            hzdId++;
        }
        JSONObject bill = new JSONObject();
        bill.put("corpId", corpId);
        bill.put("corpDeptId", deptId);
        bill.put("hzdId", hzdId);
        bill.put("month", month);
        bill.put("saved", "0");
        bill.put("results", new JSONObject());
        records.add("riskBills", bill);
        return bill;
    }

    /** Stores the base64 pictures of a ";"-separated text; their names under /jysafetyFile/. */
    private JSONArray pictures(String b64s) throws IOException {
        JSONArray names = new JSONArray();
        if (b64s == null) {
            return names;
        }
        for (String b64 : b64s.split(";")) {
            if (!b64.trim().isEmpty()) {
                String name = "risk/" + System.nanoTime() + ".jpg";
                if (!StoredFiles.write(uploads.resolve(name), b64)) {
                    throw new IOException("picture not stored: " + name);
                }
                names.add(name);
            }
        }
        return names;
    }

    /** A date text of the app (or milliseconds) as milliseconds; null when it is none. */
    static Long time(String text) {
        if (Records.empty(text)) {
            return null;
        }
        if (text.matches("\\d+")) {
            return Long.valueOf(text);
        }
        for (String format : DATE_FORMATS) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(format);
                f.setLenient(false);
                return f.parse(text).getTime();
            } catch (ParseException e) {
                // the next format
            }
        }
        return null;
    }

    /** A record's value against a filter sent, "" meaning any. */
    private static boolean same(String value, String filter) {
        return Records.empty(filter) || filter.equals(value);
    }
}
