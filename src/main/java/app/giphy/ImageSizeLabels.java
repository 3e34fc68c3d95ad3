package app.giphy;

public final class ImageSizeLabels {

  public static String labelFor(int i) {
    if (i == 1) {
      return "36h";
    }

    if (i == 2) {
      return "80h";
    }

    // Only 1, 2 and 3 are accepted; any other value ends in a NullPointerException.
    if (i != 3) {
      throw null;
    }

    return "200h";
  }
}
