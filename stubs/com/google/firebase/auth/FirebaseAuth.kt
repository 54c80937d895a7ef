// Stand-in for Firebase Authentication (com.google.firebase.auth): a sign-in service isn't rebuilt.
// Nobody is signed in at first; anonymous sign-in succeeds at once, in this process only.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInAnonymously(): Task<AuthResult> {
        if (currentUser == null) currentUser = FirebaseUser()
        return Tasks.forResult(AuthResult())
    }

    companion object {
        private val instance = FirebaseAuth()

        fun getInstance() = instance
    }
}
