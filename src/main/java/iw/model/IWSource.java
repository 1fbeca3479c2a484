package iw.model;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import iw.services.IWRegistry;

/**
 * A source of the Inference Web registry, with its author.
 */
public class IWSource extends IWModelElement {

	private String _author = "";

	private IWSource() {
		super(IWRegistry.SOURCE);
	}

	public static IWSource getSource(String uri) throws RDFException {
		IWSource source = new IWSource();
		source._author = literal(source.read(uri), "author");
		return source;
	}

	public String getAuthor() {
		return _author;
	}
}
