package com.fintech.peday;

/**
 * The build settings the code reads. There is no Gradle here to generate this class, so it is
 * kept by hand. BASE_URL is where the lender's API is reached: this machine's stand-in server
 * on the port in the Java system property peday.port (default 8085), unless the property
 * peday.baseUrl points elsewhere.
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.fintech.peday";
  public static final String BASE_URL = System.getProperty("peday.baseUrl",
      "http://127.0.0.1:" + Integer.getInteger("peday.port", 8085) + "/");
}
