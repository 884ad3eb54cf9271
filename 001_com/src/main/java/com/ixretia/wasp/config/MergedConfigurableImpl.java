package com.ixretia.wasp.config;

import com.garnetor.config.xml.XMLConfigurable;
import com.garnetor.config.xml.XMLConfigurator;
import com.ixretia.wasp.config.handlers.ITypeEqualsHandler;
import com.ixretia.wasp.config.handlers.ITypeHashCodeHandler;
import com.ixretia.wasp.config.handlers.ITypeMergedAddHandler;
import com.ixretia.wasp.config.handlers.ITypeMergedGetHandler;
import com.ixretia.wasp.config.handlers.ITypeMergedNewHandler;
import com.ixretia.wasp.config.handlers.ITypeMergedSetHandler;
import com.ixretia.wasp.config.handlers.ITypeToStringHandler;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedList;
import java.util.List;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.wasp.Context;

/**
 * MergedConfigurableImpl describes Configurable instance which merges with fallback configurable.
 * Runtime configuration can override values in fallback configurable. Mutators and add methods are affecting only
 * runtime configuration. Accessors and remove methods has higher priority on runtime configuration. So if runtime conf
 * contain value then this is returned. If value is not set or is removed in runtime conf then value is used from
 * fallback configurable.
 *
 * How it works:
 * JVM limition only interfaces can be proxied and not classes. So need to go through interfaces.
 *
 */
public class MergedConfigurableImpl extends ConfigurableSupport implements InvocationTypeHandler, PropertyChangeListener, VetoableChangeListener {

    // Fields ---------------------------------------------------------------------------------------------------------

    protected Configurable configuration;
    /**
     * The fallback may be null here, but listener registration, vetoable registration and getName
     * dereference it without a check.
     */
    protected Configurable defaultConfiguration;
    protected HandlersSupport handlers;

    /**
     * A single weak bridge is registered on both configurations and holds this object weakly. It
     * is created when the first listener is added.
     */
    protected WeakPropertyChangeListener pcl;
    protected WeakVetoableChangeListener vcl;

    /**
     * These count the listeners added through this object. The bridge is attached when a count
     * goes from 0 to 1 and detached when it drops back to 0.
     */
    protected int numOfPCL; 
    protected int numOfVCL;

    /**
     * Order matters because HandlersSupport uses the first handler that claims a method. This
     * static mutable list is shared by every instance built with the three-argument constructor.
     */
    public static List defaultTypeHandlers = new LinkedList() {
        {
            add(new ITypeMergedSetHandler());
            add(new ITypeMergedGetHandler());
            add(new ITypeMergedNewHandler());
            add(new ITypeEqualsHandler());
            add(new ITypeMergedAddHandler());
            add(new ITypeHashCodeHandler());
            add(new ITypeToStringHandler());
        }
    };
    private XMLConfigurator configurator;

    public XMLConfigurator getConfigurator() {
        return configurator;
    }

    public void setConfigurator(XMLConfigurator configurator) {
        this.configurator = configurator;
    }

    // Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Constructs MergedConfigurableImpl and initialize fields with provided parameters.
     * If parameter configuration is NULL then NullPointerException will be thrown.
     *
     * @param parentConfigurable parent configurable
     * @param configuration runtime configuration
     * @param defaultConfiguration fallback configuration
     * @param handlers list of specific InvocationTypeHandlers
     */
    public MergedConfigurableImpl(Configurable parentConfigurable, Configurable configuration, Configurable defaultConfiguration, List handlers) {
        // The fallback becomes the underlying configurable, so getType, getReferenceLocation and
        // getId come from it. getName is overridden below.
        super(parentConfigurable, defaultConfiguration);
        // The check follows the super call because Java requires that call first.
        if (configuration == null) {
            throw new NullPointerException("'configuration' parameter is NULL!");
        }

        this.configuration = configuration;
        this.defaultConfiguration = defaultConfiguration;
        this.handlers = new HandlersSupport(handlers);
        // The configurator is read from the context once, at construction. setConfigurator can
        // replace it per instance.
        this.configurator = getXMLConfigurator();
    }

    /**
     * Constructs MergedConfigurableImpl and initialize fields with provided parameters.
     * If parameter configuration is NULL then NullPointerException will be thrown.
     *
     * @param parentConfigurable parent configurable
     * @param configuration runtime configuration
     * @param defaultConfiguration fallback configuration
     */
    public MergedConfigurableImpl(Configurable parentConfigurable, Configurable configuration, Configurable defaultConfiguration) {
        this(parentConfigurable, configuration, defaultConfiguration, defaultTypeHandlers);
    }

    /**
     * Returns current configurator reference.
     *
     * @return configurator
     */
    public static XMLConfigurator getXMLConfigurator() {
        return (XMLConfigurator) Context.getInstance("org.garnetor.config.IConfigurator");
    }

