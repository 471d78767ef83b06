package com.alvaza.cmwifi.logic;

import app.core.ServiceLocator2;

/** Another name under which the Wi-Fi screens reach the one service registry, {@link ServiceLocator2}. */
public class MyFactory extends ServiceLocator2 {
}
