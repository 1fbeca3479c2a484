/*
 * Saves an inference engine sent from the update form. It builds a fresh engine from the request
 * parameters, loads each selected source and rule from the registry, and writes the engine's
 * registry file. It then redirects to IEUpd, leaving the short name and a status message in the
 * session.
 */
package iw.services;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import iw.model.IWInferenceEngine;
import iw.model.IWInferenceRule;
import iw.model.IWSource;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This class implements a servlet to handle requests to update an inference engine.
 * 
 */
public class IESave extends HttpServlet {
	private static final String CONCEPT  = "inference engine ";
	
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException,IOException {
		
		// Setting up HTTP session
		
		HttpSession session = request.getSession(true);
		// A new engine is built for each request, so a field the form does not send keeps its
		// default rather than the stored value.
		IWInferenceEngine _engine = new IWInferenceEngine();
		String [] _srcs = request.getParameterValues("srcs");
		String [] _irs = request.getParameterValues("irs");
		String _message = "";

		if (request.getParameter("IEshort") != null) _engine.setShortName(request.getParameter("IEshort"));
		if (request.getParameter("IEfull") != null) _engine.setFullName(request.getParameter("IEfull"));
		if (request.getParameter("IEurl") != null) _engine.setURL(request.getParameter("IEurl"));
		if (request.getParameter("IEversion") != null) _engine.setVersion(request.getParameter("IEversion"));

		// A source that fails to load is skipped and the loop goes on with the rest. Its error
		// replaces any earlier message, so only the last failure is reported; the rule loop below
		// works the same way.
		for (int i = 0; _srcs != null && i < _srcs.length; i++) {
			try {
				_engine.addSource(IWSource.getSource(IWRegistry.getURI(IWRegistry.SOURCE, _srcs[i])));
			}
			catch (RDFException rdfex) {
				_message = "Error loading source " + _srcs[i];
			}
		}

		for (int i = 0; _irs != null && i < _irs.length; i++) {
			try {
				_engine.addInferenceRule(IWInferenceRule.getInferenceRule(IWRegistry.getURI(IWRegistry.INFERENCE_RULE, _irs[i])));
			}
			catch (RDFException rdfex) {
				_message = "Error loading inference rule " + _irs[i];
			}
		}

		if (request.getParameter("IEfirst") != null) _engine.setFirstSubmissionDate(request.getParameter("IEfirst"));

		// The user name of the request is taken as the short name of the submitting source.
		_engine.setSubmitter(IWRegistry.getURI(IWRegistry.SOURCE,
		                                       request.getRemoteUser()));

		// Saving when every selected source and rule loaded, then displaying the update form
		// along with diagnostic information

		if (_message.equals("")) {
			try {
				// toDAML writes the file named after the short name, and FileOutputStream replaces
				// any earlier file of that engine. The IllegalArgumentException branch below
				// reports the same message as a write failure.
				_engine.toDAML();
				_message = "Entry for " + CONCEPT + _engine.getShortName() + " saved.";
			}
			catch (RDFException ex) {
				_message = "Error saving " + CONCEPT + _engine.getShortName();
			}
			catch (IllegalArgumentException ex) {
				_message = "Error saving " + CONCEPT + _engine.getShortName();
			}
		}

		// The short name is stored whether or not saving succeeded.
		session.setAttribute("IEshort", _engine.getShortName());
		session.setAttribute("IEms", _message);
		// sendRedirect makes the browser issue a new request, so the name and message reach IEUpd
		// only through the session.
		response.sendRedirect("IEUpd");
	}
}
