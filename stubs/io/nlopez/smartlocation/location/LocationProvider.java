/*
 * Stand-in for SmartLocation's LocationProvider, which no registry serves.
 */
package io.nlopez.smartlocation.location;

/** Where location fixes come from. */
public interface LocationProvider {
}
