package com.cylavo.more;

public class MoreConstants {
	/**
	 * Base address of the more-games page; the package name follows it. The maker's server can't
	 * be had, so it points at this machine.
	 */
	private static final String APP_URL = "http://localhost/more/";

	/** The maker's own packages share this prefix with this game's package. */
	private static final String ELF_PREFIX = "com.norrodor.";

	public static String getAppUrl() {
		return APP_URL;
	}

	public static boolean isElfPrefix(String packageName) {
		return packageName.startsWith(ELF_PREFIX);
	}
}
