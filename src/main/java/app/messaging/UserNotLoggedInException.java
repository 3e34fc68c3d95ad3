/*
 * Checked exception whose fixed Spanish message says no user is logged in.
 */
package app.messaging;

public final class UserNotLoggedInException extends Exception {

  public UserNotLoggedInException() {
    super("Usuario no logueado");
  }
}
