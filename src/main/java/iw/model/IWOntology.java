package iw.model;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import iw.services.IWRegistry;

import java.util.Iterator;

/**
 * An ontology of the Inference Web registry. Ontologies are kept in the registry's cache once read.
 */
public class IWOntology extends IWModelElement {

	private String _uri;

	private IWOntology() {
		super(IWRegistry.ONTOLOGY);
	}

	/**
	 * This method returns the ontology at a URI from the registry's cache, reading it there first
	 * if it is not cached yet.
	 */
	public static IWOntology getOntology(String uri) throws RDFException {
		for (Iterator it = IWRegistry._registryOntologies.iterator(); it.hasNext();) {
			IWOntology cached = (IWOntology) it.next();
			if (cached._uri.equals(uri)) {
				return cached;
			}
		}
		IWOntology ontology = new IWOntology();
		ontology.read(uri);
		ontology._uri = uri;
		IWRegistry._registryOntologies.add(ontology);
		return ontology;
	}

	/**
	 * This method loads the ontologies of the registry into memory.
	 */
	public static void loadOntologies() {
		IWRegistry.loadIWRegistry();
	}
}
