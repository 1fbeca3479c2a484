package iw.model;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import iw.services.IWRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.rdf.model.Resource;

/**
 * Common part of the registry objects that are submitted through the web application (inference
 * engines, language axiom sets and languages), which are also written to their registry file.
 */
abstract class IWSubmittedElement extends IWModelElement {

	protected String _URL = "";
	protected String _firstSubmissionDate = "";
	protected String _submitter;
	protected List _sources = new ArrayList();

	IWSubmittedElement(int type) {
		super(type);
	}

	public void setShortName(String shortName) {
		_shortName = shortName;
	}

	public void setFullName(String fullName) {
		_fullName = fullName;
	}

	public String getURL() {
		return _URL;
	}

	public void setURL(String url) {
		_URL = url;
	}

	public String getFirstSubmissionDate() {
		return _firstSubmissionDate;
	}

	public void setFirstSubmissionDate(String date) {
		_firstSubmissionDate = date;
	}

	/**
	 * @param uri registry URI of the source that submits this object
	 */
	public void setSubmitter(String uri) {
		_submitter = uri;
	}

	public void addSource(IWSource source) {
		_sources.add(source);
	}

	public List getSources() {
		return _sources;
	}

	public List getSourceNames() {
		return shortNames(_sources);
	}

	protected Resource read(String uri) throws RDFException {
		Resource res = super.read(uri);
		_URL = literal(res, "URL");
		_firstSubmissionDate = literal(res, "firstSubmissionDate");
		for (Iterator it = references(res, "source").iterator(); it.hasNext();) {
			_sources.add(IWSource.getSource((String) it.next()));
		}
		return res;
	}

	/**
	 * This method writes this object to its registry file, making its folder.
	 */
	public void toDAML() throws RDFException {
		File file = new File(IWRegistry.getFileName(this));
		Model model = ModelFactory.createDefaultModel();
		model.setNsPrefix("iw", NS);
		write(model.createResource(IWRegistry.getURI(_type, _shortName),
		                           model.createResource(NS + CLASSES[_type])));
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			model.write(out, "RDF/XML-ABBREV");
		}
		catch (Exception ex) {
			throw new RDFException("Error writing " + file + ": " + ex.getMessage());
		}
	}

	/**
	 * This method adds the fields of this object to its resource.
	 */
	protected void write(Resource res) {
		res.addProperty(property("shortName"), _shortName);
		res.addProperty(property("fullName"), _fullName);
		res.addProperty(property("URL"), _URL);
		res.addProperty(property("firstSubmissionDate"), _firstSubmissionDate);
		if (_submitter != null) {
			res.addProperty(property("submitter"), res.getModel().createResource(_submitter));
		}
		addReferences(res, "source", _sources);
	}

	/**
	 * This method makes a resource reference registry objects by their registry URIs.
	 */
	static void addReferences(Resource res, String name, List elements) {
		for (Iterator it = elements.iterator(); it.hasNext();) {
			IWModelElement elem = (IWModelElement) it.next();
			res.addProperty(property(name),
			                res.getModel().createResource(IWRegistry.getURI(elem._type, elem.getShortName())));
		}
	}

	static List shortNames(List elements) {
		List names = new ArrayList();
		for (Iterator it = elements.iterator(); it.hasNext();) {
			names.add(((IWModelElement) it.next()).getShortName());
		}
		return names;
	}
}
