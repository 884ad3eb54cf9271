/*
 * Configurable that holds property values in in-memory maps and is exposed to callers as a dynamic
 * proxy of a chosen interface. narrow() registers the interface's mapping file with the XML
 * configurator and wraps this object in a proxy handler. Calls on the proxy are dispatched through
 * the handler list. Keys are translated by the configurator from a decapitalized property name
 * into a stored key. setValue fires veto and then change events around each write, and a second
 * map records which property names have been set, for containsProperty.
 */
package com.ixretia.wasp.config;

import com.garnetor.config.xml.XMLConfigurator;
import com.garnetor.debug.Category;
import com.ixretia.wasp.config.handlers.ITypeAddHandler;
import com.ixretia.wasp.config.handlers.ITypeEqualsHandler;
import com.ixretia.wasp.config.handlers.ITypeGetHandler;
import com.ixretia.wasp.config.handlers.ITypeHashCodeHandler;
import com.ixretia.wasp.config.handlers.ITypeNewHandler;
import com.ixretia.wasp.config.handlers.ITypeSetHandler;
import com.ixretia.wasp.config.handlers.ITypeToStringHandler;

import java.beans.Introspector;
import java.beans.PropertyVetoException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.Context;

public class RuntimeConfigurableImpl extends ConfigurableSupport implements InvocationTypeHandler {

    // Fields ---------------------------------------------------------------------------------------------------------

    protected HandlersSupport handlers;
    /**
     * Values are keyed by the configurator's stored form of the key, not by the raw property name.
     */
    protected Map data;
    /**
     * Maps a decapitalized property name to its stored key. It is filled only by setValue, so it
     * tells which properties were set at runtime.
     */
    protected Map propertyToDataKey;

    protected String type;

    private static final Category cat = Category.getCategory(RuntimeConfigurableImpl.class.getName());
    /**
     * Handler order sets dispatch priority for the constructors that take no handler list. The
     * same list is shared by every instance built with it.
     */
    public static List defaultTypeHandlers = new LinkedList() {
        {
            add(new ITypeSetHandler());
            add(new ITypeGetHandler());
            add(new ITypeNewHandler());
            add(new ITypeEqualsHandler());
            add(new ITypeAddHandler());
            add(new ITypeHashCodeHandler());
            add(new ITypeToStringHandler());
        }
    };
    private XMLConfigurator configurator;

    // Constructor ----------------------------------------------------------------------------------------------------

    protected RuntimeConfigurableImpl(Configurable parent, Class interfaceClass, String type,
                                      Configurable underlayingConfigurable, List typeHandlers) {
        super(parent, underlayingConfigurable);
        this.handlers = new HandlersSupport(typeHandlers);
        this.data = new HashMap(27);
        this.propertyToDataKey = new HashMap(27);
        // Must be assigned before convertKey below, which reads the configurator through
        // getConfigurator.
        this.configurator = getXMLConfigurator();
        // The type is translated like a property key only when both an interface and a type are
        // given. Otherwise it is kept as passed, possibly null.
        if (interfaceClass != null && type != null) {
            this.type = convertKey(interfaceClass, type);
        } else {
            this.type = type;
        }
    }

    public RuntimeConfigurableImpl() {
        this(null, null, null, null, defaultTypeHandlers);
    }

    public RuntimeConfigurableImpl(Configurable parent, Class interfaceClass, String type) {
        this(parent, interfaceClass, type, null, defaultTypeHandlers);
    }

    // ConfigurableSupport --------------------------------------------------------------------------------------------

    public Object narrow(Class interfaceClass) {
        ConfigurableProxyHandler handler = new RuntimeConfProxyHandler(this, interfaceClass);
        // The mapping resource path comes from the interface name: a nested interface
        // a.b.Outer$Conf becomes a/b/Outer.Conf.mapping.
        String mappingFile = interfaceClass.getName().replace('.', '/').replace('$', '.') + ".mapping";
        getConfigurator().addMapping(mappingFile, interfaceClass.getClassLoader());

        return Proxy.newProxyInstance(interfaceClass.getClassLoader(), new Class[] {interfaceClass}, handler);
    }

    public XMLConfigurator getConfigurator() {
        return configurator;
    }

    public void setConfigurator(XMLConfigurator configurator) {
        this.configurator = configurator;
    }

    public static XMLConfigurator getXMLConfigurator() {
        return (XMLConfigurator) Context.getInstance("org.garnetor.config.IConfigurator");
    }

    // InvocationTypeHandler ------------------------------------------------------------------------------------------

    public Object invoke(ConfigurableProxyHandler handler, Method method, Object[] args, Object proxy) throws Exception {
        return handlers.invoke(handler, method, args, proxy);
    }

    public boolean handleInvocationType(Method method) {
        return handlers.handleInvocationType(method);
    }

    // RuntimeConfigurableImpl ----------------------------------------------------------------------------------------

    protected String convertKey(Class interfaceClass, String key) {
        // Decapitalizing first makes "Port" and "port" reach the same stored key. Introspector
        // leaves a name like "URL" unchanged because its first two letters are upper case.
        return getConfigurator().toStored(interfaceClass, Introspector.decapitalize(key));
    }

    public boolean containsKey(Class interfaceClass, String key) {
        return data.containsKey(convertKey(interfaceClass, key));
    }

    public Object getValue(Class interfaceClass, String key) {
        return data.get(convertKey(interfaceClass, key));
    }

    public void setValue(Class interfaceClass, String key, Object value) {
        String dataKey = convertKey(interfaceClass, key);
        // The old value is read before the veto so listeners see the value being replaced, or null
        // if it was unset.
        Object oldValue = data.get(dataKey);
        String decapKey = Introspector.decapitalize(key);
        String propertyName = decapKey;
        try {
            // A veto logs a warning and returns before the maps change, so nothing is stored and
            // no change event fires.
            vetoableChangeListeners.fireVetoableChange(propertyName, oldValue, value);
        } catch (PropertyVetoException e) {
            cat.warn("Change of property '" + propertyName + "' vetoed." + e);
            return;
        }

        data.put(dataKey, value);
        propertyToDataKey.put(decapKey, dataKey);

        // PropertyChangeSupport skips the event when the old and new values are equal and
        // non-null.
        propertyChangeListeners.firePropertyChange(propertyName, oldValue, value);
    }

    public boolean containsProperty(String propertyName) {
        return propertyToDataKey.containsKey(propertyName);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RuntimeConfigurableImpl)) return false;
        if (!super.equals(o)) return false;

        final RuntimeConfigurableImpl runtimeConfigurable = (RuntimeConfigurableImpl) o;

        // Equality adds the data map and the handlers to the base comparison. The type and
        // propertyToDataKey are not compared.
        if (!data.equals(runtimeConfigurable.data)) return false;
        if (!handlers.equals(runtimeConfigurable.handlers)) return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + handlers.hashCode();
        result = 29 * result + data.hashCode();
        return result;
    }

    public String getName() {
        // Reads the "Name" key, which is decapitalized to "name", under String's class. The class
        // is looked up once and cached in stringClass.
        return (String)getValue((stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass), "Name");
    }

    public String getType() {
        return type;
    }

    public String toString() {
        return "{RuntimeConfigurable=" + "|" + data + "|}";
    }

    static Class stringClass;
    /**
     * Wraps ClassNotFoundException as an Error so callers need no checked-exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
