/*
 * Reports app-lock analytics events, each sent to Analytics.logEvent with the category "applock"
 * and an event name. Methods without an argument send null as the parameter object. Each method
 * with a string argument builds a new JSONObject holding that string under one key through
 * JsonUtil.put. The key depends on the event: "type", "content", "action" or "from".
 */
package app.core;

import org.json.JSONObject;

/**
 * 应用锁相关统计
 */
public class PermissionStats {

    /**
     * 应用锁-对话框-点击
     */
    public static void reportDialogClick() {
        Analytics.logEvent("applock", "dialog_click", null);
    }

    /**
     * 应用锁-对话框-点击类别
     */
    public static void reportDialogClickType(String type) {
        // Uses the same event name as reportDialogClick; the only difference is the added "type"
        // parameter.
        JSONObject jsonObject = new JSONObject();
        JsonUtil.put(jsonObject, "type", type);
        Analytics.logEvent("applock", "dialog_click", jsonObject);
    }

    /**
     * 应用锁-对话框-显示
     */
    public static void reportDialogShow() {
        Analytics.logEvent("applock", "dialog_show", null);
    }

    /**
     * 应用锁-权限页-显示
     */
    public static void reportPermissionShow() {
        Analytics.logEvent("applock", "permission_show", null);
    }

    /**
     * 应用锁-权限页-显示类别
     */
    public static void reportPermissionShowType(String type) {
        // Shares the permission_show event name with reportPermissionShow, adding a "type"
        // parameter.
        JSONObject jsonObject = new JSONObject();
        JsonUtil.put(jsonObject, "type", type);
        Analytics.logEvent("applock", "permission_show", jsonObject);
    }

    /**
     * 应用锁-权限-授予成功
     */
    public static void reportPermissionSuccess(String type) {
        JSONObject jsonObject = new JSONObject();
        // The permission type is stored under "content", not under "type" as in
        // reportPermissionShowType.
        JsonUtil.put(jsonObject, "content", type);
        Analytics.logEvent("applock", "permission_success", jsonObject);
    }

    /**
     * 应用锁-防护-点击
     */
    public static void reportProtectClick() {
        Analytics.logEvent("applock", "protect_click", null);
    }

    /**
     * 应用锁-密码设置-完成
     */
    public static void reportSecretComplete() {
        Analytics.logEvent("applock", "secret_complete", null);
    }

    /**
     * 应用锁-安全问题-操作
     */
    public static void reportSecretSafety(String type) {
        JSONObject jsonObject = new JSONObject();
        JsonUtil.put(jsonObject, "action", type);
        Analytics.logEvent("applock", "secret_safety", jsonObject);
    }

    /**
     * 应用锁-锁屏-显示
     *
     * @param from 标记从哪里跳转过来的
     */
    public static void reportLockShow(String from) {
        JSONObject jsonObject = new JSONObject();
        JsonUtil.put(jsonObject, "from", from);
        Analytics.logEvent("applock", "lock_show", jsonObject);
    }

    /**
     * 应用锁-设置-操作
     *
     * @param action 设置中执行的操作
     */
    public static void reportSetting(String action) {
        JSONObject jsonObject = new JSONObject();
        // Uses the key "action", like reportSecretSafety, but under the "setting" event.
        JsonUtil.put(jsonObject, "action", action);
        Analytics.logEvent("applock", "setting", jsonObject);
    }

    /**
     * 应用锁-解锁-操作
     *
     * @param action 标记从哪里跳转过来的
     */
    public static void reportUnlock(String action) {
        JSONObject jsonObject = new JSONObject();
        // The action argument is stored under the key "from", the same key reportLockShow uses.
        JsonUtil.put(jsonObject, "from", action);
        Analytics.logEvent("applock", "unlock", jsonObject);
    }
}
