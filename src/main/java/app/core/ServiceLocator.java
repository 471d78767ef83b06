package app.core;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The one service registry. Every lookup of a type through getInstance(), under any of its names
 * (get, getService, create, createInstance), returns one shared instance that the program itself
 * creates from the table in {@link Services}.
 * A type registered per call (a timer that callers run two at once) is new on each lookup.
 */
public class ServiceLocator {

    /** Makes the implementation of a registered type. */
    public interface Factory<T> {
        T create(Context context);
    }

    private static final ServiceLocator INSTANCE = new ServiceLocator();
    private static final Map<Class<?>, Factory<?>> FACTORIES = new HashMap<>();
    private static final Map<Class<?>, Boolean> PER_CALL = new HashMap<>();
    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();
    private static Application sApplication;

    static {
        Services.registerAll();
    }

    protected ServiceLocator() {
    }

    public static void init(Application application) {
        if (sApplication != application) {
            INSTANCES.clear();
        }
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getContext() {
        return sApplication;
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    /** Registers the one shared implementation of a type. */
    public static synchronized <T> void register(Class<T> type, Factory<? extends T> factory) {
        FACTORIES.put(type, factory);
        PER_CALL.remove(type);
        INSTANCES.remove(type);
    }

    /** Registers a type whose lookups each get a new instance. */
    public static synchronized <T> void registerPerCall(Class<T> type, Factory<? extends T> factory) {
        register(type, factory);
        PER_CALL.put(type, Boolean.TRUE);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        synchronized (ServiceLocator.class) {
            Object service = INSTANCES.get(type);
            if (service != null) {
                return (T) service;
            }
            Factory<?> factory = FACTORIES.get(type);
            if (factory == null) {
                throw new IllegalStateException("No service registered for " + type.getName());
            }
            service = factory.create(sApplication);
            if (!PER_CALL.containsKey(type)) {
                INSTANCES.put(type, service);
            }
            return (T) service;
        }
    }

    public <T> T getService(Class<T> type) {
        return get(type);
    }

    public <T> T create(Class<T> type) {
        return get(type);
    }

    public <T> T createInstance(Class<T> type) {
        return get(type);
    }
}
