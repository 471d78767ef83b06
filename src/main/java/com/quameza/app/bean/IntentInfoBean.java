/*
 * JSON model for a versioned list of intent items, each holding a package, action, data, activity
 * and extra, looked up by numeric id.
 */
package com.quameza.app.bean;

import app.core.JsonName;

import java.util.List;

public class IntentInfoBean
{

    public int version;
    public List<IntentItemsBean> intent_items;

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public List<IntentItemsBean> getIntent_items()
    {
        return intent_items;
    }

    public void setIntent_items(List<IntentItemsBean> intent_items)
    {
        this.intent_items = intent_items;
    }

    /**
     * A linear scan returns the first item whose id matches, or null if none does; with ids [3, 5,
     * 3], asking for 3 returns the first. The item list must not be null.
     */
    public IntentItemsBean getIntentInfo(int id)
    {
        for (IntentInfoBean.IntentItemsBean items : getIntent_items())
        {
            if (items.getId() == id)
            {
                return items;
            }
        }
        return null;
    }

    public static class IntentItemsBean
    {
        public int id;
        public String describe;
        /**
         * Maps the JSON key "package", which is a Java keyword, to the field packageX.
         */
        @JsonName(name = "package")
        public String packageX;
        public String action;
        public String data;
        public String activity;
        public String extra;

        public int getId()
        {
            return id;
        }

        public void setId(int id)
        {
            this.id = id;
        }

        public String getDescribe()
        {
            return describe;
        }

        public void setDescribe(String describe)
        {
            this.describe = describe;
        }

        public String getPackageX()
        {
            return packageX;
        }

        public void setPackageX(String packageX)
        {
            this.packageX = packageX;
        }

        public String getAction()
        {
            return action;
        }

        public void setAction(String action)
        {
            this.action = action;
        }

        public String getData()
        {
            return data;
        }

        public void setData(String data)
        {
            this.data = data;
        }

        public String getActivity()
        {
            return activity;
        }

        public void setActivity(String activity)
        {
            this.activity = activity;
        }

        public String getExtra()
        {
            return extra;
        }

        public void setExtra(String extra)
        {
            this.extra = extra;
        }
    }
}
