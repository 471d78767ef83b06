/*
 * Builds and fills the rows of a RecyclerView home list. create inflates a layout chosen by view
 * type and wraps it in one of five holder classes, and bind later casts the given holder back to
 * the class that matches the bean's type and fills it in. The header and tool rows read the shared
 * "network_state" value from StateUtils each time they bind, so their text, icons and click
 * handlers follow the current connection rather than the bean. Most clicks pass their action as a
 * lambda to the listener's onPermissionGet, which logs an event through EventTracker and then
 * opens a screen. Because holders are recycled, each bind re-sets the margins, visibility and
 * listeners that an earlier bind may have changed.
 */
package com.talletra.app

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cm.lib.utils.UtilsSize
import com.airbnb.lottie.LottieAnimationView
import com.alvaza.cmwifi.bean.WifiBean
import com.alvaza.cmwifi.main.anim.CourseAnimActivity
import com.alvaza.cmwifi.main.network.WifiInfoActivity
import com.alvaza.cmwifi.main.network.WifiTestSpeedActivity
import com.alvaza.cmwifi.main.new_clean.JunkCleanActivity
import com.cloud.wifi.fifth.app.R
import com.alvaza.cmwifi.logic.MyFactory
import e.d.a.e.i.WifiInfoStore
import e.d.a.e.k.FeatureConfig
import e.d.a.f.EventTracker
import e.d.a.g.e.b.ItemContract
import e.d.a.g.e.b.ItemDelegate
import e.d.a.h.PermissionHelper
import e.d.a.h.ResUtils
import e.d.a.h.StateUtils
import e.d.a.h.UtilsTraffic
import e.d.a.h.ViewUtils
import e.d.a.h.WifiUtils

/**
 * Works as an ItemDelegate by pairing create with bind. The view type given to create and the bean
 * type seen later in bind must agree, because bind casts the holder to the class for that bean
 * type without checking it first.
 */
class MyViewHolderImpl : ItemDelegate {

