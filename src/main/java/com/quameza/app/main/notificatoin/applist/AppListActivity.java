/*
 * Hosts AppListFragment in R.id.content under the tag "fragment_notification" and sets the status
 * bar colour. A new fragment is added only when no fragment with that tag exists, so a recreated
 * screen keeps the one it restored.
 */
package com.quameza.app.main.notificatoin.applist;

import app.core.BaseActivity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cloud.wifi.fifth.app.R;

public class AppListActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_applist;
    }

    @Override
    public void initViews() {
        setStatusBarColorRes(R.color.blueMain);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated screen finds the fragment it restored under this tag and adds no second one.
        if (fragmentManager.findFragmentByTag("fragment_notification") == null) {
            AppListFragment fragment = new AppListFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.content, fragment, "fragment_notification");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds nothing beyond the superclass call.
        super.onCreate(savedInstanceState);
    }
}
