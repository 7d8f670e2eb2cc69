/*
 * Holds what a basket screen shows for one product: names, display strings for price, discount,
 * promo, total and next payment, plus flags that decide which of those rows appear. The public
 * constructor copies the strings from a BasketItem and derives the flags. writeToParcel and the
 * Parcel constructor carry every field across a Parcel in one fixed order, including numeric
 * amounts, periodicities and the Subscription. This class assigns those numeric, periodicity and
 * Subscription fields only in the Parcel constructor, so an instance built from a BasketItem holds
 * null for them.
 */
package com.welvelia.android.selfcare.ott.helpers.basket;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welvelia.android.selfcare.ott.model.ott.BasketItem;
import com.welvelia.android.selfcare.ott.ws.ott.subscriptions.Subscription;

import java.text.DecimalFormat;

import m.c.c;
import m.c.d_2;

public class BasketInformation implements Parcelable {

  private static final c LOGGER = d_2.i(BasketInformation.class);

  private static DecimalFormat priceFormat = new DecimalFormat("#.00\u20ac");

  public static final Creator<BasketInformation> CREATOR = new Creator<BasketInformation>() {
    @Override
    public BasketInformation createFromParcel(Parcel in) {
      return new BasketInformation(in);
    }

    @Override
    public BasketInformation[] newArray(int size) {
      return new BasketInformation[size];
    }
  };

  protected String catalogId;

  protected String serviceId;

  protected String productId;

  protected String productName;

  protected String productFrequence;

  protected String productPriceDisplay;

  /**
   * Kept as a nullable Double so a missing price still reads back as null after parceling.
   */
  protected Double productPrice;

  protected Duration.Periodicity discountPeriodicity;

  protected String discountName;

  protected Double discountAmount;

  protected String discountAmountDisplay;

  protected boolean showDiscount;

  protected String promoName;

  protected Double promoAmount;

  protected String promoAmountDisplay;

  protected boolean showPromo = false;

  protected Double totalPrice;

  protected String totalPriceDisplay;

  protected Duration.Periodicity paymentPeriodicity;

  protected boolean showNextPayment;

  protected String nextPaymentDisplay;

  protected String nextPaymentAmount;

  protected String nextPaymentText;

  protected String cguLink;

  protected Subscription mSubscription;

  private Context mContext;

  protected DiscountInformation mDiscountInformation;

  protected boolean showPromoCodeInputField;

  /**
   * Copies the BasketItem's display strings as given, without formatting or parsing any amount.
   */
  public BasketInformation(final BasketItem basketItem, boolean showPromoCodeInputField) {
    catalogId = basketItem.catalogId;
    serviceId = basketItem.serviceId;
    productId = basketItem.productId;
    productName = basketItem.productName;
    productFrequence = basketItem.productFrequence;
    productPriceDisplay = basketItem.productPriceDisplay;
    discountName = basketItem.discountName;
    discountAmountDisplay = basketItem.discountAmountDisplay;
    // TextUtils.isEmpty treats null and an empty string alike, so either one hides the discount
    // row, while any other name, even a single space, shows it.
    showDiscount = !TextUtils.isEmpty(discountName);

    promoName = basketItem.promoName;
    promoAmountDisplay = basketItem.promoAmountDisplay;
    // The promo follows the same rule: a promo name such as WELCOME gives true, and null gives
    // false.
    showPromo = !TextUtils.isEmpty(promoName);
    this.showPromoCodeInputField = showPromoCodeInputField;
    totalPriceDisplay = basketItem.totalPriceDisplay;

    // Built by concatenation, so a text of Next payment and an amount of 9.99 give Next payment:
    // 9.99, and a null part appears as the word null.
    nextPaymentDisplay = basketItem.nextPaymentText + ": " + basketItem.nextPaymentAmount;
    nextPaymentAmount = basketItem.nextPaymentAmount;
    nextPaymentText = basketItem.nextPaymentText;
    // The next payment row is always shown for a basket built from a BasketItem.
    showNextPayment = true;

    cguLink = basketItem.cguLink;
  }

  public String getCatalogId() {
    return catalogId;
  }

  public String getCguLink() {
    return cguLink;
  }

  public String getDiscountAmountDisplay() {
    return discountAmountDisplay;
  }

  public String getDiscountName() {
    return discountName;
  }

  public String getNextPaymentAmount() {
    return nextPaymentAmount;
  }

  public String getNextPaymentDisplay() {
    return nextPaymentDisplay;
  }

  public String getNextPaymentText() {
    return nextPaymentText;
  }

  public String getProductFrequence() {
    return productFrequence;
  }

  public String getProductId() {
    return productId;
  }

  public String getProductName() {
    return productName;
  }

  public String getProductPriceDisplay() {
    return productPriceDisplay;
  }

  public String getPromoAmountDisplay() {
    return promoAmountDisplay;
  }

