// Stand-in for Firebase Realtime Database (com.google.firebase.database): a copy of one value of the
// in-process tree.
package com.google.firebase.database

import com.google.gson.Gson
import com.google.gson.JsonElement

class DataSnapshot internal constructor(private val value: JsonElement?) {
    /** Null when nothing is stored at the path. */
    fun <T> getValue(valueType: Class<T>): T? = value?.let { Gson().fromJson(it, valueType) }
}
