package com.talnotia.classicGameLegend;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
