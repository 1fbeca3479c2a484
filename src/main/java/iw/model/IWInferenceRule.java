/*
 * Reads an inference rule's short and full names from the resource at a registry URI. Because the
 * constructor is private, instances come only from getInferenceRule.
 */
package iw.model;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import iw.services.IWRegistry;

/**
 * An inference rule of the Inference Web registry.
 */
public class IWInferenceRule extends IWModelElement {

	private IWInferenceRule() {
		super(IWRegistry.INFERENCE_RULE);
	}

	public static IWInferenceRule getInferenceRule(String uri) throws RDFException {
		IWInferenceRule rule = new IWInferenceRule();
		rule.read(uri);
		return rule;
	}
}
