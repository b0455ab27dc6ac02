// Stand-in for Firebase Realtime Database 19.x (not served here): serves the JSON tree of the file
// that the system property firebase.database.file names (see Query).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    /**
     * No FirebaseApp is needed here, unlike Firebase, which throws when none is initialized.
     */
    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
