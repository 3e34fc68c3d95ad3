package app.chat;

import io.reactivex.functions.Function;

/**
 * Maps the sender uid it receives to a location message in the presenter's chat, addressed to
 * receiverUid, with these coordinates.
 */
public final class LocationMessageMapper implements Function {
  public final PrivateChatPresenterImpl presenter;
  public final double latitude;
  public final double longitude;
  public final String messageValue;

  @Override
  public final Object apply(Object o) {
    String userUid = (String) o;
    return presenter.chatRepository.sendLocationMessage(presenter.chatId, userUid, presenter.receiverUid, latitude, longitude, messageValue);
  }

  public LocationMessageMapper(PrivateChatPresenterImpl presenter, double latitude, double longitude, String messageValue) {
    this.presenter = presenter;
    this.latitude = latitude;
    this.longitude = longitude;
    this.messageValue = messageValue;
  }
}
