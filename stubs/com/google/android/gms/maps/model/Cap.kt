// Stand-in for Google Maps (com.google.android.gms.maps.model): line end styles, which nothing draws.
package com.google.android.gms.maps.model

open class Cap internal constructor()

class RoundCap : Cap()