    /**
     * Header row holder. It looks up every child view once, when the holder is built, so bind can
     * reach them without calling findViewById again on each rebind.
     */
    inner class WifiTopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvState: TextView = itemView.findViewById(R.id.item_tv_wifi_state)
        val tvWifiName: TextView = itemView.findViewById(R.id.tv_wifi_name)
        val tvUploadSpeed: TextView = itemView.findViewById(R.id.tv_upload_speed)
        val tvDownloadSpeed: TextView = itemView.findViewById(R.id.tv_download_speed)
        val ivBg: LottieAnimationView = itemView.findViewById(R.id.iv_bg)
        val ivWifiStatus: ImageView = itemView.findViewById(R.id.iv_wifi_status)
        val tvWifiBoost: TextView = itemView.findViewById(R.id.tv_wifi_boost)
        val ivMenu: ImageView = itemView.findViewById(R.id.iv_menu)
        val ivPermission: ImageView = itemView.findViewById(R.id.iv_permission)
        val tvTip: TextView = itemView.findViewById(R.id.tv_wifi_top_title)
        val linState: LinearLayout = itemView.findViewById(R.id.lin_state)

    }

    /**
     * Holder for the tool shortcuts row. linNetwork wraps the two network tools, so bind can show
     * or hide them as a group depending on the connection state.
     */
    inner class WifiCleanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val deepClean: TextView = itemView.findViewById(R.id.item_tv_deep_clean)
        val boost: TextView = itemView.findViewById(R.id.item_tv_boost)
        val cool: TextView = itemView.findViewById(R.id.item_tv_cool)
        val networkBoost: TextView = itemView.findViewById(R.id.item_tv_network_boost)
        val networkSpeed: TextView = itemView.findViewById(R.id.item_tv_network_speed_test)
        val checkNetwork: TextView = itemView.findViewById(R.id.item_tv_network_check)
        val linNetwork: LinearLayout = itemView.findViewById(R.id.item_lin_network)

    }

    /**
     * Holder shared by view types 4 and 6. Both layouts must contain a view with the id
     * tv_open_wifi, or the lookup fails when the holder is built.
     */
    inner class WifiLostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val openWifi: TextView = itemView.findViewById(R.id.tv_open_wifi)

    }

    /**
     * Holder for one network in the list. viewBottom is hidden on the last row and shown on every
     * other row.
     */
    inner class WifiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.item_tv_wifi_name)
        val connect: TextView = itemView.findViewById(R.id.item_tv_connect)
        val viewBottom: View = itemView.findViewById(R.id.view_bottom)

    }

    /**
     * Holder for an ad slot. Its FrameLayout is the container for ad content.
     */
    inner class WifiADViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val flAd: FrameLayout = itemView.findViewById(R.id.item_fl_ad)

    }

    @JvmField
    var mInit = false

    // view types: 1 top, 2 clean, 3 wifi, 4 wifi lost, 5 ad, 6 no permission
    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 3 has no branch of its own and falls through to else, as does any value not listed.
        // So every unknown view type still gets a WifiViewHolder with the plain item_wifi layout.
        return when (viewType) {
            1 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi_top1, parent, false)
                WifiTopViewHolder(inflate)
            }
            2 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi_clean1, parent, false)
                WifiCleanViewHolder(inflate)
            }
            4 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi_lost, parent, false)
                WifiLostViewHolder(inflate)
            }
            // Uses another layout but the same holder class as type 4, so bind reaches its button
            // through the same openWifi field.
            6 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi_no_permission, parent, false)
                WifiLostViewHolder(inflate)
            }
            5 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi_ad, parent, false)
                WifiADViewHolder(inflate)
            }
            else -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi, parent, false)
                WifiViewHolder(inflate)
            }
        }

    }

    /**
     * Gets its data from beans[position]. It returns early for an empty list, a null bean or a
     * null type, so those rows keep whatever a previous bind left in them. clickListener may be
     * null; the handlers check it when clicked rather than at bind time.
     */
    override fun bind(clickListener: ItemContract.Listener?, adMap: Map<Int, View?>, beans: List<WifiBean?>, baseHolder: RecyclerView.ViewHolder, position: Int) {
        if (beans.size > 0) {
            // An empty list returns before this point. A non-empty list with a position outside
            // its range would still throw here.
            val bean = beans[position] ?: return
            if (bean.type == null) {
                return
            }
            when (bean.type) {
                1 -> {
                    // Throws a ClassCastException if create built a different holder for this
                    // position, for example if the view type and bean.type disagree.
                    val topHolder = baseHolder as WifiTopViewHolder
                    // replace the attach-state listener left by a previous bind
                    var stateListener = topHolder.ivBg.getTag()
                    // The tag is read back with a safe cast on removal. If something else stored a
                    // non-listener tag on ivBg, nothing is removed.
                    if (stateListener != null) {
                        topHolder.ivBg.removeOnAttachStateChangeListener(stateListener as? View.OnAttachStateChangeListener)
                    }
                    // playAnimation() runs here only when the view was GONE. Later starts come from the attach
                    // listener below.
                    if (topHolder.ivBg.visibility == View.GONE) {
                        // A visible ivBg is not restarted here. The attach listener added below
                        // handles starting the animation again once the view is on screen.
                        ViewUtils.show(topHolder.ivBg)
                        topHolder.ivBg.playAnimation()
                    }
                    stateListener = object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            // Runs playAnimation() again every time the view is reattached, such as when it
                            // scrolls back into view, not only on the first bind.
                            topHolder.ivBg.playAnimation()
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                        }
                    }
                    // Added before the tag is stored, so the tag always names the listener that is
                    // actually registered.
                    topHolder.ivBg.addOnAttachStateChangeListener(stateListener as View.OnAttachStateChangeListener)
                    // The listener is kept in the tag so the next bind of this recycled holder can
                    // remove it. Without that, every rebind would stack one more listener, and playAnimation()
                    // would run once per stacked listener on each attach.
                    topHolder.ivBg.tag = stateListener
                    // Clicks act only when the given listener is also a ClickListener. Any other
                    // ItemContract.Listener, or null, makes the menu and permission icons do
                    // nothing.
                    topHolder.ivMenu.setOnClickListener {
                        if (clickListener is ClickListener) clickListener.menuClick()
                    }
                    topHolder.ivPermission.setOnClickListener {
                        if (clickListener is ClickListener) clickListener.permissionClick()
                    }
                    // network_state: 1 wifi, 2 / 3 no network, 5 mobile
                    when (StateUtils.getInt("network_state")) {
                        // The empty click handlers replace those set by an earlier connected bind
                        // of this recycled holder, so the offline header cannot open boost or
                        // details screens. The text fields are reset to placeholders for the same
                        // reason.
                        2 -> {
                            topHolder.ivWifiStatus.setImageResource(R.drawable.bg_not_net)
                            topHolder.tvWifiBoost.text = ResUtils.getString(R.string.status_no_network)
                            topHolder.tvWifiBoost.setOnClickListener {

                            }
                            topHolder.ivBg.setOnClickListener {
                            }
                            ViewUtils.setInvisible(topHolder.tvTip)
                            topHolder.tvState.text = "未连接"
                            topHolder.tvWifiName.text = "--"
                            topHolder.tvDownloadSpeed.text = "--"
                            topHolder.tvUploadSpeed.text = "--"
                            topHolder.linState.setOnClickListener {
                            }
                        }
                        // The tip depends on feature flag 11. When it is enabled, the text ends
                        // with the stored "pull_wifi_boost" value followed by a percent sign, so a
                        // stored 35 gives text ending in "35%"; otherwise a resource string is
                        // used.
                        1 -> {
                            topHolder.tvTip.text = if (MyFactory.getInstance().createInstance(FeatureConfig::class.java).isEnabled(11))
                                "本次已为您加速${StateUtils.getInt("pull_wifi_boost")}%" else ResUtils.getString(R.string.curr_wifi_can_boost)
                            topHolder.tvDownloadSpeed.text = UtilsTraffic.getInstance().downloadSpeed()
                            topHolder.tvWifiName.text = bean.name
                            topHolder.tvUploadSpeed.text = UtilsTraffic.getInstance().uploadSpeed()
                            topHolder.ivWifiStatus.setImageResource(R.drawable.bg_wifi_boost)
                            topHolder.tvWifiBoost.text = ResUtils.getString(R.string.item_wifi_top_boost)
                            // The boost button and the background animation run the same action.
                            // It is handed to onPermissionGet as a lambda, so whether and when it
                            // runs is up to the listener.
                            topHolder.tvWifiBoost.setOnClickListener {
                                if (clickListener != null) {
                                    clickListener.onPermissionGet {
                                        EventTracker.Track.track("acceleration")
                                        // The number passed here matches the flag checked for the
                                        // tip above, 11, while the mobile branch pairs 15 with 15.
                                        CourseAnimActivity.start(topHolder.itemView.context, 11, "main")
                                    }
                                }
                            }
                            topHolder.ivBg.setOnClickListener {
                                if (clickListener != null) {
                                    clickListener.onPermissionGet {
                                        EventTracker.Track.track("acceleration")
                                        CourseAnimActivity.start(topHolder.itemView.context, 11, "main")
                                    }

                                }
                            }
                            ViewUtils.show(topHolder.tvTip)
                            topHolder.tvState.text = "已连接"
                            // Only the connected Wi-Fi header opens the details screen from the
                            // state area. It passes 1, while list rows pass 2.
                            topHolder.linState.setOnClickListener {
                                if (clickListener != null) {
                                    clickListener.onPermissionGet {
                                        EventTracker.Track.track("details")
                                        WifiInfoActivity.start(topHolder.itemView.context, 1)
                                    }
                                }
                            }
                        }
                        // Repeats the offline branch above, so state 3 looks and behaves the same
                        // as state 2.
                        3 -> {
                            topHolder.ivWifiStatus.setImageResource(R.drawable.bg_not_net)
                            topHolder.tvWifiBoost.text = ResUtils.getString(R.string.status_no_network)
                            topHolder.tvWifiBoost.setOnClickListener {

                            }
                            topHolder.ivBg.setOnClickListener {
                            }
                            ViewUtils.setInvisible(topHolder.tvTip)
                            topHolder.tvState.text = "未连接"
                            topHolder.tvWifiName.text = "--"
                            topHolder.tvDownloadSpeed.text = "--"
                            topHolder.tvUploadSpeed.text = "--"
                            topHolder.linState.setOnClickListener {
                            }
                        }
                        // The name field shows a fixed mobile label instead of bean.name, and the
                        // tip depends on flag 15 and the stored "pull_mobile_boost" value.
                        5 -> {
                            topHolder.tvTip.text = if (MyFactory.getInstance().createInstance(FeatureConfig::class.java).isEnabled(15))
                                "本次已为您加速${StateUtils.getInt("pull_mobile_boost")}%" else ResUtils.getString(R.string.net_can_boost)
                            topHolder.tvWifiName.text = ResUtils.getString(R.string.mobile)
                            topHolder.tvDownloadSpeed.text = UtilsTraffic.getInstance().downloadSpeed()
                            topHolder.tvUploadSpeed.text = UtilsTraffic.getInstance().uploadSpeed()
                            // Icon, text and boost button are set as in the Wi-Fi case, so none is
                            // left from an earlier offline or Wi-Fi bind of this recycled holder.
                            topHolder.ivWifiStatus.setImageResource(R.drawable.bg_wifi_boost)
                            topHolder.tvWifiBoost.text = ResUtils.getString(R.string.item_wifi_top_boost)
                            topHolder.tvWifiBoost.setOnClickListener {
                                if (clickListener != null) {
                                    clickListener.onPermissionGet {
                                        EventTracker.Track.track("move")
                                        CourseAnimActivity.start(topHolder.itemView.context, 15, "main")
                                    }
                                }
                            }
                            ViewUtils.show(topHolder.tvTip)
                            topHolder.tvState.text = "已连接"
                            // These use the "move" event and number 15 instead of the Wi-Fi
                            // branch's "acceleration" and 11.
                            topHolder.ivBg.setOnClickListener {
                                if (clickListener != null) {
                                    clickListener.onPermissionGet {
                                        EventTracker.Track.track("move")
                                        CourseAnimActivity.start(topHolder.itemView.context, 15, "main")
                                    }
                                }
                            }
                            // Cleared here so a details handler left by a Wi-Fi bind does not
                            // carry over to the mobile header.
                            topHolder.linState.setOnClickListener {
                            }
                        }
                    }
                }
                // The network tools group depends on the connection state. The boost, cool and
                // deep clean buttons below are wired the same way in every state.
                2 -> {
                    val cleanHolder = baseHolder as WifiCleanViewHolder
                    when (StateUtils.getInt("network_state")) {
                        1 -> {
                            ViewUtils.show(cleanHolder.linNetwork)
                            // In the Wi-Fi state the check button gets this label and opens course
                            // 14. The mobile branch gives the same button a different label and
                            // course 16.
                            cleanHolder.checkNetwork.text = ResUtils.getString(R.string.item_wifi_top_anti_rubbing_net)
                            cleanHolder.networkSpeed.setOnClickListener {
                                if (clickListener != null) {
                                    clickListener.onPermissionGet {
                                        EventTracker.Track.track("velocity")
                                        val context = cleanHolder.itemView.context
                                        val intent = Intent(context, WifiTestSpeedActivity::class.java)
                                        // Starting an activity from a context that is not an
                                        // Activity requires FLAG_ACTIVITY_NEW_TASK on Android. An
                                        // Activity context can start it inside its own task.
                                        if (context !is Activity) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        }
                                        context.startActivity(intent)
                                    }
                                }
                            }
                            cleanHolder.checkNetwork.setOnClickListener {
                                if (clickListener != null) {
                                    clickListener.onPermissionGet {
                                        EventTracker.Track.track("rubbing")
                                        CourseAnimActivity.start(cleanHolder.itemView.context, 14, "main")
                                    }
                                }
                            }
                        }
                        // Only the group is hidden. Handlers set by an earlier connected bind stay
                        // on its children but cannot be reached while the group is hidden.
                        2 -> {
                            ViewUtils.hide(cleanHolder.linNetwork)
                        }
                        3 -> {
                            ViewUtils.hide(cleanHolder.linNetwork)
                        }
                        5 -> {
                            ViewUtils.show(cleanHolder.linNetwork)
                            cleanHolder.checkNetwork.text = ResUtils.getString(R.string.safe_test_text)
                            cleanHolder.checkNetwork.setOnClickListener {
                                if (clickListener != null) {
                                    clickListener.onPermissionGet {
                                        EventTracker.Track.track("safe")
                                        CourseAnimActivity.start(cleanHolder.itemView.context, 16, "main")
                                    }
                                }
                            }
                            // Same speed-test launch as in the Wi-Fi branch, set again here so the
                            // mobile state does not rely on an earlier bind.
                            cleanHolder.networkSpeed.setOnClickListener {
                                if (clickListener != null) {
                                    clickListener.onPermissionGet {
                                        EventTracker.Track.track("velocity")
                                        val context = cleanHolder.itemView.context
                                        val intent = Intent(context, WifiTestSpeedActivity::class.java)
                                        if (context !is Activity) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        }
                                        context.startActivity(intent)
                                    }
                                }
                            }
                        }
                    }

                    cleanHolder.boost.setOnClickListener {
                        if (clickListener != null) {
                            clickListener.onPermissionGet {
                                EventTracker.Track.track("boost")
                                CourseAnimActivity.start(cleanHolder.itemView.context, 3, "main")
                            }
                        }

                    }
                    cleanHolder.cool.setOnClickListener {
                        if (clickListener != null) {
                            clickListener.onPermissionGet {
                                EventTracker.Track.track("cool")
                                CourseAnimActivity.start(cleanHolder.itemView.context, 2, "main")
                            }
                        }
                    }
                    cleanHolder.deepClean.setOnClickListener {
                        if (clickListener != null) {
                            clickListener.onPermissionGet {
                                EventTracker.Track.track("clear")
                                // Flag 0 decides the screen: if it is enabled, the course screen
                                // opens with number 0; otherwise JunkCleanActivity opens directly.
                                // Both get the "main" source.
                                if (MyFactory.getInstance().createInstance(FeatureConfig::class.java).isEnabled(0)) {
                                    CourseAnimActivity.start(cleanHolder.itemView.context, 0, "main")
                                } else {
                                    JunkCleanActivity.start(cleanHolder.itemView.context, "main")
                                }
                            }
                        }
                    }

                }
                3 -> {
                    val wifiHolder = baseHolder as WifiViewHolder
                    // preBean stays null for the first row, which has no predecessor, and for the
                    // last row, whose margin comes only from isLast. For example, with 5 beans,
                    // position 2 reads beans[1].
                    var preBean = if (position != beans.size - 1 && position > 0) beans[position - 1] else null
                    val isLast = position == beans.size - 1
                    val params: ViewGroup.MarginLayoutParams = wifiHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                    // Both margins are zeroed first because a recycled holder keeps the params
                    // from its last position. Without this, a 20dp or 10dp margin could appear on
                    // a row that should have none.
                    params.topMargin = 0
                    params.bottomMargin = 0
                    if (isLast) {
                        // For example, with 5 beans, position 4 is last and gets 20dp below it.
                        // Position 2, after a type 5 bean, gets 10dp above it instead.
                        params.bottomMargin = UtilsSize.dpToPx(wifiHolder.itemView.context, 20f)
                    } else {
                        // extra space below an ad item
                        if (preBean?.type == 5) {
                            params.topMargin = UtilsSize.dpToPx(wifiHolder.itemView.context, 10f)
                        }
                    }
                    if (isLast) {
                        ViewUtils.hide(wifiHolder.viewBottom)
                    } else {
                        ViewUtils.show(wifiHolder.viewBottom)
                    }
                    // Assigning the params back makes the view request a new layout, so the margin
                    // changes made above take effect.
                    wifiHolder.itemView.layoutParams = params
                    wifiHolder.name.text = bean.result?.SSID
                    // The level 3 icon is the default. Any level other than 100, 80 or 30 shows
                    // it, and 100 sets the same icon explicitly.
                    var drawable = wifiHolder.itemView.context.resources.getDrawable(R.drawable.icon_wifi_level_3)
                    when (bean.level) {
                        100 -> {
                            drawable = wifiHolder.itemView.context.resources.getDrawable(R.drawable.icon_wifi_level_3)
                        }
                        80 -> {
                            drawable = wifiHolder.itemView.context.resources.getDrawable(R.drawable.icon_wifi_level_2)
                        }
                        30 -> {
                            drawable = wifiHolder.itemView.context.resources.getDrawable(R.drawable.icon_wifi_level_1)
                        }
                    }
                    wifiHolder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                    // The connect label is hidden when the normalized SSID is null or empty, or
                    // when the SSID equals the currently connected one. Otherwise it is shown. A
                    // null SSID skips this block entirely.
                    bean.result?.SSID?.let {
                        if (StateUtils.normalize(it).isNullOrEmpty()) ViewUtils.hide(wifiHolder.connect) else {
                            if (WifiUtils.connectedSsid() == it) ViewUtils.hide(wifiHolder.connect) else ViewUtils.show(wifiHolder.connect)
                        }
                    }
                    wifiHolder.itemView.setOnClickListener {
                        if (clickListener != null) {
                            clickListener.onPermissionGet {
                                EventTracker.Track.track("wifi_list")
                                // The scan result is saved in WifiInfoStore before
                                // WifiInfoActivity starts with 2. If result is null, only the
                                // tracking event happens.
                                bean.result?.let { result ->
                                    MyFactory.getInstance().createInstance(WifiInfoStore::class.java).saveResult(result)
                                    WifiInfoActivity.start(wifiHolder.itemView.context, 2)
                                }
                            }

                        }
                    }
                }
                // Unlike most rows, this click does not go through clickListener or
                // onPermissionGet. It tracks "wifi_open" and calls WifiUtils.openWifi directly.
                4 -> {
                    val openHolder = baseHolder as WifiLostViewHolder
                    openHolder.openWifi.setOnClickListener {
                        EventTracker.Track.track("wifi_open")
                        WifiUtils.openWifi()
                    }
                }
                6 -> {
                    val openHolder = baseHolder as WifiLostViewHolder
                    openHolder.openWifi.setOnClickListener {
                        // Requires the row's context to be an AppCompatActivity; any other context
                        // throws on this cast. Wi-Fi settings open from the callback passed to
                        // PermissionHelper.request.
                        PermissionHelper.instance.request(openHolder.itemView.context as AppCompatActivity) {
                            MyFactory.getInstance().createInstance(WifiInfoStore::class.java).openWifiSettings(openHolder.itemView.context)
                        }
                    }
                }
            }
        }
    }

}
