/*
 * Serves a GET that renders one registry entry as an HTML page. It reads the type, value and mode
 * parameters and picks a LookupDetails implementation by the numeric type. It then prints the
 * shared header, a heading that links back to the main menu, the entry's HTML and the footnote. A
 * missing, non-numeric or unmatched type, or any exception while the details are built, is shown
 * as a message in place of the details.
 */
package iw.services;

import static iw.services.DetailsInferenceEngine.escapeHtml;

import iw.model.IWAxiom;
import iw.model.IWInferenceRule;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Shows the details of one registry entry.
 */

public class Lookup extends HttpServlet
{
 /**
  * Process the HTTP Get request
  */

  public void doGet( HttpServletRequest request, HttpServletResponse response )
             throws ServletException, IOException 
  {
    LookupDetails details = null;
    String name    = request.getParameter("value");
    String mode    = request.getParameter("mode");
    // The concept is set before the details are built, so the catch below can name the kind of
    // entry when the constructor throws. It stays empty for engines and languages.
    String concept = "";
    String title   = "Lookup";
    String _details = "";

    // A missing mode becomes the empty string, so the engine details always get a non-null mode.
    if ( null==mode ) mode = "";

    response.setContentType("text/html");
    PrintWriter out = response.getWriter();
    
    if ( null==request.getParameter("type") )
    {
      _details = "TYPE not specified.";
    }
    else 
    {
      try
      {
        // A number that matches none of the cases falls to the default message, and a non-numeric
        // value ends in the NumberFormatException catch.
        switch ( Integer.parseInt( request.getParameter("type"), 10 ) )
        {
          case IWRegistry.INFERENCE_ENGINE: details = new DetailsInferenceEngine( 0, name, mode ); break;
          case IWRegistry.INFERENCE_RULE: concept = "Inference rule ";
                  details = new DetailsInferenceRule( 0, IWInferenceRule.getInferenceRule( IWRegistry.getURI( IWRegistry.INFERENCE_RULE, name ) ) );
                  break;
          case IWRegistry.AXIOM: concept = "Axiom ";
                  details = new DetailsAxiom( 0, IWAxiom.fromDAML( IWRegistry.getURI( IWRegistry.AXIOM, name ) ) );
                  break;
          case IWRegistry.LANGUAGE: details = new DetailsLanguage( 0, name ); break;
          default: _details = "Invalid value for TYPE parameter. No details available"; break;
        }
      }
      catch (NumberFormatException e) 
      {
        _details = "Invalid parameter: TYPE";
      }
      catch (Exception e) 
      {
        // The name comes from the request and is written into HTML, so it is escaped: a value of
        // <Nowhere shows as &lt;Nowhere.
        _details = "<H3>" + concept + escapeHtml( name ) +
                   " is not in the Inference Web registry.</H3>";
      }
    }
    
    if ( null!=details )
    {
      // An empty title keeps the default "Lookup" heading.
      if ( !details.getTitle().equals("") )  title = details.getTitle();
      _details = details.toString();
    }

    String heading = "<H3><A HREF=\"index.jsp\">Main Menu</A> > " + title + "</H3>\n" +
                     "<P>\n";
    
    out.println( Template.Header( request ) + heading + _details + Template.FOOTNOTE );
    
  } // doGet
} // Lookup
