/*
 * Stand-in for androidx.emoji's EmojiCompat, which no registry serves. It loads no emoji font:
 * text keeps the platform's own emoji.
 */
package androidx.emoji.text;

/** The process-wide emoji set-up, made once from its Config. */
public class EmojiCompat {
    public static final Object INSTANCE_LOCK = new Object();
    public static volatile EmojiCompat sInstance;

    private final Config config;

    public EmojiCompat(Config config) {
        this.config = config;
    }

    /** How the emoji font is found and applied. */
    public abstract static class Config {
        public boolean mReplaceAll;
    }
}