    // ConfigurableSupport --------------------------------------------------------------------------------------------

    /**
     * For other interface is returned new proxy for this instance. Mapping file is loadad for used interface class.
     *
     * @param interfaceClass interface for narrowed proxy
     * @return proxy for this instance
     */
    public Object narrow(Class interfaceClass) {        
        ConfigurableProxyHandler handler = new MergedConfProxyHandler(this, interfaceClass);
        // The mapping resource is derived from the interface name, e.g. a.b.Outer$Inner gives
        // "a/b/Outer.Inner.mapping". It is loaded through the interface's class loader.
        String mappingFile = interfaceClass.getName().replace('.', '/').replace('$', '.') + ".mapping";
        // The mapping is registered before the proxy exists, so it is available on the first
        // proxied call.
        getConfigurator().addMapping(mappingFile, interfaceClass.getClassLoader());

        return Proxy.newProxyInstance(interfaceClass.getClassLoader(), new Class[] {interfaceClass}, handler);
    }

    // MergedConfigurableImpl -------------------------------------------------------------------------------------------

    /**
     * Returns runtime configuration
     *
     * @return runtime configuration
     */
    public Configurable getConfiguration() {
        return configuration;
    }

    /**
     * Returns fallback configuration
     *
     * @return fallback configuration
     */
    public Configurable getDefaultConfiguration() {
        return defaultConfiguration;
    }

    /**
     * Creates new proxy for provided parameters
     *
     *
     * @param parentConfigurable parent configurable
     * @param newCP new configuration
     * @param newDefaultCP fallback configuration
     * @param returnType interface class to which ProxyHandler is bind
     * @return newly created proxy
     */
    public static Object newProxy(Configurable parentConfigurable, Object newCP, Object newDefaultCP, Class returnType) {
        // Both raw objects are resolved to their configurables for the merge. The handler also
        // receives the raw objects themselves.
        Configurable configurable = Configurator.getConfigurable(newCP);
        Configurable defaultConfigurable = Configurator.getConfigurable(newDefaultCP);
        MergedConfigurableImpl newConfigurable = new MergedConfigurableImpl(parentConfigurable, configurable, defaultConfigurable);
        MergedConfProxyHandler handler = new MergedConfProxyHandler(newConfigurable, newCP, newDefaultCP, returnType);

        String mappingFile = returnType.getName().replace('.', '/').replace('$', '.') + ".mapping";
        // This uses the context configurator, because no instance configurator exists in a static
        // method.
        getXMLConfigurator().addMapping(mappingFile, returnType.getClassLoader());

        return Proxy.newProxyInstance(returnType.getClassLoader(), new Class[] {returnType}, handler);
    }

    /**
     * Returns handlers which was provided to the constructor.
     *
     * @return handlers
     */
    public HandlersSupport getHandlers() {
        return handlers;
    }

    // InvocationTypeHandler ------------------------------------------------------------------------------------------

    /**
     * Invokes handler which supports invocation type of passed method
     *
     * @param handler proxy handler to which proxy is bind
     * @param method invoked method
     * @param args arguments of the method
     * @param proxy proxy for this configurable
     * @return return value of the invoked method
     * @throws Exception it's thrown if some exception was thrown during invocation
     */
    public Object invoke(ConfigurableProxyHandler handler, Method method, Object[] args, Object proxy) throws Exception {
        return handlers.invoke(handler, method, args, proxy);
    }

    /**
     * Returns true if there is handler which support invocation type of passed method
     *
     * @param method method whos support will be checked
     * @return true if there is handler which support invocation type of passed method
     */
    public boolean handleInvocationType(Method method) {
        return handlers.handleInvocationType(method);
    }

    // ConfigurableSupport --------------------------------------------------------------------------------------------

    /**
     * Adds property change listener.
     *
     * WeakReference is used. GC cleans all the references itself.
     *
     * @param listener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // The listener is stored first, then the bridge is attached once for both configurations.
        // The bridge removes itself only from the runtime configuration once this object is
        // collected.
        super.addPropertyChangeListener(listener);

        if (numOfPCL == 0) {
            pcl = new WeakPropertyChangeListener(this, configuration);
            configuration.addPropertyChangeListener(pcl);
            defaultConfiguration.addPropertyChangeListener(pcl);
        }
        numOfPCL++;
    }

    /**
     * Removes property change listener.
     *
     * WeakReference is used. GC cleans all the references itself.
     *
     * @param listener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        super.removePropertyChangeListener(listener);

        // Each removal must pair with an earlier add. The counter decrements even when the
        // listener was never registered.
        numOfPCL--;
        if (numOfPCL == 0) {
            configuration.removePropertyChangeListener(pcl);
            defaultConfiguration.removePropertyChangeListener(pcl);
        }
    }

    /**
     * Adds vetoable change listener.
     *
     * WeakReference is used. GC cleans all the references itself.
     *
     * @param listener
     **/
    public void addVetoableChangeListener(VetoableChangeListener listener) {
        super.addVetoableChangeListener(listener);

        // Same scheme as property listeners: one weak bridge on both configurations, attached on
        // the first add.
        if (numOfVCL == 0) {
            vcl = new WeakVetoableChangeListener(this, configuration);
            configuration.addVetoableChangeListener(vcl);
            defaultConfiguration.addVetoableChangeListener(vcl);
        }
        numOfVCL++;
    }

