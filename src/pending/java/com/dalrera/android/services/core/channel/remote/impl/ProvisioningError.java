/*
 * A provisioning failure that adds a type to the parent error's code and optional exception, and
 * that can travel through Android Parcels. writeToParcel writes the parent's data first and type
 * last. The Parcel constructor reads them back in that same order, and CREATOR relies on this to
 * rebuild instances.
 */
package com.dalrera.android.services.core.channel.remote.impl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProvisioningError extends Error {
    public static final Parcelable.Creator<ProvisioningError> CREATOR = new Parcelable.Creator<ProvisioningError>() {
        @Override
        public ProvisioningError createFromParcel(Parcel source) {
            return new ProvisioningError(source);
        }

        @Override
        public ProvisioningError[] newArray(int size) {
            return new ProvisioningError[size];
        }
    };

    /**
     * Holds one of the EXCEPTION_ constants below. Because it is final, only a constructor can set
     * it.
     */
    public final int type;

    public static final int EXCEPTION_NETWORK_ERROR = 0;
    public static final int EXCEPTION_OTHER = 1;

    /**
     * Builds an error with no underlying exception.
     */
    public ProvisioningError(int type, int code) {
        this(type, code, null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent data has to come first, because the Parcel constructor calls super(in) before
        // it reads type. Swapping either order would misread the fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
    }

    public ProvisioningError(int type, int code, @Nullable Exception exc) {
        super(code, exc);
        this.type = type;
    }

    protected ProvisioningError(Parcel in) {
        super(in);
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }

}
