/*
 * Room entity for structure_item, the stored form of one node. It holds a key from the embedded
 * BaseStructureItem, a position, and display columns reached through getters and setters. Its
 * columns mirror ChannelStructure's fields, except that it keeps an eventsListId string instead of
 * an event list and has no child list.
 */
package com.dalrera.android.services.core.channel.internal.data.db;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;

/**
 * There is one row per (structureType, itemId, parentId), so the same item can appear under
 * several parents or in both structure types.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Entity(
        tableName = "structure_item",
        primaryKeys = { "structureType", "itemId", "parentId" }
)
public class StructureItem {

    // Primitive column that stays false unless setChild is called; the Boolean columns below may
    // be null.
    @ColumnInfo(name = "hasChild")
    private boolean hasChild;

    @ColumnInfo(name = "eventsListId")
    private String eventsListId;

    @ColumnInfo(name = "isSection")
    private Boolean isSection;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "icon")
    private String icon;
    @ColumnInfo(name = "isRegistrable")
    private Boolean isRegistrable;
    @ColumnInfo(name = "serviceId")
    private String serviceId;

    @NonNull
    @Embedded
    public final BaseStructureItem baseStructureItem;

    /**
     * position de la tuile
     */
    public final int position;

    // Room builds rows with this constructor, then sets the private columns through the matching
    // setters, since they have no constructor parameter.
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public StructureItem(@NonNull BaseStructureItem baseStructureItem, int position) {
        this.baseStructureItem = baseStructureItem;
        this.position = position;
    }

    public String getEventsListId() {
        return eventsListId;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public Boolean getRegistrable() {
        return isRegistrable;
    }

    public Boolean getSection() {
        return isSection;
    }

    public String getServiceId() {
        return serviceId;
    }

    public boolean hasChild() {
        return hasChild;
    }

    public void setChild(boolean child) {
        hasChild = child;
    }

    public void setEventsListId(String eventsListId) {
        this.eventsListId = eventsListId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegistrable(Boolean registrable) {
        isRegistrable = registrable;
    }

    public void setSection(Boolean section) {
        isSection = section;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
