/*
 * Builds an ARouter postcard for a path or Uri, runs the caller's block on it to add extras or
 * flags, then navigates; the fragment variant returns null when the navigation result is not a
 * Fragment.
 */
package cm.lib.utils

import android.net.Uri
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

inline fun navigationFragment(path: String, block: Postcard.() -> Unit = {}): Fragment? {
    val postcard = ARouter.getInstance().build(path)
    block.invoke(postcard)
    return postcard.navigation() as? Fragment
}

inline fun navigationActivity(path: String, block: Postcard.() -> Unit = {}) {
    val postcard = ARouter.getInstance().build(path)
    block.invoke(postcard)
    postcard.navigation()
}

inline fun navigationActivity(path: Uri, block: Postcard.() -> Unit = {}) {
    val postcard = ARouter.getInstance().build(path)
    block.invoke(postcard)
    postcard.navigation()
}
