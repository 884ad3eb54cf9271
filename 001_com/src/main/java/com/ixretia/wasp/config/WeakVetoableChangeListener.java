/*
 * Vetoable counterpart of the weak property listener. It forwards vetoable change events to a
 * weakly held listener and unregisters itself from the configurable once that listener has been
 * collected.
 */
package com.ixretia.wasp.config;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.lang.ref.WeakReference;

import org.garnetor.config.Configurable;

public class WeakVetoableChangeListener implements VetoableChangeListener {

    private WeakReference listener;
    private WeakReference configurable;

    public WeakVetoableChangeListener(VetoableChangeListener listener, Configurable configurable) {
        this.listener = new WeakReference(listener);
        this.configurable = new WeakReference(configurable);
    }

    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        VetoableChangeListener realListener = (VetoableChangeListener)listener.get();
        Configurable realConfigurable = (Configurable) configurable.get();
        // A collected listener cannot veto, so in both early-return cases the change passes
        // without a PropertyVetoException.
        if (realListener == null && realConfigurable == null) {
            return;
        } else if (realListener == null && realConfigurable != null) {
            realConfigurable.removeVetoableChangeListener(this);
            return;
        }
        // A PropertyVetoException from a live listener propagates to the configurable that fired
        // the event.
        realListener.vetoableChange(evt);
    }

}
