package iw.services;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * This class lists the registry entries of one type: the short names of the
 * files in the type's registry folder, sorted.
 * 
 */
public class RegistryCrawling {

	// Registry folder of each type, indexed by the type constants of IWRegistry
	
	private static final String [] BASE_FILENAMES = { null,
		IWRegistry.BASE_FILENAME_INF_ENGINE,
		IWRegistry.BASE_FILENAME_INF_RULE,
		IWRegistry.BASE_FILENAME_ONTOLOGY,
		IWRegistry.BASE_FILENAME_ORGANIZATION,
		IWRegistry.BASE_FILENAME_SOURCE,
		IWRegistry.BASE_FILENAME_LANG_AXIOM_SET,
		IWRegistry.BASE_FILENAME_AXIOM,
		IWRegistry.BASE_FILENAME_TACTIC,
		IWRegistry.BASE_FILENAME_LANGUAGE };
	
	private List _names = new ArrayList();

	public RegistryCrawling(int type) {
		String [] files = new File(BASE_FILENAMES[type]).list();
		
		if (files == null) return;
		
		for (int i = 0; i < files.length; i++) {
			if (files[i].endsWith(IWRegistry.DEFAULT_EXT)) {
				_names.add(files[i].substring(0, files[i].length() - IWRegistry.DEFAULT_EXT.length()));
			}
		}
		Collections.sort(_names);
	}

	/**
	 * @return Iterator over the short names (Strings) of the entries
	 */
	public Iterator iterator() {
		return _names.iterator();
	}
}
