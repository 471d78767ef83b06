/*
 * Runtime permission requests are gated behind a consent dialog. requestPermission finds the
 * missing permissions and, if there are none, reports success at once. Otherwise
 * showPermissionDialog shows a policy dialog until the user has agreed to the policy, and a
 * permission-reason dialog after that. On agreement, the flow either opens the app's settings page
 * or requests the permissions. Results go first to the shared mPermissionListener, then to the
 * caller's block, and then trigger a config load. The shared isPermissionDialogShowing flag keeps
 * dialogs from stacking and is cleared by either dialog button.
 */
package cm.logic.utils

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import androidx.appcompat.app.AppCompatActivity
import cm.lib.utils.UtilsPermissions
import cm.logic.CMLogicFactory
import cm.logic.core.config.`in`.IConfigMgr
import cm.logic.tool.PermissionDialog
import cm.logic.tool.PolicyDialog

object UtilsPermission {
    /**
     * Holds one process-wide listener, which setPermissionListener replaces so the last one set
     * wins. The default is a no-op, so invoking it is always valid.
     */
    var mPermissionListener: (Boolean, List<String>, List<String>) -> Unit = { _, _, _ -> }

    /**
     * 检查权限是否已全部授予
     *
     * @param permissionList 需要授予的权限列表
     * @return 是否已授予全部权限
     */
    @JvmStatic
    fun hasAllPermission(permissionList: List<String>): Boolean {
        // Uses the application from CMLogicFactory, so this check needs no Activity.
        return UtilsPermissions.hasPermission(CMLogicFactory.getApplication(), permissionList)
    }

    /**
     * 请求权限，包含隐私政策弹窗处理逻辑
     *
     * @param activity 当前Activity
     * @param policyContent 隐私政策对话框的文本内容
     * @param permissionContent 权限申请理由对话框的文本内容，当已同意隐私政策后使用
     * @param permissions 需要申请的权限数组
     * @param block 权限申请结果回调 (是否全部授予, 已授予的权限列表, 未授予的权限列表)
     */
    @JvmStatic
    fun requestPermission(
        activity: AppCompatActivity,
        policyContent: SpannableString,
        permissionContent: SpannableString,
        vararg permissions: String,
        block: (Boolean, List<String>, List<String>) -> Unit
    ) {
        // Only the missing permissions decide whether a dialog is needed and whether a reason can
        // be shown. The later request still passes the full permissions array.
        val lackedPermissions = UtilsPermissions.getLackedPermissions(
            activity, *permissions
        )
        // With nothing missing, block gets every requested permission as granted and an empty
        // denied list. mPermissionListener is not notified and no config load runs on this path.
        if (lackedPermissions.size == 0) {
            // 权限已全部授予，直接返回
            block(true, listOf(*permissions), listOf<String>())
            return
        }
        // Refusing the dialog ends the flow with neither block nor the listener called. The same
        // happens if another dialog is already showing, because showPermissionDialog returns
        // without invoking its callback.
        showPermissionDialog(
            activity,
            permissions,
            policyContent,
            permissionContent
        ) { isAgree ->
            if (isAgree) {
                // 同意隐私政策后判断是否需要显示权限申请理由UI
                if (!UtilsPermissions.canShowRationaleDialog(activity, lackedPermissions)) {
                    // 不需要展示理由则表示已勾选过不在询问，这种情况下只能引导进入设置页授权
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package URI opens this app's details page. block is not called on this
                    // path, so the caller receives no result.
                    intent.data = Uri.parse("package:" + activity.packageName)
                    activity.startActivity(intent)
                } else {
                    // Callback order is fixed: first the shared listener, then the caller's block,
                    // then the config request.
                    UtilsPermissions.requestPermission(activity, permissions) { allGranted, grantedList, deniedList ->
                        // 通知内部权限监听回调
                        mPermissionListener.invoke(allGranted, grantedList, deniedList)
                        // 权限回调，处理业务结果
                        block.invoke(allGranted, grantedList, deniedList)
                        // 请求配置
                        if (UtilsPermissions.hasUserAgreePolicy()) {
                            // The config load runs only once the user's policy agreement has been
                            // recorded.
                            UtilsMgr.getLogicMgr(IConfigMgr::class.java).postLoadAndRequestConfig()
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置权限申请结果监听器
     *
     * @param listener 权限申请结果回调 (是否全部授予, 已授予的权限列表, 未授予的权限列表)
     */
    @JvmStatic
    fun setPermissionListener(listener: (Boolean, List<String>, List<String>) -> Unit) {
        mPermissionListener = listener
    }

    /**
     * This flag is shared by all callers. It is set after a dialog is shown and reset in every
     * agree and refuse handler.
     */
    var isPermissionDialogShowing = false

    /**
     * 显示权限相关对话框
     *
     * @param activity 当前Activity
     * @param permissions 需要申请的权限数组
     * @param policyContent 隐私政策对话框的文本内容
     * @param permissionContent 权限申请理由对话框的文本内容
     * @param block 结果回调，true表示同意，false表示拒绝
     */
    fun showPermissionDialog(
        activity: AppCompatActivity,
        permissions: Array<out String>,
        policyContent: SpannableString,
        permissionContent: SpannableString,
        block: (Boolean) -> Unit
    ) {
        // A second call while a dialog is up is dropped silently, and its block never runs.
        if (isPermissionDialogShowing) {
            return
        }

        // Agreeing to the policy dialog does not show the permission dialog in the same call. The
        // caller's block receives true and continues from there.
        if (UtilsPermissions.hasUserAgreePolicy()) {
            PermissionDialog(
                activity,
                permissionContent,
                object : PermissionDialog.IPermissionDialogCallback {
                    override fun onAgree() {
                        isPermissionDialogShowing = false
                        block(true)
                    }

                    override fun onRefuse() {
                        isPermissionDialogShowing = false
                        block(false)
                    }
                })
                .show(true, false)
        } else {
            PolicyDialog(activity,policyContent,object : PolicyDialog.IPolicyDialogCallback{
                override fun onAgree() {
                    isPermissionDialogShowing = false
                    block(true)
                }

                override fun onRefuse() {
                    isPermissionDialogShowing = false
                    block(false)
                }
            } ).show(true, false)
        }
        // The flag is set after show() is called, and the button callbacks clear it again.
        isPermissionDialogShowing = true
    }
}
