/*
 * Collects form fields for a POST request as name/value pairs, plus a map from field names to
 * image file paths that PostThread turns into extra string fields just before sending. The URL is
 * the server address plus module name, with no query string, because the fields travel in the
 * body.
 */
package com.caldelin.fmlibrary.ext.network.url.param.impl;

import com.caldelin.fmlibrary.ext.network.url.param.NetParam;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

public class PostParam extends NetParam<BasicNameValuePair> {

    private String moduleName;

    /**
     * Keyed by field name, so adding a second image under the same key replaces the first path.
     */
    private HashMap<String, String> imgPaths;

    public PostParam(String server_address, String moduleName) {
        this.moduleName = moduleName;
        this.params = new ArrayList<BasicNameValuePair>();
        this.imgPaths = new HashMap<String, String>();
        this.server_address = server_address + moduleName;
    }

    @Override
    public String getURL() {
        return server_address;
    }

    public String getModuleName() {
        return moduleName;
    }

    @Override
    public void addParam(String key, String value) {
        this.params.add(new BasicNameValuePair(key, value));
    }

    @Override
    public void addParam(String key, int value) {
        this.params.add(new BasicNameValuePair(key, String.valueOf(value)));
    }

    public void addStringImg(String key, String imgPath) {
        // Only records the path; the image is loaded and encoded later, in
        // PostThread.requestStart.
        this.imgPaths.put(key, imgPath);
    }

    public HashMap<String, String> getImgPaths() {
        return imgPaths;
    }

}
