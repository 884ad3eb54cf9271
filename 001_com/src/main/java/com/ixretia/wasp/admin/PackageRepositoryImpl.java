package com.ixretia.wasp.admin;

import com.garnetor.wasp.InitialReferencesRegistrar;

import java.util.Vector;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.Module;
import org.ixretia.wasp.admin.PackageListener;
import org.ixretia.wasp.admin.PackageRepository;

/**
 * Module keeping the package repository: on load it registers itself in the
 * Context as <code>org.ixretia.wasp.admin.PackageRepository</code>, so that
 * the modules initialized after it (the logging module) find it.
 */
public class PackageRepositoryImpl implements PackageRepository, Module {

    /** The registered package listeners. */
    private Vector listeners = new Vector();

    /**
     * Registers this repository in the Context.
     *
     * @param config the module entry
     */
    public void load(Configurable config) {
        // The key is the interface name, so a lookup by PackageRepository.class.getName() finds
        // this instance.
        InitialReferencesRegistrar.addInitialReference(PackageRepository.class.getName(), this);
    }

    /**
     * Nothing to start.
     */
    public void init() {
    }

    /**
     * Drops the listeners.
     */
    public void destroy() {
        listeners.clear();
    }

    public void addListener(PackageListener listener) {
        // A listener already present (by equals) is not added twice, so each registered listener
        // is held once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
