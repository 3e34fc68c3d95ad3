/*
 * Immutable holder for two strings, a privacy policy and a terms-and-conditions value, with
 * equality and hashing over both.
 */
package model;

import java.util.Objects;

public final class RemoteSettings {
    public final String privacyPolicy;
    public final String termsAndConditions;

    public RemoteSettings(String privacyPolicy, String termsAndConditions) {
        this.privacyPolicy = privacyPolicy;
        this.termsAndConditions = termsAndConditions;
    }

    @Override
    public final String toString() {
        return "RemoteSettings(privacyPolicy=" + privacyPolicy + ", termsAndConditions=" + termsAndConditions + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RemoteSettings)) {
            return false;
        }
        RemoteSettings other = (RemoteSettings) o;
        if (!Objects.equals(privacyPolicy, other.privacyPolicy)) {
            return false;
        }
        return Objects.equals(termsAndConditions, other.termsAndConditions);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on both strings, so neither may be null here, whereas equals accepts
        // nulls through Objects.equals.
        return privacyPolicy.hashCode() * 31 + termsAndConditions.hashCode();
    }
}
