/*
 * Stand-in for the app-update server's version check (port 8090, POST /client/apk/checkApkVer, form fields
 * codeName and versionName). Answers from the held version records ("apkVersions": codeName, versionName,
 * url, describe): {"success":true,"obj":{"url":...,"describe":...}} when the held version of that app is
 * newer than the one sent, else {"success":false}.
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class ApkUpdateCheck implements HttpHandler {

    private final Records records;

    ApkUpdateCheck(Records records) {
        this.records = records;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject reply = new JSONObject(true);
            reply.put("success", false);
            for (JSONObject version : records.where("apkVersions", "codeName", form.get("codeName"))) {
                if (newer(version.getString("versionName"), form.get("versionName"))) {
                    JSONObject obj = new JSONObject(true);
                    obj.put("url", version.getString("url"));
                    obj.put("describe", version.getString("describe"));
                    reply.put("success", true);
                    reply.put("obj", obj);
                }
            }
            byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
            System.out.println("(server) " + ex.getRequestMethod() + " " + ex.getRequestURI() + " " + form + " -> " + reply);
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** held newer than sent, comparing the dot-separated numbers ("1.10" > "1.9"); nothing sent = not newer */
    static boolean newer(String held, String sent) {
        if (held == null || sent == null) {
            return false;
        }
        String[] a = held.split("\\.");
        String[] b = sent.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
