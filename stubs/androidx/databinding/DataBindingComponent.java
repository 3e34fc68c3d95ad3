/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler writes into
 * each app and no registry serves. No binding of this app uses binding adapters, so it has no getters.
 */
package androidx.databinding;

/** The component handed through inflation to the bindings; the app always passes null. */
public interface DataBindingComponent {
}
