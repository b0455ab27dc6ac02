// Stand-in for Firebase Realtime Database 19.x (not served here): a path in the served tree.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        // There is no path check here; Firebase throws on keys holding . # $ [ or ].
        return new DatabaseReference(path + "/" + pathString);
    }
}
