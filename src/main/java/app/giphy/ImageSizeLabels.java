/*
 * Maps size cases 1, 2 and 3 to the labels 36h, 80h and 200h.
 */
package app.giphy;

public final class ImageSizeLabels {

  public static String labelFor(int sizeCase) {
    if (sizeCase == 1) {
      return "36h";
    }

    if (sizeCase == 2) {
      return "80h";
    }

    // Any other value ends in a NullPointerException from throw null.
    if (sizeCase != 3) {
      throw null;
    }

    return "200h";
  }
}
