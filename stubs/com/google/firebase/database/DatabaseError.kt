// Stand-in for Firebase Realtime Database (com.google.firebase.database): the in-process tree
// refuses no reader, so no error is ever made.
package com.google.firebase.database

class DatabaseError private constructor()
