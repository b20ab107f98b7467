package org.dalvevia.scrapbook;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
