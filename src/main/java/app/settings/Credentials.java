/*
 * Reports whether both the API email and the password are stored and non-empty, reading them
 * through AppPrefs.
 */
package app.settings;

import android.content.Context;

public class Credentials {

    public static boolean hasCredentials(Context context){
        String email = AppPrefs.getApiEmail(context);
        String password = AppPrefs.getApiPassword(context);
        return email != null && !email.isEmpty() && password != null && !password.isEmpty();
    }
}
