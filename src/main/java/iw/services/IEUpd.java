/*
 * Renders the edit form for one registered inference engine. doPost takes the engine's short name
 * from the "value" request parameter or, failing that, from the session key IEshort. It also takes
 * any one-time status message from the session key IEms, loads the engine from its registry URI,
 * and passes both to generateContent to build the page. GET requests follow the same path, and the
 * submitted form goes to IESave as an Update.
 */
package iw.services;

import static iw.services.DetailsInferenceEngine.escapeHtml;

import iw.model.IWInferenceEngine;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This class implements a servlet to handle requests to to update an IW
 * Inference Engine.
 * 
 */
public class IEUpd extends HttpServlet {
	/**
	 * Ends with a space so that a message reads "Error reading inference engine " followed
	 * directly by the name.
	 */
	private static final String CONCEPT = "inference engine ";
	
	/**
	 * Empty engine used whenever none can be loaded, so generateContent always has an object to
	 * read from; this one instance serves every request the servlet handles.
	 */
	private IWInferenceEngine _dummyIE = new IWInferenceEngine();
	
	/**
	 * Builds the whole page as one string. The short name is only displayed, not editable, so
	 * hidden fields carry it, the operation and the first submission date back to IESave. Every
	 * engine value and the message pass through escapeHtml before entering the markup. SelectList
	 * receives the engine's current source and rule names so they show as the current selection.
	 */
	private String generateContent(HttpServletRequest request, IWInferenceEngine _engine, String _message) {
	    return Template.Header(request) +
				   "<H3>\n" +
				   "<A HREF=\"../index.jsp\">Main Menu</A> > \n" + 
				   "<A HREF=\"IESelect?oper=update\">Selection of Inference Engine</A> >\n" +
				   "Update Inference Engine" +
				   "</H3>\n" +
				   "\n" +
				   "<H3>Inference Engine details:</H3>\n" +
				   "\n" +
				   "<P>\n" +
				   "<FORM ACTION=\"IESave\" METHOD=\"POST\">\n" +
				   "<INPUT TYPE=\"HIDDEN\"\n" +
				   "  NAME=\"IEoper\"\n" +
				   "  VALUE=\"Update\">\n" +
				   "<INPUT TYPE=\"HIDDEN\"\n" +
				   "  NAME=\"IEshort\"\n" +
				   "  VALUE=\"" + escapeHtml(_engine.getShortName()) + "\">\n" +
				   "<INPUT TYPE=\"HIDDEN\"\n" +
				   "  NAME=\"IEfirst\"\n" +
				   "  VALUE=\"" + escapeHtml(_engine.getFirstSubmissionDate()) + "\">\n" +
				   "\n" +
				   "<TABLE BORDER=0>\n" +
				   "<TR><TD>Short name <TD><EM>" + escapeHtml(_engine.getShortName()) + "</EM><BR>\n" +
				   "<TR><TD>Full name  <TD><INPUT TYPE=\"TEXT\" NAME=\"IEfull\"  " +
									   "VALUE=\"" + escapeHtml(_engine.getFullName()) + "\" " +
									   "SIZE=\"80\"><BR>\n" + 
				   "<TR><TD>URL  <TD><INPUT TYPE=\"TEXT\" NAME=\"IEurl\"  " +
				                   "VALUE=\"" + escapeHtml(_engine.getURL()) + "\" " +
				                   "SIZE=\"80\"><BR>\n" + 
				   "<TR><TD>Version  <TD><INPUT TYPE=\"TEXT\" NAME=\"IEversion\"  " +
								   "VALUE=\"" + escapeHtml(_engine.getVersion()) + "\" " +
								   "SIZE=\"10\"><BR>\n" +
				   "<TR><TD>Source(s) <TD>" + SelectList.getOptions(IWRegistry.SOURCE,
				   													"select",
				   													_engine.getSourceNames()) + "<BR>\n" + 
				   "<TR><TD>Inference Rule(s) <TD>" + SelectList.getOptions(IWRegistry.INFERENCE_RULE,
						   													"select",
						   													_engine.getInferenceRuleNames()) +
						                              "<BR>\n" + 
				   "</TABLE>\n" +
				   "\n" +
				   "<P>\n" +
				   "<STRONG>" + escapeHtml(_message) + "</STRONG>\n" +
				   "<P>\n" +
				   "<INPUT TYPE=\"SUBMIT\" VALUE=\"Update\">\n" +
				   "</FORM>\n" +
				   "\n" +
				   Template.FOOTNOTE;
	}
	

public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException,IOException {
	 	
	// Setting up the response
	
	HttpSession session = request.getSession(true);
	response.setContentType("text/html");
	PrintWriter out = response.getWriter();
	
	// Finding the short name of the object to update
	
	String _name = request.getParameter("value");
	
	// The request parameter wins and the session value is only a fallback; removing it after
	// reading means a later visit without a parameter does not reopen the same engine.
	if (_name == null){
		_name = (String) session.getAttribute("IEshort");
		if (_name != null) session.removeAttribute("IEshort");
	}
	
	// Finding if there is a message to be displayed on the form
	
	String _message = (String) session.getAttribute("IEms");
	// Removing the message makes it show once, so a reload shows an empty message.
	if (_message != null) session.removeAttribute("IEms");
	if (_message == null) _message = "";
	
	// Reading the inference engine
	
    IWInferenceEngine _engine;
    // With no name, the form still renders from the empty engine, and this text replaces any
    // message taken from the session.
    if (_name == null) {
    	_message = "No " + CONCEPT + " was specified.";
    	_engine = _dummyIE;
    }
    else {
    	try {
        	// The short name becomes a URI under the registry's IE folder with the .daml
        	// extension; for example, "abc" gives REGISTRY_URI + "IE/abc.daml".
        	_engine = IWInferenceEngine.getInferenceEngine(IWRegistry.getURI(IWRegistry.INFERENCE_ENGINE, _name));
    	}
    	catch (Exception except) {
        	// Any failure, including an unknown name, falls back to the empty engine, and the
        	// message names the engine that could not be read.
        	_message = "Error reading " + CONCEPT + _name;
        	_engine = _dummyIE;
    	}
    }
	out.println(generateContent(request, _engine, _message));
}

// Method necessary to properly handle the HTTP GET method
	
public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,IOException {
	// GET is handled exactly like POST, so a plain link carrying ?value=name opens the form.
	doPost(request, response);
	return;
}
}
