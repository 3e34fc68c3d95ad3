/*
 * Stand-in for androidx.emoji's EmojiTextView, which no registry serves: a plain TextView (the
 * system font draws the emoji).
 */
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView for message texts with emoji. */
public class EmojiTextView extends TextView {

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
