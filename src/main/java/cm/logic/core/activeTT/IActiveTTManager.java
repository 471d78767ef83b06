/*
 * Manager contract extending ICMMgr, with one key-load trigger and three ways to post an ad load:
 * type and source, those plus an extra value, or a parameter map.
 */
package cm.logic.core.activeTT;

import cm.lib.core.in.ICMMgr;

import java.util.Map;

public interface IActiveTTManager extends ICMMgr {
    void postLoadKey();
    void postLoadAd(String activeType, String from);
    void postLoadAd(String activeType, String from, String extra);
    void postLoadAd(Map<String, String> params);
}
