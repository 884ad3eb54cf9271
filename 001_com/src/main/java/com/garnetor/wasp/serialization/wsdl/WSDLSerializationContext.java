/*
 * Holds the per-message state that serializers use while writing a message against a WSDL schema,
 * together with the multiref bookkeeping it inherits from MultirefHandler. init or clear resets
 * schema position, handlers, attachments and multirefs, and init also rebuilds the type helper
 * when the id, encoding or repository version changed. Serialization chains are fetched from the
 * repository for a class and the current construct's schema type. Schema navigation is delegated
 * to a SchemaHandler, and attachments are gathered without duplicates for later retrieval.
 */
package com.garnetor.wasp.serialization.wsdl;

import com.garnetor.wasp.serialization.MultirefHandler;
import com.garnetor.wasp.serialization.SerializationHelper;
import com.garnetor.wasp.serialization.SerializationRepositoryImpl;
import com.garnetor.wasp.serialization.TypeSerializationHelper;
import com.garnetor.xml.schema.util.XMLSchemaUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.PostSerializationHandler;
import org.garnetor.wasp.serialization.SchemaContext;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.wasp.types.MessageAttachment;
import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.Schema;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;

public final class WSDLSerializationContext extends MultirefHandler implements
		SerializationContext {

	private TypeSerializationHelper typeHelper;

	private String serializationID;

	private String encodingURI;

	private SerializationRepositoryImpl serializationRepository;

	/**
	 * Attachments registered for this message, in registration order; null until the first
	 * registration and again after init or clear.
	 */
	private List attachments;

	private SchemaHandler schemaHandler = new SchemaHandler();

	/**
	 * Repository version recorded when typeHelper was last built; init compares it to decide
	 * whether to rebuild.
	 */
	private int repositoryVersion = -1;

	/**
	 * Post-serialization handlers, created on first registration and emptied by init and clear.
	 */
	ArrayList handlers;

	public void init(
			SerializationRepositoryImpl serializationRepository,
			String serializationID, String encodingURI) {
		// Per-message state is reset before the early return below, so it is cleared even when the
		// type helper is reused.
		schemaHandler.init();

		if (handlers != null) {
			handlers.clear();
		}

		attachments = null;
		clearMultirefs();
		// Identity comparison: equal but distinct id or encoding strings, or a changed repository
		// version, force a new type helper.
		if (serializationID == this.serializationID && encodingURI == this.encodingURI && repositoryVersion == serializationRepository.getVersion()) {
			return;
		}

		repositoryVersion = serializationRepository.getVersion();

		this.serializationRepository = serializationRepository;
		this.serializationID = serializationID;
		this.encodingURI = encodingURI;
		typeHelper = new TypeSerializationHelper();
		typeHelper.init(serializationID, "java", this.serializationRepository, encodingURI);
	}

	/**
	 * Resets per-message state as init does, but keeps the id, encoding, repository and type
	 * helper.
	 */
	public void clear() {
		schemaHandler.init();
		if (handlers != null)
			handlers.clear();
		attachments = null;
		clearMultirefs();
	}

	public String getAttachmentMimeType(String className) {
		return serializationRepository.getAttachmentMimeType(className, serializationID, encodingURI);
	}

	public String getAttachmentClassName(String mimeType) {
		return serializationRepository.getAttachmentClassName(mimeType, serializationID, encodingURI);
	}

	/**
	 * Unlike the deserialization context, every name is looked up in the current schema, with no
	 * special package namespace.
	 */
	public Type getSchemaType(QName typeName) throws SchemaException {
		return XMLSchemaUtil.getSchemaType(schemaHandler.getSchema(), typeName);
	}

	public QName getSchemaType(String progLangType) throws SchemaException {
		return typeHelper.getSchemaType(progLangType);
	}

	/**
	 * The lookup takes the class first and the current construct's schema type second, so the
	 * result depends on where schema navigation stands; callers return it through
	 * releaseSerializationChain.
	 */
	public SerializationChain getSerializationChain(Class serializedClass) {
		SerializationChain ret =
				serializationRepository
						.getSerializationChain(serializationID, encodingURI,
								serializedClass, getCurrentConstructSchemaType());
		if (SerializationHelper.dcat.isDebugEnabled()) {
			SerializationHelper.dcat.debug("serializer for type " + getCurrentConstructSchemaType() + ",\n"
					+ "              serializedClass " + serializedClass + ",\n"
					+ "              id " + serializationID + " : " + ret.toString() + "\n"
					+ "               in " + toString());
		}
		return ret;
	}

	public void releaseSerializationChain(SerializationChain chain) {
		serializationRepository.releaseSerializationChain(chain);
	}

	/**
	 * Returns the chain's first serializer under the identifier given here, or null when the chain
	 * is empty; the chain is released before returning either way.
	 */
	public XMLSerializer getXMLSerializer(Class serializedClass) {
		SerializationChain serChain = getSerializationChain(serializedClass);
		XMLSerializer ret = null;
		if (serChain.hasMoreSerializers()) {
			ret = (XMLSerializer) serChain
					.getNextSerializerAs("ixretia:xmlser/1.0");
		}
		releaseSerializationChain(serChain);
		return ret;
	}

	public String getSerializationID() {
		return serializationID;
	}

	/**
	 * The element name is unused; the type found in the schema is passed straight to the type
	 * helper.
	 */
	public String getType(QName name, QName type) throws SchemaException {
		return typeHelper.getType(getSchemaType(type));
	}

	public String getType(Type type) {
		return typeHelper.getType(type);
	}

	public QName getSchemaType(QName name, String progLangType)
			throws SchemaException {
		return typeHelper.getSchemaType(progLangType);
	}

	/**
	 * Duplicates by equals are skipped, so each attachment appears once, in first-registration
	 * order; the contains check scans the whole list.
	 */
	public void registerAttachment(MessageAttachment attachment) {
		if (attachments == null)
			attachments = new ArrayList();
		if (attachments.contains(attachment)) {
			return;
		}
		attachments.add(attachment);
	}

	/**
	 * Returns null, not an empty iterator, when nothing was registered, so callers must check for
	 * it; the iterator is read-only, and its remove throws UnsupportedOperationException.
	 */
	public Iterator getAttachments() {
		if (attachments == null || attachments.size() == 0)
			return null;
		return Collections.unmodifiableList(attachments).iterator();
	}

	/**
	 * Depth is not tracked here, unlike in the deserialization context.
	 */
	public void enter(QName name, QName type) {

	}

	public void leave() {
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
	 * which init and clear reset.
	 */
	public SchemaContext.State putMember(Member member) {
		return schemaHandler.putMember(member);
	}

	public SchemaContext.State putSchemaConstruct(SchemaConstruct construct) {
		return schemaHandler.putSchemaConstruct(construct);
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
	public void registerPostSerializationHandler( PostSerializationHandler handler ) {
		if ( handlers == null )
			handlers = new ArrayList();

		handlers.add( handler );
	}

	public void unregisterPostSerializationHandler( PostSerializationHandler handler ) {
		if ( handlers == null )
			return; 

		handlers.remove( handler );
	}

	/**
	 * Never returns null: an empty iterator stands in when no handler was ever registered.
	 */
	public Iterator getPostSerializationHandlers() {
		if ( handlers == null )
			return Collections.EMPTY_LIST.iterator();

		return handlers.iterator();
	}

	public void replaceTopSchemaConstruct(SchemaConstruct referencedConstruct) {
		schemaHandler.replaceTopSchemaConstruct(referencedConstruct);
	}

	/**
	 * Uses the schema handler's default description, with no verbose switch.
	 */
	public String toString() {
		StringBuffer ret = new StringBuffer();
		ret.append("WSDLSerializationContext[\n");
		ret.append(schemaHandler.toString());
		ret.append("]");
		return ret.toString();
	}
}
