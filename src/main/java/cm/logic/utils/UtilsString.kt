/*
 * Top-level helpers read resources through the application held by CMLogicFactory. They also cover
 * null-safe emptiness checks, toasts that swallow failures, dp-to-px conversion, and an 11-digit
 * phone number check.
 */
package cm.logic.utils

import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.widget.Toast
import app.core.ScreenUtils
import cm.logic.CMLogicFactory
import java.util.regex.Pattern

fun getResColor(id: Int): Int {
    return CMLogicFactory.getApplication().resources.getColor(id)
}

fun getResString(id: Int): String {
    return CMLogicFactory.getApplication().resources.getString(id)
}

fun getDimens(id: Int): Float {
    return CMLogicFactory.getApplication().resources.getDimension(id)
}

/**
 * A null receiver and an empty sequence both count as empty.
 */
fun CharSequence?.isEmpty(): Boolean = TextUtils.isEmpty(this)

fun CharSequence?.isNotEmpty(): Boolean = !isEmpty()

fun Int.parseAsColor(): Int {
    return getResColor(this)
}

fun Int.parseToString(): String {
    return getResString(this)
}

fun String.showErrorToast(defaultMessage: String ) {
    // Uses the null-safe isEmpty above, so an empty message falls back to defaultMessage.
    if (this.isEmpty()) {
        defaultMessage.showToast()
    } else {
        this.showToast()
    }
}

fun String.showToast(duration: Int = Toast.LENGTH_SHORT) {
    // Any exception from creating or showing the toast is swallowed, so a failed toast simply
    // shows nothing.
    try {
        Toast.makeText(CMLogicFactory.getApplication(), this, duration).show()
    } catch (e: Exception) {
    }

}

fun showToast(res: Int, duration: Int = Toast.LENGTH_SHORT) {
    try {
        Toast.makeText(CMLogicFactory.getApplication(), res, duration).show()
    } catch (e: Exception) {
    }
}

fun Float.toPx(): Int {
    return ScreenUtils.dpToPx(CMLogicFactory.getApplication(), this)
}

fun Int.toPx(): Int {
    return ScreenUtils.dpToPx(CMLogicFactory.getApplication(), this.toFloat())
}

/**
 * Returns false for an empty string or any length other than 11. For example, the 10-character
 * "1381234567" fails before any other test.
 */
fun String.isPhoneNumber(): Boolean {
    if (TextUtils.isEmpty(this)) return false
    if (this.length == 11) {
        for (index in 0..10) {
            if (!PhoneNumberUtils.isISODigit(this[index])) {
                return false
            }
        }
        // The pattern is anchored at both ends, so after the digit loop it further limits which
        // leading digits are accepted. It is compiled again on every call.
        val pattern = Pattern.compile("^((13[^4,\\D])|(134(?=[^9,\\D]))|(14[5,7])|(15[^4,\\D])|(17[3,6-8])|(18[0-9]))\\d{8}$")
        val matcher = pattern.matcher(this)
        return matcher.matches()
    } else {
        return false
    }
}
