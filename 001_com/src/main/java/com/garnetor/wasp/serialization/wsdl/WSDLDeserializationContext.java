/*
 * Holds the per-message state that deserializers use while reading a message against a WSDL
 * schema. init or clear resets that state between messages, and init also rebuilds the type helper
 * when the id, encoding or repository version changed. Schema navigation goes to a SchemaHandler,
 * and chain lookup goes to the repository keyed by the current construct's schema type. References
 * are queued by id until resolveLocalReferences fills them with values stored through
 * setReferencedValue. A growable stack of objects under construction and a list of
 * post-deserialization handlers complete the shared state.
 */
package com.garnetor.wasp.serialization.wsdl;

import com.garnetor.wasp.serialization.IDNotFoundException;
import com.garnetor.wasp.serialization.PolymorphismHelper;
import com.garnetor.wasp.serialization.SerializationHelper;
import com.garnetor.wasp.serialization.SerializationRepositoryImpl;
import com.garnetor.wasp.serialization.TypeSerializationHelper;
import com.garnetor.xml.schema.util.XMLSchemaUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.PostDeserializationHandler;
import org.garnetor.wasp.serialization.Reference;
import org.garnetor.wasp.serialization.SchemaContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.wasp.types.Holder;
import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.Schema;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;

public final class WSDLDeserializationContext implements DeserializationContext {
	private TypeSerializationHelper typeHelper;
	private PolymorphismHelper polymorphismHelper = new PolymorphismHelper();

	private String serializationID;

	private String encodingURI;

	private SerializationRepositoryImpl serializationRepository;

	/**
	 * Nesting depth, raised by each enter and lowered by leave; it is only read back through
	 * debug_level.
	 */
	private int level;

	/**
	 * Values stored by setReferencedValue, keyed by id; resolveLocalReferences looks ids up here
	 * with their leading '#' removed.
	 */
	private HashMap referencedLocalValues;

	/**
	 * Queued references whose value is not yet known: each key is a '#'-prefixed id that maps to a
	 * list of every Reference waiting on it.
	 */
	private HashMap references;

	/**
	 * References whose id has no leading '#', kept as Entry pairs in the order they were added.
	 */
	private ArrayList remoteReferences;

	private ClassLoader classLoader = null;

	private SchemaHandler schemaHandler = new SchemaHandler();

	/**
	 * Repository version recorded when typeHelper was last built; init compares it to decide
	 * whether to rebuild.
	 */
	private int repositoryVersion = -1;

	/**
	 * Stack of objects being deserialized; only the first deserializedObjectsUsed slots are live,
	 * and later slots may hold stale entries left by pops.
	 */
	Object[] deserializedObjects;

	int deserializedObjectsUsed;

	/**
	 * Post-deserialization handlers, created on first registration and emptied, not dropped, by
	 * init and clear.
	 */
	ArrayList handlers;

	/**
	 * Empties the three reference stores, creating each on first use, so no id or queued reference
	 * carries over from an earlier message.
	 */
	private void initReferences() {
		if (referencedLocalValues == null) {
			referencedLocalValues = new HashMap(19);
		} else {
			referencedLocalValues.clear();
		}
		if (references == null) {
			references = new HashMap(19);
		} else {
			references.clear();
		}
		if (remoteReferences == null) {
			remoteReferences = new ArrayList();
		} else {
			remoteReferences.clear();
		}
	}

	public void init(
			SerializationRepositoryImpl serializationRepository,
			String serializationID, String encodingURI) {
		
		// Per-message state is reset on every call, before the early return below, so a reused
		// context never sees the previous message's stack, schema position or references.
		deserializedObjectsUsed = 0;
		schemaHandler.init();
		schemaHandler.setEncodingUri(encodingURI);
		initReferences();

		if (handlers != null) {
			handlers.clear();
		}

		// Identity comparison: the cached type helper is kept only when the very same id and
		// encoding objects are passed and the repository version is unchanged, so equal but
		// distinct strings still cause a rebuild.
		if (serializationID == this.serializationID && encodingURI == this.encodingURI && repositoryVersion == serializationRepository.getVersion()) {
			return;
		}

		repositoryVersion = serializationRepository.getVersion();

		this.serializationRepository = serializationRepository;
		this.serializationID = serializationID;
		this.encodingURI = encodingURI;
		// A fresh helper is bound to the id, the "java" language, the repository and the encoding;
		// setSchema calls into it, so init must run before setSchema.
		typeHelper = new TypeSerializationHelper();
		typeHelper.init(serializationID, "java", this.serializationRepository, encodingURI);
	}

