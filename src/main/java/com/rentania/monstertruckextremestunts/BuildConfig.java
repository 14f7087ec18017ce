package com.rentania.monstertruckextremestunts;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
