package iw.services;

/**
 * This class implements a servlet to handle requests for the selection of a
 * language to update.
 * 
 */
public class LGSelect extends IESelect {

	public LGSelect() {
		_type = IWRegistry.LANGUAGE;
		_concept = "Language";
	}
}
