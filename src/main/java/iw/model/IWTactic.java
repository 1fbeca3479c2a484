/*
 * Reads a tactic's short and full names from its registry resource. Because the constructor is
 * private, only fromDAML creates instances.
 */
package iw.model;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import iw.services.IWRegistry;

/**
 * A tactic of the Inference Web registry.
 */
public class IWTactic extends IWModelElement {

	private IWTactic() {
		super(IWRegistry.TACTIC);
	}

	public static IWTactic fromDAML(String uri) throws RDFException {
		IWTactic tactic = new IWTactic();
		tactic.read(uri);
		return tactic;
	}
}
