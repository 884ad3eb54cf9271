/*
 * Forwards property change events to a listener held only weakly, so registering this on a
 * configurable does not keep that listener reachable. Once the listener is collected, the next
 * event makes this object unregister itself from the configurable if it is still live.
 */
package com.ixretia.wasp.config;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

import org.garnetor.config.Configurable;

public class WeakPropertyChangeListener implements PropertyChangeListener {

    private WeakReference listener;
    private WeakReference configurable;

    public WeakPropertyChangeListener(PropertyChangeListener listener, Configurable configurable) {
        this.listener = new WeakReference(listener);
        this.configurable = new WeakReference(configurable);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        PropertyChangeListener realListener = (PropertyChangeListener)listener.get();
        Configurable realConfigurable = (Configurable) configurable.get();
        // When both referents are gone there is nothing to forward to or remove from, so the event
        // is dropped.
        if (realListener == null && realConfigurable == null) {
            return;
        } else if (realListener == null && realConfigurable != null) {
            realConfigurable.removePropertyChangeListener(this);
            return;
        }
        realListener.propertyChange(evt);
    }

}
