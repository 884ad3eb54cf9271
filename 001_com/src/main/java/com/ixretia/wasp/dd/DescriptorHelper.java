/*
 * Collects the fault serializations, header processors, handlers, serializations, interceptors,
 * type mappings or schema-bearing processings that apply to one processing, and returns them in
 * the order the QNameDAG yields from getSortedObjects. Each public getter chooses one shared
 * extractor; the extractors have no fields, so they can be shared across calls. The getter then
 * calls extractProcessingsAsList, which first walks the pushing exports of every descriptor the
 * processing's descriptor depends on, then walks the processing's own nested tree. One visited set
 * spans both walks, so each processing is extracted at most once per call, and every call builds a
 * fresh graph.
 */
package com.ixretia.wasp.dd;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.ixretia.wasp.dd.Dependency;
import org.ixretia.wasp.dd.DeploymentDescriptor;
import org.ixretia.wasp.dd.Export;
import org.ixretia.wasp.dd.FaultSerialization;
import org.ixretia.wasp.dd.Handler;
import org.ixretia.wasp.dd.HeaderProcessor;
import org.ixretia.wasp.dd.Interceptor;
import org.ixretia.wasp.dd.Processing;
import org.ixretia.wasp.dd.Serialization;
import org.ixretia.wasp.dd.TypeMapping;
import org.ixretia.wasp.webservice.PublishException;

public class DescriptorHelper {
	public static Iterator getProcessedFaultSerializations(Processing processing) throws PublishException {
		return DescriptorHelper.extractProcessings(processing, FAULT_SERIALIZATION_EXTRACTOR);
	}

	public static Iterator getProcessedHeaderProcessors(Processing processing) throws PublishException {
		return DescriptorHelper.extractProcessings(processing, HEADER_PROCESSOR_EXTRACTOR);
	}

	public static List getProcessedHeaderProcessorsAsList(Processing processing) throws PublishException {
		return DescriptorHelper.extractProcessingsAsList(processing, HEADER_PROCESSOR_EXTRACTOR);
	}

	public static Iterator getProcessedHandlers(Processing processing) throws PublishException {
		return DescriptorHelper.extractProcessings(processing, HANDLER_EXTRACTOR);
	}

	public static List getProcessedHandlersAsList(Processing processing) throws PublishException {
		return DescriptorHelper.extractProcessingsAsList(processing, HANDLER_EXTRACTOR);
	}

	public static Iterator getProcessedSerializations(Processing processing) throws PublishException {
		return DescriptorHelper.extractProcessings(processing, SERIALIZATION_EXTRACTOR);
	}

	public static Iterator getProcessedInterceptors(Processing processing) throws PublishException {
		return DescriptorHelper.extractProcessings(processing, INTERCEPTOR_EXTRACTOR);
	}

	public static Iterator getProcessedTypeMappings(Processing processing) throws PublishException {
		return DescriptorHelper.extractProcessings(processing, TYPE_MAPPING_EXTRACTOR);
	}

	public static Iterator getProcessedSchemaProcessings(Processing processing) throws PublishException {
		return DescriptorHelper.extractProcessings(processing, SCHEMA_PROCESSING_EXTRACTOR);
	}

	/**
	 * Gives an iterator over the freshly built list, so callers cannot reach the graph or change
	 * later results.
	 */
	private static Iterator extractProcessings(Processing processing, ProcessingExtractor extractor) throws PublishException {
		return DescriptorHelper.extractProcessingsAsList(processing, extractor).iterator();
	}

	/**
	 * Pushed content is inserted into the graph before the processing's own tree, and both walks
	 * share visitedProcessings.
	 */
	private static List extractProcessingsAsList(Processing processing, ProcessingExtractor extractor) throws PublishException {
		QNameDAG graph = new QNameDAG();
		Set visitedProcessings = new HashSet();
		// When ignore-pushed is set, or the processing has no descriptor, only the processing's
		// own tree is walked.
		if (processing.isIgnorePushed() == false) {
			DeploymentDescriptor dd = processing.getDeploymentDescriptor();
			if (dd != null) {
				Iterator dependencies = dd.getDependencies().iterator();
				while (dependencies.hasNext()) {
					DeploymentDescriptor parentDD = ((Dependency)dependencies.next()).getReferredDeploymentDescriptor();
					// Dependencies whose referred descriptor is null are skipped rather than
					// failing.
					if (parentDD != null) {
						Iterator exports = parentDD.getExports().iterator();
						while (exports.hasNext()) {
							Export export = (Export)exports.next();
							if (export.isPush()) {
								Iterator processings = export.getProcessings().iterator();
								while (processings.hasNext()) {
									// Processings nested in a pushing export go through the same
									// recursive walk and visited set as the target's own tree.
									DescriptorHelper.extractProcessing(graph, (Processing)processings.next(), extractor, visitedProcessings);
								}
								// A non-null export makes most extractors insert the items
								// declared directly on the export. TypeMappingExtractor and
								// SchemaProcessingExtractor ignore the export and read the target
								// processing instead, so here they run once for each pushing
								// export.
								extractor.extract(graph, processing, export);
							}
						}
					}
				}
			}
		}
		// If the target processing was already reached through an export's processings, the
		// visited check makes this call do nothing.
		DescriptorHelper.extractProcessing(graph, processing, extractor, visitedProcessings);
		return graph.getSortedObjects();
	}

