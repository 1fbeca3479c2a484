/*
 * Represents a registry language axiom set and the axioms it holds. Reading loads each referenced
 * axiom from its own URI in sorted order. Writing emits the inherited properties followed by one
 * axiom reference per axiom.
 */
package iw.model;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import iw.services.IWRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.jena.rdf.model.Resource;

/**
 * A language axiom set of the Inference Web registry: axioms of a language.
 */
public class IWLanguageAxiomSet extends IWSubmittedElement {

	private List _axioms = new ArrayList();

	public IWLanguageAxiomSet() {
		super(IWRegistry.LANGUAGE_AXIOM_SET);
	}

	public static IWLanguageAxiomSet fromDAML(String uri) throws RDFException {
		IWLanguageAxiomSet las = new IWLanguageAxiomSet();
		Resource res = las.read(uri);
		for (Iterator it = references(res, "axiom").iterator(); it.hasNext();) {
			// A failure to read any axiom propagates, so a set is returned only when all of its
			// axioms have loaded.
			las._axioms.add(IWAxiom.fromDAML((String) it.next()));
		}
		return las;
	}

	public void addAxiom(IWAxiom axiom) {
		_axioms.add(axiom);
	}

	public List getAxiomNames() {
		return shortNames(_axioms);
	}

	protected void write(Resource res) {
		super.write(res);
		addReferences(res, "axiom", _axioms);
	}
}
