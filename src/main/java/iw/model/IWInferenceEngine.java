/*
 * Represents a registry inference engine with its version and its inference rules. It is either
 * read from a registry URI or filled through setters and then written with the inherited toDAML.
 * Reading loads each referenced rule in full from its own URI, in sorted URI order.
 */
package iw.model;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import iw.services.IWRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.jena.rdf.model.Resource;

/**
 * An inference engine of the Inference Web registry, with the inference rules it uses.
 */
public class IWInferenceEngine extends IWSubmittedElement {

	private String _version = "";
	private List _inferenceRules = new ArrayList();

	public IWInferenceEngine() {
		super(IWRegistry.INFERENCE_ENGINE);
	}

	public static IWInferenceEngine getInferenceEngine(String uri) throws RDFException {
		IWInferenceEngine engine = new IWInferenceEngine();
		Resource res = engine.read(uri);
		// A missing version property gives an empty string, not null.
		engine._version = literal(res, "version");
		for (Iterator it = references(res, "inferenceRule").iterator(); it.hasNext();) {
			// A rule that cannot be read throws out of this method, so no partly read engine is
			// returned.
			engine._inferenceRules.add(IWInferenceRule.getInferenceRule((String) it.next()));
		}
		return engine;
	}

	public String getVersion() {
		return _version;
	}

	public void setVersion(String version) {
		_version = version;
	}

	public List getInferenceRules() {
		return _inferenceRules;
	}

	public List getInferenceRuleNames() {
		return shortNames(_inferenceRules);
	}

	public void addInferenceRule(IWInferenceRule rule) {
		_inferenceRules.add(rule);
	}

	/**
	 * Calls super.write first so that the common properties are present. It then adds the version
	 * and one inferenceRule reference per rule, built from that rule's short name.
	 */
	protected void write(Resource res) {
		super.write(res);
		res.addProperty(property("version"), _version);
		addReferences(res, "inferenceRule", _inferenceRules);
	}
}