	/**
	 * Resets per-message state as init does, but keeps the id, encoding, repository and type
	 * helper.
	 */
	public void clear() {
		deserializedObjectsUsed = 0;
		schemaHandler.init();
		initReferences();
		if (handlers != null)
			handlers.clear();
	}

	public void enter(String namespaceURI, String name,
			String typeNamespaceURI, String typeName) {
		level++;
	}

	public void enter(QName elementQName, QName typeQName) {
		level++;
	}

	public void leave() {
		level--;
	}

	/**
	 * The chain is looked up by the schema type of the construct the schema handler currently
	 * points at, so the result depends on where navigation stands; callers hand it back through
	 * releaseDeserializationChain, as getXMLDeserializer does.
	 */
	public DeserializationChain getDeserializationChain(Class deserializedClass) {
		final Type type = getCurrentConstructSchemaType();

		final DeserializationChain ret = serializationRepository
				.getDeserializationChain(serializationID, encodingURI, type,
						deserializedClass);
		// The message is only built when debug logging is on, and it uses the short
		// toString(false) form of this context.
		if (SerializationHelper.dcat.isDebugEnabled()) {
			SerializationHelper.dcat.debug("deserializer for type " + type + ",\n"
						+ "                deserializedClass " + deserializedClass + ",\n"
						+ "                id " + serializationID + " : " + ret + "\n"
						+ "                 in " + toString(false));
		}
		return ret;
	}

	public void releaseDeserializationChain(
			DeserializationChain deserializerList) {
		serializationRepository.releaseDeserializationChain(deserializerList);
	}

	/**
	 * Returns the chain's first deserializer under the identifier given here, or null when the
	 * chain is empty; either way the chain is released before returning.
	 */
	public XMLDeserializer getXMLDeserializer(Class deserializedClass) {
		final DeserializationChain deserChain = getDeserializationChain(deserializedClass);
		XMLDeserializer ret = null;
		if (deserChain.hasMoreDeserializers()) {
			ret = (XMLDeserializer) deserChain
					.getNextDeserializerAs("ixretia:xmlser/1.0");
		}
		releaseDeserializationChain(deserChain);
		return ret;
	}

	public String getSerializationID() {
		return serializationID;
	}

	public int debug_level() {
		return level;
	}

	/**
	 * Rejects references that have no schema type. For a '#' id, a value already stored under that
	 * exact id is set at once; otherwise the reference joins the list for that id, so several
	 * references to one id are all filled by one later resolution. Any other id goes to
	 * remoteReferences.
	 */
	public void addReference(String id, Reference reference) throws MessageProcessingException {
		if (reference.getSchemaType() == null) {
			throw new MessageProcessingException("Can not register a reference without xml schema type");
		}
		if (id.startsWith("#")) {
			if (referencedLocalValues.containsKey(id)) {
				reference.setObjectValue(referencedLocalValues.get(id));
			} else {
				List refs = (List) references.get(id);
				if (refs == null) {
					refs = new LinkedList();
					references.put(id, refs);
				}
				refs.add(reference);
			}
		} else {
			remoteReferences.add(new Entry(id, reference));
		}
	}

	/**
	 * Map.Entry pair used for remote references; equality and hash use the key alone, so two
	 * entries with the same id are equal whatever their values.
	 */
	private static class Entry implements Map.Entry {
		String key;

		Holder value;

		Entry(String k, Holder v) {
			key = k;
			value = v;
		}

		public boolean equals(Object o) {
			if (o == null) {
				return false;
			}
			if (o instanceof Entry) {
				Entry e = (Entry) o;
				return key.equals(e.key);
			}
			return false;
		}

		public Object getKey() {
			return key;
		}

		public Object getValue() {
			return value;
		}

		public int hashCode() {
			return key.hashCode();
		}

		/**
		 * The value is cast to Holder, so setting a value of any other type throws
		 * ClassCastException.
		 */
		public Object setValue(Object v) {
			Object prev = value;
			value = (Holder) v;
			return prev;
		}
	}

	public void setReferencedValue(String id, Object value) {
		referencedLocalValues.put(id, value);	
	}

