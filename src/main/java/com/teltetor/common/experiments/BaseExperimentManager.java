/*
 * Holds a Firebase Remote Config instance that subclasses assign, exposes it, and refreshes it
 * from the server; the constants name config keys.
 */
package com.teltetor.common.experiments;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class BaseExperimentManager {
    protected FirebaseRemoteConfig config;

    public FirebaseRemoteConfig dynamic() {
        return config;
    }

    public void fetchExperimentsIfNeeded(){
        // Does nothing until a subclass has set config.
        if (config != null) {
            // The cache expiration for the fetch comes from the config's own
            // config_timeout_seconds value, so the values already held decide how long cached
            // values count as fresh.
            long timeout = config.getLong(CONFIG_TIMEOUT_IN_SECONDS);

            Task<Void> task = config.fetch(timeout);
            task.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    // Fetched values take effect only after activateFetched, and only on success;
                    // a failed fetch leaves the active values unchanged.
                    if (task.isSuccessful()) {
                        config.activateFetched();
                    }
                }
            });
        }
    }

    public static final String FORCE_UPGRADE_VERSION = "force_upgrade_version";
    public static final String SOFT_UPGRADE_VERSION = "soft_upgrade_version";
    public static final String CONFIG_TIMEOUT_IN_SECONDS = "config_timeout_seconds";
    public static final String SUPPORT_EMAIL = "support_email";
    public static final String SUPPORT_EMAIL_SUBJECT = "support_email_subject";
    public static final String TWITTER_SUPPORT_URL = "twitter";
}
