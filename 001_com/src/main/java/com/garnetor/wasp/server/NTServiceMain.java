/*
 * Command-line launcher for running the server as an NT service. main takes exactly one argument,
 * "start" or "stop" in any letter case, and passes it to start(), which delegates to Main.start(),
 * or to stop(), which calls Wasp.destroy(). Any other argument count or word prints a usage text
 * listing the recognised system properties. help() gets its own class name through loadClass,
 * caching the Class object in a static field.
 */
package com.garnetor.wasp.server;

import org.ixretia.wasp.Wasp;

/**
 * Entry point to start as NT Service
 */

public class NTServiceMain {

    /**
     * Starts the server in this JVM through Main.start().
     */
    public static void start() {
        Main.start();
    }

    public static void stop() {
        Wasp.destroy();
    }

    public static void help() {
        // The Class is looked up by name only on the first call and then reused from
        // ntServiceMainClass, so the printed name is this class's fully qualified name.
        System.out.println("Usage: java " + (ntServiceMainClass == null ? (ntServiceMainClass = loadClass("com.garnetor.wasp.server.NTServiceMain")) : ntServiceMainClass).getName() + " (start | stop)");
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
        System.out.println("        (by default 'log4j' is used as logging system");
        System.out.println("         if you do not want to use 'log4j' set this property to 'waspLogger')");
        System.out.println("    log4j.configuration - specifies configuration file for log4j (e.g. 'conf/log4j.config')");
        System.out.println("    wasp.impl.class - determines the implementation of");
        System.out.println("        org.ixretia.wasp.Wasp (com.ixretia.wasp.WaspImpl)");
        System.out.println("    wasp.impl.classpath - classpath of Ixretia Server implementation");
        System.out.println("    wasp.shutdownhook - if true Ixretia Server should be automatically destroyed");
        System.out.println("        just before JVM is destroyed,");
        System.out.println("        false - if client wants to manage shutdown process.");
    }

    public static void main(String[] args) {

        // A missing argument and extra arguments both show usage; for example "start now" has
        // length 2, so nothing starts.
        if (args.length != 1) {
            help();
        } else if (args[0].equalsIgnoreCase("start")) {
            start();
        } else if (args[0].equalsIgnoreCase("stop")) {
            stop();
        } else {
            help();
        }
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an unchecked error, so the lazy lookup in help()
            // needs no try block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Filled on first use without locking; concurrent callers would each store the same Class
     * object.
     */
    static Class ntServiceMainClass;
}
