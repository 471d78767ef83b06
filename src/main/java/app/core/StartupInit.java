package app.core;

/**
 * Process start work that runs in every process: the crash handler (release builds only) and,
 * once the policy is agreed, the app status reporting.
 */
public class StartupInit {

    public static void init() {
        AppContext app = AppContext.get();
        CrashHandler.install(app != null && app.appConfig != null && !app.appConfig.debug);
        if (PermissionUtils.isPolicyAgreed()) {
            ServiceLocator.getInstance().get(AppStatusService.class).initialize(ServiceLocator.getContext());
        }
    }
}
