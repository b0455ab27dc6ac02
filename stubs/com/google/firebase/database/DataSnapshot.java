// Stand-in for Firebase Realtime Database 19.x (not served here): one node of the served tree;
// getValue maps it with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    public boolean exists() {
        return node != null && !node.isJsonNull();
    }

    public <T> T getValue(Class<T> valueClass) {
        // Gson maps fields here, whereas Firebase maps by getters, setters and public fields.
        return exists() ? new Gson().fromJson(node, valueClass) : null;
    }
}
