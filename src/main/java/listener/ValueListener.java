/*
 * Stores the int value passed to setValue and ignores the other arguments.
 */
package listener;

import callback.ValueCallback;

public final class ValueListener implements ValueCallback {
    public int value = 1;

    @Override
    public final void setValue(String key, int value, boolean enabled, String extra) {
        this.value = value;
    }
}
