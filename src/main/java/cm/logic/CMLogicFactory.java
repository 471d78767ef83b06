package cm.logic;

import app.core.ServiceLocator;

/** Another name under which the cm code reaches the one service registry, {@link ServiceLocator}. */
public class CMLogicFactory extends ServiceLocator {
}
