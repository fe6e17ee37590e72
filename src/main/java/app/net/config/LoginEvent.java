/*
 * Marker event; the login flag passed in is not kept anywhere.
 */
package app.net.config;

public class LoginEvent {
    public LoginEvent(boolean login) {
    }
}
