// Stand-in for Firebase Realtime Database (com.google.firebase.database): the server can't be had,
// so one in-process tree of JSON values per process stands in for it. Values are stored the way Gson
// writes them and read back with Gson; listeners hear of every change at, above or below their path,
// on the main thread.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class FirebaseDatabase private constructor() {
    private val root = JsonObject()
    private val listeners = ArrayList<Pair<String, ValueEventListener>>()

    fun getReference(path: String) = DatabaseReference(this, path.trim('/'))

    @Synchronized
    internal fun write(path: String, value: JsonElement?) {
        val keys = path.split('/')
        var node = root
        for (key in keys.dropLast(1)) {
            node = node.get(key) as? JsonObject ?: JsonObject().also { node.add(key, it) }
        }
        if (value == null || value.isJsonNull) node.remove(keys.last()) else node.add(keys.last(), value.deepCopy())
        listeners.filter { (at, _) -> related(at, path) }.forEach { (at, listener) -> notify(at, listener) }
    }

    @Synchronized
    internal fun listen(path: String, listener: ValueEventListener) {
        listeners += path to listener
        notify(path, listener)
    }

    @Synchronized
    internal fun stopListening(path: String, listener: ValueEventListener) {
        listeners.removeAll { it.first == path && it.second === listener }
    }

    private fun related(a: String, b: String) = a == b || a.startsWith("$b/") || b.startsWith("$a/")

    /** The snapshot is taken now and delivered later on the main thread. */
    @Synchronized
    internal fun notify(path: String, listener: ValueEventListener) {
        var node: JsonElement? = root
        for (key in path.split('/')) node = (node as? JsonObject)?.get(key)
        val snapshot = DataSnapshot(node?.deepCopy())
        Handler(Looper.getMainLooper()).post { listener.onDataChange(snapshot) }
    }

    companion object {
        private val instance = FirebaseDatabase()

        fun getInstance() = instance
    }
}
