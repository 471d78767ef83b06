/*
 * Parses one version entry from a JSON object into public fields, which the getters return
 * unchanged.
 */
package com.quameza.app.bean;

import org.json.JSONObject;

/**
 * A released version as the update check reports it; update type 1 is forced, 2 asks only on
 * Wi-Fi.
 */
public class VersionBean {

    public int versioncode;
    public String versionname;
    public int updatetype;
    public String content;
    public String file_url;

    public static VersionBean fromJson(JSONObject json) {
        VersionBean bean = new VersionBean();
        // optInt and optString never throw on a missing key. An absent number reads as 0 and an
        // absent string as "", so a missing updatetype is neither 1 nor 2.
        bean.versioncode = json.optInt("versioncode");
        bean.versionname = json.optString("versionname");
        bean.updatetype = json.optInt("updatetype");
        bean.content = json.optString("content");
        bean.file_url = json.optString("file_url");
        return bean;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public int getUpdatetype() {
        return updatetype;
    }

    public String getContent() {
        return content;
    }

    public String getFile_url() {
        return file_url;
    }
}
