package com.ixretia.wasp;

/**
 * Settings shared across Ixretia WASP components.
 */
public interface PreferencesConfig {

    /**
     * Type of this configurable.
     */
    String CONFIGURABLE_TYPE = "preferences";

    /**
     * Name of this configurable.
     */
    String CONFIGURABLE_NAME = "main";

    /**
     * Name of the parser setting for parsing of application and service descriptors.
     */
    String DESCRIPTOR_PARSER_SETTING = "deploymentDescriptor";

    /**
     * Returns the path to the directory with application archive(s).
     *
     * @return application directory
     */
    String getApplicationDirectory();

    /**
     * Sets the path to the directory with application archive(s).
     *
     * @param applicationDirectory application directory
     */
    void setApplicationDirectory(String applicationDirectory);

    /**
     * Returns the path to the work directory. When a temporary directory is
     * needed this one is used.
     *
     * @return work directory
     */
    String getWorkDirectory();

    /**
     * Sets the path to the work directory.
     *
     * @param systemDirectory work directory
     */
    void setWorkDirectory(String systemDirectory);

    /**
     * Returns the default context name.
     *
     * @return default context name
     */
    String getSystemContext();

    /**
     * Sets the default context name.
     *
     * @param systemContext default context name
     */
    void setSystemContext(String systemContext);

    /**
     * Returns the main encoding name.
     *
     * @return default encoding style name
     */
    String getDefaultEncodingStyle();

    /**
     * Sets the main encoding name.
     *
     * @param defaultEncoding default encoding style name
     */
    void setDefaultEncodingStyle(String defaultEncoding);

    /**
     * Returns the main binding name.
     *
     * @return default binding style name
     */
    String getDefaultBindingStyle();

    /**
     * Sets the main binding name.
     *
     * @param defaultBinding default binding style name
     */
    void setDefaultBindingStyle(String defaultBinding);

    /**
     * Returns the attachment type for WSDL.
     *
     * @return default attachment type
     */
    String getDefaultAttachmentType();

    /**
     * Sets the attachment type for WSDL.
     *
     * @param attachmentType attachment type
     */
    void setDefaultAttachmentType(String attachmentType);

    /**
     * Returns the main protocol name.
     *
     * @return default XML protocol name
     */
    String getDefaultXMLProtocol();

    /**
     * Sets the main protocol name.
     *
     * @param defaultProtocol default XML protocol name
     */
    void setDefaultXMLProtocol(String defaultProtocol);

    /**
     * Returns the name of the instance on which the application is running.
     *
     * @return default instance name
     */
    String getDefaultInstanceName();

    /**
     * Sets the name of the instance on which the application is running.
     *
     * @param defaultInstanceName default instance name
     */
    void setDefaultInstanceName(String defaultInstanceName);

    /**
     * Returns an array of configurations for the default parsers.
     *
     * @return array of DefaultParserSetting objects
     */
    DefaultParserSetting[] getDefaultParserSettings();

    /**
     * Returns an array of <tt>Schema</tt> objects. Each <tt>Schema</tt>
     * represents a schema passed to parser to validate against.
     *
     * @return parser schemas
     */
    Schema[] getSchemas();

    /**
     * Returns the default setting of useNillable option in WSDL generation.
     *
     * @return default value of useNillable
     */
    Boolean getDefaultUseNillable();

    /**
     * Sets the default value of useNillable option in WSDL generation.
     *
     * @param value default value of useNillable
     */
    void setDefaultUseNillable(Boolean value);

    /**
     * Describes one schema handed to the parser for validation, as returned in order by
     * getSchemas(). It exposes only getters, so a caller cannot change a schema through this view.
     * The namespace URI names the target namespace that the schema covers. The location says where
     * the schema document is found, for example a file path or a URL.
     */
    interface Schema {

        /**
         * Returns the namespace of the schema.
         *
         * @return schema namespace
         */
        String getNamespaceURI();

        /**
         * Returns the location of the schema.
         *
         * @return location of schema
         */
        String getSchemaLocation();

    }

    /**
     * Holds the settings of one default parser, returned by getDefaultParserSettings() and told
     * apart by name. DESCRIPTOR_PARSER_SETTING gives the name of the setting used to parse
     * application and service descriptors. Unlike Schema, this view has setters, so values can be
     * changed in place. The flags are Boolean objects rather than primitives, so each one has
     * three states: true, false and null. Callers that unbox them must handle null first, or the
     * unboxing throws a NullPointerException. The same applies to getDefaultUseNillable() above,
     * which also returns a Boolean.
     */
    interface DefaultParserSetting {

        /**
         * Returns the name of default parser setting.
         *
         * @return default parser setting's name
         */
        String getName();

        /**
         * Sets the name of default parser setting.
         *
         * @param name default parser setting's name
         */
        void setName(String name);

        /**
         * Returns whether the parser is set to validating mode or not.
         *
         * @return validating mode
         */
        Boolean isValidating();

        /**
         * Sets whether the parser is set to validating mode or not.
         *
         * @param value validating mode
         */
        void setValidating(Boolean value);

        /**
         * Returns whether the parser is set to be location aware or not.
         *
         * @return parser's location aware mode
         */
        Boolean isLocationAware();

        /**
         * Sets whether the parser is set to be location aware or not.
         *
         * @param value parser's location aware mode
         */
        void setLocationAware(Boolean value);

    }

}
