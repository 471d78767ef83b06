package core;

import app.core.ServiceLocator2;

/** Another name under which callers reach the one service registry, {@link ServiceLocator2}. */
public class ServiceFactory extends ServiceLocator2 {
}
