package iw.services;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class implements a servlet to handle requests for the selection of an
 * inference engine to update. LASSelect and LGSelect do the same for their types.
 * 
 */
public class IESelect extends HttpServlet {
	protected int _type = IWRegistry.INFERENCE_ENGINE;
	protected String _concept = "Inference Engine";

  public void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {

    // Setting up the response

    response.setContentType("text/html");
    PrintWriter out = response.getWriter();

    // Composing HTML response to the request, whose rows link to the update form

    out.println(Template.Header(request) +
                "<H3><A HREF=\"../index.jsp\">Main Menu</A> > Selection of " + _concept +
                "</H3>\n" +
                "<P>\n" + BrowseList.getTable(_type, "Update") + Template.FOOTNOTE);
  }
}
