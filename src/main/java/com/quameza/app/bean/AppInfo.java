/*
 * Row model for the "apps" table: an auto-increment "_id" primary key, the app name and the
 * package name. The icon and selection state are not stored. Equality and hash code use only the
 * package name, so entries for the same package count as one in sets and maps.
 */
package com.quameza.app.bean;

import app.core.AutoIncrement;
import app.core.Column;
import app.core.Ignore;
import app.core.PrimaryKey;
import app.core.PrimaryKeyStrategy;
import app.core.Table;

import android.graphics.drawable.Drawable;

@Table("apps")
public class AppInfo
{

    @AutoIncrement(PrimaryKeyStrategy.AUTO_INCREMENT)
    @PrimaryKey("_id")
    public int id;
    @Column
    public String appName;
    @Column
    public String packageName;
    public String initial;

    @Ignore
    public Drawable icon;
    @Ignore
    public boolean isSelect;

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof AppInfo)
        {
            // Compares only package names; the other item's package name must not be null.
            return (((AppInfo) obj).getPackageName().equals(packageName));
        }

        // For any object that is not an AppInfo, including null, this falls back to identity and
        // so returns false.
        return super.equals(obj);
    }

    public String getAppName()
    {
        return appName;
    }

    public Drawable getIcon()
    {
        return icon;
    }

    public int getId()
    {
        return id;
    }

    public String getInitial()
    {
        return initial;
    }

    public String getPackageName()
    {
        return packageName;
    }

    @Override
    public int hashCode()
    {
        // must agree with equals, which compares only the package name
        return packageName.hashCode();
    }

    public boolean isSelect()
    {
        return isSelect;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public void setIcon(Drawable icon)
    {
        this.icon = icon;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setInitial(String initial)
    {
        this.initial = initial;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    public void setSelect(boolean select)
    {
        isSelect = select;
    }
}
