package iw.services;

import iw.model.IWAxiom;
import iw.model.IWInferenceEngine;
import iw.model.IWInferenceRule;
import iw.model.IWLanguage;
import iw.model.IWLanguageAxiomSet;
import iw.model.IWModelElement;
import iw.model.IWOntology;
import iw.model.IWOrganization;
import iw.model.IWSource;
import iw.model.IWTactic;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class implements the Inference Web registry.
 * 
 */
public class IWRegistry {

	// Limits on number of IW objects in registry
	
	public static final int MAX_INFERENCE_ENGINES   =  50;
	public static final int MAX_INFERENCE_RULES     =  50;
	public static final int MAX_ONTOLOGIES          = 300;
	public static final int MAX_ORGANIZATIONS       = 100;
	public static final int MAX_SOURCES             = 200;
	public static final int MAX_LANGUAGE_AXIOM_SETS =  50;
	public static final int MAX_AXIOMS              = 100;
	public static final int MAX_TACTICS             = 200;
	public static final int MAX_LANGUAGES           =  10;

	// Constant to identity each type of registry concept
	
    public static final int INFERENCE_ENGINE    = 1;
    public static final int INFERENCE_RULE      = 2;
    public static final int ONTOLOGY            = 3;
    public static final int ORGANIZATION        = 4;
    public static final int SOURCE              = 5;
    public static final int LANGUAGE_AXIOM_SET  = 6;
    public static final int AXIOM               = 7;
    public static final int TACTIC              = 8;
    public static final int LANGUAGE            = 9;
    
	// Folder the registry is written to and URI it is read from: the settings iw.registry.dir
	// and iw.registry.uri, each ending with "/"

	public static final String REGISTRY_DIR = System.getProperty("iw.registry.dir", "/ksl/u9/projects/ksl/web/software/IW/registry/");
	public static final String REGISTRY_URI = System.getProperty("iw.registry.uri", "http://www.registry.example/software/IW/registry/");

	// Absolute path of files
	
    public static final String BASE_FILENAME_INF_ENGINE    = REGISTRY_DIR + "IE/";
	public static final String BASE_FILENAME_INF_RULE      = REGISTRY_DIR + "IR/";
	public static final String BASE_FILENAME_ONTOLOGY      = REGISTRY_DIR + "ONT/";
	public static final String BASE_FILENAME_ORGANIZATION  = REGISTRY_DIR + "ORG/";
	public static final String BASE_FILENAME_LANG_AXIOM_SET  = REGISTRY_DIR + "LAS/";
	public static final String BASE_FILENAME_AXIOM           = REGISTRY_DIR + "AX/";
	public static final String BASE_FILENAME_SOURCE          = REGISTRY_DIR + "SRC/";
	public static final String BASE_FILENAME_TACTIC          = REGISTRY_DIR + "TC/";
    public static final String BASE_FILENAME_LANGUAGE        = REGISTRY_DIR + "LG/";

	// URIs of ontology elements in the registry
	
    public static final String BASE_URI_INF_ENGINE    = REGISTRY_URI + "IE/";
	public static final String BASE_URI_INF_RULE      = REGISTRY_URI + "IR/";
	public static final String BASE_URI_ONTOLOGY      = REGISTRY_URI + "ONT/";
	public static final String BASE_URI_ORGANIZATION  = REGISTRY_URI + "ORG/";
	public static final String BASE_URI_LANG_AXIOM_SET  = REGISTRY_URI + "LAS/";
	public static final String BASE_URI_AXIOM           = REGISTRY_URI + "AX/";
	public static final String BASE_URI_SOURCE          = REGISTRY_URI + "SRC/";
	public static final String BASE_URI_TACTIC          = REGISTRY_URI + "TC/";
    public static final String BASE_URI_LANGUAGE        = REGISTRY_URI + "LG/";

    // Default names and extensions
    
    public static final String DEFAULT_TACTIC_SPEC_NAME = "Step1";
	public static final String DEFAULT_EXT = ".daml";
    
	// Lists that cache ontology instances in the registry

