/*
 * Describes one category screen: an id, name and description plus image, sub-category and product
 * lists. It is built in code through Builder or rebuilt from a Parcel. The lists start as empty
 * ArrayLists, so the list getters return a list even when no setter was called. Builder writes
 * straight into one instance that build returns. writeToParcel and the Parcel constructor move the
 * six values in the same order.
 */
package com.dalrera.android.tv.v2.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class MobileCategoryDetail implements Parcelable {

    private String id;
    private String name;
    private String description;
    /**
     * Initialised here so that a new instance, and the Parcel constructor that appends into these
     * lists, start from empty lists rather than null.
     */
    private List<MobileImage> imageList = new ArrayList<>();
    private List<MobileCategoryTile> subCategoryList = new ArrayList<>();
    private List<MobileTile> productList = new ArrayList<>();

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MobileCategoryDetail that = (MobileCategoryDetail) o;

        if (this.id != null ? !this.id.equals(that.id) : that.id != null) return false;
        if (this.name != null ? !this.name.equals(that.name) : that.name != null) return false;
        if (this.description != null ? !this.description.equals(that.description) : that.description != null)
            return false;
        // The lists are compared with List.equals, element by element in order, so each element
        // type's equals decides the result. There is no null check, so these lists must not be
        // null.
        if (!this.imageList.equals(that.imageList)) return false;
        if (!this.subCategoryList.equals(that.subCategoryList)) return false;
        return this.productList.equals(that.productList);

    }

    @Override
    public int hashCode() {
        int result = this.id != null ? this.id.hashCode() : 0;
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        // An empty ArrayList hashes to 1. With null strings and three empty lists the result is 0,
        // then 1, then 32, then 31*32+1 = 993.
        result = 31 * result + this.imageList.hashCode();
        result = 31 * result + this.subCategoryList.hashCode();
        result = 31 * result + this.productList.hashCode();

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @NonNull
    public List<MobileImage> getImageList() {
        // Returns the held list itself, so a caller's changes alter this object's equality and
        // hash.
        return imageList;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @NonNull
    public List<MobileTile> getProductList() {
        return productList;
    }

    @NonNull
    public List<MobileCategoryTile> getSubCategoryList() {
        return subCategoryList;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters write directly into one instance, and build returns that same instance every time.
     * Setters called after build therefore still change the object already returned.
     */
    public static class Builder {

        private MobileCategoryDetail detail;

        protected Builder() {
            detail = new MobileCategoryDetail();
        }

        @NonNull
        public MobileCategoryDetail build() {
            return detail;
        }

        @NonNull
        public Builder setDescription(@Nullable String description) {
            this.detail.description = description;
            return this;
        }

        @NonNull
        public Builder setId(@Nullable String id) {
            this.detail.id = id;
            return this;
        }

        /**
         * Stores the given reference in place of the default empty list. It must be non-null,
         * because equals, hashCode and writeToParcel use the list without a null check.
         */
        @NonNull
        public Builder setImageList(@NonNull List<MobileImage> imageList) {
            this.detail.imageList = imageList;
            return this;
        }

        @NonNull
        public Builder setName(@Nullable String name) {
            this.detail.name = name;
            return this;
        }

        @NonNull
        public Builder setProductList(@NonNull List<MobileTile> productList) {
            this.detail.productList = productList;
            return this;
        }

        @NonNull
        public Builder setSubCategoryList(@NonNull List<MobileCategoryTile> subCategoryList) {
            this.detail.subCategoryList = subCategoryList;
            return this;
        }
    }

    public static final Creator<MobileCategoryDetail> CREATOR = new Creator<MobileCategoryDetail>() {
        @Override
        public MobileCategoryDetail createFromParcel(Parcel in) {
            return new MobileCategoryDetail(in);
        }

        @Override
        public MobileCategoryDetail[] newArray(int size) {
            return new MobileCategoryDetail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        // writeList stores each element with writeValue, so MobileImage, MobileCategoryTile and
        // MobileTile elements must be types Parcel can write, such as Parcelable.
        dest.writeList(imageList);
        dest.writeList(subCategoryList);
        dest.writeList(productList);
    }

    private MobileCategoryDetail() {
    }

    /**
     * The three strings come first and the lists follow, in writeToParcel's order.
     */
    protected MobileCategoryDetail(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        // readList appends into the empty list set up by the field initialiser, using each element
        // class's loader to find its CREATOR.
        in.readList(imageList, MobileImage.class.getClassLoader());
        in.readList(subCategoryList, MobileCategoryTile.class.getClassLoader());
        in.readList(productList, MobileTile.class.getClassLoader());
    }
}