	/**
	 * Each queued key loses its first character before lookup, so '#a1' is looked up as 'a1'. A
	 * missing id throws IDNotFoundException at once; the queue is then not cleared, and references
	 * handled before it stay set. On success every waiting reference gets the stored value and the
	 * queue is emptied.
	 */
	public void resolveLocalReferences() throws MessageProcessingException {
		if (references == null)
			return;

		for (Iterator i = references.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			String id = (String) entry.getKey();
			List refs = (List) entry.getValue();
			id = id.substring(1);
			if (!referencedLocalValues.containsKey(id)) {
				throw new IDNotFoundException("ID " + id + " not found");
			}
			Object s = referencedLocalValues.get(id);
			for (Iterator j = refs.iterator(); j.hasNext();) {
				Reference ref = (Reference) j.next();
				ref.setObjectValue(s);
			}
		}
		references.clear();
	}

	/**
	 * Iterates Entry objects, each holding an id and its Reference; gives an empty iterator before
	 * the stores exist.
	 */
	public Iterator getRemoteReferences() {
		if (remoteReferences == null) {
			return Collections.EMPTY_LIST.iterator();
		} else {
			return remoteReferences.iterator();
		}
	}

	/**
	 * Adds the '#' that queued keys carry and reports the value class of the first reference
	 * waiting on that id; null when nothing waits, including after resolveLocalReferences has
	 * emptied the queue.
	 */
	public Class getReferencedClass(String id) {
		if (references == null) {
			return null;
		}
		List refs = (List) references.get("#" + id);
		if (refs == null) {
			return null;
		}
		return ((Reference) refs.get(0)).getValueClass();
	}

	/**
	 * Same lookup as getReferencedClass, but returns the schema type, which addReference required
	 * to be non-null.
	 */
	public Type getReferencedSchemaType(String id) {
		if (references == null) {
			return null;
		}
		List refs = (List) references.get("#" + id);
		if (refs == null) {
			return null;
		}
		return ((Reference) refs.get(0))
				.getSchemaType();
	}

	public ClassLoader getClassLoader() {
		return classLoader;
	}

