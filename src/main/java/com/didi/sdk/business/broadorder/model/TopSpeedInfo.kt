package com.didi.sdk.business.broadorder.model

import android.os.Parcel
import android.os.Parcelable

/**
 * What the serving page is started with after a grab: the order, its push and where it came from.
 */
class TopSpeedInfo(val oid: String, val pushToken: String, val source: Int) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(oid)
        dest.writeString(pushToken)
        dest.writeInt(source)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TopSpeedInfo> {
            override fun createFromParcel(parcel: Parcel): TopSpeedInfo =
                TopSpeedInfo(parcel.readString()!!, parcel.readString()!!, parcel.readInt())

            override fun newArray(size: Int): Array<TopSpeedInfo?> = arrayOfNulls(size)
        }
    }
}
