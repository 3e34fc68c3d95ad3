/*
 * Turns a Giphy media lookup into a GIF row. On success it computes the original rendition's
 * width-to-height ratio and passes the media and that ratio, as a string, to the row view; on
 * error it only logs.
 */
package app.chat;

import app.ui2.MessageRowView;
import com.giphy.sdk.core.models.Image;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.network.response.MediaResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.logging.ErrorLogger;

import java.util.Objects;

final class GiphyAspectCallback extends Lambda implements Function2 {
    final MessageRowView messageView;

    public Object invoke(Object o1, Object o2) {
        MediaResponse response = (MediaResponse) o1;
        Throwable error = (Throwable) o2;
        if (error == null) {
            Float aspectRatio = null;
            Media data = response != null ? response.getData() : null;
            Objects.requireNonNull(data);
            Media current = response.getData();
            if (current != null) {
                Image image = current.getImages().getOriginal();
                float ratio = 0.0F;
                if (image != null) {
                    int width = image.getWidth();
                    int height = image.getHeight();
                    // A zero height leaves the ratio at 0.0 so nothing is divided by zero. For
                    // example, 480 by 270 gives 1.7777778.
                    if (height != 0) {
                        ratio = (float) width / height;
                    }
                }
                aspectRatio = ratio;
            }

            // String.valueOf turns the Float into text such as "1.7777778". Because requireNonNull
            // has already rejected null data, `current` is non-null here and the value is never
            // null.
            messageView.setGif(data, String.valueOf(aspectRatio));
        } else {
            ErrorLogger.log(error);
        }

        return Unit.INSTANCE;
    }

    GiphyAspectCallback(MessageRowView view) {
        super(2);
        this.messageView = view;
    }
}
