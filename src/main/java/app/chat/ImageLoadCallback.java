package app.chat;

import app.ui2.MessageRowView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.logging.ErrorLogger;
import model.Message;

/**
 * Receives (url, error). A null URL is shown as an empty quote. The loading label is hidden
 * (hideTimestamp) on both success and failure.
 */
final class ImageLoadCallback  extends Lambda implements Function2 {
    final MessageRowView messageView;
    final Message message;

    public Object invoke (Object o1, Object o2){
        String url = (String)o1;
        Throwable error = (Throwable)o2;
        if (error == null) {
            messageView.setImage((url != null) ? url : "");
        } else {
            String descripcion = "No se pudo cargar la imagen: ";
            descripcion += message.key;
            ErrorLogger.info(descripcion);
            ErrorLogger.log(error);
        }
        messageView.hideTimestamp();
        return Unit.INSTANCE;
    }

    ImageLoadCallback(MessageRowView messageView, Message message) {
        super(2);
        this.messageView = messageView;
        this.message = message;
    }

}
