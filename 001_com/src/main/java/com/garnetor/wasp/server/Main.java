/*
 * Command-line entry point that either starts the server in this JVM or contacts a running one to
 * stop or kill it. start initializes Wasp directly. stop and kill set wasp.impl.class to
 * ConnectorBoot, obtain the client Connector from Context and send the request through it.
 * Failures in stop and kill are printed to standard error rather than thrown, so main returns
 * normally either way.
 */
package com.garnetor.wasp.server;

import java.io.IOException;

import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.WaspInternalException;
import org.ixretia.wasp.Wasp;

/**
 * Startup class for Ixretia Server.
 * <PRE>
 * Usage: Main start
 * Usage: Main stop
 * </PRE>
 */
public class Main {

  public static void start() {

    try {
      Wasp.init();
    } catch (WaspInternalException e) {
      // Wraps the checked exception so that callers, including main, need not declare it.
      throw new RuntimeWrappedException(e);
    }
  }

  public static void stop() {

    // use ConnectorBoot as the Wasp implementation class
    System.setProperty("wasp.impl.class", com.garnetor.wasp.ConnectorBoot.class.getName());

    com.garnetor.wasp.client.Connector connector = null;
    try {
      // The object returned by Context is cast to the client Connector; if it has another type,
      // the ClassCastException lands in the generic catch below and is printed.
      connector = (com.garnetor.wasp.client.Connector) Context.getInstance("com.garnetor.wasp.client.Connector");
      connector.shutdown();
    } catch (RuntimeWrappedException e) {
      // For wrapped failures, the root exception's class, message and stack trace are printed
      // instead of the wrapper's.
      System.err.println("ERROR: " + e.getRootException().getClass().getName() + " - " + e.getRootException().getMessage());
      e.getRootException().printStackTrace();
    } catch (IOException ioe) {
			// The message is upper-cased before searching, so both "Connection refused" and
			// "connection refused" produce the short not-running hint without a stack trace.
			if (ioe.getMessage().toUpperCase().indexOf("CONNECTION REFUSED") != -1) {
        System.err.println("ERROR: Cannot connect, server is probably not running.");
      } else {
        System.err.println("ERROR: " + ioe.getClass().getName() + " - " + ioe.getMessage());
        ioe.printStackTrace();
  		}
    } catch (Exception e) {
        System.err.println("ERROR: " + e.getClass().getName() + " - " + e.getMessage());
        e.printStackTrace();
    }
  }

  /**
   * Same flow as stop but sends the kill request. It is private and reachable only through main
   * with the argument kill.
   */
  private static void kill() {

    // use ConnectorBoot as the Wasp implementation class
    System.setProperty("wasp.impl.class", com.garnetor.wasp.ConnectorBoot.class.getName());

    com.garnetor.wasp.client.Connector connector = null;
    try {
      connector = (com.garnetor.wasp.client.Connector) Context.getInstance("com.garnetor.wasp.client.Connector");
      connector.kill();
    } catch (RuntimeWrappedException e) {
      System.err.println("ERROR: " + e.getRootException().getClass().getName() + " - " + e.getRootException().getMessage());
      e.getRootException().printStackTrace();
    } catch (IOException ioe) {
			if (ioe.getMessage().toUpperCase().indexOf("CONNECTION REFUSED") != -1) {
        System.err.println("ERROR: Cannot connect, server is probably not running.");
      } else {
        System.err.println("ERROR: " + ioe.getClass().getName() + " - " + ioe.getMessage());
        ioe.printStackTrace();
  		}
    } catch (Exception e) {
        System.err.println("ERROR: " + e.getClass().getName() + " - " + e.getMessage());
        e.printStackTrace();
    }
  }

  /**
   * The usage line names start and stop; main also accepts kill.
   */
  public static void help() {
    System.out.println("Usage: java " + Main.class.getName() + " (start | stop)");
    System.out.println("");
    System.out.println("  properties ...");
    System.out.println("    wasp.location - installed location");
    System.out.println("    wasp.config.location - path to configuration file");
    System.out.println("        (conf/clientconf.xml)");
    System.out.println("    wasp.config.include - list of additional configs to include,");
    System.out.println("        delimited by commas");
    System.out.println("    wasp.configurator.class - what org.garnetor.config.Configurator");
    System.out.println("        implementation is used (com.garnetor.config.xml.XMLConfigurator)");
    System.out.println("    garnetor.debug.level - determines the number of logging messages");
    System.out.println("        (3 - infos, 2 - warnings, 1 - errors)");
    System.out.println("    garnetor.debug.logger - specifies logging system, e.g. 'log4j'");
    System.out.println("        (by default 'waspLogger' is used as logging system");
    System.out.println("         if you want to use 'log4j' set this property to 'log4j')");
    System.out.println("    log4j.configuration - specifies configuration file for log4j (e.g. 'conf/log4j.config')");
    System.out.println("    wasp.impl.class - determines the implementation of");
    System.out.println("        org.ixretia.wasp.Wasp (com.ixretia.wasp.WaspImpl)");
    System.out.println("    wasp.impl.classpath - classpath of Ixretia Server implementation");
    System.out.println("    wasp.shutdownhook - if true Ixretia Server should be automatically destroyed");
    System.out.println("        just before JVM is destroyed,");
    System.out.println("        false - if client wants to manage shutdown process.");
  }

  /**
   * Exactly one argument is accepted and compared case-insensitively, so "STOP" behaves like
   * "stop". No argument, several arguments or an unknown word print the help text.
   */
  public static void main(String[] args) {
    if (args.length != 1) {
      help();
    } else {
      if (args[0].equalsIgnoreCase("start")) {
        start();
      } else if (args[0].equalsIgnoreCase("stop")) {
        stop();
      } else if (args[0].equalsIgnoreCase("kill")) {
        kill();
      } else {
        help();
      }
    }
  }

}
