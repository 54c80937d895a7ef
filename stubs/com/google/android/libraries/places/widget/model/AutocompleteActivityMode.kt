// Stand-in for Google Places (com.google.android.libraries.places).
package com.google.android.libraries.places.widget.model

enum class AutocompleteActivityMode { FULLSCREEN }
