/*
 * Hashes every collected JavaScript result with MurmurHash3.hash128x64 and stores the digest in
 * MemoryCacheHelper under the same variable name. Exceptions during hashing or storing are
 * swallowed. Entries cached before a failure stay cached, and the remaining entries are dropped.
 */
package sale.clear.behavior.android.collectors.observer;

import android.content.Context;

import java.util.Arrays;
import java.util.Map;

import sale.clear.behavior.android.cache.MemoryCacheHelper;
import sale.clear.behavior.android.crypto.MurmurHash3;

/**
 * @hide
 */
public class HashVariablesObserver implements JavaScriptObserver {

    @Override
    public void onCollectCompleted(Context context, Map<String, String> variables) {
        try {
            setVariablesValue(context, variables);
        } catch (Exception ex) {
        }
    }

    private void setVariablesValue(Context context, Map<String, String> variables) {
        for (Map.Entry<String, String> entry : variables.entrySet()) {
            String variableName = entry.getKey();
            String variableValue = entry.getValue();
            // Variables hashed with seed 0; all others use seed 31
            final String[] VARIABLES_SEED_0 =
                    new String[]{
                            "cssHash", "GPUHash"
                    };
            String hashVariableValue;
            // The name match is exact and case-sensitive, so a key spelled gpuHash falls through
            // to the seed-31 branch.
            if (Arrays.asList(VARIABLES_SEED_0).contains(variableName)) {
                hashVariableValue = MurmurHash3.hash128x64(variableValue, 0);
            } else {
                hashVariableValue = MurmurHash3.hash128x64(variableValue, 31);
            }

            MemoryCacheHelper.add(context, variableName, hashVariableValue);
        }
    }
}
