package androidx.versionedparcelable;

/**
 * Marker type (no members) that unrelated app classes implement and fields are declared with.
 */
public interface kSDTDeV {
}
