/*
 * Helpers for strings and char sequences: emptiness checks, a mainland-style 11-digit mobile
 * number check, and toasts shown through the application context from CMLibFactory. The Int and
 * String toast helpers swallow any exception from showing; showErrorToast picks between the
 * receiver and a fallback message, then uses the String helper.
 */
package cm.lib.utils

import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.widget.Toast
import cm.lib.CMLibFactory
import java.util.regex.Pattern

inline fun isEmpty(str: CharSequence?): Boolean {
    return TextUtils.isEmpty(str)
}

inline fun isNotEmpty(str: CharSequence?): Boolean {
    return !TextUtils.isEmpty(str)
}

/**
 * 验证是否为手机号码
 */
fun String.isPhoneNumber(): Boolean {
    var result = true
    if (TextUtils.isEmpty(this)) {
        result = false
    } else if (this.length == 11) {
        for (index in 0..10) {
            val char = this[index]
            // A non-digit character ends the loop early, so the regex runs only on an all-digit
            // string.
            if (!PhoneNumberUtils.isISODigit(char)) {
                result = false
                break
            }
        }
        if (result) {
            // Only reached for exactly 11 ISO digits; the pattern then checks the leading three
            // digits against fixed prefixes (134 not followed by 9), and the remaining 8 digits are
            // free.
            val regEx =
                "^((13[^4,\\D])|(134(?=[^9,\\D]))|(14[5,7])|(15[^4,\\D])|(17[3,6-8])|(18[0-9]))\\d{8}$"
            val pattern = Pattern.compile(regEx)
            val matcher = pattern.matcher(this)
            result = matcher.matches()
        }
    } else {
        result = false
    }
    return result
}

inline fun Int.showToast(duration: Int = Toast.LENGTH_SHORT) {
    try {
        // The Int receiver is passed as a string resource id, not as text.
        Toast.makeText(CMLibFactory.getApplication(), this, duration).show()
    } catch (e: Exception) {
        // 忽略显示失败
    }

}

fun String.showToast(duration: Int = Toast.LENGTH_SHORT) {
    try {
        Toast.makeText(CMLibFactory.getApplication(), this, duration).show()
    } catch (e: Exception) {
        // 忽略显示失败
    }
}

inline fun String.showErrorToast(defaultMessage: String) {
    // The fallback is used only for an empty receiver; a blank string such as " " is shown as is.
    if (TextUtils.isEmpty(this)) defaultMessage.showToast()
    else this.showToast()
}
