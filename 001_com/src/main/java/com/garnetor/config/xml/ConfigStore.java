package com.garnetor.config.xml;

import com.garnetor.debug.Category;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Timer;
import java.util.TimerTask;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.Module;

/**
 * Module that periodically flushes the configuration through the configurator.
 */
public class ConfigStore implements Module, PropertyChangeListener {

   /** Class logger. */
   private static final Category log = Category.getCategory("com.garnetor.config.xml.ConfigStore");


   /** Configuration. */
   private Configurable config;

   /** Period for save */
   private long savingPeriod = -1;

   /** Whether the configuration is flushed when the module stops */
   private boolean shutdownHook = false;

   /**
    * Looked up from the Context in load(); the scheduled task flushes through this reference, so
    * it is only set while the module is loaded.
    */
   private Configurator configurator;

   /** Scheduled flush task. */
   private ConfigStoreTask configStoreTask = null;


   /**
    * Loads configuration.
    *
    * @param c Configuration.
    */
   public void load(Configurable c) {
      configurator = (Configurator) Context.getInstance(Configurator.class.getName());
      // The narrowing class is resolved once and cached in the static field; a missing class
      // surfaces as NoClassDefFoundError.
      ConfigStoreConfig config = (ConfigStoreConfig) c.narrow(configStoreConfigClass == null ? (configStoreConfigClass = loadClass("com.garnetor.config.xml.ConfigStoreConfig")) : configStoreConfigClass);
      try {
         this.savingPeriod = config.getSavingPeriod();
      } catch (Exception e) {
         // A missing or unreadable period disables periodic flushing, because start() schedules
         // only for a period above zero.
         log.warn("Config does not contain savingPeriod for configStore " + c.getName());
         this.savingPeriod = -1;
      }

      try {
         this.shutdownHook = config.getShutdownHook();
      } catch (Exception e) {
         this.shutdownHook = false;
      }

      // The listener is registered before the field is set; destroy() removes it through the field
      // again.
      c.addPropertyChangeListener(this);
      this.config = c;
   }


   /**
    * Initializes service.
    */
   public void init() {
      start();
   }


   /**
    * Destroys service.
    */
   public void destroy() {
      // stop() runs while shutdownHook still holds its configured value, so a final flush can
      // happen before the flags are reset.
      stop();
      savingPeriod = -1;
      shutdownHook = false;
      if (config != null) {
         config.removePropertyChangeListener(this);
         config = null;
      }
      configurator = null;
   }


   /**
    * Starts the flusher.
    */
   private void start() {
      try {
         log.info("Starting configStore with savingPeriod " + savingPeriod);
         //Shared timer
         Timer timer = (Timer) Context.getInstance(java.util.Timer.class.getName());
         // With no shared Timer in the Context, or a period of zero or less, nothing is scheduled
         // and no error is raised.
         if (timer != null && savingPeriod > 0) {
            configStoreTask = new ConfigStoreTask(this);
            // The first run waits one full period; for example, 60000 gives flushes at 60 s, 120 s
            // and so on.
            timer.schedule(configStoreTask, savingPeriod, savingPeriod); //start after savingPeriod
         }
      } catch (Exception e) {
         throw new RuntimeWrappedException(e);
      }
   }


   /**
    * Stops the flusher.
    */
   private void stop() {
      try {
         log.info("Stopping configStore thread");

         // A scheduled task is cancelled here, then a pending flush is done.
         if (configStoreTask != null) {
            configStoreTask.cancel();
            configStoreTask = null;
         }
         if (shutdownHook) {
            // if true, flush now
            flushWhenShutdown();
         }

      } catch (Exception e) {
         throw new RuntimeWrappedException(e);
      }
   }


   /**
    * Flushes the configuration on shutdown.
    */
   private void flushWhenShutdown() {
      // get configurator from Context
      Configurator configurator = (Configurator) Context.getInstance(Configurator.class.getName());

      Configurator.flush();
   }


   /**
    * Reacts to runtime changes of savingPeriod and shutdownHook; other property names are ignored.
    */
   public void propertyChange(PropertyChangeEvent event) {

      // this is for savingPeriod property
      if (event.getPropertyName().equals("savingPeriod")) {
         // A null new value counts as -1, which cancels periodic flushing.
         int savingPeriod = -1;
         if (event.getNewValue() == null) {
            log.warn("Config does not contain savingPeriod for configStore " + config.getName());
         } else {
            // Unboxing assumes the new value is an Integer; any other type throws
            // ClassCastException.
            savingPeriod = (Integer) event.getNewValue();
         }
         this.savingPeriod = savingPeriod;

         log.info("SavingPeriod was changed to: " + event.getNewValue());

         //If the time is 0 or under 0, canceling is only enough
         if (this.savingPeriod > 0) {
            //No task scheduled yet
            if (configStoreTask == null) {

               Timer timer = (Timer) Context.getInstance(java.util.Timer.class.getName());
               if (timer != null) {
                  configStoreTask = new ConfigStoreTask(this);
                  timer.schedule(configStoreTask, this.savingPeriod, this.savingPeriod); //start after savingPeriod
               }
            } else {

               // The old task is cancelled before a new one is created, so the two never flush
               // side by side with different periods.
               configStoreTask.cancel();

               Timer timer = (Timer) Context.getInstance(java.util.Timer.class.getName());
               if (timer != null) {
                  configStoreTask = new ConfigStoreTask(this);
                  timer.schedule(configStoreTask, this.savingPeriod, this.savingPeriod); //start after savingPeriod
               }
            }
         } else {
            //If saving period is 0 or less
            if (configStoreTask != null) {

               // The field keeps the cancelled task, so a later positive period takes the
               // cancel-and-replace branch.
               configStoreTask.cancel();
            }
         }
      }

      // this is for shutdownHook property
      if (event.getPropertyName().equals("shutdownHook")) {
         boolean shutdownHook = false;
         if (event.getNewValue() == null) {
            log.warn("Config does not contain shutdownHook for configStore " + config.getName());
         } else {
            // A null new value counts as false; a non-Boolean value throws ClassCastException.
            shutdownHook = (Boolean) event.getNewValue();
         }
         this.shutdownHook = shutdownHook;

         log.info("ShutdownHoog was changed to: " + event.getNewValue());
      }


   }


   /**
    * Class for calling configurable service according to period.
    */
   private static class ConfigStoreTask extends TimerTask {

      /** Owning store. */
      private final ConfigStore configStore;

      /**
       * Constructor.
       *
       * @param configStore Owning store.
       */
      private ConfigStoreTask(ConfigStore configStore) {
         this.configStore = configStore;
      }

      /**
       * Runs task.
       */
      public void run() {
         // Checked on each run so that a period set to zero or less stops flushing even before the
         // task is cancelled.
         if (configStore.savingPeriod > 0) {
            //call flush from configurator
            configStore.configurator.flush();
         }
      }
   }

   static Class configStoreConfigClass;

   /**
    * Failure to find the class is rethrown as an Error, not as a checked exception.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }

   }

}
