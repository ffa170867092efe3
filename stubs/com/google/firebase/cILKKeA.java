// Stand-in for a Firebase marker interface (obfuscated name; implemented by
// unnamed.FirebaseProvider). It declares no members.
package com.google.firebase;

public interface cILKKeA {
}
