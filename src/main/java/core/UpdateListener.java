package core;

import com.quameza.app.bean.VersionBean;

/**
 * Hears the update check: code 1 means the bean is a newer version than the installed one.
 */
public interface UpdateListener {
    void onUpdate(VersionBean versionBean, int code);
}
