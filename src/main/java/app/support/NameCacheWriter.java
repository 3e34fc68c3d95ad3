/*
 * Action run after a name is saved. It records userUid's name in UserProfileRepository's shared
 * cache, replacing any earlier entry for that uid.
 */
package app.support;

import io.reactivex.functions.Action;

public final class NameCacheWriter implements Action {
    public final String userUid;
    public final String name;

    public NameCacheWriter(String userUid, String name) {
        this.userUid = userUid;
        this.name = name;
    }

    @Override  // Action
    public final void run() {
        UserProfileRepository.userNameCache.put(userUid, name);
    }
}
