/*
 * Reads an organization's short and full names from the resource at a registry URI. Because the
 * constructor is private, fromDAML is the only way to make one.
 */
package iw.model;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import iw.services.IWRegistry;

/**
 * An organization of the Inference Web registry.
 */
public class IWOrganization extends IWModelElement {

	private IWOrganization() {
		super(IWRegistry.ORGANIZATION);
	}

	public static IWOrganization fromDAML(String uri) throws RDFException {
		IWOrganization organization = new IWOrganization();
		organization.read(uri);
		return organization;
	}
}
