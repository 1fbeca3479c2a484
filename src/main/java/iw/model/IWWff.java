package iw.model;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.jena.rdf.model.Resource;
import org.apache.jena.rdf.model.Statement;

/**
 * A well-formed formula of a proof, read from its own file at any URI: its content and the
 * inference steps that conclude it.
 */
public class IWWff {

	// Depth that reads the content of a wff only

	public static final int PARTIAL_LOADING = 0;

	private String _uri;
	private IWKIF _content;
	private Collection _inferenceSteps = new ArrayList();
	private boolean _axiom = true;

	/**
	 * This method reads the wff at a URI.
	 *
	 * @param depth PARTIAL_LOADING for the content only; 1 or more to read the inference steps
	 *              too, with their rules and engines
	 */
	public static IWWff getWff(String uri, int depth) throws RDFException {
		IWWff wff = new IWWff();
		Resource res = IWModelElement.find(uri, "WFF");
		wff._uri = uri;
		wff._content = new IWKIF(IWModelElement.literal(res, "content"));
		for (Iterator it = res.listProperties(IWModelElement.property("inferenceStep")); it.hasNext();) {
			Resource step = ((Statement) it.next()).getResource();
			if (step.hasProperty(IWModelElement.property("antecedent"))) {
				wff._axiom = false;
			}
			if (depth > PARTIAL_LOADING) {
				wff._inferenceSteps.add(new IWInferenceStep(step));
			}
		}
		return wff;
	}

	public String getURI() {
		return _uri;
	}

	public IWKIF getContent() {
		return _content;
	}

	public Collection getInferenceSteps() {
		return _inferenceSteps;
	}

	/**
	 * @return true when no inference step of this wff has an antecedent
	 */
	public boolean isAxiom() {
		return _axiom;
	}
}
