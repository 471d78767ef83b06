package app.core;

/** Another name under which callers reach the one service registry, {@link ServiceLocator2}. */
public class ServiceManager extends ServiceLocator2 {
}