  public String getPromoName() {
    return promoName;
  }

  public String getServiceId() {
    return serviceId;
  }

  public String getTotalPriceDisplay() {
    return totalPriceDisplay;
  }

  @Override
  public String toString() {
    // Lists only the product, discount, promo and CGU link fields, leaving out the ids, totals,
    // next payment and numeric amounts.
    return BasketInformation.class.getSimpleName() + "={" +
        "productName=" + productName +
        ", productPriceDisplay=" + productPriceDisplay +
        ", discountName=" + discountName +
        ", discountAmountDisplay=" + discountAmountDisplay +
        ", showDiscount=" + showDiscount +
        ", promoName=" + promoName +
        ", promoAmountDisplay=" + promoAmountDisplay +
        ", showPromo=" + showPromo +
        ", cguLink=" + cguLink +
        ", }";
  }

  public boolean isShowPromoCodeInputField() {
    return showPromoCodeInputField;
  }

  public boolean isShowDiscount() {
    return showDiscount;
  }

  public boolean isShowNextPayment() {
    return showNextPayment;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order must match the Parcel constructor field by field. Adding or moving a field means
    // changing both at the same point in the sequence, or every later read picks up the wrong
    // value.
    dest.writeSerializable(mSubscription);
    dest.writeString(catalogId);
    dest.writeString(serviceId);
    dest.writeString(productId);
    dest.writeString(productName);
    dest.writeString(productFrequence);
    // writeValue keeps a null Double distinct from zero, which writeDouble could not do.
    dest.writeValue(productPrice);
    dest.writeString(productPriceDisplay);
    // Periodicities are written as enum ordinals with -1 for null, the same scheme Duration uses,
    // so Duration.Periodicity must keep its constant order.
    dest.writeInt(discountPeriodicity == null ? -1 : discountPeriodicity.ordinal());
    dest.writeString(discountName);
    dest.writeValue(discountAmount);
    dest.writeString(discountAmountDisplay);
    // Booleans are written as single bytes, 1 for true and 0 for false.
    dest.writeByte(showDiscount ? (byte) 1 : (byte) 0);
    dest.writeByte(showPromoCodeInputField ? (byte) 0x01 : (byte) 0x00);
    dest.writeString(promoName);
    dest.writeValue(promoAmount);
    dest.writeString(promoAmountDisplay);
    dest.writeByte(showPromo ? (byte) 1 : (byte) 0);
    dest.writeValue(totalPrice);
    dest.writeString(totalPriceDisplay);
    dest.writeInt(paymentPeriodicity == null ? -1 : paymentPeriodicity.ordinal());
    dest.writeString(nextPaymentDisplay);
    dest.writeString(nextPaymentAmount);
    dest.writeString(nextPaymentText);
    dest.writeByte(showNextPayment ? (byte) 0x01 : (byte) 0x00);
    dest.writeString(cguLink);
  }

  public boolean isShowPromo() {
    return showPromo;
  }

  protected BasketInformation(Parcel in) {
    // Reads fields back in exactly the order writeToParcel wrote them; the cast fails if the
    // serialized object is neither null nor a Subscription.
    mSubscription = (Subscription) in.readSerializable();
    catalogId = in.readString();
    serviceId = in.readString();
    productId = in.readString();
    productName = in.readString();
    productFrequence = in.readString();
    // readValue returns either null or the boxed Double written earlier.
    productPrice = (Double) in.readValue(Double.class.getClassLoader());
    productPriceDisplay = in.readString();
    int tmpDiscountPeriodicity = in.readInt();
    // An ordinal of -1 restores null; any other value indexes values(), so an out-of-range ordinal
    // throws ArrayIndexOutOfBoundsException.
    discountPeriodicity = tmpDiscountPeriodicity == -1 ? null : Duration.Periodicity.values()[tmpDiscountPeriodicity];
    discountName = in.readString();
    discountAmount = (Double) in.readValue(Double.class.getClassLoader());
    discountAmountDisplay = in.readString();
    // Any non-zero byte reads as true, which matches the 1 and 0 written.
    showDiscount = in.readByte() != 0;
    showPromoCodeInputField = in.readByte() != 0x00;
    promoName = in.readString();
    promoAmount = (Double) in.readValue(Double.class.getClassLoader());
    promoAmountDisplay = in.readString();
    showPromo = in.readByte() != 0;
    totalPrice = (Double) in.readValue(Double.class.getClassLoader());
    totalPriceDisplay = in.readString();
    int tmpPaymentPeriodicity = in.readInt();
    paymentPeriodicity = tmpPaymentPeriodicity == -1 ? null : Duration.Periodicity.values()[tmpPaymentPeriodicity];
    nextPaymentDisplay = in.readString();
    nextPaymentAmount = in.readString();
    nextPaymentText = in.readString();
    showNextPayment = in.readByte() != 0;
    cguLink = in.readString();
  }
}
