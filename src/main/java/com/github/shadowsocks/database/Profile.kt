/*
 * Server entry that travels as JSON from the backend and as a Parcel between components. Identity
 * is host plus port, so collections find a server again after its score changes, and compareTo
 * sorts the best candidate first. The Parcel format writes the eight strings, then port, weight
 * and score, then three flags, and CREATOR reads them back in exactly that order.
 */
package com.github.shadowsocks.database

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One server of the server list (Gson bean, field names as the backend sends them). Two profiles are
 * equal when they name the same server (host and port), whatever their score or routing.
 * The natural order puts the higher weight first, then the higher score.
 */
class Profile() : Parcelable, Comparable<Profile> {
    var name: String = ""
    var host: String = ""
    var remotePort: Int = 0
    var method: String = ""
    var mode: String = ""
    var isoCode: String = ""
    var isp: String = ""
    var gip: String = ""
    var weight: Int = 0
    @field:SerializedName("vip")
    var isVip: Boolean = false
    /** The latency score of the last test: higher is faster, 0 or less unusable. */
    var score: Long = 0
    /** Per-app routing: only the apps of individual (one package a line), or all but them with bypass. */
    var proxyApps: Boolean = false
    var bypass: Boolean = false
    var individual: String = ""

    val formattedAddress: String
        get() = (if (host.contains(":")) "[%s]:%d" else "%s:%d").format(host, remotePort)

    override fun equals(other: Any?) = other is Profile && host == other.host && remotePort == other.remotePort

    /**
     * Uses the same two fields as equals, keeping the hash contract.
     */
    override fun hashCode() = host.hashCode() * 31 + remotePort

    override fun compareTo(other: Profile) =
        if (weight != other.weight) other.weight.compareTo(weight) else other.score.compareTo(score)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match createFromParcel below, so any change has to be made in both
        // places.
        listOf(name, host, method, mode, isoCode, isp, gip, individual).forEach(dest::writeString)
        dest.writeInt(remotePort)
        dest.writeInt(weight)
        dest.writeLong(score)
        dest.writeBooleanArray(booleanArrayOf(isVip, proxyApps, bypass))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(source: Parcel) = Profile().apply {
                // The non-null assertions mean a parcel holding a null string here throws.
                name = source.readString()!!
                host = source.readString()!!
                method = source.readString()!!
                mode = source.readString()!!
                isoCode = source.readString()!!
                isp = source.readString()!!
                gip = source.readString()!!
                individual = source.readString()!!
                remotePort = source.readInt()
                weight = source.readInt()
                score = source.readLong()
                val flags = BooleanArray(3)
                source.readBooleanArray(flags)
                isVip = flags[0]
                proxyApps = flags[1]
                bypass = flags[2]
            }

            override fun newArray(size: Int) = arrayOfNulls<Profile>(size)
        }
    }
}
