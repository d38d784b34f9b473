/*
 * Holds one key/value pair for a map with Comparable keys, along with a reference to its owning
 * zzgu. Entries order by key alone. equals and hashCode follow the Map.Entry rules over both key
 * and value. setValue calls zzgu.zzi on the owner before swapping in the new value, and returns
 * the old one.
 */
package com.google.android.gms.internal.auth;

import android.support.v4.media.a_2;

import java.util.Map;

final class zzgo implements Map.Entry, Comparable {
    final zzgu zza;
    private final Comparable zzb;
    private Object zzc;

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Non-zzgo arguments throw ClassCastException, and a null key on this entry throws
        // NullPointerException. The value plays no part in ordering.
        zzgo sortedMapEntry = (zzgo) obj;
        Comparable comparable = this.zzb;
        Comparable comparable2 = sortedMapEntry.zzb;
        return comparable.compareTo(comparable2);
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any Map.Entry can match, not only zzgo, as long as its key and value pass the null-aware
        // zzb check.
        if ((obj instanceof Map.Entry) && zzb(this.zzb, ((Map.Entry) obj).getKey()) && zzb(this.zzc, ((Map.Entry) obj).getValue())) {
            return true;
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.zzb;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.zzc;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        Comparable comparable = this.zzb;
        // A null key or value counts as 0, so a null key with a null value hashes to 0.
        int i = comparable == null ? 0 : comparable.hashCode();
        Object obj2 = this.zzc;
        return i ^ (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        // The owner's zzgu.zzi runs first, so if it throws, the value is left unchanged.
        zzgu.zzi(this.zza);
        Object obj2 = this.zzc;
        this.zzc = obj;
        return obj2;
    }

    @Override // java.lang.Object
    public final String toString() {
        String valueOf = String.valueOf(this.zzb);
        String valueOf2 = String.valueOf(this.zzc);
        return a_2.B(valueOf, "=", valueOf2);
    }

    public zzgo(zzgu sortedEntryMap, Comparable comparable, Object obj) {
        this.zza = sortedEntryMap;
        this.zzb = comparable;
        this.zzc = obj;
    }

    public final Comparable zza() {
        return this.zzb;
    }

    /**
     * Two nulls are equal, but null and non-null are not, so equals never calls a method on a null
     * key or value.
     */
    private static final boolean zzb(Object obj, Object obj2) {
        if (obj == null) {
            return obj2 == null;
        }
        return obj.equals(obj2);
    }
}
