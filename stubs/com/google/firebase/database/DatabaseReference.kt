// Stand-in for Firebase Realtime Database (com.google.firebase.database): a path in the in-process
// tree of FirebaseDatabase.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: String) {
    fun child(pathString: String) = DatabaseReference(database, "$path/${pathString.trim('/')}")

    /** Null removes the value. */
    fun setValue(value: Any?): Task<Void> {
        database.write(path, Gson().toJsonTree(value))
        return Tasks.forResult(null)
    }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.listen(path, listener)
        return listener
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) = database.notify(path, listener)

    fun removeEventListener(listener: ValueEventListener) = database.stopListening(path, listener)
}
