/*
 * Stand-in for the enterprise server: the records it holds, read at start from stubs/server/data/records.json
 * (accounts, companies, notices, system messages, pictures, ...: see the comment at the top of that file).
 * Held in memory only; the SOAP methods read and change them, nothing is written back to the file.
 * Also the two reply rules the app's list screens share: paging by "str_num" and date ranges.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Records {

    /** Rows per page of every paged list (the picture screen's own rule: fewer than 10 = one page). */
    static final int PAGE_SIZE = 10;

    private final JSONObject data;

    Records(Path file) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8),
                Feature.AllowComment, Feature.OrderedField);
    }

    /** Every record of one kind ("accounts", "news", ...) that has field = value (compared as text). */
    List<JSONObject> where(String kind, String field, String value) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject row : all(kind)) {
            if (value != null && value.equals(row.getString(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The one record of a kind with that id, or null. */
    JSONObject byId(String kind, String id) {
        List<JSONObject> rows = where(kind, "id", id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Stores a new record of a kind under the next free id (a number), which it returns. */
    long add(String kind, JSONObject row) {
        long id = 1;
        for (JSONObject other : all(kind)) {
            id = Math.max(id, other.getLongValue("id") + 1);
        }
        row.put("id", id);
        data.getJSONArray(kind).add(row);
        return id;
    }

    List<JSONObject> all(String kind) {
        JSONArray rows = data.getJSONArray(kind);
        List<JSONObject> list = new ArrayList<JSONObject>();
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                list.add(rows.getJSONObject(i));
            }
        }
        return list;
    }

    static boolean deleted(JSONObject row) {
        return "1".equals(row.getString("isDele"));
    }

    /** Newest first by a "yyyy-MM-dd HH:mm:ss" field. */
    static void newestFirst(List<JSONObject> rows, final String timeField) {
        rows.sort(Comparator.comparing((JSONObject row) -> String.valueOf(row.getString(timeField))).reversed());
    }

    /** A time inside [beg, end] by days; an empty or missing bound is open. */
    static boolean inRange(String time, String beg, String end) {
        if (time == null) {
            return empty(beg) && empty(end);
        }
        boolean afterBeg = empty(beg) || time.compareTo(beg) >= 0;
        boolean beforeEnd = empty(end) || time.substring(0, Math.min(time.length(), end.length())).compareTo(end) <= 0;
        return afterBeg && beforeEnd;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Page str_num (1, 2, ...) of rows as a JSON array; the status codes when there is none: bad page
     * number, no rows at all, page past the last.
     */
    static String page(List<JSONObject> rows, String strNum, String error, String none, String noMore) {
        int page;
        try {
            page = Integer.parseInt(strNum);
        } catch (NumberFormatException e) {
            return error;
        }
        if (page < 1) {
            return error;
        }
        if (rows.isEmpty()) {
            return none;
        }
        int from = (page - 1) * PAGE_SIZE;
        if (from >= rows.size()) {
            return noMore;
        }
        return JSON.toJSONString(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }
}
