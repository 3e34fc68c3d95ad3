/*
 * Immutable country name and code pair; two instances are equal only when both strings match, and
 * the hash is built from both.
 */
package model;

import java.util.Objects;

public final class Country {
    public final String countryName;
    public final String countryCode;

    public Country(String countryName, String countryCode) {
        this.countryName = countryName;
        this.countryCode = countryCode;
    }

    @Override
    public final String toString() {
        return "Country(countryName=" + countryName + ", countryCode=" + countryCode + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Country)) {
            return false;
        }
        Country other = (Country) o;
        if (!Objects.equals(countryName, other.countryName)) {
            return false;
        }
        return Objects.equals(countryCode, other.countryCode);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on both strings, so neither may be null here, though equals compares them
        // null-safely.
        return countryName.hashCode() * 31 + countryCode.hashCode();
    }
}
