/*
 * Answers a GET with an HTML page listing every registry object of one type, chosen by the numeric
 * type parameter. The code is mapped to a plural label for the heading, BrowseList.getTable builds
 * the table in Browse mode, and Template supplies the header and footnote around it. _details is
 * both the error text and the flag: it stays empty only when the type matched a known code.
 */
package iw.services;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Generates lists of objects.
 */

public class Browse extends HttpServlet
{
 /**
  * Process the HTTP Get request
  */

  public void doGet( HttpServletRequest request, HttpServletResponse response )
             throws ServletException, IOException 
  {
    // Stays 0 when the parameter is missing or cannot be parsed, but is then never passed on,
    // because _details has already been set.
    int    _type = 0;
    String _details = "";
    String _concept = "";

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
        // A non-numeric value such as "abc" throws NumberFormatException and ends up in the catch
        // below.
        _type = Integer.parseInt( request.getParameter("type"), 10 );

        switch ( _type )
        {
          case IWRegistry.INFERENCE_ENGINE:     _concept= "Inference Engines";   break;
          case IWRegistry.INFERENCE_RULE:       _concept= "Inference Rules";     break;
          case IWRegistry.ONTOLOGY:             _concept= "Ontologies";          break;
          case IWRegistry.ORGANIZATION:         _concept= "Organizations";       break;
          case IWRegistry.SOURCE:               _concept= "Sources";             break;
          case IWRegistry.LANGUAGE_AXIOM_SET:   _concept= "Language Axiom Sets"; break;
          case IWRegistry.AXIOM:                _concept= "Axioms";              break;
          case IWRegistry.TACTIC:               _concept= "Tactics";             break;
          case IWRegistry.LANGUAGE:             _concept= "Languages";           break;
          default: _details = "Invalid value for TYPE parameter. No details available"; break;
        }
      }
      catch (Exception e) 
      {
        _details = "Invalid parameter: TYPE";
      }
    }
    
    if ( _details.equals("") )
    { _details = BrowseList.getTable( _type, "Browse" ); }
    
    // After any error _concept is still empty, so the heading reads just "Browse".
    String heading = "<H3><A HREF=\"index.jsp\">Main Menu</A> > Browse " + _concept + "</H3>\n" +
                     "<P>\n";
    
    out.println( Template.Header( request ) + heading + _details + Template.FOOTNOTE );
    
  } // doGet
} // Browse
