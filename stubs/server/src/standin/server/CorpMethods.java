/*
 * Stand-in for the enterprise server: company information and the company's pictures (SOAP methods:
 * getCorpInfo, corpPicListNew, delPic, savePicNew).
 * Records "corps": a company, with its information in sections ("info", CorpInfoVo1: key and key/value
 * rows, or one of the three table sections). Records "pictures": TbCorpPic, picPath relative to
 * /jysafetyFile/ (the seed's files are in stubs/server/data/jysafetyFile/, stored ones in the folder
 * given to the constructor, which StoredFiles also serves).
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class CorpMethods {

    private final Records records;
    private final Path stored;

    CorpMethods(Records records, Path stored) {
        this.records = records;
        this.stored = stored;
    }

    /** corpId: the sections of the company's information; "-2" for no such company. */
    public String getCorpInfo(Map<String, String> p) {
        JSONObject corp = records.byId("corps", p.get("corpId"));
        return corp == null ? "-2" : corp.getJSONArray("info").toJSONString();
    }

    /**
     * corpId, str_num: a page of the company's pictures, newest first; "1" bad request, "2" none at all,
     * "3" no more pages.
     */
    public String corpPicListNew(Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject pic : records.where("pictures", "corpId", p.get("corpId"))) {
            if (!Records.deleted(pic)) {
                rows.add(pic);
            }
        }
        rows.sort(Comparator.comparing((JSONObject pic) -> pic.getLongValue("id")).reversed());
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

    /**
     * tbCorpPic (TbCorpPic as JSON: corpId, picTitle, picType, picRemark, and the id of the picture it
     * replaces, if any), picName (the file's name), image (the file, Base64): stores the file under
     * corppic/<corpId>/ and the picture record; its id, or "1" when it can't be stored.
     */
    public String savePicNew(Map<String, String> p) {
        JSONObject sent;
        byte[] image;
        try {
            sent = JSON.parseObject(p.get("tbCorpPic"));
            image = Base64.getMimeDecoder().decode(p.get("image"));
        } catch (RuntimeException e) {
            return "1";
        }
        String name = p.get("picName");
        if (sent == null || records.byId("corps", sent.getString("corpId")) == null || image.length == 0
                || Records.empty(name)) {
            return "1";
        }
        JSONObject pic = new JSONObject();
        if (sent.get("id") != null) {
            pic = records.byId("pictures", sent.getString("id"));
            if (pic == null || Records.deleted(pic) || !sent.getString("corpId").equals(pic.getString("corpId"))) {
                return "1";
            }
        } else {
            pic.put("corpId", sent.getLongValue("corpId"));
            pic.put("isDele", "0");
            records.add("pictures", pic);
        }
        String path = "corppic/" + pic.getString("corpId") + "/" + pic.getString("id") + "-"
                + System.currentTimeMillis() + "-" + name.replaceAll("[^\\w.-]", "_");
        try {
            Path file = stored.resolve(path);
            Files.createDirectories(file.getParent());
            Files.write(file, image);
        } catch (IOException e) {
            return "1";
        }
        pic.put("picTitle", sent.getString("picTitle"));
        pic.put("picType", sent.getString("picType"));
        pic.put("picRemark", sent.getString("picRemark"));
        pic.put("picPath", path);
        return pic.getString("id");
    }
}
