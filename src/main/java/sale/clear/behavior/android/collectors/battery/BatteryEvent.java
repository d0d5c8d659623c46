/*
 * Provides a mutable holder for one battery reading: level, status code and three charging flags.
 * Setters take primitives while getters return boxed types, so a field never set reads as null and
 * callers can tell a missing value from false or zero. The level is stored as given, with no range
 * check.
 */
package sale.clear.behavior.android.collectors.battery;

public class BatteryEvent {
    private Float level;
    private Integer mStatus;
    private Boolean mCharging;
    private Boolean mUsbCharge;
    private Boolean mAcCharging;

    public Float getLevel() {
        return level;
    }

    public Integer getStatus() {
        return mStatus;
    }

    public Boolean getCharging() {
        return mCharging;
    }

    public Boolean getUsbCharge() {
        return mUsbCharge;
    }

    public Boolean getAcCharging() {
        return mAcCharging;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public void setCharging(boolean charging) {
        this.mCharging = charging;
    }

    public void setUsbCharge(boolean usbCharge) {
        this.mUsbCharge = usbCharge;
    }

    public void setAcCharge(boolean acCharge) {
        this.mAcCharging = acCharge;
    }
}
