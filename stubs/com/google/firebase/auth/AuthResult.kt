// Stand-in for Firebase Authentication (com.google.firebase.auth).
package com.google.firebase.auth

class AuthResult internal constructor()