    public static List _registryInferenceEngines  = new ArrayList(MAX_INFERENCE_ENGINES);
    public static List _registryInferenceRules    = new ArrayList(MAX_INFERENCE_RULES);
    public static List _registryOntologies        = new ArrayList(MAX_ONTOLOGIES);
    public static List _registryOrganizations     = new ArrayList(MAX_ORGANIZATIONS);
    public static List _registryLanguageAxiomSets = new ArrayList(MAX_LANGUAGE_AXIOM_SETS);
    public static List _registryAxioms            = new ArrayList(MAX_AXIOMS);
    public static List _registrySources           = new ArrayList(MAX_SOURCES);
    public static List _registryTactics           = new ArrayList(MAX_TACTICS);
    public static List _registryLanguages         = new ArrayList(MAX_LANGUAGES);
   
    /**
     * This method returns the absolute filename of a registry object.
     * 
     * @param modelElem registry object whose filename will be returned.
     * 
     * @return String with absolute filename
     */
    public static String getFileName(IWModelElement modelElem) {
    	String filename = null;
    	
    	if (modelElem instanceof IWInferenceEngine) {
    	    filename = fileInBase(BASE_FILENAME_INF_ENGINE, 
    	                          modelElem.getShortName());
    	}
    	else if (modelElem instanceof IWInferenceRule) {
    	    filename = fileInBase(BASE_FILENAME_INF_RULE,  
	                              modelElem.getShortName());
    	}
    	else if (modelElem instanceof IWOntology) {
    	    filename = fileInBase(BASE_FILENAME_ONTOLOGY,  
	                              modelElem.getShortName());
    	}
    	else if (modelElem instanceof IWOrganization) {
    	    filename = fileInBase(BASE_FILENAME_ORGANIZATION,  
	                              modelElem.getShortName());
    	}
    	else if (modelElem instanceof IWLanguageAxiomSet) {
    	    filename = fileInBase(BASE_FILENAME_LANG_AXIOM_SET,  
 	                              modelElem.getShortName());
    	}
    	else if (modelElem instanceof IWAxiom) {
    	    filename = fileInBase(BASE_FILENAME_AXIOM,  
 	                              modelElem.getShortName());
    	}
    	else if (modelElem instanceof IWSource) {
    	    filename = fileInBase(BASE_FILENAME_SOURCE,  
 	                              modelElem.getShortName());
    	}
    	else if (modelElem instanceof IWTactic) {
    	    filename = fileInBase(BASE_FILENAME_TACTIC,  
 	                              modelElem.getShortName());
    	}
    	else if (modelElem instanceof IWLanguage) {
    	    filename = fileInBase(BASE_FILENAME_LANGUAGE,  
 	                              modelElem.getShortName());
    	}

    	return filename;
    }

    private static String fileInBase(String base, String name) {
    	String filename = base + name + DEFAULT_EXT;
    	File baseDir = new File(base);
    	try {
    		String basePath = baseDir.getCanonicalPath() + File.separator;
    		String filePath = new File(baseDir, name + DEFAULT_EXT).getCanonicalPath();
    		if (!filePath.startsWith(basePath)) {
    			throw new IllegalArgumentException("Invalid short name: " + name);
    		}
    	}
    	catch (IOException e) {
    		throw new IllegalArgumentException("Invalid short name: " + name);
    	}
    	return filename;
    }

    
    /** This method returns the URI of a registry object
     * 
     * @param type registry constant identifying type of registry object
     * @param name generic element name, value depends on <type>
     * 
     * @return String with URI of object
     */
    public static String getURI(int type,
    		                    String name) {
    	String uri = null;
    	
    	if (type == INFERENCE_ENGINE) {
    		uri =  BASE_URI_INF_ENGINE + name + DEFAULT_EXT;
    	}
    	else if (type == INFERENCE_RULE) {
    		uri = BASE_URI_INF_RULE + name + DEFAULT_EXT;
    	}
    	else if (type == ONTOLOGY) {
    		uri = BASE_URI_ONTOLOGY + name + DEFAULT_EXT;
    	}
    	else if (type == ORGANIZATION) {
    		uri = BASE_URI_ORGANIZATION + name + DEFAULT_EXT;
    	}
    	else if (type == LANGUAGE_AXIOM_SET) {
    		uri = BASE_URI_LANG_AXIOM_SET + name + DEFAULT_EXT;
    	}
       	else if (type == AXIOM) {
    		uri = BASE_URI_AXIOM + name + DEFAULT_EXT;
    	}
       	else if (type == SOURCE) {
    		uri = BASE_URI_SOURCE + name + DEFAULT_EXT;
    	}
      	else if (type == TACTIC) {
    		uri = BASE_URI_TACTIC + name + DEFAULT_EXT;
    	}  
      	else if (type == LANGUAGE) {
    		uri = BASE_URI_LANGUAGE + name + DEFAULT_EXT;
    	}    	
    	
    	return uri;
    }	

