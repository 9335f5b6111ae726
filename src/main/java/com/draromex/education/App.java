/*
 * Runs when the process starts, so LevelStore is initialised before any screen reads or saves a
 * level.
 */
package com.draromex.education;

import android.app.Application;

import store.LevelStore;

/**
 * Hands the application context to the level store.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LevelStore.init(this);
    }
}
