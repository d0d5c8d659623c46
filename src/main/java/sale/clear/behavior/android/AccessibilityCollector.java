/*
 * A Collector that inherits from VariablesCache, passing null to the cache base constructor and
 * doing its gathering in collect.
 */
package sale.clear.behavior.android;

import sale.clear.behavior.android.cache.VariablesCache;

public class AccessibilityCollector extends VariablesCache implements Collector {
    public AccessibilityCollector() {
        super(null);
    }

    @Override
    public void collect() {
        throw null;
    }
}
