/*
 * Maps a created short dynamic link to the string form of its short URI, through one shared,
 * stateless INSTANCE that can serve as an RxJava Function.
 */
package functions;

import com.google.firebase.dynamiclinks.ShortDynamicLink;

import io.reactivex.functions.Function;

/** The short link's text. */
public final class DynamicLinkMapper implements Function<ShortDynamicLink, String> {
    public static final DynamicLinkMapper INSTANCE = new DynamicLinkMapper();

    @Override
    public String apply(ShortDynamicLink link) {
        return link.getShortLink().toString();
    }
}
