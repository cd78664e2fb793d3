/*
 * Stand-in for FirebaseRemoteConfigValue of Firebase Remote Config (com.google.firebase:firebase-config),
 * which the registry does not serve: one value, read as a string.
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
}
