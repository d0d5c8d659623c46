/*
 * Contract for one data-gathering step, run through collect with no arguments and no result.
 */
package sale.clear.behavior.android;

public interface Collector {
  void collect();
}
