/*
 * Exercises the registry web app over HTTP against the embedded test server, with a setup that
 * writes one entry of each of the nine types plus a second engine. fetch keeps a session cookie
 * per thread and follows redirects itself. The tests check the text of pages for browsing, lookup,
 * listing rules per engine, and adding and updating entries. They also check escaping of markup
 * characters, the error pages for unknown names and bad references, concurrent requests, and
 * ontology loading at start.
 */
package iw.services;

import static org.junit.Assert.assertTrue;

import iw.TestServer;
import iw.model.IWOntology;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the registry web app, through the web app that web.xml joins.
 */
public class RegistryWebTest {

    /**
     * Both arrays are indexed by the type number sent as the type parameter, from 1 to 9. Index 0
     * is unused.
     */
    private static final String [] FOLDERS = { null, "IE", "IR", "ONT", "ORG", "SRC", "LAS", "AX", "TC", "LG" };
    private static final String [] CLASSES = { null, "InferenceEngine", "InferenceRule", "Ontology", "Organization",
                                               "Source", "LanguageAxiomSet", "Axiom", "Tactic", "Language" };
    /**
     * Each thread keeps its own session cookie, so the concurrent test's threads do not share form
     * state.
     */
    private static ThreadLocal _cookie = ThreadLocal.withInitial(() -> "");

    @BeforeClass
    public static void writeRegistry() throws Exception {
        TestServer.start();
        String more = "<iw:source rdf:resource=\"" + uri(5, "WebSRC") + "\"/>";
        for (int type = 1; type <= 9; type++) {
            // The engine cites the source and the rule, the source carries an author, and every
            // other type cites the source. For example, type 3 writes WebONT in ONT/WebONT.daml
            // with a source reference.
            entry(type, "Web" + FOLDERS[type], type == 1 ? more + "<iw:inferenceRule rdf:resource=\"" + uri(2, "WebIR") + "\"/>"
                                              : type == 5 ? "<iw:author>Ann Author</iw:author>" : more);
        }
        // A second engine with no references is the one updatesEngine rewrites, so WebIE stays as
        // the other tests expect it.
        entry(1, "WebIE2", "");
    }

    private static String uri(int type, String name) {
        return TestServer.URL + "registry/" + FOLDERS[type] + "/" + name + ".daml";
    }

    private static void entry(int type, String name, String more) throws IOException {
        TestServer.write(FOLDERS[type], name, "<iw:" + CLASSES[type] + " rdf:about=\"" + uri(type, name) + "\">" +
                         "<iw:shortName>" + name + "</iw:shortName><iw:fullName>Full " + name + "</iw:fullName>" +
                         more + "</iw:" + CLASSES[type] + ">");
    }

    /** GETs a page of the web app (POSTs form when not null), keeping the thread's session and following a redirect */
    private static String fetch(String page, String form) throws IOException {
        // Relative pages are resolved against the server URL. Absolute ones, such as a redirect's
        // Location, are used as they are.
        HttpURLConnection con = (HttpURLConnection) new URL(page.startsWith("http") ? page : TestServer.URL + page).openConnection();
        // Redirects are followed by hand, so a cookie set on the redirecting response is stored
        // before the next request.
        con.setInstanceFollowRedirects(false);
        con.setRequestProperty("Cookie", (String) _cookie.get());
        if (form != null) {
            con.setDoOutput(true);
            // Writing the body makes the connection send a POST.
            con.getOutputStream().write(form.getBytes("UTF-8"));
        }
        // Only the name=value part of the cookie is kept. Attributes such as Path are dropped.
        if (con.getHeaderField("Set-Cookie") != null) _cookie.set(con.getHeaderField("Set-Cookie").split(";")[0]);
        // The redirect target is fetched with GET, and the form is not sent again.
        if (con.getResponseCode() == 302) return fetch(con.getHeaderField("Location"), null);
        return new String(con.getInputStream().readAllBytes(), "UTF-8");
    }

