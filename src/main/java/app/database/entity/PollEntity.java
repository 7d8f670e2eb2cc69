/*
 * Immutable record of two integers, nps and redirectToStore, mapped to Room columns of the same
 * names. Instances never change; copy and copy$default build new ones instead. equals and hashCode
 * read the same two fields, so they stay consistent.
 */
package app.database.entity;

import androidx.room.ColumnInfo;

import bb.l;
import bb.m;

public final class PollEntity {
    @ColumnInfo(name = "nps")
    private final int nps;
    @ColumnInfo(name = "redirectToStore")
    private final int redirectToStore;

    public PollEntity(int nps, int redirectToStore) {
        this.nps = nps;
        this.redirectToStore = redirectToStore;
    }

    public final int getNps() {
        return this.nps;
    }

    public final int getRedirectToStore() {
        return this.redirectToStore;
    }

    @l
    public final PollEntity copy(int nps, int redirectToStore) {
        return new PollEntity(nps, redirectToStore);
    }

    // Bits of mask mark arguments left at their default (the current value).
    public static PollEntity copy$default(PollEntity pollEntity, int nps, int redirectToStore, int mask, Object marker) {
        // Bit 1 keeps the current nps: with nps 4, copy$default(p, 0, 9, 1, null) gives (4, 9);
        // the marker argument is never read.
        if ((mask & 1) != 0) {
            nps = pollEntity.nps;
        }
        if ((mask & 2) != 0) {
            redirectToStore = pollEntity.redirectToStore;
        }
        return pollEntity.copy(nps, redirectToStore);
    }

    /**
     * Returns the same field as getNps.
     */
    public final int getNpsScore() {
        return this.nps;
    }

    public final int getRedirectToStoreFlag() {
        return this.redirectToStore;
    }

    @Override
    @l
    public String toString() {
        // The text is labelled Polls, not PollEntity.
        return "Polls(nps=" + this.nps + ", redirectToStore=" + this.redirectToStore + ")";
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns its argument, so (2, 1) hashes to 2 * 31 + 1 = 63.
        return Integer.hashCode(this.nps) * 31 + Integer.hashCode(this.redirectToStore);
    }

    @Override
    public boolean equals(@m Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof PollEntity)) {
            return false;
        }
        PollEntity pollEntity = (PollEntity) other;
        return this.nps == pollEntity.nps && this.redirectToStore == pollEntity.redirectToStore;
    }
}
