/*
 * Lets a type hand its hash string to callers through getHash.
 */
package sale.clear.behavior.android.collectors;

public interface IHash {
    String getHash();
}
