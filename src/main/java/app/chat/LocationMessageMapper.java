package app.chat;

/**
 * Maps the sender uid it receives to a location message in the presenter's chat, addressed to
 * mReceiverUid, with these coordinates.
 */
public final class LocationMessageMapper implements wj.f_2 {
  public final ChatPresenter2 presenter;
  public final double latitude;
  public final double longitude;
  public final String messageValue;

  @Override
  public final Object apply(Object o) {
    String userUid = (String) o;
    Object message = presenter.userRepo.createLocationMessage(presenter.mChatId, userUid, presenter.mReceiverUid, latitude, longitude, messageValue);
    return message;
  }

  public LocationMessageMapper(ChatPresenter2 presenter, double latitude, double longitude, String messageValue) {
    this.presenter = presenter;
    this.latitude = latitude;
    this.longitude = longitude;
    this.messageValue = messageValue;
  }
}
