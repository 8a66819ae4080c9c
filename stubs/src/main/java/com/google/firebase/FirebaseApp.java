// Stand-in for Firebase.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    /**
     * Empty here; Firebase sets up the default app.
     */
    public static void initializeApp(Context context) {
    }
}
