/*
 * Lists every sensor the SensorManager reports and concatenates each one's SensorInfo text into a
 * single string. It stores an encoded form of that string as SensorsHash and the number of sensors
 * as SensorsCount, then sends the finish report. The hash is written only on API 19+ with
 * non-empty text, while the count is always written, and is 0 for an empty list.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.sensors.SensorInfo;
import sale.clear.behavior.android.helpers.CryptoHelper;
import sale.clear.behavior.android.helpers.StringHelper;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class SensorsCollector extends VariablesCache implements Collector {
    private final Context mContext;

    public SensorsCollector(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void start() {
        List<Sensor> allSensors = getAllSensors();

        StringBuilder sensorInfo = new StringBuilder();
        // Used as a plain counter on one thread; after the loop it equals allSensors.size().
        AtomicInteger sensorCount = new AtomicInteger();

        for (Sensor sensor : allSensors) {
            sensorInfo.append(getSensorInfoText(sensor));
            sensorCount.getAndIncrement();
        }

        // Hash first, then count, both before the finish report.
        addHash(sensorInfo);
        addSensorCount(sensorCount.get());

        CollectorExecutionManager.collectFinished(SensorsCollector.class);
    }

    private void addSensorCount(int counter) {
        String sensorsCountVariableName = "SensorsCount";
        super.addCache(sensorsCountVariableName, String.valueOf(counter));
    }

    private void addHash(StringBuilder sb) {
        // Below API 19, or with no sensors, no SensorsHash key is written at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && StringHelper.isNotNullOrEmpty(sb)) {
            String sensorsHashVariableName = "SensorsHash";
            String hash = CryptoHelper.EncodeString(sb.toString());

            super.addCache(sensorsHashVariableName, hash);
        }
    }

    private List<Sensor> getAllSensors() {
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        // The list order decides the order of the concatenated text, so a different order gives a
        // different hash.
        return sensorManager.getSensorList(Sensor.TYPE_ALL);
    }

    private String getSensorInfoText(Sensor sensor) {
        SensorInfo sensorInfo = new SensorInfo(sensor);
        return sensorInfo.getInfo();
    }
}
