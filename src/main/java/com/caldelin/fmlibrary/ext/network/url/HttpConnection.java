/*
 * Performs the blocking HTTP work for the request threads. httpGet and httpPost each build a new
 * Apache DefaultHttpClient, apply the read and connect timeouts from a ConnectionConfig, execute
 * the request and return the response body stream. readData decodes such a stream as UTF-8 text,
 * and getFileSize asks a URL for its declared length. The int constants are Handler message codes
 * that AbsNetThread and its subclasses send to report a cancel or a failure.
 */
package com.caldelin.fmlibrary.ext.network.url;

import com.caldelin.fmlibrary.ext.network.url.param.impl.PostParam;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

/**
 * 主要用于进行Http访问的操作
 */
public class HttpConnection {

    /**
     * 取消当前URL访问，针对使用UrlThreadManager访问
     */
    public static final int CANCEL_REQUEST = 8899111;

    /**
     * 读取数据失败，无法进行解析
     */
    public static final int LOAD_DATA_FAIL = 8899112;

    /**
     * Get Socket 连接异常
     */
    public static final int LOAD_DATA_TIMEOUT = 8899113;

    /**
     * 请求失败
     */
    public static final int REQUEST_FAIL = 8899114;
    
    /**
     * 网络未连接
     */
    public static final int NET_ERROR = 8899115;

    /**
     * Http Get请求，使用默认的连接超时参数
     * 
     * @param url
     * @return
     * @throws Exception
     */
    public static InputStream httpGet(String url) throws Exception {
        return httpGet(url, null);
    }

    public static InputStream httpGet(String url, ConnectionConfig config) throws Exception {
        if (config == null) {
            // With no config both timeouts default to 8000 ms, so a server that never answers
            // fails after about 8 seconds.
            config = new ConnectionConfig(8000, 8000);
        }
        DefaultHttpClient client = new DefaultHttpClient();
        HttpParams params = client.getParams();
        if (params != null) {
            // The socket timeout bounds each wait for response data and the connection timeout
            // bounds setting up the connection; expiry raises the exceptions that AbsNetThread
            // reports as LOAD_DATA_TIMEOUT.
            params.setIntParameter("http.socket.timeout", config.getSo_timrout());
            params.setIntParameter("http.connection.timeout", config.getConnection_timeout());
        }
        HttpGet get = new HttpGet(url);
        HttpResponse resp = client.execute(get);
        // The body is returned whatever the status code; the stream stays open for the caller to
        // read, for example with readData.
        return resp.getEntity().getContent();
    }

    public static InputStream httpPost(PostParam urlParam) throws Exception {
        return httpPost(urlParam, null);
    }

    public static InputStream httpPost(PostParam urlParam, ConnectionConfig config) throws Exception {
        if (config == null) {
            config = new ConnectionConfig(8000, 8000);
        }
        DefaultHttpClient client = new DefaultHttpClient();
        HttpParams params = client.getParams();
        if (params != null) {
            params.setIntParameter("http.socket.timeout", config.getSo_timrout());
            params.setIntParameter("http.connection.timeout", config.getConnection_timeout());
        }
        HttpPost httpPost = new HttpPost(urlParam.getURL());
        // Form fields are sent URL-encoded as UTF-8, including any image strings that PostThread
        // added.
        UrlEncodedFormEntity p_entity = new UrlEncodedFormEntity(urlParam.getParam(), "UTF-8");
        httpPost.setEntity(p_entity);
        HttpResponse response = client.execute(httpPost);
        return response.getEntity().getContent();
    }

    public static String readData(InputStream inStream) {
        StringBuffer result = null;
        try {
            // result is set before anything can throw, so the method does not return null; if
            // reading fails midway, the stack trace is printed and the text read so far is
            // returned.
            result = new StringBuffer();
            InputStreamReader isr = new InputStreamReader(inStream, "UTF-8");
            char[] buffer = new char[1024];
            int length = 0;
            while ((length = isr.read(buffer)) != -1) {
                // Appending only length chars keeps a short final chunk, such as 300 of the 1024,
                // from adding stale buffer contents.
                result.append(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result == null ? null : result.toString();
    }

    public static int getFileSize(String fileUrl) throws Exception {
        URL url = new URL(fileUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.connect();
        // Returns the Content-Length header value, or -1 when the server sends none.
        return conn.getContentLength();
    }
}
