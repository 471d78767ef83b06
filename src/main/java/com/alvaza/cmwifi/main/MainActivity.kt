/*
 * Hosts the two-page main screen: a Wi-Fi page and a settings page in a ViewPager tied to a custom
 * tab bar, plus a side drawer with policy and contact links. initViews fixes the setup order: the
 * fragment list is built before the pager adapter reads it, listeners are attached, the storage
 * size estimate is refreshed, and any notification extras in the launch intent are handled.
 * onNewIntent repeats the notification handling, may switch to tab 0 and registers the activity
 * with IWifiMgr again. Back presses first close the drawer and then need a second press within two
 * seconds to leave.
 */
package com.alvaza.cmwifi.main

import android.content.Intent
import android.view.Gravity
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import app.core.MainPagerAdapter

import core.StorageManager
import cm.logic.CMLogicFactory
import cm.logic.core.splash.ISplashMgr

import com.alvaza.cmwifi.log.NotificationLog
import com.alvaza.cmwifi.log.TabLog
import com.alvaza.cmwifi.logic.MyFactory
import com.alvaza.cmwifi.logic.config.tab.IConfigMgr
import com.alvaza.cmwifi.logic.storage.StorageSizeManager
import com.alvaza.cmwifi.logic.wifi.IWifiMgr
import com.quameza.app.main.anim.CourseAnimActivity
import com.quameza.app.main.AboutActivity
import com.quameza.app.main.setting.SettingsFragment
import app.core.BaseActivity
import com.alvaza.cmwifi.ui.wifi.WifiFragment
import app.core.ImageUtils
import com.alvaza.cmwifi.utils.NetUtils
import app.core.DeviceUtils as PolicyUtils
import app.core.ToastUtils
import com.quameza.app.view.MainTabLayout
import com.google.android.material.tabs.TabLayout
import com.cloud.wifi.fifth.app.R

import android.widget.ImageView

import java.util.Random

class MainActivity : BaseActivity() {

    /**
     * Each access calls findViewById anew, and the !! throws if the id is absent from the current
     * layout.
     */
    private val drawable_layout: DrawerLayout get() = findViewById<DrawerLayout>(R.id.drawable_layout)!!
    private val view_pager: ViewPager get() = findViewById<ViewPager>(R.id.view_pager)!!
    private val tab_layout: MainTabLayout get() = findViewById<MainTabLayout>(R.id.tab_layout)!!
    private val iv_drawer_top: ImageView get() = findViewById<ImageView>(R.id.iv_drawer_top)!!
    private val tv_term_of_service: View get() = findViewById<View>(R.id.tv_term_of_service)!!
    private val tv_privacy: View get() = findViewById<View>(R.id.tv_privacy)!!
    private val tv_contact_us: View get() = findViewById<View>(R.id.tv_contact_us)!!

    private var lastBackPressTime: Long = 0
    /**
     * Filled once by initFragments; the pager adapter keeps this same list, and page positions
     * index into it.
     */
    private val mFragments = ArrayList<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initViews() {


        disableSplash()

        initFragments()

        setViewPager()

        setListeners()

        upFlowData()

        handleNotificationIntent(intent)

        registerEventListener()
        onSetupComplete()

    }


