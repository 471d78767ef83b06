package app.core;

import android.Manifest;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The splash screen's runtime permissions and the texts of its consent dialogs.
 */
public class SplashTexts {

    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Set while the user was sent to grant notification access; cleared once it connects. */
    public static boolean pendingPermission = false;

    public static SpannableString getServiceText() {
        return new SpannableString("为了正常使用清理、加速等功能，需要获取以下权限：\n"
                + "· 电话状态：识别设备，保障账号与数据安全\n"
                + "· 存储空间：扫描并清理手机中的垃圾文件");
    }

    /** The policy text, with the agreement and the privacy policy as links. */
    public static SpannableString getPrivacyText() {
        String agreement = "《用户协议》";
        String privacy = "《隐私政策》";
        String text = "欢迎使用！我们非常重视您的个人信息和隐私保护。请您在使用前仔细阅读" + agreement + "和"
                + privacy + "，点击“同意”即表示您已阅读并同意全部条款。";
        SpannableString span = new SpannableString(text);
        link(span, text, agreement, false);
        link(span, text, privacy, true);
        return span;
    }

    private static void link(SpannableString span, String text, String part, boolean privacy) {
        int start = text.indexOf(part);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Context context = widget.getContext();
                if (privacy) {
                    DeviceUtils.openPrivacyPolicy(context);
                } else {
                    DeviceUtils.openUserAgreement(context);
                }
            }
        }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
