package com.garnetor.wasp.server;

import com.garnetor.wasp.ClassSpace;
import com.garnetor.wasp.server.config.PortTypeHandlerClassMappingConfig;
import com.garnetor.wasp.server.config.ServiceInstanceConfig;
import com.ixretia.wasp.ServiceManagerImpl;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.server.WSRegistry;

/**
 * Wasp core class. Maps portTypeQName to handler class name.
 * Can instantiate handler instances for portTypeQName.
 */

public class PortTypeHandlerClassMapper {

    /**
     * constructor with class space and configuration where
     * portTypeHandlerClass mappings are defined. If config is null
     * no mapping is provided and all portTypes are served
     * by the service from the registry
     * @param classSapce
     * @param config
     */
    public PortTypeHandlerClassMapper(ClassSpace classSapce, Configurable config) {
        // With a null config both maps stay empty, so every portType falls back to the registry.
        this.classSpace = classSapce;
        portTypeHandlerClassNameMap = new HashMap();
        portTypeHandlerClassMap = new HashMap();
        if (config != null) {
            initPortTypeHandlerClassMapping(config);
        }
    }

    private void initPortTypeHandlerClassMapping(Configurable config) {
        // The mapping section is read through narrow(). If it is absent, or it has no mappings,
        // initialization quietly ends with no entries.
        PortTypeHandlerClassMappingConfig conf =
                (PortTypeHandlerClassMappingConfig) config.narrow(portTypeHandlerClassMappingConfigClass == null ? (portTypeHandlerClassMappingConfigClass = loadClass("com.garnetor.wasp.server.config.PortTypeHandlerClassMappingConfig")) : portTypeHandlerClassMappingConfigClass);

        PortTypeHandlerClassMappingConfig.PortTypeHandlerClassMapping mappingConfig = conf.getPortTypeHandlerClassMapping();

        if (mappingConfig == null)
            return;

        PortTypeHandlerClassMappingConfig.PortTypeHandlerClassMapping.Mapping[] mappings = mappingConfig.getMappings();

        if (mappings == null)
            return;

        for (int i = 0; i < mappings.length; i++) {
            QName portType = mappings[i].getPortTypeQName();
            String className = mappings[i].getClassName();
            // If either the QName or the class name is missing, the whole mapper fails, and the
            // error names the owning service instance.
            if (portType == null || className == null) {
                ServiceInstanceConfig sic = (ServiceInstanceConfig) config.narrow(serviceInstanceConfigClass == null ? (serviceInstanceConfigClass = loadClass("com.garnetor.wasp.server.config.ServiceInstanceConfig")) : serviceInstanceConfigClass);
                throw new RuntimeException("portTypeHandlerClassMapping invalid in serviceInstance " + sic.getName());
            }
            // When a portType appears more than once, the later entry replaces the earlier one.
            portTypeHandlerClassNameMap.put(portType, className);
        }  //end for
    }

    /**
     * get instance for portTypeQName. If this portType is associated
     * with class store instance and return the instance in subsequent invocations
     * of this method.
     * If this portType is not associated with a class
     * use the instance from the registry
     * @param portType portType to get handler for
     * @return handler instance for portType
     */
    public Object getInstanceForPortType(QName portType, WSRegistry registry) {
        // The instance is cached per portType. After the first call, every caller gets the same
        // handler object.
        Object handler = portTypeHandlerClassMap.get(portType);
        if (handler != null)
            return handler;
        String className = (String) portTypeHandlerClassNameMap.get(portType);
        if (className == null) {
            // An unmapped portType returns the registry's default service, because the id passed
            // is null.
            return registry.getService(null);
        }
        try {
            // Creation failures are wrapped unchecked, and nothing is cached, so the next call
            // tries again.
            handler = classSpace.createInstance(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass, className);
        } catch (Exception ex) {
            throw new RuntimeWrappedException(ex);
        }
        // The check and the put are not atomic under concurrent callers. Two threads can each
        // create an instance, and the last put wins.
        portTypeHandlerClassMap.put(portType, handler);
        return handler;
    }

    /**
     * create a new instance for portTypeQName specified.
     * does this by checking configuration to see
     * if there is a class specified for this portType
     * and uses that class to create instance and returns it.
     * Uses ServiceManagerImpl.invokeListenersOnObtainImplamentation
     * to get instance
     *
     * @param portType type to create instance for
     * @return an instance of class specified in configuration for portType
     * or if no class was found a new service created by the registry
     */
    public Object createInstanceForPortType(QName portType, WSRegistry registry) {
        // Unlike getInstanceForPortType, this creates a new object on every call and caches
        // nothing.
        String className = (String) portTypeHandlerClassNameMap.get(portType);
        try {
            if (className == null) {
                return registry.createService();
             } else {
                ClassLoader loader;
                // This method tolerates a null classSpace, but getInstanceForPortType does not.
                if(classSpace != null){
                    loader = classSpace.getClassLoader();
                }
                else{
                    loader = Thread.currentThread().getContextClassLoader();
                }
                Object handler = serviceManager.invokeListenersOnObtainImplamentation(className,loader);
                return handler;
            }
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }
    }

    /**
     * The ServiceManagerImpl is looked up through the IRegistry context entry when each mapper is
     * constructed.
     */
    private ServiceManagerImpl serviceManager = (ServiceManagerImpl) Context.getInstance(iRegistryClass == null ? (iRegistryClass = loadClass("org.ixretia.wasp.webservice.IRegistry")) : iRegistryClass);
    private Map portTypeHandlerClassNameMap;
    private Map portTypeHandlerClassMap;
    private ClassSpace classSpace;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static Class iRegistryClass;
    static Class portTypeHandlerClassMappingConfigClass;
    static Class serviceInstanceConfigClass;
    static Class objectClass;
}
