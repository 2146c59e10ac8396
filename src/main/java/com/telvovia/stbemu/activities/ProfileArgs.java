/*
 * Parcelable wrapper around a single uuid string, with equality and hash code taken from that
 * string alone. writeToParcel writes only the string, and reading it back is left to the
 * ProfileArgsCreator held in CREATOR.
 */
package com.telvovia.stbemu.activities;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ProfileArgsCreator;

public final class ProfileArgs implements Parcelable {

    public static final Creator<ProfileArgs> CREATOR = new ProfileArgsCreator();

    public final String uuid;
    public String toString() {
        return "ProfileArgs(uuid=" + uuid + ")";
    }
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object object) {
        // The same instance returns true at once; otherwise only another ProfileArgs whose uuid is
        // equal matches, and two null uuids count as equal.
        if (this != object) {
            if (!(object instanceof ProfileArgs)) {
                return false;
            } else {
                ProfileArgs args = (ProfileArgs)object;
                if (!Intrinsics.areEqual(this.uuid, args.uuid)) {
                    return false;
                }
            }

            return true;
        } else {
            return true;
        }
    }

    public int hashCode() {
        return this.uuid.hashCode();
    }
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
    }

    public ProfileArgs(String uuid) {
        super();
        this.uuid = uuid;
    }
}
