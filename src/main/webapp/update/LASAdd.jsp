<%@ page import="iw.services.DetailsInferenceEngine, iw.services.IWRegistry, iw.services.SelectList, iw.services.Template, java.util.Arrays, java.time.LocalDate" %>
<%!
  // Reads a value that LASSave left in the session, and removes it
  Object take(HttpSession session, String name, Object none) {
    Object value = session.getAttribute(name);
    session.removeAttribute(name);
    return (value == null) ? none : value;
  }
%>
<%
  String message = (String) take(session, "LASms", "");
  String shortName = (String) take(session, "LASshort", "");
  String fullName = (String) take(session, "LASfull", "");
  String url = (String) take(session, "LASurl", "");
  String first = (String) take(session, "LASfirst", LocalDate.now().toString());
  String [] axioms = (String []) take(session, "axioms", new String [0]);
  String [] srcs = (String []) take(session, "srcs", new String [0]);
%>
<%= Template.Header(request) %>
<H3>
<A HREF="../index.jsp">Main Menu</A> >
Add Language Axiom Set
</H3>

<H3>Language axiom set details:</H3>

<P>
<FORM ACTION="LASSave" METHOD="POST">
<INPUT TYPE="HIDDEN" NAME="LASoper" VALUE="Add">
<INPUT TYPE="HIDDEN" NAME="LASfirst" VALUE="<%= DetailsInferenceEngine.escapeHtml(first) %>">

<TABLE BORDER=0>
<TR><TD>Short name <TD><INPUT TYPE="TEXT" NAME="LASshort" VALUE="<%= DetailsInferenceEngine.escapeHtml(shortName) %>" SIZE="20"><BR>
<TR><TD>Full name  <TD><INPUT TYPE="TEXT" NAME="LASfull" VALUE="<%= DetailsInferenceEngine.escapeHtml(fullName) %>" SIZE="80"><BR>
<TR><TD>URL  <TD><INPUT TYPE="TEXT" NAME="LASurl" VALUE="<%= DetailsInferenceEngine.escapeHtml(url) %>" SIZE="80"><BR>
<TR><TD>Axiom(s) <TD><%= SelectList.getOptions(IWRegistry.AXIOM, "select", Arrays.asList(axioms)) %><BR>
<TR><TD>Source(s) <TD><%= SelectList.getOptions(IWRegistry.SOURCE, "select", Arrays.asList(srcs)) %><BR>
</TABLE>

<P>
<STRONG><%= DetailsInferenceEngine.escapeHtml(message) %></STRONG>
<P>
<INPUT TYPE="SUBMIT" VALUE="Add">
</FORM>

<%= Template.FOOTNOTE %>
