/*
 * Represents a registry language. fromDAML reads its names, URL, submission date and sources, and
 * the public constructor gives an empty language that can be filled through setters.
 */
package iw.model;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import iw.services.IWRegistry;

/**
 * A language of the Inference Web registry.
 */
public class IWLanguage extends IWSubmittedElement {

	public IWLanguage() {
		super(IWRegistry.LANGUAGE);
	}

	public static IWLanguage fromDAML(String uri) throws RDFException {
		IWLanguage language = new IWLanguage();
		language.read(uri);
		return language;
	}
}
