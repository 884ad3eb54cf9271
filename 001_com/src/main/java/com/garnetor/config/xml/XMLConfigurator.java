package com.garnetor.config.xml;

import com.garnetor.config.xml.builtin.BuiltinProxy;
import com.garnetor.debug.Category;
import com.ixretia.wasp.config.ConfigurableProxyHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.garnetor.config.Configurable;
import org.garnetor.config.IConfigurator;
import org.garnetor.util.RuntimeWrappedException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Configurator reading XML files. Every child element of a file's root
 * element is a top-level entry: its element name is the type of the entry and
 * its <code>name</code> attribute the name. Values of an entry are the
 * attributes and child elements of its element, named after the properties of
 * the configuration interfaces (see {@link XMLConfigurable}).
 * <p>
 * A property may be stored under another name; the names are given by an
 * optional resource <code>&lt;interface&gt;.mapping</code> (the interface name
 * with '.' as '/' and '$' as '.') in properties format,
 * <code>property=storedName</code>.
 */
public class XMLConfigurator implements IConfigurator {

   private static final Category log = Category.getCategory("com.garnetor.config.xml.XMLConfigurator");

   /** Read files in reading order. */
   private List files = new ArrayList();

   /** Top-level entries in reading order. */
   private List topEntries = new ArrayList();

   /** Entry of every element met so far. */
   private Map entries = new IdentityHashMap();

   /** Documents changed since the last flush. */
   private List changed = new ArrayList();

   /** Loaded name mappings: resource name to Properties. */
   private Map mappings = new HashMap();

   /**
    * Creates a configurator; {@link #init(Map)} reads the configuration.
    */
   public XMLConfigurator() {
   }

   /**
    * Reads the configuration file <code>wasp.config.location</code>
    * (conf/clientconf.xml by default) and the files listed in
    * <code>wasp.config.include</code>; relative paths are resolved against
    * <code>wasp.location</code> (the working directory by default).
    *
    * @throws RuntimeWrappedException naming the file when a file can't be read
    *         or parsed
    */
   public void init(Map args) {
      String location = (String) args.get("wasp.location");
      if (location == null) {
         location = System.getProperty("user.dir");
      }
      String config = (String) args.get("wasp.config.location");
      if (config == null) {
         config = "conf/clientconf.xml";
      }
      // init discards all earlier state, so entries handed out before belong to no file any more.
      synchronized (this) {
         files.clear();
         topEntries.clear();
         entries.clear();
         changed.clear();
         File file = resolve(location, config);
         // a runtime booted on demand (a client) may run without a configuration
         if (file.exists() || !"true".equals(args.get("wasp.on.demand"))) {
            readFile(file);
         }
         String includes = (String) args.get("wasp.config.include");
         if (includes != null) {
            // Comma-separated, trimmed, empty items skipped, e.g. "a.xml, ,b.xml" reads a.xml and
            // b.xml.
            StringTokenizer st = new StringTokenizer(includes, ",");
            while (st.hasMoreTokens()) {
               String include = st.nextToken().trim();
               if (include.length() > 0) {
                  // Includes are read after the main file; since lookups return the first match,
                  // the main file wins for the same type and name.
                  readFile(resolve(location, include));
               }
            }
         }
      }
   }

   public synchronized Configurable getConfigurable(String type, String name) {
      for (Iterator it = topEntries.iterator(); it.hasNext(); ) {
         XMLConfigurable c = (XMLConfigurable) it.next();
         // A null name matches only entries without a name attribute.
         if (c.getType().equals(type) && (name == null ? c.getName() == null : name.equals(c.getName()))) {
            return c;
         }
      }
      return null;
   }

   public Configurable getConfigurable(Object configProxy) {
      if (configProxy == null) {
         return null;
      }
      if (configProxy instanceof Configurable) {
         return (Configurable) configProxy;
      }
      if (configProxy instanceof BuiltinProxy) {
         return ((BuiltinProxy) configProxy).getConfigurable();
      }
      if (Proxy.isProxyClass(configProxy.getClass())) {
         Object handler = Proxy.getInvocationHandler(configProxy);
         if (handler instanceof ConfigurableProxyHandler) {
            return ((ConfigurableProxyHandler) handler).getConfigurable();
         }
      }
      return null;
   }

   public synchronized Configurable[] getTopEntries(String type) {
      List result = new ArrayList();
      for (Iterator it = topEntries.iterator(); it.hasNext(); ) {
         XMLConfigurable c = (XMLConfigurable) it.next();
         if (c.getType().equals(type)) {
            result.add(c);
         }
      }
      // No match gives an empty array, never null.
      return (Configurable[]) result.toArray(new Configurable[result.size()]);
   }

   /**
    * Writes every file changed since the last flush back in place.
    *
    * @throws RuntimeWrappedException when a file can't be written
    */
   public void flush() {
      List toWrite;
      synchronized (this) {
         // The list is taken and cleared under the configurator lock; writing happens outside it,
         // holding only the document lock so no setter changes the document mid-write.
         toWrite = new ArrayList(changed);
         changed.clear();
      }
      for (Iterator it = toWrite.iterator(); it.hasNext(); ) {
         Document doc = (Document) it.next();
         ConfigFile file = getFile(doc);
         // A document not read from a file by this configurator is not written; its changes are
         // dropped.
         if (file != null) {
            try {
               synchronized (doc) {
                  writeFile(file);
               }
            } catch (RuntimeException e) {
               // The failed document and all not yet written are marked again, so the next flush
               // retries them; documents already written stay unmarked.
               changed(doc);
               while (it.hasNext()) {
                  changed((Document) it.next());
               }
               throw e;
            }
         }
      }
   }

