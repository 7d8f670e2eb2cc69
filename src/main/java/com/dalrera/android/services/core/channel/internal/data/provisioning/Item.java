/*
 * Models one node of a provisioning structure tree as Gson reads it from JSON. Each field maps to
 * the key named in its @SerializedName, and the nested items list holds child nodes of the same
 * type, so one object can carry a whole subtree. createItem turns a single node into a database
 * StructureItem. It records only whether the node has children; the children themselves are not
 * converted here.
 */
package com.dalrera.android.services.core.channel.internal.data.provisioning;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.dalrera.android.services.core.channel.internal.data.db.BaseStructureItem;
import com.dalrera.android.services.core.channel.internal.data.db.StructureItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item {

    @Expose
    @SerializedName("eventsListId")
    private String eventsListId;

    @Expose
    @SerializedName("icon")
    private String icon;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("isRegistrable")
    private Boolean isRegistrable;

    @Expose
    @SerializedName("isSection")
    private Boolean isSection;

    /**
     * Child nodes. This stays null when the key is absent from the JSON, and createItem treats an
     * empty list the same as null.
     */
    @Expose
    @SerializedName("items")
    private List<Item> items = null;

    /**
     * Read from JSON and exposed by getKeywords, but createItem does not copy it.
     */
    @Expose
    @SerializedName("keywords")
    private List<String> keywords = null;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("serviceId")
    private String serviceId;

    @NonNull
    @Override
    public String toString() {
        return "";
    }

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public StructureItem createItem(int structureType, @NonNull String parentId, int position) {

        StructureItem item = new StructureItem(new BaseStructureItem(structureType, parentId, id), position);
        item.setIcon(icon);
        item.setName(name);
        item.setRegistrable(isRegistrable);
        item.setEventsListId(eventsListId);
        item.setSection(isSection);
        item.setServiceId(serviceId);
        // The list of children collapses into a flag. For example, items null or [] gives false,
        // and one child gives true.
        item.setChild(items != null && items.size() > 0);

        return item;
    }

    public String getEventsListId() {
        return eventsListId;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsRegistrable() {
        return isRegistrable;
    }

    public Boolean getIsSection() {
        return isSection;
    }

    public List<Item> getItems() {
        return items;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getName() {
        return name;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setEventsListId(String eventsListId) {
        this.eventsListId = eventsListId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRegistrable(Boolean isRegistrable) {
        this.isRegistrable = isRegistrable;
    }

    public void setIsSection(Boolean isSection) {
        this.isSection = isSection;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

}
