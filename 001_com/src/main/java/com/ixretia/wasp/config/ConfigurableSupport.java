/*
 * Base for Configurable implementations that pass type, name and reference location through to a
 * wrapped configurable. It also keeps a parent link and owns property and vetoable listener
 * registries whose events name this object as source. Subclasses supply narrow() and fire events
 * through the protected support fields. Equality and hashing cover the parent, the wrapped
 * configurable and both registries.
 */
package com.ixretia.wasp.config;

import com.garnetor.debug.Category;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import org.garnetor.config.Configurable;

public abstract class ConfigurableSupport implements Configurable {

    // Fields ---------------------------------------------------------------------------------------------------------

    protected Configurable parent;
    /**
     * Source of type, name and reference location. It may be null, in which case those getters
     * return null.
     */
    protected Configurable underlayingConfigurable;

    protected PropertyChangeSupport propertyChangeListeners;
    protected VetoableChangeSupport vetoableChangeListeners;

    private static final Category cat = Category.getCategory(ConfigurableSupport.class.getName());

    public ConfigurableSupport(Configurable parent, Configurable underlayingConfigurable) {
        this.parent = parent;
        this.underlayingConfigurable = underlayingConfigurable;
        // Both support objects are created here with this as event source, so the add and remove
        // methods below never meet a null registry.
        propertyChangeListeners = new PropertyChangeSupport(this);
        vetoableChangeListeners = new VetoableChangeSupport(this);
    }

    public abstract Object narrow(Class interfaceClass);

    public String getReferenceLocation() {
        return underlayingConfigurable != null ? underlayingConfigurable.getReferenceLocation() : null;
    }

    public Configurable getParent() {
        return parent;
    }

    public String getType() {
        return underlayingConfigurable != null ? underlayingConfigurable.getType() : null;
    }

    public String getName() {
        return underlayingConfigurable != null ? underlayingConfigurable.getName() : null;
    }

    public String getId() {
        // Built from the overridable getType and getName. When both return null, string
        // concatenation yields "null:null".
        return getType() + ":" + getName();
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeListeners.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeListeners.removePropertyChangeListener(listener);
    }

    public void addVetoableChangeListener(VetoableChangeListener listener) {
        vetoableChangeListeners.addVetoableChangeListener(listener);
    }

    public void removeVetoableChangeListener(VetoableChangeListener listener) {
        vetoableChangeListeners.removeVetoableChangeListener(listener);
    }

    public boolean isPersistent() {
        return false;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConfigurableSupport)) return false;

        final ConfigurableSupport configurableSupport = (ConfigurableSupport) o;

        // Parent and wrapped configurable are compared null-safely. The two registries are never
        // null after construction, so they are compared directly.
        if (parent != null ? !parent.equals(configurableSupport.parent) : configurableSupport.parent != null)
            return false;
        if (!propertyChangeListeners.equals(configurableSupport.propertyChangeListeners)) return false;
        if (underlayingConfigurable != null ? !underlayingConfigurable.equals(configurableSupport.underlayingConfigurable)
                : configurableSupport.underlayingConfigurable != null)
            return false;
        if (!vetoableChangeListeners.equals(configurableSupport.vetoableChangeListeners)) return false;

        return true;
    }

    public int hashCode() {
        int result = parent != null ? parent.hashCode() : 0;
        // The multiplier 29 folds fields in the same order that equals checks them. For example, a
        // parent hash of 1 and a wrapped hash of 2 give 29*1+2 = 31 before the registries are
        // added.
        result = 29 * result + (underlayingConfigurable != null ? underlayingConfigurable.hashCode() : 0);
        result = 29 * result + propertyChangeListeners.hashCode();
        result = 29 * result + vetoableChangeListeners.hashCode();
        return result;
    }
}
