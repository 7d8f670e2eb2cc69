/*
 * Holds a billing duration as a periodicity plus an occurrence count and lets it travel in a
 * Parcel. The periodicity is written as its enum ordinal, with -1 standing for null, then the
 * occurrence int. The Parcel constructor reads the same two ints back in that order.
 */
package com.welvelia.android.selfcare.ott.helpers.basket;

import android.os.Parcel;
import android.os.Parcelable;

public class Duration implements Parcelable {

  private Periodicity mPeriodicity;

  private int mOccurence;

  public static final Creator<Duration> CREATOR = new Creator<Duration>() {
    @Override
    public Duration createFromParcel(Parcel in) {
      return new Duration(in);
    }

    @Override
    public Duration[] newArray(int size) {
      return new Duration[size];
    }
  };

  public Duration() {
  }

  public int getOccurence() {
    return mOccurence;
  }

  public Periodicity getPeriodicity() {
    return mPeriodicity;
  }

  public void setOccurence(int occurence) {
    mOccurence = occurence;
  }

  public void setPeriodicity(Periodicity periodicity) {
    mPeriodicity = periodicity;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Constants are parceled by ordinal, so reordering them or inserting new ones changes what
   * previously written parcels decode to.
   */
  public enum Periodicity {
    FOREVER,
    YEARLY,
    MONTHLY,
    DAILY,
    UNKNOWN,
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(mPeriodicity == null ? -1 : mPeriodicity.ordinal());
    dest.writeInt(mOccurence);
  }

  protected Duration(Parcel in) {
    int tmpMPeriodicity = in.readInt();
    mPeriodicity = tmpMPeriodicity == -1 ? null : Periodicity.values()[tmpMPeriodicity];
    mOccurence = in.readInt();
  }
}