   /**
    * Loads the name mapping resource (once); an absent resource maps every
    * property to itself.
    *
    * @param resource resource name, e.g. <code>com/acme/FooConfig.mapping</code>
    * @param loader class loader to find it with, null for the system one
    */
   public void addMapping(String resource, ClassLoader loader) {
      synchronized (mappings) {
         // Each resource is looked up once; an absent or unreadable one is kept as empty
         // Properties and not searched again.
         if (mappings.containsKey(resource)) {
            return;
         }
         Properties p = new Properties();
         InputStream in = loader != null ? loader.getResourceAsStream(resource)
                                         : ClassLoader.getSystemResourceAsStream(resource);
         if (in != null) {
            try {
               p.load(in);
            } catch (IOException e) {
               log.warn("Cannot read configuration mapping " + resource, e);
            } finally {
               try {
                  in.close();
               } catch (IOException e) {
                  // ignore
               }
            }
         }
         mappings.put(resource, p);
      }
   }

   /**
    * Returns the name a property of a configuration interface is stored under.
    *
    * @param iface configuration interface
    * @param property bean property name (decapitalized)
    */
   public String toStored(Class iface, String property) {
      // E.g. com.acme.Outer$Inner gives com/acme/Outer.Inner.mapping.
      String resource = iface.getName().replace('.', '/').replace('$', '.') + ".mapping";
      addMapping(resource, iface.getClassLoader());
      Properties p;
      synchronized (mappings) {
         p = (Properties) mappings.get(resource);
      }
      // A property without a mapping is stored under its own name.
      return p.getProperty(property, property);
   }

   /**
    * Returns the entry of an element, created on first use.
    */
   synchronized XMLConfigurable getEntry(XMLConfigurable parent, Element element) {
      // Keyed by element identity, so every caller gets the same entry, with its views and
      // listeners, for one element.
      XMLConfigurable c = (XMLConfigurable) entries.get(element);
      if (c == null) {
         ConfigFile file = getFile(element.getOwnerDocument());
         // An element whose document was not read from a file gets a null reference location.
         c = new XMLConfigurable(this, parent, element, file == null ? null : file.reference);
         entries.put(element, c);
      }
      return c;
   }

   /**
    * Notes that a document has changed, so that the next flush writes it.
    */
   synchronized void changed(Document doc) {
      // Each document is listed once however often it changes.
      if (!changed.contains(doc)) {
         changed.add(doc);
      }
   }

   private synchronized ConfigFile getFile(Document doc) {
      for (Iterator it = files.iterator(); it.hasNext(); ) {
         ConfigFile file = (ConfigFile) it.next();
         if (file.document == doc) {
            return file;
         }
      }
      return null;
   }

   private static File resolve(String location, String path) {
      File file = new File(path);
      if (!file.isAbsolute()) {
         file = new File(location, path);
      }
      return file;
   }

   private void readFile(File file) {
      Document doc;
      try {
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         // Namespace awareness is needed for local names and for resolving QName prefixes.
         factory.setNamespaceAware(true);
         DocumentBuilder builder = factory.newDocumentBuilder();
         builder.setErrorHandler(null);
         doc = builder.parse(file);
      } catch (Exception e) {
         throw new RuntimeWrappedException("Cannot read configuration file " + file.getAbsolutePath() + ": " + e.getMessage(), e);
      }
      ConfigFile configFile = new ConfigFile();
      configFile.file = file;
      configFile.document = doc;
      configFile.reference = file.getAbsoluteFile().toURI().toString();
      files.add(configFile);
      // Only element children of the root become entries; text and comments between them are
      // skipped.
      for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
         if (n.getNodeType() == Node.ELEMENT_NODE) {
            topEntries.add(getEntry(null, (Element) n));
         }
      }
   }

   private void writeFile(ConfigFile file) {
      OutputStream out = null;
      try {
         Transformer transformer = TransformerFactory.newInstance().newTransformer();
         // The file's own declared encoding is kept; UTF-8 when it declared none.
         String encoding = file.document.getXmlEncoding();
         if (encoding == null) {
            encoding = "UTF-8";
         }
         transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
         // The transformer writes no declaration; it is written once by hand, then every node
         // around and including the root is transformed separately.
         transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
         out = new FileOutputStream(file.file);
         // the nodes around the root element are written one by one, so that each keeps its line
         Writer writer = new OutputStreamWriter(out, encoding);
         writer.write("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n");
         for (Node n = file.document.getFirstChild(); n != null; n = n.getNextSibling()) {
            transformer.transform(new DOMSource(n), new StreamResult(writer));
            writer.write("\n");
         }
         // The writer is flushed before the stream is closed below; the writer itself is never
         // closed.
         writer.flush();
      } catch (Exception e) {
         throw new RuntimeWrappedException("Cannot write configuration file " + file.file.getAbsolutePath(), e);
      } finally {
         if (out != null) {
            try {
               out.close();
            } catch (IOException e) {
               // ignore
            }
         }
      }
   }

   /**
    * A read configuration file.
    */
   private static class ConfigFile {
      File file;
      Document document;
      String reference;
   }
}
