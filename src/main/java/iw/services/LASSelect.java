package iw.services;

/**
 * This class implements a servlet to handle requests for the selection of a
 * language axiom set to update.
 * 
 */
public class LASSelect extends IESelect {

	public LASSelect() {
		_type = IWRegistry.LANGUAGE_AXIOM_SET;
		_concept = "Language Axiom Set";
	}
}
