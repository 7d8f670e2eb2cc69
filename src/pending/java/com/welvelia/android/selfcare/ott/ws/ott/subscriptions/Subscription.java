/*
 * Holds one subscription record as Gson fills it from JSON, and lets Android pass it between
 * components either as a Serializable or through a Parcel. Each JSON key maps to a private field
 * of the same name, read and written through plain accessors. Parcel transport depends on
 * writeToParcel and the Parcel constructor walking the sixteen fields in the same order. The three
 * nested objects travel as Serializable values, so their classes must implement Serializable.
 * getCguLink is the only accessor that derives a value, by scanning the link list.
 */
package com.welvelia.android.selfcare.ott.ws.ott.subscriptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvelia.android.selfcare.ott.ws.ott.common.Link;
import com.welvelia.android.selfcare.ott.ws.ott.common.SubscriptionInformation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Subscription implements Serializable, Parcelable
{

    @SerializedName("subscriptionInformation")
    @Expose
    private SubscriptionInformation subscriptionInformation;
    @SerializedName("subscriptionMetaData")
    @Expose
    private SubscriptionMetaData subscriptionMetaData;
    @SerializedName("links")
    @Expose
    private List<Link> links = null;
    @SerializedName("productInformation")
    @Expose
    private ProductInformation productInformation;
    @SerializedName("catalogId")
    @Expose
    private String catalogId;
    @SerializedName("serviceId")
    @Expose
    private String serviceId;
    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("serviceName")
    @Expose
    private String serviceName;
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("subscriptionStatus")
    @Expose
    private String subscriptionStatus;
    @SerializedName("subscriptionRealStatus")
    @Expose
    private String subscriptionRealStatus;
    @SerializedName("subscriptionId")
    @Expose
    private String subscriptionId;
    @SerializedName("idOTT")
    @Expose
    private String idOTT;
    @SerializedName("resourceURL")
    @Expose
    private String resourceURL;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("description")
    @Expose
    private String description;


    /**
     * Android calls createFromParcel to rebuild a Subscription from the bytes writeToParcel
     * produced, and newArray when it needs a typed array of them.
     */
    public static final Creator<Subscription> CREATOR = new Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel source) {
            return new Subscription(source);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };

    /**
     * Gson and other callers create empty instances through this constructor; every field stays
     * null until JSON or a setter fills it.
     */
    public Subscription()
    {

    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductInformation(ProductInformation productInformation) {
        this.productInformation = productInformation;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setResourceURL(String resourceURL) {
        this.resourceURL = resourceURL;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setSubscriptionInformation(SubscriptionInformation subscriptionInformation) {
        this.subscriptionInformation = subscriptionInformation;
    }

    public void setSubscriptionMetaData(SubscriptionMetaData subscriptionMetaData) {
        this.subscriptionMetaData = subscriptionMetaData;
    }

    public void setSubscriptionRealStatus(String subscriptionRealStatus) {
        this.subscriptionRealStatus = subscriptionRealStatus;
    }

    public void setSubscriptionStatus(String subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Returns the href of the first link whose rel is exactly cgu_link, or an empty string when
     * links is null, empty or has no such entry; for links [rel a, rel cgu_link href h1, rel
     * cgu_link href h2] it returns h1.
     */
    public String getCguLink() {
        if (links != null && links.size() > 0) {
            for (Link link : links) {
                if (link.getRel().equals("cgu_link")){
                    return link.getHref();
                }
            }
        }
        return "";
    }

    public String getDescription() {
        return description;
    }

    public String getIdOTT() {
        return idOTT;
    }

    public List<Link> getLinks() {
        return links;
    }

    public String getProductId() {
        return productId;
    }

    public ProductInformation getProductInformation() {
        return productInformation;
    }

    public String getProductName() {
        return productName;
    }

    public String getResourceURL() {
        return resourceURL;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public SubscriptionInformation getSubscriptionInformation() {
        return subscriptionInformation;
    }

    public SubscriptionMetaData getSubscriptionMetaData() {
        return subscriptionMetaData;
    }

    public String getSubscriptionRealStatus() {
        return subscriptionRealStatus;
    }

    public String getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    /**
     * Concatenating or logging a Subscription therefore yields an empty string rather than its
     * field values.
     */
    @Override
    public String toString() {
        return "";
    }

    /**
     * Zero tells Android the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one to one;
        // adding, removing or reordering a line here without the matching change there shifts
        // every later value into the wrong field.
        dest.writeSerializable(this.subscriptionInformation);
        dest.writeSerializable(this.subscriptionMetaData);
        dest.writeList(this.links);
        dest.writeSerializable(this.productInformation);
        dest.writeString(this.catalogId);
        dest.writeString(this.serviceId);
        dest.writeString(this.productId);
        dest.writeString(this.serviceName);
        dest.writeString(this.productName);
        dest.writeString(this.subscriptionStatus);
        dest.writeString(this.subscriptionRealStatus);
        dest.writeString(this.subscriptionId);
        dest.writeString(this.idOTT);
        dest.writeString(this.resourceURL);
        dest.writeString(this.category);
        dest.writeString(this.description);
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it; the casts after
     * readSerializable assume that order is kept.
     */
    protected Subscription(Parcel in) {
        this.subscriptionInformation = (SubscriptionInformation) in.readSerializable();
        this.subscriptionMetaData = (SubscriptionMetaData) in.readSerializable();
        // links gets a fresh ArrayList before readList fills it, so it is never null after this
        // constructor; the Link class loader lets the Parcel resolve the list's Link elements.
        this.links = new ArrayList();
        in.readList(this.links, Link.class.getClassLoader());
        this.productInformation = (ProductInformation) in.readSerializable();
        this.catalogId = in.readString();
        this.serviceId = in.readString();
        this.productId = in.readString();
        this.serviceName = in.readString();
        this.productName = in.readString();
        this.subscriptionStatus = in.readString();
        this.subscriptionRealStatus = in.readString();
        this.subscriptionId = in.readString();
        this.idOTT = in.readString();
        this.resourceURL = in.readString();
        this.category = in.readString();
        this.description = in.readString();
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIdOTT(String idOTT) {
        this.idOTT = idOTT;
    }

}
