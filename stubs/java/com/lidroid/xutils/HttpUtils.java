/*
 * Stand-in for the xUtils library's HttpUtils (com.lidroid.xutils), which no registry serves; written for
 * this project from its callers: download(...) in the offline-data part's DBDownloadService and the main
 * app's ui.down.Downloader, send(...) in ui.down.ApkUpdateUtil (GET, and POST with form parameters,
 * the reply's text as the result). Each request is an HttpHandler whose doInBackground() does the real HTTP work over
 * HttpURLConnection on a worker thread; a further kind of request is one more method here building its
 * own HttpHandler.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    private static final int TIMEOUT_MS = 15000;
    // how often onLoading is sent while bytes arrive
    private static final long LOADING_INTERVAL_MS = 200;

    public HttpUtils() {
    }

    /** send(method, url, null, callBack): a request without parameters. */
    public HttpHandler<String> send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {
        return send(method, url, null, callBack);
    }

    /**
     * One request; the result is the reply's text (in the charset the reply names, else UTF-8). A reply
     * status of 300 or more gives onFailure with that status as the exception code.
     *
     * @param params sent URL-encoded: as the form body of a POST, as the query of a GET; may be null
     */
    public HttpHandler<String> send(final HttpRequest.HttpMethod method, final String url,
                                    final RequestParams params, RequestCallBack<String> callBack) {
        return new HttpHandler<String>(callBack) {
            @Override
            protected void doInBackground() {
                sendStart();
                HttpURLConnection conn = null;
                try {
                    String form = params == null ? "" : params.toFormText();
                    String target = url;
                    if (method == HttpRequest.HttpMethod.GET && form.length() > 0) {
                        target = url + (url.indexOf('?') >= 0 ? "&" : "?") + form;
                    }
                    conn = (HttpURLConnection) new URL(target).openConnection();
                    setConnection(conn);
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    conn.setRequestMethod(method.name());
                    if (method == HttpRequest.HttpMethod.POST) {
                        byte[] body = form.getBytes("UTF-8");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        conn.setFixedLengthStreamingMode(body.length);
                        OutputStream out = conn.getOutputStream();
                        try {
                            out.write(body);
                        } finally {
                            out.close();
                        }
                    }
                    int code = conn.getResponseCode();
                    if (code >= 300) {
                        sendFailure(new HttpException(code, conn.getResponseMessage()), conn.getResponseMessage());
                        return;
                    }
                    ByteArrayOutputStream reply = new ByteArrayOutputStream();
                    InputStream in = conn.getInputStream();
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            reply.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                    if (!isCancelled()) {
                        sendSuccess(reply.toString(charsetOf(conn.getContentType())));
                    }
                } catch (Exception e) {
                    if (!isCancelled()) {
                        sendFailure(new HttpException(e), e.getMessage());
                    }
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * GET url into the file target (its folder is made when missing).
     *
     * @param autoResume when target already holds part of the file, ask only for the rest (Range) and
     *                   append it; a server that sends the whole file again gets it written anew, and
     *                   one that answers 416 (nothing left) gets onFailure with code 416
     * @param autoRename when the server names the file (Content-Disposition filename), rename the
     *                   finished file to that name in the same folder
     */
    public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
                                      final boolean autoRename, RequestCallBack<File> callBack) {
        return new HttpHandler<File>(callBack) {
            @Override
            protected void doInBackground() {
                sendStart();
                File file = new File(target);
                HttpURLConnection conn = null;
                try {
                    File dir = file.getAbsoluteFile().getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    long done = autoResume && file.exists() ? file.length() : 0;
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    setConnection(conn);
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    if (done > 0) {
                        conn.setRequestProperty("Range", "bytes=" + done + "-");
                    }
                    int code = conn.getResponseCode();
                    if (code >= 300) {
                        sendFailure(new HttpException(code, conn.getResponseMessage()), conn.getResponseMessage());
                        return;
                    }
                    if (code != HttpURLConnection.HTTP_PARTIAL) {
                        done = 0;
                    }
                    long length = conn.getContentLengthLong();
                    long total = length < 0 ? -1 : done + length;
                    long current = done;
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file, done > 0);
                    try {
                        byte[] buffer = new byte[8192];
                        long lastSent = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            if (isCancelled()) {
                                return;
                            }
                            out.write(buffer, 0, n);
                            current += n;
                            long now = System.nanoTime() / 1000000;
                            // Progress is reported at a fixed 200 ms pace. xUtils paces onLoading
                            // by the callback's rate, which defaults to 1000 ms.
                            if (now - lastSent >= LOADING_INTERVAL_MS) {
                                sendLoading(total, current, false);
                                lastSent = now;
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    // the last report has the whole size, also when the server gave none
                    sendLoading(total < 0 ? current : total, current, false);
                    File result = file;
                    String serverName = autoRename ? fileNameOf(conn.getHeaderField("Content-Disposition")) : null;
                    if (serverName != null) {
                        File renamed = new File(file.getAbsoluteFile().getParentFile(), serverName);
                        if (file.renameTo(renamed)) {
                            result = renamed;
                        }
                    }
                    sendSuccess(result);
                } catch (Exception e) {
                    if (!isCancelled()) {
                        sendFailure(new HttpException(e), e.getMessage());
                    }
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }

    /** The charset parameter of a Content-Type header, else UTF-8. */
    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.toLowerCase().startsWith("charset=")) {
                    return p.substring("charset=".length()).replace("\"", "").trim();
                }
            }
        }
        return "UTF-8";
    }

    /** The filename parameter of a Content-Disposition header, or null. */
    private static String fileNameOf(String contentDisposition) {
        if (contentDisposition == null) {
            return null;
        }
        for (String part : contentDisposition.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith("filename=")) {
                String name = p.substring("filename=".length()).replace("\"", "").trim();
                name = new File(name).getName();
                return name.length() > 0 ? name : null;
            }
        }
        return null;
    }
}
