package app.contract;

/** What the full-screen image screen asks of its presenter. */
public interface ImageDetailContract {
    /** Looks up who sent the image, for the screen title. */
    void loadUser(String uid);
}
