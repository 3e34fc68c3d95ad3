/*
 * Immutable pair of a wallpaper id and url whose equality and hash depend on both fields.
 */
package model;

import java.util.Objects;

public final class ChatWallpaper {
    public final String id;
    public final String url;

    public ChatWallpaper(String id, String url) {
        this.id = id;
        this.url = url;
    }

    @Override
    public final String toString() {
        return "ChatWallpaper(id=" + id + ", url=" + url + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatWallpaper)) {
            return false;
        }
        ChatWallpaper other = (ChatWallpaper) o;
        if (!Objects.equals(id, other.id)) {
            return false;
        }
        return Objects.equals(url, other.url);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on both id and url, so each must be non-null here; equals compares them
        // with Objects.equals.
        return id.hashCode() * 31 + url.hashCode();
    }
}
