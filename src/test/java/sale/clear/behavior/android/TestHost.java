package sale.clear.behavior.android;

import java.lang.reflect.Field;
import java.util.Map;

import sale.clear.behavior.android.cache.MemoryCache;
import sale.clear.behavior.android.cache.SharedPrefsCache;
import sale.clear.behavior.android.manager.CollectorExecutionManager;
import stubs.ProfilerStub;

/**
 * What the host process gives each test: a fresh app process and the profiler stub.
 */
final class TestHost {
    private static ProfilerStub stub;

    /**
     * Started inside a test, so that the server uses the same TLS provider as the library's
     * client under Robolectric; it lives until the test JVM ends.
     */
    static synchronized ProfilerStub stub() throws Exception {
        if (stub == null) stub = ProfilerStub.start();
        return stub;
    }

    /**
     * Robolectric keeps static fields between tests; this resets the library's.
     */
    static void reset() throws Exception {
        set(Behavior.class, "mInstance", null);
        set(MemoryCache.class, "cache", null);
        set(SharedPrefsCache.class, "cache", null);
        ((Map<?, ?>) get(CollectorExecutionManager.class, "executedCollectorList")).clear();
    }

    private static Field field(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object get(Class<?> cls, String name) throws Exception {
        return field(cls, name).get(null);
    }

    private static void set(Class<?> cls, String name, Object value) throws Exception {
        field(cls, name).set(null, value);
    }
}
