// Stand-in for Firebase Realtime Database (com.google.firebase.database).
package com.google.firebase.database

interface ValueEventListener {
    fun onDataChange(dataSnapshot: DataSnapshot)

    /** Never called by the in-process tree, which refuses no reader. */
    fun onCancelled(databaseError: DatabaseError)
}
