/*
 * Receives a keyed int value along with a flag and extra text.
 */
package callback;

/** Told a keyed int value with a flag and an extra text. */
public interface ValueCallback {
    void setValue(String key, int value, boolean enabled, String extra);
}
