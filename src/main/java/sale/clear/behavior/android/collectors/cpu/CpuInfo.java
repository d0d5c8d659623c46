/*
 * Collects CPU details into string fields when start() is called. Architecture with revision, core
 * count, manufacturer and model come from the key/value map of CpuInfoKeyPairValueReader, and the
 * current frequency comes from a separate CpuFrequencyKeyPairValueReader. The getters only return
 * stored fields, so they give null until start() has run and for any step that set no value. Each
 * step is passed to secureRun separately, and the steps share the one map read at the start of
 * setInfo.
 */
package sale.clear.behavior.android.collectors.cpu;

import static sale.clear.behavior.android.helpers.Invoke.secureRun;

import android.os.Build;

import java.util.Map;

import sale.clear.behavior.android.collectors.cpu.readers.CpuFrequencyKeyPairValueReader;
import sale.clear.behavior.android.collectors.cpu.readers.CpuInfoKeyPairValueReader;
import sale.clear.behavior.android.helpers.StringHelper;

public class CpuInfo {

    private String mArchitectureRevision;
    private String mManufacturer;
    private String mModel;
    private String mCores;
    private String mCurrentFrequency;

    public void start() {
        setInfo();
    }

    public String getArchitectureRevision() {
        return mArchitectureRevision;
    }

    public String getManufacturer() {
        return mManufacturer;
    }

    public String getModel() {
        return mModel;
    }

    public String getCpuCores() {
        return mCores;
    }

    public String getCurrentFrequency() {
        return mCurrentFrequency;
    }

    private void setInfo() {
        CpuInfoKeyPairValueReader cpuInfoKeyPairValueReader = new CpuInfoKeyPairValueReader();
        final Map<String,String> cpuInfoValues = cpuInfoKeyPairValueReader.getReadValues();

        secureRun(() -> setArchitecture(cpuInfoValues));
        secureRun(() -> setCpuCores(cpuInfoValues));
        secureRun(() -> setHardwareInfo(cpuInfoValues));
        secureRun(this::setCurrentFrequency);
    }

    /**
     * Joins the first supported ABI and the CPU revision, so "arm64-v8a" with revision "4" gives
     * "arm64-v8a-4". Without a revision only the ABI is kept, and below Lollipop the field stays
     * null.
     */
    private void setArchitecture(Map<String,String> cpuInfoValues) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] cpuArchitectures = Build.SUPPORTED_ABIS;
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append(cpuArchitectures[0]);

            String revision = getRevision(cpuInfoValues);
            if(StringHelper.isNotNullOrEmpty(revision)) {
                stringBuilder.append('-');
                stringBuilder.append(revision);
            }

            mArchitectureRevision = stringBuilder.toString();
        }
    }

    private String getRevision(Map<String,String> cpuInfoValues)
    {
        final String CPU_REVISION_KEY = "CPU revision";
        return cpuInfoValues.get(CPU_REVISION_KEY);
    }

    /**
     * "cpu cores" is stored as read when it is present and non-empty. ARM cpuinfo has no such
     * entry, and its "CPU architecture" is a version, so the processors the runtime sees are
     * counted instead.
     */
    private void setCpuCores(Map<String,String> cpuInfoValues) {
        final String CPU_CORES_KEY = "cpu cores";
        mCores = cpuInfoValues.get(CPU_CORES_KEY);

        if(StringHelper.isNullOrEmpty(mCores)) {
            mCores = String.valueOf(Runtime.getRuntime().availableProcessors());
        }
    }

    /**
     * A non-empty "Hardware" entry is read as "manufacturer,model". Otherwise the "vendor_id" and
     * "model name" entries are used as they are.
     */
    private void setHardwareInfo(Map<String,String> cpuInfoValues) {
        final String HARDWARE_MANUFACTURE_MODEL_KEY = "Hardware";

        String manufacturerModelConcatenatedValue = cpuInfoValues.get(HARDWARE_MANUFACTURE_MODEL_KEY);

        if(StringHelper.isNullOrEmpty(manufacturerModelConcatenatedValue)) {
            final String VENDOR_ID_KEY = "vendor_id";
            mManufacturer = secureRun(() -> cpuInfoValues.get(VENDOR_ID_KEY));

            final String MODEL_NAME_KEY = "model name";
            mModel = secureRun(() -> cpuInfoValues.get(MODEL_NAME_KEY));
        }
        else {
            if(StringHelper.isNotNullOrEmpty(manufacturerModelConcatenatedValue)) {
                // For "X, Y" the manufacturer is "X", untrimmed, and the model is "Y" after
                // trimming. A value with no comma sets only the manufacturer.
                String[] manufacturerModelValue = manufacturerModelConcatenatedValue.split(",");

                final int CPU_MANUFACTURE_KEY = 0;
                mManufacturer = manufacturerModelValue[CPU_MANUFACTURE_KEY];

                setCpuModel(manufacturerModelValue);
            }
        }
    }

    /**
     * Uses its own reader rather than the shared cpuinfo map. The value under "CpuFrequency" is
     * stored as read, or null when it is absent.
     */
    private void setCurrentFrequency() {
        CpuFrequencyKeyPairValueReader cpuFrequencyKeyPairValueReader = new CpuFrequencyKeyPairValueReader();
        final Map<String,String> cpuFrequencyValues = cpuFrequencyKeyPairValueReader.getReadValues();

        final String CPU_INFO_KEY = "CpuFrequency";
        mCurrentFrequency = cpuFrequencyValues.get(CPU_INFO_KEY);
    }

    /**
     * Index 1 is read only when the split produced at least two parts, so a missing model leaves
     * mModel unchanged.
     */
    private void setCpuModel(String[] manufacturerModelValue) {
        final int CPU_MODEL_KEY = 1;

        if(manufacturerModelValue.length > CPU_MODEL_KEY) {
            mModel = manufacturerModelValue[CPU_MODEL_KEY].trim();
        }
    }
}
