package iw.model;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import iw.services.IWRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.Property;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.rdf.model.ResourceFactory;
import org.apache.jena.rdf.model.Statement;
import org.apache.jena.riot.Lang;
import org.apache.jena.riot.RDFParser;
import org.apache.jena.vocabulary.RDF;

/**
 * Common part of the objects of the Inference Web registry: each one is an RDF/XML file of the
 * registry, in the Inference Web vocabulary, whose resource is named by its registry URI.
 */
public abstract class IWModelElement {

	// Namespace of the vocabulary, and its class for each type of registry object

	static final String NS = "http://www.registry.example/software/IW/spec/iw.daml#";
	static final String[] CLASSES = { null, "InferenceEngine", "InferenceRule", "Ontology", "Organization",
	                                  "Source", "LanguageAxiomSet", "Axiom", "Tactic", "Language" };

	protected int _type;
	protected String _shortName = "";
	protected String _fullName = "";

	protected IWModelElement(int type) {
		_type = type;
	}

	public String getShortName() {
		return _shortName;
	}

	public String getFullName() {
		return _fullName;
	}

	/**
	 * This method reads the names of this object from the resource of its class at a URI.
	 *
	 * @return the resource, for the fields of subclasses
	 */
	protected Resource read(String uri) throws RDFException {
		Resource res = find(uri, CLASSES[_type]);
		_shortName = literal(res, "shortName");
		_fullName = literal(res, "fullName");
		return res;
	}

	/**
	 * This method returns the resource of an iw class in the RDF/XML found at a URI, read as
	 * RDF/XML whatever type it is served with; relative references resolve against the URI.
	 */
	static Resource find(String uri, String cls) throws RDFException {
		Iterator it;
		String source = uri;
		// Where the registry folder is on this machine, its files are read there: the web
		// application that serves them reads them at start-up, before it answers HTTP
		if (uri.startsWith(IWRegistry.REGISTRY_URI) && new File(IWRegistry.REGISTRY_DIR).isDirectory()) {
			source = new File(IWRegistry.REGISTRY_DIR + uri.substring(IWRegistry.REGISTRY_URI.length())).toURI().toString();
		}
		try {
			Model model = RDFParser.source(source).base(uri).forceLang(Lang.RDFXML).toModel();
			it = model.listSubjectsWithProperty(RDF.type, model.createResource(NS + cls));
		}
		catch (RuntimeException ex) {
			throw new RDFException("Error reading " + uri + ": " + ex.getMessage());
		}
		if (!it.hasNext()) {
			throw new RDFException("No " + cls + " in " + uri);
		}
		return (Resource) it.next();
	}

	static Property property(String name) {
		return ResourceFactory.createProperty(NS, name);
	}

	static String literal(Resource res, String name) {
		Statement st = res.getProperty(property(name));
		return (st == null) ? "" : st.getString();
	}

	/**
	 * This method returns the URIs that a resource references through a property, sorted.
	 */
	static List references(Resource res, String name) {
		List uris = new ArrayList();
		for (Iterator it = res.listProperties(property(name)); it.hasNext();) {
			uris.add(((Statement) it.next()).getResource().getURI());
		}
		Collections.sort(uris);
		return uris;
	}
}
