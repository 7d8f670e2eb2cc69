/*
 * Holds a subscription's price and discount state and supplies a custom deserializer for its
 * "discount" key. The deserializer gets the object from a call on the whole input, then inspects
 * "discount" itself and fills the unannotated discounted flag and DiscountInfo through their
 * setters. It leaves both at their defaults, false and null, when the key is absent or fails its
 * checks.
 */
package com.welvelia.android.selfcare.ott.ws.ott.common;

import e.c.d.j_2;
import e.c.d.k_2;
import e.c.d.l_2;
import e.c.d.o_2;
import e.c.d.p;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Model for subscription object
 */
public class SubscriptionInformation implements Serializable {

    private static final Logger log = LoggerFactory.getLogger(SubscriptionInformation.class);

    @e.c.d.z.a
    @e.c.d.z.c("price")
    private Price price;

    @e.c.d.z.a
    @e.c.d.z.c("discount")
    private Object discount;

    /**
     * Not tied to a key by annotation. In the shown code it is set only by the deserializer or by
     * callers of setDiscounted, and it defaults to false.
     */
    private boolean discounted;

    /**
     * Stays null unless the deserializer takes the branch where y() is false. There it is always
     * paired with discounted set to true.
     */
    private DiscountInfo discountInfo;

    public DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    public Price getPrice() {
        return price;
    }

    public boolean isDiscounted() {
        return discounted;
    }

    public void setDiscountInfo(DiscountInfo discountInfo) {
        this.discountInfo = discountInfo;
    }

    public void setDiscounted(boolean discounted) {
        this.discounted = discounted;
    }

    /**
     * Reads "discount" either as a boolean flag or as an object with amount, duration and description.
     */
    public static class DiscountDeserializer implements k_2<SubscriptionInformation> {

        @Override
        public SubscriptionInformation a(l_2 json, Type typeOfT, j_2 context) throws p {
            // Later steps touch only discounted and discountInfo on this instance, so price and
            // every other field come from this call alone.
            SubscriptionInformation subscriptionInformation = new e.c.d.f_2().i(json, SubscriptionInformation.class);

            o_2 jsonObject = json.n();
            if (jsonObject.L("discount")) {

                l_2 discountJson = jsonObject.H("discount");
                // A null lookup or a true w() leaves both fields untouched. Otherwise y() decides
                // between passing e() straight to setDiscounted and building a DiscountInfo.
                if (discountJson != null && !discountJson.w()) {
                    if (discountJson.y()) {
                        subscriptionInformation.setDiscounted(discountJson.e());
                    } else {
                        DiscountInfo discountInfo = new DiscountInfo();
                        // Amount, duration and description are each copied only when their key
                        // lookup is non-null, so a missing key leaves the DiscountInfo default in
                        // place. Discounted is then set to true however many keys were found, even
                        // none.
                        if (discountJson.n().H("amount") != null) {
                            discountInfo.setAmount(discountJson.n().H("amount").h());
                        }
                        if (discountJson.n().H("duration") != null) {
                            discountInfo.setDuration(discountJson.n().H("duration").t());
                        }
                        if (discountJson.n().H("description") != null) {
                            discountInfo.setDescription(discountJson.n().H("description").t());
                        }
                        subscriptionInformation.setDiscountInfo(discountInfo);
                        subscriptionInformation.setDiscounted(true);
                    }
                }
            }

            return subscriptionInformation;
        }
    }

}
