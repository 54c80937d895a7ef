// Stand-in for Google Maps (com.google.android.gms.maps.model).
package com.google.android.gms.maps.model

import android.os.Parcel
import android.os.Parcelable

/** Latitude is clamped to [-90, 90] and longitude wrapped into [-180, 180). */
class LatLng(latitude: Double, longitude: Double) : Parcelable {
    val latitude = latitude.coerceIn(-90.0, 90.0)
    val longitude = if (longitude >= -180 && longitude < 180) longitude else ((longitude + 180) % 360 + 360) % 360 - 180

    override fun equals(other: Any?) = other is LatLng && other.latitude == latitude && other.longitude == longitude

    override fun hashCode() = 31 * latitude.hashCode() + longitude.hashCode()

    override fun toString() = "lat/lng: ($latitude,$longitude)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LatLng> {
        override fun createFromParcel(source: Parcel) = LatLng(source.readDouble(), source.readDouble())

        override fun newArray(size: Int): Array<LatLng?> = arrayOfNulls(size)
    }
}
