package app.core;

/** Another name under which callers reach the one service registry, {@link ServiceLocator2}. */
public class ServiceRegistry extends ServiceLocator2 {

    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }
}
