/*
 * Gives the Firebase client library the application context once, at process start.
 */
package com.lorrorio.lm317calculator;

import android.app.Application;

import com.firebase.client.Firebase;

public class FireApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Firebase.setAndroidContext(this);
    }
}
