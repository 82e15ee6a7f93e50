/*
 * Stand-in for the enterprise server: patrol inspection (巡更检查) by phone (SOAP methods).
 * Records "gzdcAreas": a company's patrol areas (TbGzdcArea). "gzdcObjs": a check object, the point whose QR
 * code holds its id, in an area, with the phones bound to it ("phoneIds"). "gzdcInfos": an object's check items
 * (TbGzdcCheckInfo). "gzdcHzds": one patrol of a phone (TbGzdcCheckHzd; open until checkEnd gives it an
 * endTime; state "0" 已督查). "gzdcNoYhs": an item of a patrol answered with no hazard. "gzdcYhs": a hazard
 * found on an item in a patrol (yhIsZg "0", then "1" once rectified with zgQk, zgPersonName, zgSpId,
 * zgImagePath). "gzdcVideos": a video id handed to the recorder (type 2 hazard, 3 rectification of spId,
 * 6 三违); the video server keeps the recording under it. "gzdcFzrs": a company's safety officers
 * (TbGzdcFzr). "gzdcSanWeis": a 三违 record. Pictures sent as Base64 are stored as files in the folder given
 * to the constructor, which StoredFiles serves as /jysafetyFile/gzdc/.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class PatrolMethods {

    private final Records records;
    private final Path stored;

    PatrolMethods(Records records, Path stored) {
        this.records = records;
        this.stored = stored;
    }

    /**
     * phoneId, objId (the scanned text): the phone's open patrol (opened now if it has none) with the
     * object's items, each with its answer in that patrol (haveYh "0" none, "1" hazard, "2" no hazard), as
     * ResultBean; "1" when the object is not one bound to this phone, "0" for an unknown phone.
     */
    public String beginCheckObjInfo(Map<String, String> p) {
        JSONObject phone = phone(p.get("phoneId"));
        if (phone == null) {
            return "0";
        }
        JSONObject obj = records.byId("gzdcObjs", p.get("objId"));
        if (obj == null || Records.deleted(obj) || !obj.getJSONArray("phoneIds").contains(p.get("phoneId"))) {
            return "1";
        }
        JSONObject hzd = openPatrol(p.get("phoneId"));
        if (hzd == null) {
            hzd = new JSONObject(true);
            hzd.put("corpId", phone.getString("corpId"));
            hzd.put("phoneId", p.get("phoneId"));
            hzd.put("beginTime", now("yyyy-MM-dd HH:mm:ss"));
            hzd.put("hzdDate", now("yyyy-MM-dd"));
            hzd.put("state", "1");
            hzd.put("isDele", "0");
            records.add("gzdcHzds", hzd);
        }
        JSONArray items = new JSONArray();
        for (JSONObject info : records.where("gzdcInfos", "checkObjId", obj.getString("id"))) {
            JSONObject item = (JSONObject) info.clone();
            item.put("haveYh", answer(hzd.getString("id"), info.getString("id")));
            items.add(item);
        }
        JSONObject view = objView(obj);
        view.put("phoneId", p.get("phoneId"));
        JSONObject bean = new JSONObject(true);
        bean.put("hzdId", hzd.getString("id"));
        bean.put("tbGzdcCheckInfoList", items);
        bean.put("tbGzdcCheckObjInfoView2", view);
        return bean.toJSONString();
    }

    /** phoneId, infoId, hzdId: the item answered with no hazard in the phone's open patrol; "0" done, "1" refused. */
    public String beginCheckNoYh(Map<String, String> p) {
        JSONObject hzd = openPatrol(p.get("phoneId"));
        JSONObject info = records.byId("gzdcInfos", p.get("infoId"));
        if (hzd == null || !hzd.getString("id").equals(p.get("hzdId")) || info == null
                || !"0".equals(answer(p.get("hzdId"), p.get("infoId")))) {
            return "1";
        }
        JSONObject row = new JSONObject(true);
        row.put("hzdId", hzd.getString("id"));
        row.put("checkInfoId", info.getString("id"));
        records.add("gzdcNoYhs", row);
        return "0";
    }

    /** phoneId: the phone's open patrol ended; "0" done, "1" when it has none or none of its items is answered. */
    public String checkEnd(Map<String, String> p) {
        JSONObject hzd = openPatrol(p.get("phoneId"));
        if (hzd == null || records.where("gzdcYhs", "checkHzdId", hzd.getString("id")).isEmpty()
                && records.where("gzdcNoYhs", "hzdId", hzd.getString("id")).isEmpty()) {
            return "1";
        }
        hzd.put("endTime", now("yyyy-MM-dd HH:mm:ss"));
        return "0";
    }

    /** phoneId: the objects bound to the phone (TbGzdcCheckObjInfoView), checkNum its items answered in the open patrol. */
    public String beginCheckObjList(Map<String, String> p) {
        JSONObject hzd = openPatrol(p.get("phoneId"));
        JSONArray rows = new JSONArray();
        for (JSONObject obj : records.all("gzdcObjs")) {
            if (!Records.deleted(obj) && obj.getJSONArray("phoneIds").contains(p.get("phoneId"))) {
                int checked = 0;
                for (JSONObject info : records.where("gzdcInfos", "checkObjId", obj.getString("id"))) {
                    checked += hzd == null || "0".equals(answer(hzd.getString("id"), info.getString("id"))) ? 0 : 1;
                }
                JSONObject view = objView(obj);
                view.put("checkNum", String.valueOf(checked));
                rows.add(view);
            }
        }
        return rows.toJSONString();
    }

    /** corpId: the company's safety officers (TbGzdcFzr); "-2" none, "-1" no such company. */
    public String getFzrByCorpId(Map<String, String> p) {
        if (records.byId("corps", p.get("corpId")) == null) {
            return "-1";
        }
        List<JSONObject> rows = records.where("gzdcFzrs", "corpId", p.get("corpId"));
        return rows.isEmpty() ? "-2" : JSON.toJSONString(rows);
    }

    /**
     * phoneId, spId, type: a new video id for the recorder (type "2" a hazard's, "3" the rectification of the
     * video spId, "6" a 三违's); "0" for an unknown phone, "-1" for a rectification of an unknown video.
     */
    public String beginCheckYhSpSave(Map<String, String> p) {
        if (phone(p.get("phoneId")) == null || !p.get("type").matches("[236]")) {
            return "0";
        }
        if ("3".equals(p.get("type")) && records.byId("gzdcVideos", p.get("spId")) == null) {
            return "-1";
        }
        JSONObject video = new JSONObject(true);
        video.put("phoneId", p.get("phoneId"));
        video.put("type", p.get("type"));
        video.put("spId", "3".equals(p.get("type")) ? p.get("spId") : null);
        video.put("time", now("yyyy-MM-dd HH:mm:ss"));
        return String.valueOf(records.add("gzdcVideos", video));
    }

    /**
     * strTbGzdcYh (TbGzdcYh: yhQk, personName, yhZgType, zgYhLevel, checkHzdId, phoneId, checkInfoId), spfjid
     * (a video id or null), imageStr, iamgeType (the picture, or "" / null), strTbGzdcFzr ("" or the safety
     * officer told, kept as one of the company's when new): the hazard, which answers the item in the open
     * patrol; its id, or "1" when refused.
     */
    public String beginCheckYhSave(Map<String, String> p) {
        JSONObject sent = JSON.parseObject(p.get("strTbGzdcYh"));
        String phoneId = sent.getString("phoneId");
        JSONObject hzd = openPatrol(phoneId);
        JSONObject info = records.byId("gzdcInfos", sent.getString("checkInfoId"));
        if (hzd == null || !hzd.getString("id").equals(sent.getString("checkHzdId")) || info == null
                || !"0".equals(answer(hzd.getString("id"), info.getString("id"))) || Records.empty(sent.getString("yhQk"))
                || Records.empty(sent.getString("personName")) || !String.valueOf(sent.getString("yhZgType")).matches("[01]")) {
            return "1";
        }
        JSONObject obj = records.byId("gzdcObjs", info.getString("checkObjId"));
        JSONObject yh = new JSONObject(true);
        yh.put("checkHzdId", hzd.getString("id"));
        yh.put("checkInfoId", info.getString("id"));
        yh.put("checkObjId", obj.getString("id"));
        yh.put("areaId", obj.getString("areaId"));
        yh.put("corpId", obj.getString("corpId"));
        yh.put("phoneId", phoneId);
        yh.put("yhQk", sent.getString("yhQk"));
        yh.put("personName", sent.getString("personName"));
        yh.put("yhZgType", sent.getString("yhZgType"));
        yh.put("zgYhLevel", "1".equals(sent.getString("zgYhLevel")) ? "1" : "0");
        yh.put("yhIsZg", "0");
        yh.put("yhTime", now("yyyy-MM-dd HH:mm:ss"));
        yh.put("spId", video(p.get("spfjid")));
        long id = records.add("gzdcYhs", yh);
        yh.put("tpPath", store("yh" + id, p.get("imageStr"), p.get("iamgeType")));
        if (!Records.empty(p.get("strTbGzdcFzr"))) {
            JSONObject fzr = JSON.parseObject(p.get("strTbGzdcFzr"));
            boolean known = false;
            for (JSONObject other : records.where("gzdcFzrs", "corpId", obj.getString("corpId"))) {
                known |= other.getString("name").equals(fzr.getString("name"));
            }
            if (!known && !Records.empty(fzr.getString("name"))) {
                fzr.put("corpId", obj.getString("corpId"));
                records.add("gzdcFzrs", fzr);
            }
            yh.put("fzrName", fzr.getString("name"));
        }
        return String.valueOf(id);
    }

    /**
     * strTbGzdcYh (TbGzdcYh: id, yhQk the rectification, personName who rectified), spfjid, imageStr,
     * iamgeType (may be null): the hazard rectified; "0" done, "1" refused (no such hazard, already
     * rectified, a field missing).
     */
    public String beginCheckYhZg(Map<String, String> p) {
        JSONObject sent = JSON.parseObject(p.get("strTbGzdcYh"));
        JSONObject yh = records.byId("gzdcYhs", sent.getString("id"));
        if (yh == null || !"0".equals(yh.getString("yhIsZg")) || Records.empty(sent.getString("yhQk"))
                || Records.empty(sent.getString("personName"))) {
            return "1";
        }
        yh.put("yhIsZg", "1");
        yh.put("zgQk", sent.getString("yhQk"));
        yh.put("zgPersonName", sent.getString("personName"));
        yh.put("yhWcTime", now("yyyy-MM-dd HH:mm:ss"));
        yh.put("zgSpId", video(p.get("spfjid")));
        yh.put("zgImagePath", store("zg" + yh.getString("id"), p.get("imageStr"), p.get("iamgeType")));
        return "0";
    }

    /**
     * phoneId, cBeginDate, cEndDate (yyyy-MM-dd or empty), numStr (page 1, 2, ...): the phone's hazards not
     * rectified, newest first (TbGzdcYhView); "-30" none, "-31" no more pages, "0" bad request.
     */
    public String wclYhListNew(Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject yh : records.where("gzdcYhs", "phoneId", p.get("phoneId"))) {
            if ("0".equals(yh.getString("yhIsZg"))
                    && Records.inRange(yh.getString("yhTime"), p.get("cBeginDate"), p.get("cEndDate"))) {
                rows.add(yhView(yh));
            }
        }
        Records.newestFirst(rows, "yhTime");
        return Records.page(rows, p.get("numStr"), "0", "-30", "-31");
    }

    /** yhId: the hazard (TbGzdcYhView2), or "-1". */
    public String beginCheckYhEdit(Map<String, String> p) {
        JSONObject yh = records.byId("gzdcYhs", p.get("yhId"));
        return yh == null ? "-1" : yhView(yh).toJSONString();
    }

    /**
     * phoneId, pageNum, areaId, cBeginTime, cEndTime, haveYh ("1" with hazards, "0" without), isCheck ("1"
     * 已督查, "0" not), isSerch ("1" the first load, which also lists the company's areas): the phone's patrols
     * with their counts, newest first, as ResultBean; "0" none at all, "2" none found, "3" no more pages,
     * "1" bad request. An empty or null filter is any.
     */
    public String beginGetHistoryList(Map<String, String> p) {
        JSONObject phone = phone(p.get("phoneId"));
        if (phone == null) {
            return "1";
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject hzd : records.where("gzdcHzds", "phoneId", p.get("phoneId"))) {
            JSONObject counted = counted(hzd);
            boolean inArea = Records.empty(p.get("areaId"));
            for (JSONObject yh : answered(hzd.getString("id"))) {
                inArea = inArea || p.get("areaId").equals(records.byId("gzdcInfos", yh.getString("checkInfoId")).getString("areaId"));
            }
            if (inArea && Records.inRange(hzd.getString("hzdDate"), p.get("cBeginTime"), p.get("cEndTime"))
                    && (Records.empty(p.get("haveYh")) || p.get("haveYh").equals(counted.getIntValue("hzdYhNum") > 0 ? "1" : "0"))
                    && (Records.empty(p.get("isCheck")) || p.get("isCheck").equals("0".equals(hzd.getString("state")) ? "1" : "0"))) {
                rows.add(counted);
            }
        }
        Records.newestFirst(rows, "beginTime");
        String page = Records.page(rows, p.get("pageNum"), "1", "1".equals(p.get("isSerch")) ? "0" : "2", "3");
        if (!page.startsWith("[")) {
            return page;
        }
        JSONObject bean = new JSONObject(true);
        bean.put("tbGzdcCheckHzdList", JSON.parseArray(page));
        if ("1".equals(p.get("isSerch"))) {
            bean.put("tbGzdcAreaList", records.where("gzdcAreas", "corpId", phone.getString("corpId")));
        }
        return bean.toJSONString();
    }

    /**
     * hzdid, flag ("1" the items answered, "2" the hazards, "3" those not rectified): the rows of a patrol
     * (TbGzdcYhView3); "-1" for no such patrol or flag.
     */
    public String beginGetDetail(Map<String, String> p) {
        JSONObject hzd = records.byId("gzdcHzds", p.get("hzdid"));
        if (hzd == null || !String.valueOf(p.get("flag")).matches("[123]")) {
            return "-1";
        }
        JSONArray rows = new JSONArray();
        for (JSONObject row : "1".equals(p.get("flag")) ? answered(hzd.getString("id"))
                : records.where("gzdcYhs", "checkHzdId", hzd.getString("id"))) {
            if ("1".equals(p.get("flag")) || "2".equals(p.get("flag")) || "0".equals(row.getString("yhIsZg"))) {
                JSONObject view = yhView(row);
                view.put("tpPath", row.getString("tpPath"));
                rows.add(view);
            }
        }
        return rows.toJSONString();
    }

    /**
     * corpId, cBeginDate, cEndDate, phoneUserName (parts of the name; "" any), start (row offset), size: the
     * company's phones with their patrol counts, as GzdcCheckPerListHisVo; "0" no such company, "2" none
     * found, "3" no more rows, "1" bad request.
     */
    public String historyListAdmin1(Map<String, String> p) {
        int start;
        int size;
        try {
            start = Integer.parseInt(p.get("start"));
            size = Integer.parseInt(p.get("size"));
        } catch (NumberFormatException e) {
            return "1";
        }
        if (records.byId("corps", p.get("corpId")) == null) {
            return "0";
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject phone : records.where("phones", "corpId", p.get("corpId"))) {
            if (Records.empty(p.get("phoneUserName")) || phone.getString("userName").contains(p.get("phoneUserName"))) {
                JSONObject person = new JSONObject(true);
                person.put("phoneId", phone.getString("phoneId"));
                person.put("phoneNo", phone.getString("phoneNo"));
                person.put("userName", phone.getString("userName"));
                for (String count : new String[] {"hzdItemNum", "hzdYhNum", "hzdWclNum"}) {
                    person.put(count, 0);
                }
                for (JSONObject hzd : records.where("gzdcHzds", "phoneId", phone.getString("phoneId"))) {
                    if (Records.inRange(hzd.getString("hzdDate"), p.get("cBeginDate"), p.get("cEndDate"))) {
                        JSONObject counted = counted(hzd);
                        for (String count : new String[] {"hzdItemNum", "hzdYhNum", "hzdWclNum"}) {
                            person.put(count, person.getIntValue(count) + counted.getIntValue(count));
                        }
                    }
                }
                rows.add(person);
            }
        }
        if (rows.isEmpty()) {
            return "2";
        }
        if (start < 0 || size < 1 || start >= rows.size()) {
            return start < 0 || size < 1 ? "1" : "3";
        }
        JSONObject vo = new JSONObject(true);
        vo.put("count", rows.size());
        vo.put("gzdcCheckPerHisVos", rows.subList(start, Math.min(rows.size(), start + size)));
        return vo.toJSONString();
    }

    /**
     * strTbGzdcSanWei (TbGzdcSanWei: corpId, phoneId, remarks, swType 1 作业 / 2 指挥 / 3 纪律, lxId the video
     * id), imageStr (or null): the 三违 record kept; "1" done, "0" refused.
     */
    public String saveSanWei(Map<String, String> p) {
        JSONObject sent = JSON.parseObject(p.get("strTbGzdcSanWei"));
        JSONObject phone = phone(sent.getString("phoneId"));
        if (phone == null || !phone.getString("corpId").equals(sent.getString("corpId"))
                || Records.empty(sent.getString("remarks")) || !String.valueOf(sent.getString("swType")).matches("[123]")) {
            return "0";
        }
        JSONObject sw = new JSONObject(true);
        sw.put("corpId", sent.getString("corpId"));
        sw.put("phoneId", sent.getString("phoneId"));
        sw.put("remarks", sent.getString("remarks"));
        sw.put("swType", sent.getString("swType"));
        sw.put("lxId", video(sent.getString("lxId")));
        sw.put("yhTime", now("yyyy-MM-dd HH:mm:ss"));
        sw.put("state", "0");
        long id = records.add("gzdcSanWeis", sw);
        sw.put("tpPath", store("sw" + id, p.get("imageStr"), null));
        return "1";
    }

    /** phoneId, pageNum: the phone's 三违 records, newest first (TbGzdcSanWeiView); "0" none (any more), "1" bad request. */
    public String sanWeiList(Map<String, String> p) {
        List<JSONObject> rows = records.where("gzdcSanWeis", "phoneId", p.get("phoneId"));
        Records.newestFirst(rows, "yhTime");
        return Records.page(rows, p.get("pageNum"), "1", "0", "0");
    }

    // ---------------------------------------------------------------- helpers

    private JSONObject phone(String phoneId) {
        List<JSONObject> phones = records.where("phones", "phoneId", phoneId);
        return phones.isEmpty() ? null : phones.get(0);
    }

    private JSONObject openPatrol(String phoneId) {
        for (JSONObject hzd : records.where("gzdcHzds", "phoneId", phoneId)) {
            if (hzd.getString("endTime") == null && !Records.deleted(hzd)) {
                return hzd;
            }
        }
        return null;
    }

    /** An item's answer in a patrol: "1" a hazard, "2" no hazard, "0" none. */
    private String answer(String hzdId, String infoId) {
        for (JSONObject yh : records.where("gzdcYhs", "checkHzdId", hzdId)) {
            if (yh.getString("checkInfoId").equals(infoId)) {
                return "1";
            }
        }
        for (JSONObject no : records.where("gzdcNoYhs", "hzdId", hzdId)) {
            if (no.getString("checkInfoId").equals(infoId)) {
                return "2";
            }
        }
        return "0";
    }

    /** The answers of a patrol (hazards and items with none), each with checkInfoId. */
    private List<JSONObject> answered(String hzdId) {
        List<JSONObject> rows = records.where("gzdcYhs", "checkHzdId", hzdId);
        rows.addAll(records.where("gzdcNoYhs", "hzdId", hzdId));
        return rows;
    }

    /** A patrol with its counts: items answered, hazards, rectified, not rectified, areas and objects. */
    private JSONObject counted(JSONObject hzd) {
        JSONObject row = (JSONObject) hzd.clone();
        List<JSONObject> yhs = records.where("gzdcYhs", "checkHzdId", hzd.getString("id"));
        List<String> areas = new ArrayList<String>();
        List<String> objs = new ArrayList<String>();
        for (JSONObject a : answered(hzd.getString("id"))) {
            JSONObject info = records.byId("gzdcInfos", a.getString("checkInfoId"));
            if (!areas.contains(info.getString("areaId"))) {
                areas.add(info.getString("areaId"));
            }
            if (!objs.contains(info.getString("checkObjId"))) {
                objs.add(info.getString("checkObjId"));
            }
        }
        int rectified = 0;
        for (JSONObject yh : yhs) {
            rectified += "1".equals(yh.getString("yhIsZg")) ? 1 : 0;
        }
        row.put("hzdItemNum", answered(hzd.getString("id")).size());
        row.put("hzdYhNum", yhs.size());
        row.put("hzdZgNum", rectified);
        row.put("hzdWclNum", yhs.size() - rectified);
        row.put("hzdAreaNum", areas.size());
        row.put("hzdObjNum", objs.size());
        row.put("hzdCheckNum", areas.size());
        return row;
    }

    /** A check object as TbGzdcCheckObjInfoView(2): with its area's and company's names. */
    private JSONObject objView(JSONObject obj) {
        JSONObject view = (JSONObject) obj.clone();
        view.remove("phoneIds");
        view.put("areaName", records.byId("gzdcAreas", obj.getString("areaId")).getString("areaName"));
        view.put("corpName", records.byId("corps", obj.getString("corpId")).getString("corpName"));
        return view;
    }

    /**
     * A hazard (or an answered item) as TbGzdcYhView / View2 / View3: with the names of its area, object and
     * item, and its video ids as the titles the player is given. A rectified hazard shows its rectification
     * (yhQk the text of 整改情况).
     */
    private JSONObject yhView(JSONObject yh) {
        JSONObject view = (JSONObject) yh.clone();
        JSONObject info = records.byId("gzdcInfos", yh.getString("checkInfoId"));
        JSONObject obj = records.byId("gzdcObjs", info.getString("checkObjId"));
        view.put("checkObjId", obj.getString("id"));
        view.put("checkObjName", obj.getString("objName"));
        view.put("areaId", obj.getString("areaId"));
        view.put("areaName", records.byId("gzdcAreas", obj.getString("areaId")).getString("areaName"));
        view.put("checkInfoName", info.getString("checkName"));
        if (yh.getString("yhTime") != null) {
            view.put("yhDate", yh.getString("yhTime").substring(0, 10));
            view.put("imagePath", yh.getString("tpPath"));
            view.put("spFjTitle", yh.getString("spId"));
            view.put("spTitle", yh.getString("spId"));
            view.put("zgSpTitle", yh.getString("zgSpId"));
        }
        if ("1".equals(yh.getString("yhIsZg"))) {
            view.put("yhQk", yh.getString("zgQk"));
        }
        return view;
    }

    /** A video id from beginCheckYhSpSave, or null for none or an unknown one. */
    private String video(String id) {
        return records.byId("gzdcVideos", id) == null ? null : id;
    }

    /** Stores a picture sent as Base64 under its name; its path under /jysafetyFile/, or null for none. */
    private String store(String name, String base64, String type) {
        if (Records.empty(base64)) {
            return null;
        }
        String file = name + "." + (type != null && type.matches("\\w{1,5}") ? type : "jpg");
        return StoredFiles.write(stored.resolve(file), base64) ? "gzdc/" + file : null;
    }

    private static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }
}
