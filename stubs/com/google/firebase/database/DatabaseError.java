// Stand-in for Firebase Realtime Database 19.x (not served here): the stand-in never fails, so it
// makes no DatabaseError.
package com.google.firebase.database;

public class DatabaseError {}
