package iw.services;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import iw.model.IWAxiom;
import iw.model.IWLanguageAxiomSet;
import iw.model.IWSource;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This class implements a servlet to handle requests to add/update a language axiom set.
 * 
 */
public class LASSave extends HttpServlet {
	private static final String CONCEPT  = "language axiom set ";
	
	private IWAxiom _axiom;
	private IWSource _src;
	
	
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException,IOException {
		
		// Setting up HTTP session
		
		HttpSession session = request.getSession(true);

		// Obtaining language axiom set

		IWLanguageAxiomSet _LAS =  new IWLanguageAxiomSet();
		String [] _axioms = null;
		String [] _srcs = null;
		String _action = null;
		String _message = "";
		
		// Obtaining operation to be performed

		String _oper = request.getParameter("LASoper");
		
		if (request.getParameter("LASshort") != null) _LAS.setShortName(request.getParameter("LASshort"));
		if (request.getParameter("LASfull") != null) _LAS.setFullName(request.getParameter("LASfull"));
		if (request.getParameter("LASurl") != null) _LAS.setURL(request.getParameter("LASurl"));
		if (request.getParameterValues("axioms") != null) {
			_axioms = request.getParameterValues("axioms");
			
			for (int i = 0; i < _axioms.length; i++) {

				try {
					 _LAS.addAxiom(IWAxiom.fromDAML(IWRegistry.getURI(IWRegistry.AXIOM, 
							                                           _axioms[i])));
				}
				catch (RDFException rdfex) {
					_message = "Error loading axiom " + _axioms[i];
				}
				
			}
		}		    
	    
		if (request.getParameterValues("srcs") != null) {
			_srcs = request.getParameterValues("srcs");
			
			for (int i = 0; i < _srcs.length; i++) {

				try {
					 _LAS.addSource(IWSource.getSource(IWRegistry.getURI(IWRegistry.SOURCE, 
							                                               _srcs[i])));
				}
				catch (RDFException rdfex) {
					_message = "Error loading source " + _srcs[i];
				}
				
			}
		}		    

		if (request.getParameter("LASfirst") != null) _LAS.setFirstSubmissionDate(request.getParameter("LASfirst"));

	    _LAS.setSubmitter(IWRegistry.getURI(IWRegistry.SOURCE,
	    		                            request.getRemoteUser()));
 		
		// Saving only when every selected axiom and source loaded

		boolean _save = _message.equals("");

		// Based on operation, display either the add form (if operation is 'Add') or the
		// update form (if operation is 'Update') along with diagnostic information
		
		if (_oper.equals("Add")) {
			_action = "LASAdd.jsp";
			
			// Checking if language axiom set already exists

			if (IWRegistry.exists(IWRegistry.LANGUAGE_AXIOM_SET,
			                      _LAS.getShortName())) {
				_message = "Entry for " + CONCEPT + _LAS.getShortName() + " was not saved." +
						   " Registry already has an entry with the same short name.";
				_save = false;

				session.setAttribute("LASshort", _LAS.getShortName());
				session.setAttribute("LASfull", _LAS.getFullName());
				session.setAttribute("LASurl", _LAS.getURL());
				session.setAttribute("axioms", _axioms);
				session.setAttribute("srcs", _srcs);
				session.setAttribute("LASfirst", _LAS.getFirstSubmissionDate());
			}
			
		}		
		else if (_oper.equals("Update")) {
			session.setAttribute("LASshort", _LAS.getShortName());
			_action = "LASUpd";
		}
	    
	    // Saving if appropriate

		if (_save) {
    		try {
	    	    _LAS.toDAML();
	    	    _message = "Entry for " + CONCEPT + _LAS.getShortName() + " saved.";
    		}
	    	catch (RDFException ex) {
	        	_message = "Error saving " + CONCEPT + _LAS.getShortName();
	    	}
	    	catch (IllegalArgumentException ex) {
	        	_message = "Error saving " + CONCEPT + _LAS.getShortName();
	    	}
		}

	    // Saving message to display along with form and forwarding to
	    // corresponding HTML form

	    session.setAttribute("LASms", _message);
		response.sendRedirect(_action);

	}
}
