// Stand-in for the Firebase app (not served here): the default app instance of this process, holding the application context and its registered components.
package m7;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {
    private static e_2 defaultApp;

    /** The application context the app was created with. */
    public final Context a;
    private final String name;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private e_2(Context context, String name) {
        this.a = context;
        this.name = name;
    }

    /**
     * The default app of this process, created on first use for the process's application (as the
     * real SDK does at process start) with the crash reporter registered.
     */
    public static synchronized e_2 c() {
        Context application;
        try {
            application = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application in this process", e);
        }
        if (defaultApp == null || defaultApp.a != application) {
            defaultApp = new e_2(application, "[DEFAULT]");
            defaultApp.register(t7.e_2.class, new t7.e_2(new x7.v_2(new x7.a0_2(defaultApp))));
        }
        return defaultApp;
    }

    /** Checks that this app is still the default app of the process. */
    public void a() {
        synchronized (e_2.class) {
            if (defaultApp != this) {
                throw new IllegalStateException("App " + name + " was replaced");
            }
        }
    }

    /** The registered component of the given type, or null when none is registered. */
    public synchronized <T> T b(Class<T> type) {
        return type.cast(components.get(type));
    }

    private synchronized <T> void register(Class<T> type, T component) {
        components.put(type, component);
    }

    /** The key under which this app's components keep their persisted state. */
    public String d() {
        return name;
    }
}
