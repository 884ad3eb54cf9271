package org.ixretia.wasp.admin;

/**
 * A deployed package as the {@link PackageRepository} announces it.
 */
public class PackageInfo {

    /** Identity of the package. */
    public Package pckg;

    /**
     * Identity of a package: a package is unique by its context and name.
     */
    public static class Package {

        /** Context (instance path) the package is deployed in. */
        public String context;

        /** Name of the package. */
        public String name;
    }
}
