/*
 * Renders the edit form for one language axiom set and is the page LASSave redirects to after an
 * update. doPost takes the set's short name from the "value" parameter, or else from the session
 * key LASshort that LASSave stores. It takes the one-time status message from LASms, reads the set
 * from its registry URI with fromDAML, and hands both to generateContent. The form posts back to
 * LASSave with LASoper=Update, which closes the loop.
 */
package iw.services;

import static iw.services.DetailsInferenceEngine.escapeHtml;

import iw.model.IWLanguageAxiomSet;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This class implements a servlet to handle requests to to update an IW
 * Language Axiom Set.
 * 
 */
public class LASUpd extends HttpServlet {
	private static final String CONCEPT = "language axiom set ";
	
	/**
	 * Empty set shown whenever none can be read, so generateContent never receives null; this one
	 * instance is shared by all requests.
	 */
	private IWLanguageAxiomSet _dummyLAS = new IWLanguageAxiomSet();
	
	/**
	 * Hidden fields return LASoper, LASshort and LASfirst, the parameters LASSave reads to rebuild
	 * the set, because the short name is shown but not editable. All set values and the message
	 * are escaped with escapeHtml before insertion. SelectList receives the set's current axiom
	 * and source names so they appear as the current selection.
	 */
	private String generateContent(HttpServletRequest request, IWLanguageAxiomSet _LAS, String _message) {
	    return Template.Header(request) +
				   "<H3>\n" +
				   "<A HREF=\"../index.jsp\">Main Menu</A> > \n" + 
				   "<A HREF=\"LASSelect?oper=update\">Selection of Language Axiom Set</A> >\n" +
				   "Update Language Axiom Set" +
				   "</H3>\n" +
				   "\n" +
				   "<H3>Language axiom set details:</H3>\n" +
				   "\n" +
				   "<P>\n" +
				   "<FORM ACTION=\"LASSave\" METHOD=\"POST\">\n" +
				   "<INPUT TYPE=\"HIDDEN\"\n" +
				   "  NAME=\"LASoper\"\n" +
				   "  VALUE=\"Update\">\n" +
				   "<INPUT TYPE=\"HIDDEN\"\n" +
				   "  NAME=\"LASshort\"\n" +
				   "  VALUE=\"" + escapeHtml(_LAS.getShortName()) + "\">\n" +
				   "<INPUT TYPE=\"HIDDEN\"\n" +
				   "  NAME=\"LASfirst\"\n" +
				   "  VALUE=\"" + escapeHtml(_LAS.getFirstSubmissionDate()) + "\">\n" +
				   "\n" +
				   "<TABLE BORDER=0>\n" +
				   "<TR><TD>Short name <TD><EM>" + escapeHtml(_LAS.getShortName()) + "</EM><BR>\n" +
				   "<TR><TD>Full name  <TD><INPUT TYPE=\"TEXT\" NAME=\"LASfull\"  " +
									   "VALUE=\"" + escapeHtml(_LAS.getFullName()) + "\" " +
									   "SIZE=\"80\"><BR>\n" + 
				   "<TR><TD>URL  <TD><INPUT TYPE=\"TEXT\" NAME=\"LASurl\"  " +
				                   "VALUE=\"" + escapeHtml(_LAS.getURL()) + "\" " +
				                   "SIZE=\"80\"><BR>\n" + 
				   "<TR><TD>Axiom(s) <TD>" + SelectList.getOptions(IWRegistry.AXIOM,
																"select",
																_LAS.getAxiomNames()) +
                                         "<BR>\n" + 
                   "<TR><TD>Source(s) <TD>" + SelectList.getOptions(IWRegistry.SOURCE,
						                                            "select",
						                                            _LAS.getSourceNames()) +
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
	
	// The session fallback is how LASSave's redirect finds the set it just saved; the key is
	// removed so it is used only once.
	if (_name == null){
		_name = (String) session.getAttribute("LASshort");
		if (_name != null) session.removeAttribute("LASshort");
	}
	
	// Finding if there is a message to be displayed on the form
	
	String _message = (String) session.getAttribute("LASms");
	// LASSave stores its save or error message here; removing it keeps the message to a single
	// display.
	if (_message != null) session.removeAttribute("LASms");
	if (_message == null) _message = "";
	
	// Reading the language axiom set
	
    IWLanguageAxiomSet _LAS;
    // Without a name, the form renders empty and this text replaces any session message.
    if (_name == null) {
    	_message = "No " + CONCEPT + " was specified.";
    	_LAS = _dummyLAS;
    }
    else {
    	try {
        	// The URI is built under the registry's LAS folder with the .daml extension, the same
        	// form LASSave's existence check uses.
        	_LAS = IWLanguageAxiomSet.fromDAML(IWRegistry.getURI(IWRegistry.LANGUAGE_AXIOM_SET, _name));
    	}
    	catch (Exception except) {
        	// Any read failure falls back to the empty set and reports the name that failed.
        	_message = "Error reading " + CONCEPT + _name;
        	_LAS = _dummyLAS;
    	}
    }
	out.println(generateContent(request, _LAS, _message));
}

// Method necessary to properly handle the HTTP GET method
	
public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,IOException {
	// GET is handled the same as POST, so the redirect from LASSave and plain links both reach the
	// form.
	doPost(request, response);
	return;
}
}
