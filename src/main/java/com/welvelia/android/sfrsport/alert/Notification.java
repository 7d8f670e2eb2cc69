/*
 * Room entity and Parcelable that stores one alert message under its messageId, with a creation
 * timestamp and an aggregate key. Instances are built either from an incoming AlertData, where
 * missing ids and the time are filled in, or rebuilt from a Parcel. writeToParcel and the Parcel
 * constructor must use the same field order: messageId, ts, message, aggregateKey.
 */
package com.welvelia.android.sfrsport.alert;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.dalrera.android.services.alerting.ip.AlertData;

@Entity
public class Notification  implements Parcelable {

    @NonNull
    @ColumnInfo( name = "messageId")
    @PrimaryKey()
    public final String messageId;
    @ColumnInfo(name = "message")
    public String message;
    @ColumnInfo(name = "ts")
    public long ts;
    @ColumnInfo(name = "aggregateKey")
    public String aggregateKey;

    /**
     * Leaves message, ts and aggregateKey at their defaults (null, 0, null), so the caller sets
     * them through the public fields.
     */
    public Notification(@NonNull String messageId) {
        this.messageId = messageId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default text (class name and hash), not the notification fields.
        return super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor, or the fields are
        // restored into the wrong slots.
        dest.writeString(this.messageId);
        dest.writeLong(this.ts);
        dest.writeString(this.message);
        dest.writeString(this.aggregateKey);
    }

    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    public Notification(@NonNull String aggregateKey, @NonNull AlertData alertData) {
        String mId = alertData.getMessageId();
        // With no id from the alert, the current time in milliseconds becomes the key, so two
        // id-less alerts built in the same millisecond get the same primary key.
        this.messageId = mId == null ? "" + System.currentTimeMillis() : mId;
        this.ts = System.currentTimeMillis();
        this.message = alertData.getMessage();
        this.aggregateKey = aggregateKey;
    }

    protected Notification(Parcel in) {
        String id = in.readString();
        // A null id read from the parcel becomes "" so the @NonNull primary key is never null.
        this.messageId = id == null ? "" : id;
        this.ts = in.readLong();
        this.message = in.readString();
        this.aggregateKey = in.readString();
    }
}