    private static void has(String page, String text) {
        assertTrue("no '" + text + "' in:\n" + page, page.contains(text));
    }

    @Test
    public void browsesEachType() throws Exception {
        for (int type = 1; type <= 9; type++) {
            // Each type's page must link each entry to its full lookup by short name. For type 5
            // the link reads value=WebSRC&mode=full">WebSRC.
            has(fetch("Browse?type=" + type, null), "value=Web" + FOLDERS[type] + "&mode=full\">Web" + FOLDERS[type]);
        }
        has(fetch("Browse?type=5", null), "Ann Author");
        has(fetch("Browse", null), "TYPE not specified.");
        has(fetch("Browse?type=10", null), "Invalid value for TYPE parameter. No details available");
    }

    @Test
    public void listsRulesPerEngine() throws Exception {
        String page = fetch("IRsOfIEs", null);
        has(page, "value=WebIE&mode=full\">WebIE</A>\n      <TD BGCOLOR=\"#FFFFFF\" VALIGN=\"top\">Full WebIE\n <TD> <TABLE");
        has(page, "Lookup?type=2&value=WebIR&mode=full\">WebIR");
    }

    @Test
    public void looksUpEntries() throws Exception {
        String page = fetch("Lookup?type=1&value=WebIE&mode=full", null);
        has(page, "Inference Engine: WebIE");
        has(page, "WebSRC: Ann Author");
        has(page, "<B>Full name</B>: Full WebIR");
        // Without mode=full, the engine page leaves out its rules' full names.
        assertTrue(!fetch("Lookup?type=1&value=WebIE", null).contains("Full WebIR"));
        has(fetch("Lookup?type=2&value=WebIR", null), "Inference Rule: WebIR");
        has(fetch("Lookup?type=7&value=WebAX", null), "<B>Full name</B>: Full WebAX");
        has(fetch("Lookup?type=9&value=WebLG", null), "Language: WebLG");
        // The ontology type has no case in the Lookup servlet, so it ends in the default message.
        has(fetch("Lookup?type=3&value=WebONT", null), "No details available");
    }

    @Test
    public void answersUnknownNames() throws Exception {
        has(fetch("Lookup?type=1&value=Nowhere", null), "Inference engine Nowhere is not in the Inference Web registry.");
        has(fetch("Lookup?type=2&value=Nowhere", null), "Inference rule Nowhere is not in the Inference Web registry.");
        // The encoded %3C reaches the servlet as "<" and must come back escaped in the message.
        has(fetch("Lookup?type=7&value=%3CNowhere", null), "Axiom &lt;Nowhere is not in the Inference Web registry.");
        has(fetch("update/IEUpd?value=No%3Cwhere", null), "Error reading inference engine No&lt;where");
        has(fetch("update/LASUpd?value=No%3Cwhere", null), "Error reading language axiom set No&lt;where");
    }

    @Test
    public void showsMarkupCharactersOfEntriesAsText() throws Exception {
        String url = "<iw:URL>http://e.example/?a=1&amp;b=2</iw:URL>";
        // The short name holds a literal ampersand. It is escaped in the XML but not in the file
        // name.
        TestServer.write("IE", "WebIE&3", "<iw:InferenceEngine rdf:about=\"" + uri(1, "WebIE&amp;3") + "\"><iw:shortName>WebIE&amp;3" +
                         "</iw:shortName><iw:fullName>Rules &lt;and&gt; facts</iw:fullName>" + url + "</iw:InferenceEngine>");
        entry(9, "WebLG3", url);
        // In the link the name is URL-encoded, as %26, while in the link text and full name it is
        // HTML-escaped.
        has(fetch("Browse?type=1", null), "value=WebIE%263&mode=full\">WebIE&amp;3</A>\n      <TD BGCOLOR=\"#FFFFFF\" VALIGN=\"top\">Rules &lt;and&gt; facts");
        String page = fetch("Lookup?type=1&value=WebIE%263", null);
        has(page, "Inference Engine: WebIE&amp;3");
        has(page, "<A HREF=\"http://e.example/?a=1&amp;b=2\">");
        has(fetch("Lookup?type=9&value=WebLG3", null), "<A HREF=\"http://e.example/?a=1&amp;b=2\">");
        // %22 posts a double quote, which the update form must show as &quot; inside its
        // attribute.
        has(fetch("update/LASSave", "LASoper=Add&LASshort=WebLAS3&LASfull=Say+%22three%22&LASurl=&LASfirst=2001-02-03"),
            "Entry for language axiom set WebLAS3 saved.");
        has(fetch("update/LASUpd?value=WebLAS3", null), "VALUE=\"Say &quot;three&quot;\"");
    }

