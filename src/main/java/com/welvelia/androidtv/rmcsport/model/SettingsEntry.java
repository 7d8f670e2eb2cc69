/*
 * Immutable description of one settings row: an entry type, a view id, a label string resource and
 * an optional button-label resource. The button-label resource is -1 when the three-argument
 * constructor is used. Entries can be written to and rebuilt from a Parcel. Two entries are equal
 * when their type and id match, whatever their labels.
 */
package com.welvelia.androidtv.rmcsport.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SettingsEntry implements Parcelable
{
    @Retention(RetentionPolicy.SOURCE)
    public @interface EntryType
    {
        public static final int TYPE_0 = 0;
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
    }

    final public int entryType;

    @StringRes
    final public int labelResId;

    @StringRes
    final public int mLabelButtonResId;

    @IdRes
    final public int entryId;

    public SettingsEntry(int entryType, @IdRes int entryId, @StringRes int labelResId)
    {
        this.entryType = entryType;
        this.labelResId = labelResId;
        this.entryId = entryId;
        // A value of -1 marks that no button label was given.
        this.mLabelButtonResId = -1;
    }

    public SettingsEntry(int entryType, @IdRes int entryId, @StringRes int labelResId, int labelButtonResId)
    {
        this.entryType = entryType;
        this.labelResId = labelResId;
        this.entryId = entryId;
        this.mLabelButtonResId = labelButtonResId;
    }

    /**
     * Fields are read in the same order writeToParcel writes them. Changing one side without the
     * other would shift values into the wrong fields.
     */
    protected SettingsEntry(Parcel in)
    {
        entryType = in.readInt();
        labelResId = in.readInt();
        entryId = in.readInt();
        mLabelButtonResId = in.readInt();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        SettingsEntry settingsEntry = (SettingsEntry) o;

        // Labels are ignored, so entries with the same type and id but different text compare
        // equal.
        if(entryType != settingsEntry.entryType)
            return false;

        return entryId == settingsEntry.entryId;
    }

    @Override
    public int hashCode()
    {
        int h = entryId;     // We check only entry type and entry ID for equality
        // Mixes the same two fields that equals compares, so equal entries always hash alike. For
        // example, id 5 with type 2 gives 31*5+2 = 157.
        h = 31 * h + entryType;

        return h;
    }

    @NonNull
    @Override
    public String toString()
    {
        return "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(entryType);
        dest.writeInt(labelResId);
        dest.writeInt(entryId);
        dest.writeInt(mLabelButtonResId);
    }

    public static final Parcelable.Creator<SettingsEntry> CREATOR = new Parcelable.Creator<SettingsEntry>()
    {
        @Override
        public SettingsEntry createFromParcel(Parcel in) { return new SettingsEntry(in); }

        @Override
        public SettingsEntry[] newArray(int size) { return new SettingsEntry[size]; }
    };
}
