/*
 * Caches CPU details read through a CpuInfo instance, which is created and started in the
 * constructor. Because of that, its start has already run before this collector's start calls any
 * getter. Five keys are written, each inside its own Invoke.secureRun call, and completion is
 * reported after the last one.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.cpu.CpuInfo;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class CpuInfoCollector extends VariablesCache implements Collector {
    
    private final CpuInfo mCpuInfo;
    
    public CpuInfoCollector(Context context) {
        super(context);
        mCpuInfo = new CpuInfo();
        // CpuInfo.start runs once per collector, at construction time rather than at each call to
        // start.
        mCpuInfo.start();
    }
    
    @Override
    public void start() {
        
        // The order of these calls fixes the order in which the five keys are written; each key
        // name is defined inside its own method.
        Invoke.secureRun(this::addArchitectureRevision);
        Invoke.secureRun(this::addCpuCores);
        Invoke.secureRun(this::addManufacturer);
        Invoke.secureRun(this::addModel);
        Invoke.secureRun(this::addFrequency);
        
        CollectorExecutionManager.collectFinished(CpuInfoCollector.class);
    }
    
    private void addArchitectureRevision() {
        String architectureRevisionValue = mCpuInfo.getArchitectureRevision();
        String architectureRevisionKey = "CpuArchitectureRevision";
        addCache(architectureRevisionKey, architectureRevisionValue);
    }
    
    private void addCpuCores() {
        // The core count is cached as whatever string CpuInfo returns; no parsing or checking
        // happens here.
        String cpuCoresValue = mCpuInfo.getCpuCores();
        String cpuCoresKey = "CpuCores";
        addCache(cpuCoresKey, cpuCoresValue);
    }
    
    private void addManufacturer() {
        String manufacturerValue = mCpuInfo.getManufacturer();
        String manufacturerKey = "CpuManufacturer";
        addCache(manufacturerKey, manufacturerValue);
    }
    
    private void addModel() {
        String cpuModelValue = mCpuInfo.getModel();
        String cpuModelKey = "CpuModel";
        addCache(cpuModelKey, cpuModelValue);
    }
    
    private void addFrequency() {
        // The frequency comes from getCurrentFrequency, so the cached value is the one CpuInfo
        // reports when this method runs.
        String frequencyValue = mCpuInfo.getCurrentFrequency();
        String frequencyKey = "CpuFrequency";
        addCache(frequencyKey, frequencyValue);
    }
}