    @Test
    public void updatesEngine() throws Exception {
        has(fetch("update/IESelect?oper=update", null), "IEUpd?value=WebIE2&mode=full");
        String page = fetch("update/IESave", "IEoper=Update&IEshort=WebIE2&IEfull=New+Engine&IEurl=http://e.example/" +
                            "&IEversion=2.1&srcs=WebSRC&irs=WebIR&IEfirst=2001-02-03");
        has(page, "Entry for inference engine WebIE2 saved.");
        has(page, "VALUE=\"New Engine\"");
        has(page, "VALUE=\"2.1\"");
        has(page, "VALUE=\"WebSRC\" SELECTED");
        has(page, "VALUE=\"WebIR\" SELECTED");
        has(fetch("update/IEUpd?value=WebIE2", null), "NAME=\"IEfirst\"\n  VALUE=\"2001-02-03\"");
        // A rule that cannot be loaded fails the whole update, and the form shows the full name
        // saved before.
        page = fetch("update/IESave", "IEoper=Update&IEshort=WebIE2&IEfull=Other+Engine&irs=Gone&IEfirst=2001-02-03");
        has(page, "Error loading inference rule Gone");
        has(page, "VALUE=\"New Engine\"");
    }

    @Test
    public void addsAndUpdatesLanguageAxiomSet() throws Exception {
        String form = "LASoper=Add&LASshort=WebLAS2&LASfull=Set+Two&LASurl=&axioms=WebAX&srcs=WebSRC&LASfirst=2001-02-03";
        has(fetch("update/LASSave", form), "Entry for language axiom set WebLAS2 saved.");
        String page = fetch("update/LASSave", form);
        // A second Add with the same short name is refused, and the submitted values are echoed
        // back.
        has(page, "Registry already has an entry with the same short name.");
        has(page, "NAME=\"LASfull\" VALUE=\"Set Two\"");
        has(page, "VALUE=\"WebAX\" SELECTED");
        // The blank add form fills the first-submission date with today's date.
        has(fetch("update/LASAdd.jsp", null), "NAME=\"LASfirst\" VALUE=\"" + LocalDate.now());
        has(fetch("update/LASSelect?oper=update", null), "LASUpd?value=WebLAS2&mode=full");
        page = fetch("update/LASSave", "LASoper=Update&LASshort=WebLAS2&LASfull=Set+Three&axioms=WebAX&LASfirst=2001-02-03");
        has(page, "Entry for language axiom set WebLAS2 saved.");
        has(page, "VALUE=\"Set Three\"");
        has(page, "VALUE=\"WebAX\" SELECTED");
        // An Add that is refused and has no selections echoes the full name and marks nothing
        // SELECTED.
        page = fetch("update/LASSave", "LASoper=Add&LASshort=WebLAS2&LASfull=Set+Four");
        has(page, "NAME=\"LASfull\" VALUE=\"Set Four\"");
        assertTrue(page, !page.contains("SELECTED"));
        // One unknown axiom among valid ones is enough to fail the update. The previously saved
        // full name is kept.
        page = fetch("update/LASSave", "LASoper=Update&LASshort=WebLAS2&LASfull=Set+Five&axioms=WebAX&axioms=Gone&LASfirst=2001-02-03");
        has(page, "Error loading axiom Gone");
        has(page, "VALUE=\"Set Three\"");
    }

