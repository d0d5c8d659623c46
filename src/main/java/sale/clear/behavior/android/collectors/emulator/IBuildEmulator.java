package sale.clear.behavior.android.collectors.emulator;

/**
 * One emulator check; EmulatorCollector records true as digit 1.
 */
public interface IBuildEmulator {
    boolean check();
}
