package org.ixretia.wasp.admin;

/**
 * Repository of the deployed packages, registered in the Context under the
 * name of this interface. Listeners learn of packages being deployed and
 * undeployed.
 */
public interface PackageRepository {

    /**
     * Adds a listener told of every package deployed or undeployed from now on.
     *
     * @param listener the listener
     */
    void addListener(PackageListener listener);
}
