package com.garnetor.util.config;

/**
 * Configuration of one XML schema (a <code>schema</code> element of a schema
 * repository or serialization configuration).
 */
public interface SchemaConfig {
}