    override fun onBackPressed() {
        if (drawable_layout.isDrawerOpen(Gravity.START)) {
            drawable_layout.closeDrawer(Gravity.START)
        } else {
            // The first press, or one more than 2000 ms after the last, only shows the exit hint
            // and restarts the window. A second press inside it calls super.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis()
                ToastUtils.show(getString(R.string.exit_app_tip))
            } else {
                super.onBackPressed()
            }
        }
    }

    protected fun onSetupComplete() {
    }

    /**
     * 处理通知栏点击事件的Intent
     */
    protected fun handleNotificationIntent(notificationIntent: Intent?) {
        // -1 marks an intent that did not come from a notification, so nothing is logged or
        // started.
        val notificationWifiStatus = notificationIntent?.getIntExtra("notification_wifi_status", -1) ?: -1
        if (notificationWifiStatus != -1) {
            NotificationLog.logClick(notificationWifiStatus)

            // The action is posted on the pager's handler with a 500 ms delay. Status 1 opens the
            // course animation with type 11, status 3 turns Wi-Fi on, and other values are only
            // logged.
            view_pager.postDelayed(object : Runnable {
                override fun run() {
                    when (notificationWifiStatus) {
                        1 -> CourseAnimActivity.startWithType(this@MainActivity, 11, "notification")
                        3 -> NetUtils.openWifi()
                    }
                }
            }, 500)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleNotificationIntent(intent)

        // 处理从lock跳转过来的情况
        selectTabFromIntent(intent)

        registerEventListener()
    }

    private fun registerEventListener() {
        val wifiMgr = MyFactory.getInstance().createInstance(IWifiMgr::class.java)
        // Called from both initViews and onNewIntent, so the activity is registered again each
        // time a new intent arrives.
        wifiMgr.registerActivity(this)
    }



    // 按已用存储空间估算并更新大小
    private fun upFlowData() {
        val manager = MyFactory.getInstance().createInstance(StorageSizeManager::class.java)
        if (manager.needUpdateSize()) {
            val random = Random()
            var size = 0L
            try {
                val usedSize = MyFactory.getInstance().createInstance(StorageManager::class.java).run { totalSize - usableSize }
                // Random.nextInt(1) always returns 0, so calculate is always 0.01. For example,
                // 50,000,000,000 used bytes give a size of 500,000,000.
                val calculate = (random.nextInt(1) + 1) / 100.0
                size = (usedSize * calculate).toLong()
            } catch (e: Exception) {

            }
            // If reading storage throws, size stays 0 and 0 is still stored.
            manager.updateSize(size)
        }
    }

    private fun setListeners() {
        ImageUtils.loadImage(this, iv_drawer_top, R.drawable.bg_setting)
        drawable_layout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerOpened(drawerView: View) {
                // A clickable drawer consumes taps itself, so they do not fall through to the
                // pages behind it.
                drawerView.isClickable = true

            }

            override fun onDrawerClosed(drawerView: View) {

            }

            override fun onDrawerStateChanged(newState: Int) {

            }

        })

        tv_term_of_service.setOnClickListener {
            PolicyUtils.openTermsOfService(this)
        }

        tv_privacy.setOnClickListener {
            PolicyUtils.openPrivacyPolicy(this)
        }

        tv_contact_us.setOnClickListener {
            startActivity(
                    Intent(
                            this@MainActivity,
                            AboutActivity::class.java
                    )
            )
        }
    }


    private fun setViewPager() {
        view_pager.adapter = MyFragmentPagerAdapter(mFragments, supportFragmentManager)
        // The limit equals the page count, 2 here, so both fragments stay alive while the user
        // switches tabs.
        view_pager.offscreenPageLimit = mFragments.size
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }


            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                setStatusBarColorRes(R.color.colorPrimary)
                // Re-selects the position the pager has just settled on. A WifiFragment page logs
                // "wifi", and the last position logs "me"; with two pages that is the settings
                // page.
                view_pager.setCurrentItem(position, true)
                val mainFragment = mFragments[position]
                if (mainFragment is WifiFragment) {
                    TabLog.logSelect("wifi")
                }
                if (position == mFragments.size - 1) {
                    TabLog.logSelect("me")
                }

            }

        })

        tab_layout.attachViewPager(view_pager)

        tab_layout.setListener(object : MainTabLayout.OnTabSelectListener {
            override fun onSelect(index: Int) {
                setStatusBarColorRes(R.color.colorPrimary)

                view_pager.setCurrentItem(index, true)
            }

        })
        // A reselected tab, which fires no selection event, still moves the pager to that tab's
        // page.
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                view_pager.setCurrentItem(tab.position, true)
            }
            override fun onTabSelected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}

        })

        val source = intent?.getStringExtra("from")
        // With the config enabled, a "from" of "lock" or a tab index of 0 opens tab 0. Otherwise
        // the default index of 1 opens tab 1. With the config disabled it is always tab 0.
        val choiceTabIndex = intent?.getIntExtra("main_tab_index", 1)
        val configMgr = MyFactory.getInstance().createInstance(IConfigMgr::class.java)
        if (configMgr.isEnabled()) {
            if (!source.isNullOrEmpty() && "lock" == source) {
                tab_layout.select(0)
            } else if (choiceTabIndex == 0) {
                tab_layout.select(0)
            } else {
                tab_layout.select(1)
            }
        } else {
            tab_layout.select(0)
        }

    }

    private fun initFragments() {

        val wifiFragment = WifiFragment.newInstance()
        val myFragment = SettingsFragment.getInstance("main")

        mFragments.add(wifiFragment)
        mFragments.add(myFragment)
    }

    private fun disableSplash() {
        // The splash manager is disabled as soon as the main screen initialises.
        CMLogicFactory.getInstance().createInstance(ISplashMgr::class.java).run {
            setEnable(false)
        }
    }

    /**
     * 从lock进入或指定了tab时切换到对应的tab
     */
    private fun selectTabFromIntent(intent: Intent?) {
        val source = intent?.getStringExtra("from")
        val tabType = intent?.getIntExtra("main_tab_index", 1)
        val configMgr = MyFactory.getInstance().createInstance(IConfigMgr::class.java)
        if (configMgr.isEnabled()) {
            // Unlike the startup logic, this only ever moves to tab 0 and never selects tab 1.
            if ((!source.isNullOrEmpty() && "lock" == source) || tabType == 0) {
                tab_layout.select(0)
            }
        }
    }

    inner class MyFragmentPagerAdapter : MainPagerAdapter {
        /**
         * Holds the list passed to the constructor, not a copy, so count and items follow
         * mFragments.
         */
        private var fragments: List<Fragment> = ArrayList()

        constructor(fragments: List<Fragment>, fm: FragmentManager) : super(fm, 0) {
            this.fragments = fragments
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    fun openDrawer() {
        drawable_layout.openDrawer(Gravity.START)
    }


}
