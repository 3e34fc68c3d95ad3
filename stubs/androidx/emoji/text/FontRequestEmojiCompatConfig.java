/*
 * Stand-in for androidx.emoji's FontRequestEmojiCompatConfig, which no registry serves. The font
 * request is kept and never sent.
 */
package androidx.emoji.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

/** An EmojiCompat config that would download its font through a font provider. */
public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {
    private final FontRequest request;

    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
        // context is ignored; the library uses it to fetch the font.
        this.request = request;
    }
}
