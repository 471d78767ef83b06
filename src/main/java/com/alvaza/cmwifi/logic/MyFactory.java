package com.alvaza.cmwifi.logic;

import app.core.ServiceLocator;

/** Another name under which the Wi-Fi screens reach the one service registry, {@link ServiceLocator}. */
public class MyFactory extends ServiceLocator {
}