    /** This method returns the URI of the specification of a Tactic.
     * 
     * @param name name of the Tactic.
     * 
     * @return String with URI of specification.
     */
    public static String getTCSpecURI(String name) {
    	return BASE_URI_TACTIC + name + "/" + DEFAULT_TACTIC_SPEC_NAME + DEFAULT_EXT;
    }	

    /**
     * This method verifies if a URI is valid (i.e., it exists).
     * A valid URI is also necessary to create an IW ontology instance out of it.
     * 
     * @param type registry constant identifying type of registry object
     * @param name generic element name, value depends on <type>
     * 
     * @return boolean, true if URI exists,
     *                  false otherwise
     */
    public static boolean exists(int type, String name) {

    	return exists(getURI(type,
    			             name));
    }	
    
    /**
     * This method verifies if a URI is valid (i.e., it exists).
     * A valid URI is also necessary to create an IW ontology instance out of it.
     * 
     * @param uri URI to be verified,
     * 
     * @return boolean, true if URI exists,
     *                  false otherwise
     */
    public static boolean exists(String uri) {
    	 URL url;
    	 HttpURLConnection con;
    	 int responseCode = -1;
    	
    	try {
    		    // Initiating connection
    		    
    		    url = new URL(uri);
    		    con = (HttpURLConnection) url.openConnection();
    		    
    		    // Getting HTTP response
    		    
    		    responseCode = con.getResponseCode();
    		    con.disconnect();
    	}
    	catch(Exception e){
    	}

    	
    	return (responseCode == HttpURLConnection.HTTP_OK);
   }
	
    
    /**
     * This method loads a snapshot of the Inference Web registry into memory.
     */
    public static void loadIWRegistry() {
    	RegistryCrawling rc;
    
    	// Crawls IW Registry loading all ontologies that can be read

		System.out.println("Loading Inference engines");
		rc = new RegistryCrawling(INFERENCE_ENGINE);
        
		System.out.println("Loading Inference rules");
		rc = new RegistryCrawling(INFERENCE_RULE);
		
		System.out.println("Loading Ontologies");
		rc = new RegistryCrawling(ONTOLOGY);   	
    	Iterator alist = rc.iterator();

    	while (alist.hasNext()) {
    		String uri = getURI(ONTOLOGY, (String) alist.next());
    		try {
    		     IWOntology.getOntology(uri);
    		}
    		catch (Exception ex) {
    		}
   		}
    	
		System.out.println("Loading Organizations");
		rc = new RegistryCrawling(ORGANIZATION);
		
		System.out.println("Loading Language axiom sets");
		rc = new RegistryCrawling(LANGUAGE_AXIOM_SET);
		
		System.out.println("Loading Axioms");
		rc = new RegistryCrawling(AXIOM);
		
		System.out.println("Loading Sources");
		rc = new RegistryCrawling(SOURCE);
		
		System.out.println("Loading Tactics");
		rc = new RegistryCrawling(TACTIC);
		
		System.out.println("Loading Languages");
		rc = new RegistryCrawling(LANGUAGE);
    }		
}