	/**
	 * Depth-first, post-order walk: children are extracted before their parent. For example, P
	 * containing Q inserts Q, then Q's items, then P, then P's items. The visited check stops
	 * repeats when a processing appears in more than one place, and stops endless recursion on
	 * cycles.
	 */
	private static void extractProcessing(QNameDAG graph, Processing processing, ProcessingExtractor extractor, Set visitedProcessings) {
		if (visitedProcessings.contains(processing) == false) {
			visitedProcessings.add(processing);
			Iterator nProcessings = processing.getProcessings().iterator();
			while (nProcessings.hasNext()) {
				DescriptorHelper.extractProcessing(graph, (Processing)nProcessings.next(), extractor, visitedProcessings);
			}
			// The processing itself is inserted with the flag true before its items, which are
			// inserted with false.
			graph.insertOrderInfo(processing, processing.getName(), true);
			extractor.extract(graph, processing, null);
		}
	}

	/**
	 * An implementation reads the processing's lists when export is null and the export's lists
	 * otherwise, unless it ignores export.
	 */
	interface ProcessingExtractor {
		public void extract(QNameDAG graph, Processing processing, Export export);
	}

	static class FaultSerializationExtractor implements ProcessingExtractor {
		public void extract(QNameDAG graph, Processing processing, Export export) {
			// Each element is cast to FaultSerialization, so any other object in the list throws
			// ClassCastException.
			List data = (export == null) ? processing.getFaultSerializations() : export.getFaultSerializations();
			Iterator i = data.iterator();
			while (i.hasNext()) {
				FaultSerialization obj = (FaultSerialization)i.next();
				graph.insertOrderInfo(obj, obj.getName(), false);
			}
		}
	}

	private static final FaultSerializationExtractor FAULT_SERIALIZATION_EXTRACTOR = new FaultSerializationExtractor();

	static class HeaderProcessorExtractor implements ProcessingExtractor {
		public void extract(QNameDAG graph, Processing processing, Export export) {
			List data = (export == null) ? processing.getHeaderProcessors() : export.getHeaderProcessors();
			Iterator i = data.iterator();
			while (i.hasNext()) {
				HeaderProcessor obj = (HeaderProcessor)i.next();
				graph.insertOrderInfo(obj, obj.getName(), false);
			}
		}
	}

	private static final HeaderProcessorExtractor HEADER_PROCESSOR_EXTRACTOR = new HeaderProcessorExtractor();

	static class HandlerExtractor implements ProcessingExtractor {
		public void extract(QNameDAG graph, Processing processing, Export export) {
			List data = (export == null) ? processing.getHandlers() : export.getHandlers();
			Iterator i = data.iterator();
			while (i.hasNext()) {
				Handler obj = (Handler)i.next();
				graph.insertOrderInfo(obj, obj.getName(), false);
			}
		}
	}

	private static final HandlerExtractor HANDLER_EXTRACTOR = new HandlerExtractor();

	static class InterceptorExtractor implements ProcessingExtractor {
		public void extract(QNameDAG graph, Processing processing, Export export) {
			List data = (export == null) ? processing.getInterceptors() : export.getInterceptors();
			Iterator i = data.iterator();
			while (i.hasNext()) {
				Interceptor obj = (Interceptor)i.next();
				graph.insertOrderInfo(obj, obj.getName(), false);
			}
		}
	}

	private static final InterceptorExtractor INTERCEPTOR_EXTRACTOR = new InterceptorExtractor();

	static class SerializationExtractor implements ProcessingExtractor {
		public void extract(QNameDAG graph, Processing processing, Export export) {
			List data = (export == null) ? processing.getSerializations() : export.getSerializations();
			Iterator i = data.iterator();
			while (i.hasNext()) {
				Serialization obj = (Serialization)i.next();
				graph.insertOrderInfo(obj, obj.getName(), false);
			}
		}
	}

	private static final SerializationExtractor SERIALIZATION_EXTRACTOR = new SerializationExtractor();

	static class TypeMappingExtractor implements ProcessingExtractor {
		public void extract(QNameDAG graph, Processing processing, Export export) {
			// Reads only the processing's type mappings, whatever export is passed.
			List data = processing.getTypeMappings();
			Iterator i = data.iterator();
			while (i.hasNext()) {
				TypeMapping obj = (TypeMapping)i.next();
				graph.insertOrderInfo(obj, obj.getName(), false);
			}
		}
	}

	private static final TypeMappingExtractor TYPE_MAPPING_EXTRACTOR = new TypeMappingExtractor();

	static class SchemaProcessingExtractor implements ProcessingExtractor {
		public void extract(QNameDAG graph, Processing processing, Export export) {
			List data = processing.getSchemas();
			// Only processings with at least one schema are inserted, using the single-argument
			// insertOrderInfo; an empty schema list contributes nothing.
			if (data.size() != 0) {
				graph.insertOrderInfo(processing);
			}
		}
	}

	private static final SchemaProcessingExtractor SCHEMA_PROCESSING_EXTRACTOR = new SchemaProcessingExtractor();

}
