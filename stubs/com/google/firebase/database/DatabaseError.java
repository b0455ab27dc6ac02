// Stand-in for Firebase Realtime Database 19.x (not served here): a failed read, handed to
// ValueEventListener.onCancelled when the served file can't be read or parsed.
package com.google.firebase.database;

/**
 * It carries no code or message here, unlike Firebase's DatabaseError.
 */
public class DatabaseError {}
