/*
 * Filters settings from the DataManager config store: a setting matches when its default value
 * reads as true, and negate flips the boolean.
 */
package app.core;

import android.content.Context;

public class BooleanSettingFilter extends SettingFilter<Boolean> {

    public BooleanSettingFilter(Context context, StoreSettings settings) {
        super(DataManager.getInstance(context, settings).getConfigStore());
    }

    @Override public boolean matches(ConfigSetting configSetting) {
        return configSetting.defaultValue.readBoolean();
    }

    @Override public boolean negate(Boolean matches) {
        return !matches;
    }

}
