package mah.jaf.santoor.demo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