    @Test
    public void addsAndUpdatesLanguage() throws Exception {
        String form = "LGoper=Add&LGshort=WebLG2&LGfull=Language+Two&srcs=WebSRC&LGfirst=2001-02-03";
        has(fetch("update/LGSave", form), "Entry for language WebLG2 saved.");
        String page = fetch("update/LGSave", form);
        has(page, "Registry has an entry with this short name.");
        has(page, "NAME=\"LGfull\" VALUE=\"Language Two\"");
        has(fetch("update/LGSelect?oper=update", null), "LGUpd?value=WebLG2&mode=full");
        page = fetch("update/LGSave", "LGoper=Update&LGshort=WebLG2&LGfull=Language+Three&srcs=WebSRC&LGfirst=2001-02-03");
        has(page, "Entry for language WebLG2 saved.");
        has(page, "VALUE=\"Language Three\"");
        has(page, "VALUE=\"WebSRC\" SELECTED");
        page = fetch("update/LGSave", "LGoper=Update&LGshort=WebLG2&LGfull=Language+Four&srcs=Gone&LGfirst=2001-02-03");
        has(page, "Error loading source Gone");
        has(page, "VALUE=\"Language Three\"");
    }

    @Test
    public void answersConcurrentRequestsEachWithItsOwnPage() throws Exception {
        // Each pair is a page and the text its answer must hold. For the save pages, the second
        // string is a short-name prefix to which the loop adds its count.
        final String [][] asks = { { "Browse?type=2", "Browse Inference Rules<" }, { "Browse?type=9", "Browse Languages<" },
                                   { "update/IEUpd?value=WebIE", "VALUE=\"Full WebIE\"" }, { "update/IEUpd?value=None", "engine None" },
                                   { "update/LASUpd?value=WebLAS", "VALUE=\"Full WebLAS\"" }, { "update/LASUpd?value=None", "set None" },
                                   { "update/LASSave", "WebLASc" }, { "update/LASSave", "WebLASd" } };
        final List wrong = Collections.synchronizedList(new ArrayList());
        Thread [] threads = new Thread[asks.length];
        for (int t = 0; t < asks.length; t++) {
            final String [] ask = asks[t];
            threads[t] = new Thread(() -> {
                for (int i = 0; i < 15; i++) {
                    try {
                        boolean save = ask[0].endsWith("Save");
                        // Each save posts a new short name, such as WebLASc0 through WebLASc14, so
                        // no Add clashes with an earlier one.
                        String page = fetch(ask[0], save ? "LASoper=Add&LASshort=" + ask[1] + i : null);
                        // A page that lacks its own expected text means a request got another
                        // request's answer or failed. Each such page is collected for the final
                        // assertion.
                        if (!page.contains(save ? ask[1] + i + " saved." : ask[1])) wrong.add(page);
                    }
                    catch (IOException e) { wrong.add(e.toString()); }
                }
            });
            threads[t].start();
        }
        for (int t = 0; t < threads.length; t++) {
            // Each thread gets up to five minutes. A thread still running then fails the test
            // rather than blocking it.
            threads[t].join(300000);
            assertTrue("still asking", !threads[t].isAlive());
        }
        assertTrue(wrong.toString(), wrong.isEmpty());
    }

    @Test
    public void loadsOntologiesOnStart() throws Exception {
        entry(3, "WebONT7", "");
        // The ontology file is written before init is run, so the reload at start must pick it up
        // into the registry's ontology cache.
        new IWInit().init();
        String cached = "";
        for (Iterator iter = IWRegistry._registryOntologies.iterator(); iter.hasNext(); ) {
            cached += ((IWOntology) iter.next()).getShortName() + " ";
        }
        has(cached, "WebONT7 ");
        has(fetch("Browse?type=3", null), "value=WebONT7&mode=full\">WebONT7</A>\n      <TD BGCOLOR=\"#FFFFFF\">Full WebONT7");
    }
}
