package sale.clear.behavior.android;

/**
 * One check per build property. EmulatorCollector records true as digit 1.
 */
public interface EmulatorCheck {
    boolean isEmulator();
}
