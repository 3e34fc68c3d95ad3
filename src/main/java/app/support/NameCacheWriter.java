package app.support;

/**
 * Stores the name under userUid in the shared name cache. A later write for the same uid replaces
 * it.
 */
public final class NameCacheWriter implements wj.a_2 {
    public final String userUid;
    public final String name;

    public NameCacheWriter(String userUid, String name) {
        this.userUid = userUid;
        this.name = name;
    }

    @Override  // wj.a_2
    public final void run() {
        String userUid = this.userUid;
        String name = this.name;
        UserProfileRepository.userNameCache.put(userUid, name);
    }
}
