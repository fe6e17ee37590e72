/*
 * Process-wide login state, read by AccountFragment and filled in at login.
 */
package app.user;

import com.lin.app.entity.UserEntity;

public class UserSession {
    public static boolean isLoggedIn;
    public static UserEntity user;
}
