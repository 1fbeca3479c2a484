<%@ page import="iw.services.DetailsInferenceEngine, iw.services.IWRegistry, iw.services.SelectList, iw.services.Template, java.util.Arrays, java.time.LocalDate" %>
<%!
  // Reads a value that LGSave left in the session, and removes it
  Object take(HttpSession session, String name, Object none) {
    Object value = session.getAttribute(name);
    session.removeAttribute(name);
    return (value == null) ? none : value;
  }
%>
<%
  String message = (String) take(session, "LGms", "");
  String shortName = (String) take(session, "LGshort", "");
  String fullName = (String) take(session, "LGfull", "");
  String url = (String) take(session, "LGurl", "");
  String first = (String) take(session, "LGfirst", LocalDate.now().toString());
  String [] srcs = (String []) take(session, "srcs", new String [0]);
%>
<%= Template.Header(request) %>
<H3>
<A HREF="../index.jsp">Main Menu</A> >
Add Language
</H3>

<H3>Language details:</H3>

<P>
<FORM ACTION="LGSave" METHOD="POST">
<INPUT TYPE="HIDDEN" NAME="LGoper" VALUE="Add">
<INPUT TYPE="HIDDEN" NAME="LGfirst" VALUE="<%= DetailsInferenceEngine.escapeHtml(first) %>">

<TABLE BORDER=0>
<TR><TD>Short name <TD><INPUT TYPE="TEXT" NAME="LGshort" VALUE="<%= DetailsInferenceEngine.escapeHtml(shortName) %>" SIZE="20"><BR>
<TR><TD>Full name  <TD><INPUT TYPE="TEXT" NAME="LGfull" VALUE="<%= DetailsInferenceEngine.escapeHtml(fullName) %>" SIZE="80"><BR>
<TR><TD>URL  <TD><INPUT TYPE="TEXT" NAME="LGurl" VALUE="<%= DetailsInferenceEngine.escapeHtml(url) %>" SIZE="80"><BR>
<TR><TD>Source(s) <TD><%= SelectList.getOptions(IWRegistry.SOURCE, "select", Arrays.asList(srcs)) %><BR>
</TABLE>

<P>
<STRONG><%= DetailsInferenceEngine.escapeHtml(message) %></STRONG>
<P>
<INPUT TYPE="SUBMIT" VALUE="Add">
</FORM>

<%= Template.FOOTNOTE %>