    /**
     * Removes vetoable change listener.
     *
     * WeakReference is used. GC cleans all the references itself.
     *
     * @param listener
     **/
    public void removeVetoableChangeListener(VetoableChangeListener listener) {
        super.removeVetoableChangeListener(listener);

        // As with property listeners, an unpaired removal still decrements the counter.
        numOfVCL--;
        if (numOfVCL == 0) {
            configuration.removeVetoableChangeListener(vcl);
            defaultConfiguration.removeVetoableChangeListener(vcl);
        }
    }

    /**
     * If event is sent from default configuration and runtime configuration contains property change then default
     * configuration is discarded otherwise it's sent to listeners.
     *
     * @param evt
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // A fallback event is dropped when the runtime configuration holds its own value for that
        // property, because the override hides the change. Runtime events always pass.
        if (evt.getSource() != configuration) {
            if (containsProperty(configuration, evt.getPropertyName())) return;
        }
        // The event is forwarded unchanged, so its source stays the configuration that fired it,
        // not this object.
        propertyChangeListeners.firePropertyChange(evt);
    }

    /**
     * If event is sent from default configuration and runtime configuration contains property change then default
     * configuration is discarded otherwise it's sent to listeners.
     *
     * @param evt
     * @throws PropertyVetoException
     */
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        if (evt.getSource() != configuration) {
            // A suppressed fallback change never reaches this object's vetoable listeners, so they
            // cannot veto it.
            if (containsProperty(configuration, evt.getPropertyName())) return;
        }
        vetoableChangeListeners.fireVetoableChange(evt);
    }

    /**
     * Return runtime configuration's isPersistent() method.
     *
     * @return true if isPersistent() is true otherwise returns false
     */
    public boolean isPersistent() {
        return configuration.isPersistent();
    }

    /**
     * Only these three kinds can report property membership. Any other configurable makes listener
     * events throw RuntimeException. The merged case recurses through nested merges.
     */
    private boolean containsProperty(Configurable configuration, String propertyName) {
        if (configuration instanceof RuntimeConfigurableImpl) {
            RuntimeConfigurableImpl runtime = (RuntimeConfigurableImpl) configuration;
            return runtime.containsProperty(propertyName);
        }
        if (configuration instanceof MergedConfigurableImpl) {
            MergedConfigurableImpl runtime = (MergedConfigurableImpl) configuration;
            return runtime.containsProperty(propertyName);
        }
        if (configuration instanceof XMLConfigurable) {
            XMLConfigurable xmlConf = (XMLConfigurable) configuration;
            return xmlConf.containsProperty(propertyName);
        }
        throw new RuntimeException("Cannot support listeners on configurable:" + configuration.getClass().getName());
    }

    /**
     * True when either side holds the property. A null side is skipped.
     */
    public boolean containsProperty(String name) {
        if (configuration != null) {
            if (containsProperty(configuration, name)) return true;
        }

        if (defaultConfiguration != null) {
            if (containsProperty(defaultConfiguration, name)) return true;
        }

        return false;
    }

    /**
     * Extends base equality with both configurations and the handler set. hashCode mixes in the
     * same fields.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MergedConfigurableImpl)) return false;
        if (!super.equals(o)) return false;

        final MergedConfigurableImpl mergedConfigurable = (MergedConfigurableImpl) o;

        if (configuration != null ? !configuration.equals(mergedConfigurable.configuration) : mergedConfigurable.configuration != null)
            return false;
        if (defaultConfiguration != null ? !defaultConfiguration.equals(mergedConfigurable.defaultConfiguration) : mergedConfigurable.defaultConfiguration != null)
            return false;
        if (!handlers.equals(mergedConfigurable.handlers)) return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (configuration != null ? configuration.hashCode() : 0);
        result = 29 * result + (defaultConfiguration != null ? defaultConfiguration.hashCode() : 0);
        result = 29 * result + handlers.hashCode();
        return result;
    }

    /**
     * A non-null runtime name wins. Otherwise the fallback name is used, which throws
     * NullPointerException if the fallback is null.
     */
    public String getName() {
        String name = configuration.getName();
        if (name == null) {
            return defaultConfiguration.getName();
        } else {
            return name;
        }
    }

    public String toString() {
        return "{MergedConfigurable=" + "|configurable=" + configuration +
                ",defaultConfiguration=" + defaultConfiguration + "|}";
    }
}
