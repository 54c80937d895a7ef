// Stand-in for Firebase Authentication (com.google.firebase.auth): a plain signed-in user.
package com.google.firebase.auth

class FirebaseUser internal constructor()
