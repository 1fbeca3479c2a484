package iw.services;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class implements a servlet to handle requests for a report of the
 * inference rules per inference engine.
 * 
 */
public class IRsOfIEs extends HttpServlet {
	int _type;
	
  public void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    PrintWriter out;
    String _details = "";

    // Setting up the response

    response.setContentType("text/html");
    out = response.getWriter();

    // Building the report of inference rules per inference engine
    
    _details = BrowseList.getTable(IWRegistry.INFERENCE_ENGINE, "Report");

    // Composing HTML response to the request

    out.println(Template.Header(request) +
                "<H3><A HREF=\"index.jsp\">Main Menu</A> > Rules Per Inference Engine" +
				"</H3>\n" +
                "<P>\n" + _details + Template.FOOTNOTE);
    
  }
}
