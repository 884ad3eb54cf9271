package org.ixretia.wasp;

/**
 * Subsystem version information.
 *
 */
public class Version {

  /**
   * Product name for this version of product.
   * Like "WASP".
   */
  public final static String productName = "WASP";

  /**
   * Code name for this version of product.
   */
  public final static String codeName = "Sample Server for Java";

  /**
   * Build timestamp.
   * Like "1.20010223.0900".
   */
  public final static String build = "SSJ-5.5-20050701-1334";

  /**
   * Implementation version.
   * Like "4.0".
   */
  public final static String implVersion = "5.5";

  /**
   * Interface version.
   * Like "4.0".
   */
  public final static String ifaceVersion = "5.5";

  /**
   * Java version.
   */
  public final static String javaVersion = System.getProperty("java.version");

  /**
   * OS name.
   */
  public final static String osName = System.getProperty("os.name");

  /**
   * OS version.
   */
  public final static String osVersion = System.getProperty("os.version");

  /**
   * This returns a version string for use in HTTP protocol headers.
   * For example:
   *
   * <blockquote>
   * <tt>Server for Java/4.0 (Java/1.3rc1; Linux/2.4.0; build 981221)</tt>
   * </blockquote>
   *
   * @return version info for use in HTTP headers.
   */
  public static String getVersion() {
    // Returns the string built once during class initialization, so later changes to the
    // java.version, os.name or os.version system properties are not reflected.
    return version;
  }

  /**
   * Returns description of the version usable in user dialogs. Like:
   *
   * <blockquote>
   * <tt>Server for Java (build 02242001.1453)
   *   Interface version 3.01
   *   Implementation version 3.01</tt>
   * </blockquote>
   * @return version info for user dialogs
   */
  public static String getVersionDescription() {
    return description;
  }

  public static String getCopyright() {
    return copyright;
  }

  /**
   * Returns the whole build identifier, not just a time.
   */
  public static String getBuildtime() {
    return build;
  }

  /**
   * Static fields are initialized in textual order. This must stay below javaVersion, osName and
   * osVersion, or those would still be null here. For example: "Sample Server for Java/5.5
   * (Java/<java.version>; <os.name>/<os.version>; build <build>)".
   */
  private final static String version =
    codeName + "/" + implVersion +
    " (Java/" + javaVersion + "; " + osName + "/" + osVersion + "; " +
    "build " + build + ")";

  /**
   * Three lines separated by newlines, with the second and third indented by five spaces.
   */
  private final static String description =
    codeName + " (build " + build + ")\n" +
    "     interface version " + ifaceVersion + "\n" +
    "     implementation version " + implVersion;

  private final static String copyright =
    "Copyright (c) 2001-2004 Sample Corp., http://www.vendor.example/";

}
