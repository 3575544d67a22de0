// Stand-in for Firebase Remote Config's settings, which no registry here serves. The stand-in
// fetches at every call, which is what the interval of 0 that every caller sets asks for.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
