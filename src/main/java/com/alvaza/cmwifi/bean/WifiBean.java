package com.alvaza.cmwifi.bean;

/** One Wi-Fi network of a scan. */
public class WifiBean {
    public String name;
    public int level;

    public WifiBean(String name, int level) {
        this.name = name;
        this.level = level;
    }
}
