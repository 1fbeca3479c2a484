package iw.services;

import iw.model.IWOntology;

import javax.servlet.http.HttpServlet;

/**
 * This class implements a servlet to load the Inference Web ontologies
 * when the servlet is initialized.
 * 
 */
public class IWInit extends HttpServlet {
		
	  // initialize will be called once by the servlet container
	 
	  public void init() {
	    IWOntology.loadOntologies();
	  }

}
