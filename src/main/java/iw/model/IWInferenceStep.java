package iw.model;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.jena.rdf.model.Resource;

/**
 * A step of a proof: the antecedents that a wff is inferred from, with the inference rules and
 * engines that infer it, read from the registry.
 */
public class IWInferenceStep {

	private Collection _antecedents;
	private Collection _inferenceRules = new ArrayList();
	private Collection _inferenceEngines = new ArrayList();

	IWInferenceStep(Resource res) throws RDFException {
		_antecedents = IWModelElement.references(res, "antecedent");
		for (Iterator it = IWModelElement.references(res, "inferenceRule").iterator(); it.hasNext();) {
			_inferenceRules.add(IWInferenceRule.getInferenceRule((String) it.next()));
		}
		for (Iterator it = IWModelElement.references(res, "inferenceEngine").iterator(); it.hasNext();) {
			_inferenceEngines.add(IWInferenceEngine.getInferenceEngine((String) it.next()));
		}
	}

	/**
	 * @return the URIs of the antecedent wffs, sorted
	 */
	public Collection getAntecedents() {
		return _antecedents;
	}

	public Collection getInferenceRules() {
		return _inferenceRules;
	}

	public Collection getInferenceEngines() {
		return _inferenceEngines;
	}
}
