/*
 * Registers four named request handlers with a shared registry once per process, guarded by a
 * synchronized method and a flag.
 */
package app.anr;

/**
 * Registers the geocode and place search handlers once.
 */
public final class ServiceRegistrar {
    public static volatile boolean initialized;

    public static synchronized void registerServices() {
        if (initialized) {
            return;
        }
        com.amap.api.col.s.b_2.b().d("regeo", new com.amap.api.col.s.d_2("/geocode/regeo"));
        com.amap.api.col.s.b_2.b().d("placeAround", new com.amap.api.col.s.d_2("/place/around"));
        com.amap.api.col.s.b_2.b().d("placeText", new com.amap.api.col.s.c_2("/place/text"));
        com.amap.api.col.s.b_2.b().d("geo", new com.amap.api.col.s.c_2("/geocode/geo"));
        // Set only after all four registrations succeed, so an exception leaves the flag false.
        initialized = true;
    }
}
