package app.core;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

/**
 * Where a screen or page class is looked up by the class the code names. This build ships each
 * screen under its own name, so a screen resolves to itself; pages are made by androidx's factory.
 */
public class ActivityAliasResolver {

    public static <T> Class<T> resolve(Context context, Class<T> cls) {
        return cls;
    }

    public static Fragment instantiate(Context context, Class<? extends Fragment> cls) {
        return new FragmentFactory().instantiate(cls.getClassLoader(), cls.getName());
    }
}
