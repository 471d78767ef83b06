/*
 * JSON model for device-matching rules: each ROM item carries feature conditions, and
 * getMyRomItems keeps the items whose features all match this device. A feature picks a device
 * value by its key: the SDK level for "SDK_INT", the manufacturer for "MANUFACTURER", or
 * RomDetector's ROM version for any other key. It then compares that value with its rule value
 * using its condition. Text conditions compare strings; numeric ones parse both sides first.
 */
package com.quameza.app.bean;

import app.core.RomDetector;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RomInfoBean
{

    public int version;
    public List<RomItemsBean> rom_items;

    /**
     * Any exception, such as a null rom_items, is swallowed, and only the items matched so far are
     * returned.
     */
    public List<RomItemsBean> getMyRomItems(Context context)
    {
        List<RomInfoBean.RomItemsBean> romItemsBeanList = new ArrayList<>();
        try
        {
            for (RomInfoBean.RomItemsBean items : getRom_items())
            {
                if (!items.isFit(context))
                {
                    continue;
                }
                // Matching items keep the order they have in rom_items.
                romItemsBeanList.add(items);
            }
        } catch (Exception ignored)
        {
        }
        return romItemsBeanList;
    }

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public List<RomItemsBean> getRom_items()
    {
        return rom_items;
    }

    public void setRom_items(List<RomItemsBean> rom_items)
    {
        this.rom_items = rom_items;
    }

    public static class RomItemsBean
    {
        public int rom_id;
        public String rom_name;
        public List<FeatureItemsBean> feature_items;

        public int getRom_id()
        {
            return rom_id;
        }

        public void setRom_id(int rom_id)
        {
            this.rom_id = rom_id;
        }

        public String getRom_name()
        {
            return rom_name;
        }

        public void setRom_name(String rom_name)
        {
            this.rom_name = rom_name;
        }

        public List<FeatureItemsBean> getFeature_items()
        {
            return feature_items;
        }

        public void setFeature_items(List<FeatureItemsBean> feature_items)
        {
            this.feature_items = feature_items;
        }

        /**
         * All features must match; an empty feature list counts as a match, a missing one does not.
         */
        public boolean isFit(Context context)
        {
            if (getFeature_items() == null)
            {
                return false;
            }
            // Stops at the first feature that does not match.
            for (FeatureItemsBean items : getFeature_items())
            {
                if (!items.isFit(context))
                {
                    return false;
                }
            }
            return true;
        }

        @Override
        public String toString()
        {
            return "RomItemsBean{" +
                    "rom_id=" + rom_id +
                    ", rom_name='" + rom_name + '\'' +
                    ", feature_items=" + feature_items +
                    '}';
        }

        public static class FeatureItemsBean
        {
            public String condition;
            public String key;
            public String value;


            /**
             * cValue is the device's value and value is the rule's value; any null among the three
             * arguments means no match.
             */
            private boolean compare(String condition, String cValue, String value)
            {
                if (condition == null || cValue == null || value == null)
                {
                    return false;
                }
                switch (condition)
                {
                    // "lfm" checks, case-sensitively, that the device value contains the rule
                    // value; "equal" ignores case, so "ABC" equals "abc".
                    case "lfm":
                        return cValue.contains(value);
                    case "equal":
                        return cValue.equalsIgnoreCase(value);
                }
                // 0 means a side could not be parsed or is literally 0; either way a numeric
                // condition fails, so a rule such as "ge" with value "0" never matches.
                if (convertToInt(cValue) == 0 || convertToInt(value) == 0)
                {
                    return false;
                }
                // With SDK_INT 30 and rule value "26", "ge" and "greater" give true and "le" and
                // "less" give false; an unknown condition returns false.
                switch (condition)
                {
                    case "ge":
                        return convertToInt(cValue) >= convertToInt(value);
                    case "le":
                        return convertToInt(cValue) <= convertToInt(value);
                    case "greater":
                        return convertToInt(cValue) > convertToInt(value);
                    case "less":
                        return convertToInt(cValue) < convertToInt(value);
                }
                return false;
            }

            /**
             * First parses the value as it is; if that fails and RomDetector reports a version
             * prefix, it drops the first character, so "x12" gives 12.
             */
            private int convertToInt(String value)
            {
                try
                {
                    return Integer.valueOf(value);
                } catch (Exception e)
                {
                    // some ROM versions carry a one-character prefix before the number
                    if (RomDetector.hasVersionPrefix())
                    {
                        try
                        {
                            // An empty string fails both parses, since substring(1) on "" throws,
                            // and ends at 0.
                            return Integer.valueOf(value.substring(1));
                        } catch (Exception e2)
                        {
                        }
                    }
                }
                // Every value that cannot be parsed ends here as 0, which compare treats as no
                // match.
                return 0;
            }

            public String getCondition()
            {
                return condition;

            }

            public void setCondition(String condition)
            {
                this.condition = condition;
            }

            public String getKey()
            {
                return key;
            }

            public void setKey(String key)
            {
                this.key = key;
            }

            public String getValue()
            {
                return value;
            }

            public void setValue(String value)
            {
                this.value = value;
            }

            public boolean isFit(Context context)
            {
                if (TextUtils.equals(key, "SDK_INT"))
                {
                    // The SDK level is turned into a string so that every key goes through the
                    // same compare.
                    return compare(condition, Build.VERSION.SDK_INT + "", value);
                } else if (TextUtils.equals(key, "MANUFACTURER"))
                {
                    return compare(condition, Build.MANUFACTURER, value);
                } else
                {
                    // Any key other than the two named above, including a null key, is checked
                    // against the ROM version.
                    return compare(condition, RomDetector.getRomVersion(), value);
                }
            }

            @Override
            public String toString()
            {
                return "FeatureItemsBean{" +
                        "condition='" + condition + '\'' +
                        ", key='" + key + '\'' +
                        ", value='" + value + '\'' +
                        '}';
            }
        }
    }
}
