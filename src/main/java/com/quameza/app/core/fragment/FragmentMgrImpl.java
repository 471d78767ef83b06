/*
 * Registers itself as fragment lifecycle callbacks on a given FragmentManager and ties that
 * registration to a LifecycleOwner, so the callbacks are removed when the owner reaches
 * ON_DESTROY. The attach and detach hooks only pass the call on to the base class.
 */
package com.quameza.app.core.fragment;

import app.core.FragmentListener;
import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.fragment.app.Fragment;

public class FragmentMgrImpl extends FragmentManager.FragmentLifecycleCallbacks implements FragmentListener {
    @Override
    public void onFragmentAttached(FragmentManager manager, Fragment fragment, Context context) {
        super.onFragmentAttached(manager, fragment, context);
    }

    @Override
    public void onFragmentDetached(FragmentManager manager, Fragment fragment) {
        super.onFragmentDetached(manager, fragment);
    }

    @Override
    public void observeFragment(LifecycleOwner source, FragmentManager manager) {
        // Passing false limits the callbacks to fragments held directly by this manager, not their
        // nested child fragments.
        manager.registerFragmentLifecycleCallbacks(this, false);
        // 绑定生命周期
        source.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // On ON_DESTROY the observer removes itself and unregisters the callbacks, so the
                // manager stops calling into this instance once the owner is gone.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    manager.unregisterFragmentLifecycleCallbacks(FragmentMgrImpl.this);
                }
            }
        });
    }
}
