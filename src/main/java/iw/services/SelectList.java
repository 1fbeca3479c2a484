package iw.services;

import static iw.services.DetailsInferenceEngine.escapeHtml;

import java.util.Iterator;
import java.util.List;

/**
 * This class generates the lists from which the forms select registry entries.
 * 
 */
public class SelectList {

	/**
	 * This method returns a multiple selection of the entries of a type.
	 * Its name is the one the save servlets read: srcs for sources, axioms
	 * for axioms, irs for inference rules.
	 * 
	 * @param type registry constant identifying type of registry object
	 * @param mode 'select' to select entries
	 * @param selectedNames short names of the entries shown as selected
	 * 
	 * @return String with HTML SELECT
	 */
	public static String getOptions(int type, String mode, List selectedNames) {
		String name = "irs";
		String out;
		
		if (type == IWRegistry.SOURCE) {
			name = "srcs";
		}
		else if (type == IWRegistry.AXIOM) {
			name = "axioms";
		}
		
		out = "<SELECT NAME=\"" + name + "\" MULTIPLE SIZE=\"5\">\n";

		for (Iterator iter = new RegistryCrawling(type).iterator(); iter.hasNext(); ) {
			String shortName = (String) iter.next();

			out += "  <OPTION VALUE=\"" + escapeHtml(shortName) + "\"" +
			       (selectedNames.contains(shortName) ? " SELECTED" : "") + ">" + escapeHtml(shortName) + "\n";
		}
		out += "</SELECT>\n";

		return out;
	}
}
