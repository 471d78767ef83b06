package app.core;

/** Another name under which callers reach the one service registry, {@link ServiceLocator2}. */
public class ModuleHub extends ServiceLocator2 {
}
