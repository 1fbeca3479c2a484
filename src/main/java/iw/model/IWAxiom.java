/*
 * Reads an axiom's short and full names from its registry file. Because the constructor is
 * private, fromDAML is the only way to create one.
 */
package iw.model;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import iw.services.IWRegistry;

/**
 * An axiom of the Inference Web registry.
 */
public class IWAxiom extends IWModelElement {

	private IWAxiom() {
		super(IWRegistry.AXIOM);
	}

	public static IWAxiom fromDAML(String uri) throws RDFException {
		IWAxiom axiom = new IWAxiom();
		axiom.read(uri);
		return axiom;
	}
}
