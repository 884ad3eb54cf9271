/*
 * Typed view of ConfigStore's two settings: an int saving period and a boolean shutdown-flush
 * flag, each with a getter and a setter.
 */
package com.garnetor.config.xml;

/**
 * config interface for configStore
 */
public interface ConfigStoreConfig {
        public int getSavingPeriod();
        public void setSavingPeriod(int savingPeriod);
        public boolean getShutdownHook();
        public void setShutdownHook(boolean shutdownHook);
    }
