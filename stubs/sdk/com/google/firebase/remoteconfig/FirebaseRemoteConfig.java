/*
 * Stand-in for FirebaseRemoteConfig of Firebase Remote Config (com.google.firebase:firebase-config),
 * which the registry does not serve. The one key it holds, LIVE_BASE_URL, comes from the system
 * property LIVE_BASE_URL, else the environment variable LIVE_BASE_URL; fetchAndActivate() fails
 * when neither is set. Tasks are the real ones of play-services-tasks.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final String SETTING = "LIVE_BASE_URL";

    private static FirebaseRemoteConfig instance = null;

    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = null;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Succeeds with true once the setting has been read and activated. */
    public Task<Boolean> fetchAndActivate() {
        String value = System.getProperty(SETTING);
        if (value == null) {
            value = System.getenv(SETTING);
        }
        if (value == null) {
            return Tasks.forException(new Exception("Remote config fetch failed: " + SETTING + " is not set"));
        }
        synchronized (activated) {
            activated.put(SETTING, value);
        }
        return Tasks.forResult(true);
    }

    /** An unknown key gives the empty string, as Remote Config's static default does. */
    public FirebaseRemoteConfigValue getValue(String key) {
        final String value;
        synchronized (activated) {
            value = activated.containsKey(key) ? activated.get(key) : "";
        }
        return () -> value;
    }
}
