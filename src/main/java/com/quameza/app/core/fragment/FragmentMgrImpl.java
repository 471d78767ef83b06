package com.quameza.app.core.fragment;

import app.core.FragmentListener;
import app.core.FragmentManagerCompat;
import app.core.Lifecycle;
import app.core.LifecycleObserver;
import app.core.LifecycleOwner;

import androidx.fragment.app.Fragment;

/**
 * Registers itself as fragment callbacks on a manager for as long as the given lifecycle owner
 * lives, then unregisters on destroy.
 */
public class FragmentMgrImpl extends FragmentManagerCompat.FragmentCallbacks implements FragmentListener {
    @Override
    public void onFragmentAttached(FragmentManagerCompat manager, Fragment fragment) {
        super.onFragmentAttached(manager, fragment);
    }

    @Override
    public void onFragmentDetached(FragmentManagerCompat manager, Fragment fragment) {
        super.onFragmentDetached(manager, fragment);
    }

    @Override
    public void observeFragment(LifecycleOwner source, FragmentManagerCompat manager) {
        // The false flag keeps callbacks to fragments of this manager only, not nested child
        // managers.
        manager.registerFragmentCallbacks(this, false);
        // 绑定生命周期
        source.getLifecycle().addObserver(new LifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Removing the observer and unregistering together on ON_DESTROY keeps a
                    // destroyed owner from holding this instance through the manager.
                    source.getLifecycle().removeObserver(this);
                    manager.unregisterFragmentCallbacks(FragmentMgrImpl.this);
                }
            }
        });
    }
}
