// Stand-in for Firebase Realtime Database 19.x (not served here): receives a query's result.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
