/*
 * Implements com.google.firebase.cILKKeA with a public final class that declares no members.
 */
package unnamed;

public final class FirebaseProvider implements com.google.firebase.cILKKeA {
}
