/*
 * Immutable pair in which each slot holds either a value, which may be null, or the Unset.INSTANCE
 * sentinel. hasFirst and hasSecond compare by identity against that sentinel, so a stored null
 * counts as set. withFirst and withSecond return a new pair and leave this one unchanged.
 */
package app.optional;

import bb.l;
import bb.m;

import unset.Unset;

/**
 * Pair of values where {@link Unset#INSTANCE} marks a value that is not set.
 */
public final class DualOptional {
    @m
    private final Object first;
    @m
    private final Object second;

    public DualOptional(@m Object first, @m Object second) {
        this.first = first;
        this.second = second;
    }

    public final boolean hasSecond() {
        return this.second != Unset.INSTANCE;
    }

    public final boolean hasFirst() {
        return this.first != Unset.INSTANCE;
    }

    @m
    public final Object getSecond() {
        return this.second;
    }

    @m
    public final Object getFirst() {
        return this.first;
    }

    @l
    public final DualOptional withSecond(@m Object second) {
        return new DualOptional(this.first, second);
    }

    @l
    public final DualOptional withFirst(@m Object first) {
        return new DualOptional(first, this.second);
    }

    /**
     * Both slots start unset.
     */
    public DualOptional() {
        this(Unset.INSTANCE, Unset.INSTANCE);
    }

    /**
     * Only the first slot is set; the second holds the sentinel.
     */
    public DualOptional(@m Object first) {
        this(first, Unset.INSTANCE);
    }
}