	public void setClassLoader(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	/**
	 * The element name is unused; returns null when the type is not found, otherwise the type
	 * helper's language type for it.
	 */
	public String getType(QName name, QName type) throws SchemaException {
		Type t = getSchemaType(type);
		return t != null ? typeHelper.getType(t) : null;
	}

	public String getType(Type type) {
		return typeHelper.getType(type);
	}

	/**
	 * The element name is unused; only the language type is mapped.
	 */
	public QName getSchemaType(QName name, String progLangType)
			throws SchemaException {
		return typeHelper.getSchemaType(progLangType);
	}

	/**
	 * Names in the package namespace given here are resolved by the polymorphism helper, with this
	 * context passed in; all other names are looked up in the schema the schema handler currently
	 * holds.
	 */
	public Type getSchemaType(QName typeName) throws SchemaException {
		if (typeName.getNamespaceURI().equals("http://garnetor.com/package/")) {
			return polymorphismHelper.getGeneratedSchemaType(this, typeName);
		} else {
			return XMLSchemaUtil.getSchemaType(schemaHandler.getSchema(), typeName);
		}
	}

	public QName getSchemaType(String progLangType) throws SchemaException {
		return typeHelper.getSchemaType(progLangType);
	}

	/**
	 * The array starts at 5 slots and grows by 5 when full; for example, the sixth push copies 5
	 * entries into a new 10-slot array.
	 */
	public void pushDeserializedObject(Object contextObject) {
		if (deserializedObjects == null) {
			deserializedObjects = new Object[5];
		} else if (deserializedObjects.length == deserializedObjectsUsed) {
			Object[] a = new Object[deserializedObjectsUsed + 5];
			System.arraycopy(deserializedObjects, 0, a, 0, deserializedObjectsUsed);
			deserializedObjects = a;
		}
		deserializedObjects[deserializedObjectsUsed++] = contextObject;
	}

	/**
	 * Returns the backing array itself, which may be null before the first push or longer than the
	 * count; read only the first getDeserializedObjectsCount entries.
	 */
	public Object[] getDeserializedObjects() {
		return deserializedObjects;
	}

	public int getDeserializedObjectsCount() {
		return deserializedObjectsUsed;
	}

	/**
	 * The slot is not nulled, so the object stays in the array until it is overwritten; popping an
	 * empty stack throws.
	 */
	public Object popDeserializedObject() {
		return deserializedObjects[--deserializedObjectsUsed];
	}

	public Schema getSchema() {
		return schemaHandler.getSchema();
	}

	/**
	 * Updates both the schema handler and the type helper so that navigation and type mapping use
	 * the same schema; typeHelper exists only after init.
	 */
	public void setSchema(Schema schema, boolean useSchemaTypeMapping) {
		schemaHandler.setSchema(schema);
		typeHelper.setSchema(schema, useSchemaTypeMapping);
	}

	/**
	 * This and the schema navigation methods that follow delegate directly to the schema handler,
	 * which holds the current position and is reset by init and clear.
	 */
	public SchemaContext.State putMember(Member member) {
		return schemaHandler.putMember(member);
	}

	public SchemaContext.State putSchemaConstruct(SchemaConstruct schemaConstruct) {
		return schemaHandler.putSchemaConstruct(schemaConstruct);
	}

	public SchemaContext.State enterCurrentMember() {
		return schemaHandler.enterCurrentMember();
	}

	public void leave(SchemaContext.State state) {
		schemaHandler.leave(state);
	}

	public Member getCurrentMember() {
		return schemaHandler.getCurrentMember();
	}

	public SchemaConstruct getCurrentSchemaConstruct() {
		return schemaHandler.getCurrentSchemaConstruct();
	}

	public Type getCurrentConstructSchemaType() {
		return schemaHandler.getCurrentConstructSchemaType();
	}

	public QName getCurrentConstructName() {
		return schemaHandler.getCurrentConstructName();
	}

	public SchemaConstruct.ConstructType getCurrentConstructType() {
		return schemaHandler.getCurrentConstructType();
	}

	public Member nextMember() {
		return schemaHandler.nextMember();
	}

	public SchemaConstruct nextSchemaConstruct() {
		return schemaHandler.nextSchemaConstruct();
	}

	public SchemaConstruct nextSchemaConstruct(String namespaceURI, String localPart) {
		return schemaHandler.nextSchemaConstruct(namespaceURI, localPart);
	}

	public void replaceTopMember(QName name, Type type) {
		schemaHandler.replaceTopMember(name, type);
	}

	public Type replaceTopMemberType(Type newType) {
		return schemaHandler.replaceTopMemberType(newType);
	}

	public boolean typeOfCurrentConstructReplaced() {
		return schemaHandler.typeOfCurrentConstructReplaced();
	}

	public Type getOriginalType() {
		return schemaHandler.getOriginalType();
	}

	public boolean isCurrentConstructArray() {
		return schemaHandler.isCurrentConstructArray();
	}

	/**
	 * The list is created on first registration; unregistering when nothing was ever registered
	 * does nothing.
	 */
	public void registerPostDeserializationHandler( PostDeserializationHandler handler ) {
		if ( handlers == null )
			handlers = new ArrayList();

		handlers.add( handler );
	}

	public void unregisterPostDeserializationHandler( PostDeserializationHandler handler ) {
		if ( handlers == null )
			return; 

		handlers.remove( handler );
	}

	/**
	 * Never returns null: an empty iterator stands in when no handler was ever registered.
	 */
	public Iterator getPostDeserializationHandlers() {
		if ( handlers == null )
			return Collections.EMPTY_LIST.iterator();

		return handlers.iterator();
	}

	public void replaceTopSchemaConstruct(SchemaConstruct referencedConstruct) {
		schemaHandler.replaceTopSchemaConstruct(referencedConstruct);
	}

	/**
	 * The verbose flag is passed through to the schema handler's own description.
	 */
	public String toString(boolean verbose) {
		StringBuffer ret = new StringBuffer();
		ret.append("WSDLDeserializationContext[\n");
		ret.append(schemaHandler.toString(verbose));
		ret.append("]");
		return ret.toString();
	}

	public String toString() {
		return toString(true);
	}


	/**
	 * The mapping is looked up in the repository under this context's id and encoding.
	 */
	public String getAttachmentMimeType(String className) {
		return serializationRepository.getAttachmentMimeType(className, serializationID, encodingURI); 
	}

	public String getAttachmentClassName(String mimeType) {
		return serializationRepository.getAttachmentClassName(mimeType, serializationID, encodingURI); 
	}
}
