// Stand-in for Firebase Realtime Database 19.x (not served here): a query reads the JSON file named by
// the system property firebase.database.file at each call (an empty tree when unset or missing), walks
// the path's segments and hands the node on the main looper, as the real one does. A file that can't
// be read or parsed fails the read: the listener's onCancelled gets a DatabaseError instead.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class Query {
    final String path;

    Query(String path) {
        this.path = path;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            // The file is read on the calling thread in this stub; Firebase reads elsewhere and
            // only hands results to the main thread.
            DataSnapshot snapshot = new DataSnapshot(read());
            main.post(() -> listener.onDataChange(snapshot));
        } catch (IOException | JsonParseException e) {
            main.post(() -> listener.onCancelled(new DatabaseError()));
        }
    }

    private JsonElement read() throws IOException {
        String file = System.getProperty("firebase.database.file");
        if (file == null || !Files.isRegularFile(Path.of(file))) return null;
        JsonElement node = JsonParser.parseString(Files.readString(Path.of(file)));
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return node;
    }
}
