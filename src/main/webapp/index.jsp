<%@ page import="iw.services.Template" %>
<%= Template.Header(request) %>
<H3>Main Menu</H3>

<H4>Browse the registry</H4>
<UL>
<LI><A HREF="Browse?type=1">Inference Engines</A>
<LI><A HREF="Browse?type=2">Inference Rules</A>
<LI><A HREF="Browse?type=3">Ontologies</A>
<LI><A HREF="Browse?type=4">Organizations</A>
<LI><A HREF="Browse?type=5">Sources</A>
<LI><A HREF="Browse?type=6">Language Axiom Sets</A>
<LI><A HREF="Browse?type=7">Axioms</A>
<LI><A HREF="Browse?type=8">Tactics</A>
<LI><A HREF="Browse?type=9">Languages</A>
<LI><A HREF="IRsOfIEs">Rules Per Inference Engine</A>
</UL>

<H4>Update the registry</H4>
<UL>
<LI><A HREF="update/IESelect?oper=update">Update an Inference Engine</A>
<LI><A HREF="update/LASAdd.jsp">Add a Language Axiom Set</A>
<LI><A HREF="update/LASSelect?oper=update">Update a Language Axiom Set</A>
<LI><A HREF="update/LGAdd.jsp">Add a Language</A>
<LI><A HREF="update/LGSelect?oper=update">Update a Language</A>
</UL>
<%= Template.FOOTNOTE %>
