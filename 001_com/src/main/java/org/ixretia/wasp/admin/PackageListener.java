package org.ixretia.wasp.admin;

import org.garnetor.config.Configurable;

/**
 * Told by the {@link PackageRepository} of packages being deployed and
 * undeployed.
 */
public interface PackageListener {

    /**
     * Called when a package has been deployed.
     *
     * @param packageInfo the package
     * @param classLoader class loader of the package
     * @param configurable the package descriptor
     */
    void onDeploy(PackageInfo packageInfo, ClassLoader classLoader, Configurable configurable);

    /**
     * Called when a package is undeployed.
     *
     * @param packageInfo the package
     */
    void onUndeploy(PackageInfo packageInfo);
}
