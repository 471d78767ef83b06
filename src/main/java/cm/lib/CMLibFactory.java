package cm.lib;

import app.core.ServiceLocator;

/** Another name under which the cm code reaches the one service registry, {@link ServiceLocator}. */
public class CMLibFactory extends ServiceLocator {
}
