/*
 * Handles a form post that adds or updates a language entry. It fills an IWLanguage from request
 * parameters and resolves each selected source through IWRegistry. It saves with toDAML only if
 * every source loaded and, for Add, no entry has the same short name. The outcome message is
 * stored in the session as "LGms", and the browser is redirected to the page chosen by LGoper.
 */
package iw.services;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import iw.model.IWLanguage;
import iw.model.IWSource;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class LGSave extends HttpServlet {
  private final static String CONCEPT = "language ";

  public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    HttpSession session = request.getSession(true);
    IWLanguage _language = new IWLanguage();
    String[] _srcs = null;
    String _action = null;
    String _message = "";
    boolean _save;
    
    String _oper = request.getParameter("LGoper");
    
    if (request.getParameter("LGshort") != null)
      _language.setShortName(request.getParameter("LGshort"));
    if (request.getParameter("LGfull") != null)
      _language.setFullName(request.getParameter("LGfull"));
    if (request.getParameter("LGurl") != null)
      _language.setURL(request.getParameter("LGurl"));
    if (request.getParameterValues("srcs") != null) {
      _srcs = request.getParameterValues("srcs"); 
      for (int i=0; i<_srcs.length; i++) {
        try {
          _language.addSource(IWSource.getSource
            (IWRegistry.getURI(IWRegistry.SOURCE, _srcs[i])));
        } catch (RDFException e) {
          // Each failed source overwrites the message, so only the last failing name is reported.
          _message = "Error loading source " + _srcs[i];
        }
      }
    }
    if (request.getParameter("LGfirst") != null)
      _language.setFirstSubmissionDate(request.getParameter("LGfirst"));
    // The submitter is the logged-in remote user, turned into a URI in the SOURCE namespace.
    _language.setSubmitter(IWRegistry.getURI
                           (IWRegistry.SOURCE, request.getRemoteUser()));

    // Any source load error stops the save.
    _save = _message.equals("");

    if (_oper.equals("Add")) {
      _action = "LGAdd.jsp";
      if (IWRegistry.exists(IWRegistry.LANGUAGE, _language.getShortName())) {
        _message = "Entry for language " + _language.getShortName() + 
                   " was not saved. Registry has an entry with this short name.";
        _save = false;
        // These values are kept in the session so the add form can be shown again with what was
        // typed.
        session.setAttribute("LGshort", _language.getShortName());
        session.setAttribute("LGfull", _language.getFullName());
        session.setAttribute("LGurl", _language.getURL());
        session.setAttribute("srcs", _srcs);
        session.setAttribute("LGfirst", _language.getFirstSubmissionDate());
      }
    } else if (_oper.equals("Update")) {
      // Update saves whenever all sources loaded; the short name tells the next page which entry
      // to show.
      session.setAttribute("LGshort", _language.getShortName());
      _action = "LGUpd";
    }

    if (_save) {
      try {
        _language.toDAML();
        _message = "Entry for language " + _language.getShortName() +
                   " saved.";
      } catch (RDFException e) {
        _message = "Error saving language " + _language.getShortName();
      }
    }

    session.setAttribute("LGms", _message);
    response.sendRedirect(_action);
  }
}
