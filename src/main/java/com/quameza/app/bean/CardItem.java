/*
 * Mutable data holder for one card: text color, icon and background resource ids, a type, title,
 * content, an action string and an ad flag. Each getter and setter reads or writes its field
 * directly, with no checks.
 */
package com.quameza.app.bean;

public class CardItem
{

    public int textColor;
    public int iconRes;
    public int type;
    public String title;
    public String content;
    public int bgRes;
    public String excuteString;
    /**
     * Defaults to false, so a card is not an ad unless setAd(true) is called.
     */
    public boolean isAd = false;

    public int getBgRes()
    {
        return bgRes;
    }

    public String getContent()
    {
        return content;
    }

    public String getExcuteString()
    {
        return excuteString;
    }

    public int getIconRes()
    {
        return iconRes;
    }

    public int getTextColor()
    {
        return textColor;
    }

    public String getTitle()
    {
        return title;
    }

    public int getType()
    {
        return type;
    }

    public boolean isAd()
    {
        return isAd;
    }

    public void setAd(boolean ad)
    {
        isAd = ad;
    }

    public void setBgRes(int bgRes)
    {
        this.bgRes = bgRes;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setExcuteString(String excuteString)
    {
        this.excuteString = excuteString;
    }

    public void setIconRes(int iconRes)
    {
        this.iconRes = iconRes;
    }

    public void setTextColor(int color)
    {
        this.textColor = color;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
