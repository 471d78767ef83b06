package app.core;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

/**
 * Follows the fragments of a manager for as long as the owner lives.
 */
public interface FragmentListener {
    void observeFragment(LifecycleOwner source, FragmentManager manager);
}
