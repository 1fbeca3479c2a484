/*
 * Serves the update form for a registry language and prints it with its edited full name, URL and
 * sources posting to LGSave. The short name comes from the value parameter, or else from the
 * LGshort session attribute, which is removed once read. A one-time LGms session message is shown
 * above the submit button. When no name is given or the read fails, an empty language is shown
 * with an explanatory message. GET is handled exactly like POST.
 */
package iw.services;

import static iw.services.DetailsInferenceEngine.escapeHtml;

import iw.model.IWLanguage;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This class implements a servlet to handle requests to update an IW
 * Language.
 * 
 */
public class LGUpd extends HttpServlet {
	private static final String CONCEPT = "language ";
	
	/**
	 * An empty language shared by every request to this servlet. It is only ever read here, so its
	 * fields stay at their empty defaults.
	 */
	private IWLanguage _dummyLG = new IWLanguage();
	
	/**
	 * Every value taken from the language or the message goes through escapeHtml before it enters
	 * the page. The short name and first submission date travel in hidden fields, so the save
	 * keeps them while only the full name, URL and sources can be edited.
	 */
	private String generateContent(HttpServletRequest request, IWLanguage _language, String _message) {
	    return Template.Header(request) +
				   "<H3>\n" +
				   "<A HREF=\"../index.jsp\">Main Menu</A> > \n" + 
				   "<A HREF=\"LGSelect?oper=update\">Selection of Language</A> >\n" +
				   "Update Language" +
				   "</H3>\n" +
				   "\n" +
				   "<H3>Language details:</H3>\n" +
				   "\n" +
				   "<P>\n" +
				   "<FORM ACTION=\"LGSave\" METHOD=\"POST\">\n" +
				   "<INPUT TYPE=\"HIDDEN\"\n" +
				   "  NAME=\"LGoper\"\n" +
				   "  VALUE=\"Update\">\n" +
				   "<INPUT TYPE=\"HIDDEN\"\n" +
				   "  NAME=\"LGshort\"\n" +
				   "  VALUE=\"" + escapeHtml(_language.getShortName()) + "\">\n" +
				   "<INPUT TYPE=\"HIDDEN\"\n" +
				   "  NAME=\"LGfirst\"\n" +
				   "  VALUE=\"" + escapeHtml(_language.getFirstSubmissionDate()) + "\">\n" +
				   "\n" +
				   "<TABLE BORDER=0>\n" +
				   "<TR><TD>Short name <TD><EM>" + escapeHtml(_language.getShortName()) + "</EM><BR>\n" +
				   "<TR><TD>Full name  <TD><INPUT TYPE=\"TEXT\" NAME=\"LGfull\"  " +
									   "VALUE=\"" + escapeHtml(_language.getFullName()) + "\" " +
									   "SIZE=\"80\"><BR>\n" + 
				   "<TR><TD>URL  <TD><INPUT TYPE=\"TEXT\" NAME=\"LGurl\"  " +
				                   "VALUE=\"" + escapeHtml(_language.getURL()) + "\" " +
				                   "SIZE=\"80\"><BR>\n" + 
                   "<TR><TD>Source(s) <TD>" + SelectList.getOptions(IWRegistry.SOURCE,
						                                            "select",
						                                            _language.getSourceNames()) +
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
	
	// The session name is used only when the request names none. It is removed so that a later
	// request without a name does not reuse it.
	if (_name == null){
		_name = (String) session.getAttribute("LGshort");
		if (_name != null) session.removeAttribute("LGshort");
	}
	
	// Finding if there is a message to be displayed on the form
	
	String _message = (String) session.getAttribute("LGms");
	// Removing the message once it is read makes it show on one page load only.
	if (_message != null) session.removeAttribute("LGms");
	if (_message == null) _message = "";
	
	// Reading the language
	
    IWLanguage _language;
    // Both the missing-name case and the failed-read case fall back to the empty language, so the
    // form always renders. Either case replaces any session message.
    if (_name == null) {
    	_message = "No " + CONCEPT + " was specified.";
    	_language = _dummyLG;
    }
    else {
    	try {
        	// Any exception while reading is caught, not only RDFException, so a malformed
        	// registry file also ends in the error message.
        	_language = IWLanguage.fromDAML(IWRegistry.getURI(IWRegistry.LANGUAGE, _name));
    	}
    	catch (Exception except) {
        	_message = "Error reading " + CONCEPT + _name;
        	_language = _dummyLG;
    	}
    }
	out.println(generateContent(request, _language, _message));
}

// Method necessary to properly handle the HTTP GET method
	
public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,IOException {
	// Sends GET through the same code, so a plain link carrying value in its query string also
	// opens the form.
	doPost(request, response);
	return;
}
}
