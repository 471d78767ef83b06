package cm.lib;

import app.core.ServiceLocator2;

/** Another name under which the cm code reaches the one service registry, {@link ServiceLocator2}. */
public class CMLibFactory extends ServiceLocator2 {
}
