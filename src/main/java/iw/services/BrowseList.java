/*
 * Renders registry contents as HTML tables for the browse and update pages. The first getTable
 * picks a branch by type code, walks the registry's names with RegistryCrawling, turns each into a
 * URI with IWRegistry.getURI, loads the model object and appends one row whose short name links to
 * a page chosen by mode. In Report mode the engine branch nests the output of the second getTable,
 * which lists a supplied set of rules as cells. Link values go through encode, while visible text
 * goes through escapeHtml.
 */
package iw.services;

import static iw.services.DetailsInferenceEngine.escapeHtml;

import iw.model.IWAxiom;
import iw.model.IWInferenceEngine;
import iw.model.IWInferenceRule;
import iw.model.IWLanguage;
import iw.model.IWLanguageAxiomSet;
import iw.model.IWOntology;
import iw.model.IWOrganization;
import iw.model.IWSource;
import iw.model.IWTactic;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;

public class BrowseList
{
  /**
   *  Returns an HTML Table that lists the objects of the given Type
   *  indicated.  The 'mode' allows this method to perform double-duty as
   *  part of the Update Registry function.
   */
  public static String getTable ( int type, String mode )
  {
    // Collects the whole table; if any step throws, the text built so far is closed and followed
    // by an error note instead of being thrown away.
    String out = "";
    // Only the inference rule branch uses this, to log each name.
    String nextObject = "";
    String prefix = "";

    try
    {
      // Each branch adds its own header cells, so a type code that matches no case yields only an
      // empty colored header row.
      out = "<TABLE BORDER=1>\n  <TR CLASS=\"COLORED\">\n";

      switch ( type )
      {
        case IWRegistry.INFERENCE_ENGINE: // Inference Engine.
        {
          // In 'Update' mode, we want to allow users to click this list in order
          // to create updates.
          prefix = "Lookup?type=1&";
          
          // Update mode links to the engine update servlet instead, with no type field in the
          // query; a null mode throws here and ends in the error note.
          if ( mode.equals("Update") )  prefix = "IEUpd?";

          // Report mode spans Engine across the two name columns and adds a Rule column for the
          // nested rule table placed in each engine row.
          if ( mode.equals("Report") )
          {
            out += "      <TH COLSPAN=\"2\" BGCOLOR=\"#FFFFCC\">Engine\n" +
                   "      <TH BGCOLOR=\"#FFFFCC\">Rule\n";
          }
          else out += "      <TH BGCOLOR=\"#FFFFCC\">Short Name\n" +
                      "      <TH BGCOLOR=\"#FFFFCC\">Full Name\n";

          // The crawler yields short names as strings; each one is resolved to a URI and loaded
          // before its row is written.
          for ( Iterator iter = new RegistryCrawling(IWRegistry.INFERENCE_ENGINE).iterator(); iter.hasNext(); )
          {
            IWInferenceEngine ie = IWInferenceEngine.getInferenceEngine( IWRegistry.getURI( IWRegistry.INFERENCE_ENGINE, (String)iter.next() ) );

            // The link value is URL-encoded and the text is HTML-escaped separately: a short name
            // A&B gives the href Lookup?type=1&value=A%26B&mode=full and the visible text A&amp;B,
            // so the & cannot split the query.
            out += "  <TR><TD BGCOLOR=\"#FFFFFF\" VALIGN=\"top\"><A HREF=\"" + prefix + 
                          "value=" + encode( ie.getShortName() ) + "&mode=full\">" + escapeHtml( ie.getShortName() ) + "</A>\n" +
                   "      <TD BGCOLOR=\"#FFFFFF\" VALIGN=\"top\">" + escapeHtml( ie.getFullName() ) + "\n";

            if ( mode.equals("Report") )
            {
              // Adds a third cell holding either a nested table of the engine's rules or a note
              // that none are associated.
              out += getTable( IWRegistry.INFERENCE_RULE, "Report", ie.getInferenceRules() );
            }
          }

          break;
        }

        case IWRegistry.INFERENCE_RULE: // Inference Rule.
        {
          prefix = "Lookup?type=2&";
          
          if ( mode.equals("Update") )  prefix = "IRUpd?";

          // Report mode writes no header cells for rules, which leaves the colored header row
          // empty.
          if ( !mode.equals("Report") )
          {
            out += "      <TH BGCOLOR=\"#FFFFCC\">Short Name\n" +
                      "      <TH BGCOLOR=\"#FFFFCC\">Full Name\n";
          }

          for ( Iterator iter = new RegistryCrawling(IWRegistry.INFERENCE_RULE).iterator(); iter.hasNext(); ) 
          {
            nextObject = (String)iter.next();
            // Logs every rule name to standard output as it is processed.
            System.out.println("BrowseList IR: " + nextObject);
            IWInferenceRule ir = IWInferenceRule.getInferenceRule( IWRegistry.getURI(IWRegistry.INFERENCE_RULE,nextObject) );

            out += "  <TR><TD BGCOLOR=\"#FFFFFF\"><A HREF=\"" + prefix +
                          "value=" + encode( ir.getShortName() ) + "&mode=full\">" + escapeHtml( ir.getShortName() ) + "</A>\n" +
                   "      <TD BGCOLOR=\"#FFFFFF\">" + escapeHtml( ir.getFullName() ) + "\n";
          }

          break;
        }

        case IWRegistry.ONTOLOGY: // Ontology
        {
          prefix = "Lookup?type=3&";
          
          if ( mode.equals("Update") )  prefix = "OntUpd?";

          out += "      <TH BGCOLOR=\"#FFFFCC\">Short Name\n" +
              "      <TH BGCOLOR=\"#FFFFCC\">Full Name\n";

          for ( Iterator iter = new RegistryCrawling(IWRegistry.ONTOLOGY).iterator(); iter.hasNext(); ) {
            IWOntology ont = IWOntology.getOntology( IWRegistry.getURI(IWRegistry.ONTOLOGY,(String)iter.next()) );

            out += "  <TR><TD BGCOLOR=\"#FFFFFF\"><A HREF=\"" + prefix +
                          "value=" + encode( ont.getShortName() ) + "&mode=full\">" + escapeHtml( ont.getShortName() ) + "</A>\n" +
                   "      <TD BGCOLOR=\"#FFFFFF\">" + escapeHtml( ont.getFullName() ) + "\n";
          }

          break;
        }

        case IWRegistry.ORGANIZATION: // Organization
        {
          prefix = "Lookup?type=4&";
          
          if ( mode.equals("Update") )  prefix = "OrgUpd?";

          out += "      <TH BGCOLOR=\"#FFFFCC\">Short Name\n" +
                 "      <TH BGCOLOR=\"#FFFFCC\">Full Name\n";

          for ( Iterator iter = new RegistryCrawling(IWRegistry.ORGANIZATION).iterator(); iter.hasNext(); ) {
            // Organizations, like the axiom sets, axioms, tactics and languages below, are loaded
            // through fromDAML rather than a get method.
            IWOrganization org = IWOrganization.fromDAML( IWRegistry.getURI(IWRegistry.ORGANIZATION,(String)iter.next()) );

            out += "  <TR><TD BGCOLOR=\"#FFFFFF\"><A HREF=\"" + prefix +
                          "value=" + encode( org.getShortName() ) + "&mode=full\">" + escapeHtml( org.getShortName() ) + "</A>\n" +
                   "      <TD BGCOLOR=\"#FFFFFF\">" + escapeHtml( org.getFullName() ) + "\n";
          }

          break;
        }

        case IWRegistry.SOURCE: // Source
        {
          prefix = "Lookup?type=5&";
          
          if ( mode.equals("Update") )  prefix = "SrcUpd?";

          // Sources show the author in the second column instead of a full name.
          out += "      <TH BGCOLOR=\"#FFFFCC\">Short Name\n" +
                 "      <TH BGCOLOR=\"#FFFFCC\">Author(s)\n";

          for ( Iterator iter = new RegistryCrawling(IWRegistry.SOURCE).iterator(); iter.hasNext(); ) {
            IWSource src = IWSource.getSource( IWRegistry.getURI(IWRegistry.SOURCE,(String)iter.next()) );

            out += "  <TR><TD BGCOLOR=\"#FFFFFF\"><A HREF=\"" + prefix +
                          "value=" + encode( src.getShortName() ) + "&mode=full\">" + escapeHtml( src.getShortName() ) + "</A>\n" +
                   "      <TD BGCOLOR=\"#FFFFFF\">" + escapeHtml( src.getAuthor() ) + "\n";
          }

          break;
        }

        case IWRegistry.LANGUAGE_AXIOM_SET: // Language Axiom Set
        {
          prefix = "Lookup?type=6&";
          
          if ( mode.equals("Update") )  prefix = "LASUpd?";

          out += "      <TH BGCOLOR=\"#FFFFCC\">Short Name\n" +
                 "      <TH BGCOLOR=\"#FFFFCC\">Full Name\n";

          for ( Iterator iter = new RegistryCrawling(IWRegistry.LANGUAGE_AXIOM_SET).iterator(); iter.hasNext(); ) {
            IWLanguageAxiomSet las = IWLanguageAxiomSet.fromDAML( IWRegistry.getURI(IWRegistry.LANGUAGE_AXIOM_SET,(String)iter.next()) );

            out += "  <TR><TD BGCOLOR=\"#FFFFFF\"><A HREF=\"" + prefix +
                          "value=" + encode( las.getShortName() ) + "&mode=full\">" + escapeHtml( las.getShortName() ) + "</A>\n" +
                   "      <TD BGCOLOR=\"#FFFFFF\">" + escapeHtml( las.getFullName() ) + "\n";
          }

          break;
        }

        case IWRegistry.AXIOM: // Axiom
        {
          prefix = "Lookup?type=7&";
          
          if ( mode.equals("Update") )  prefix = "AxUpd?";

          out += "      <TH BGCOLOR=\"#FFFFCC\">Short Name\n" +
                  "      <TH BGCOLOR=\"#FFFFCC\">Full Name\n";

          for ( Iterator iter = new RegistryCrawling(IWRegistry.AXIOM).iterator(); iter.hasNext(); ) {
            IWAxiom ax = IWAxiom.fromDAML( IWRegistry.getURI(IWRegistry.AXIOM,(String)iter.next()) );

            out += "  <TR><TD BGCOLOR=\"#FFFFFF\"><A HREF=\"" + prefix +
                          "value=" + encode( ax.getShortName() ) + "&mode=full\">" + escapeHtml( ax.getShortName() ) + "</A>\n" +
                   "      <TD BGCOLOR=\"#FFFFFF\">" + escapeHtml( ax.getFullName() ) + "\n";
          }

          break;
        }

        case IWRegistry.TACTIC: // Tactic.
        {
          prefix = "Lookup?type=8&";
          
          if ( mode.equals("Update") )  prefix = "TCUpd?";

          out += "      <TH BGCOLOR=\"#FFFFCC\">Short Name\n" +
                  "      <TH BGCOLOR=\"#FFFFCC\">Full Name\n";

          for ( Iterator iter = new RegistryCrawling(IWRegistry.TACTIC).iterator(); iter.hasNext(); ) {
            IWTactic tc = IWTactic.fromDAML( IWRegistry.getURI(IWRegistry.TACTIC,(String)iter.next()) );

            out += "  <TR><TD BGCOLOR=\"#FFFFFF\"><A HREF=\"" + prefix +
                          "value=" + encode( tc.getShortName() ) + "&mode=full\">" + escapeHtml( tc.getShortName() ) + "</A>\n" +
                   "      <TD BGCOLOR=\"#FFFFFF\">" + escapeHtml( tc.getFullName() ) + "\n";
          }

          break;
        }

        case IWRegistry.LANGUAGE: // Language
        {
          prefix = "Lookup?type=9&";
          
          if ( mode.equals("Update") )  prefix = "LGUpd?";

          out += "      <TH BGCOLOR=\"#FFFFCC\">Short Name\n" +
                 "      <TH BGCOLOR=\"#FFFFCC\">Full Name\n";

          for ( Iterator iter = new RegistryCrawling(IWRegistry.LANGUAGE).iterator(); iter.hasNext(); ) {
            IWLanguage lg = IWLanguage.fromDAML( IWRegistry.getURI(IWRegistry.LANGUAGE,(String)iter.next()) );

            out += "  <TR><TD BGCOLOR=\"#FFFFFF\"><A HREF=\"" + prefix +
                          "value=" + encode( lg.getShortName() ) + "&mode=full\">" + escapeHtml( lg.getShortName() ) + "</A>\n" +
                   "      <TD BGCOLOR=\"#FFFFFF\">" + escapeHtml( lg.getFullName() ) + "\n";
          }

          break;
        }
      }
      
      // Closes the table on success; the catch closes it as well, so both paths return a
      // terminated table.
      out += "</TABLE>\n";
    }
    catch ( Exception e )  { e.printStackTrace(); out += "</TABLE>\n<P>Error reading the registry.\n"; }

    return out;

  } // getTable

 /**
  * This method will generate a list of inference rules - for the specified
  * engine.
  */

  public static String getTable ( int type, String mode, List ir )
  {
    // Returns cells to embed inside an engine row, not a whole table. Only the inference rule type
    // produces output; any other type returns an empty string.
    String out = "";

    try
    {
      switch ( type )
      {
        case IWRegistry.INFERENCE_RULE: // Inference Rule.
        {
          // Fixed to the same Lookup target that the flat rule listing uses outside Update mode,
          // so a rule clicked here opens the same lookup page.
          String prefix = "Lookup?type=2&";

          // An empty list gives a single message cell instead of a nested table.
          if ( ir.size() == 0 )
          {
            out = "   <TD BGCOLOR=\"FFFFFF\">No inference rule associated\n"; 
          }
          else
          {
            out = " <TD> <TABLE BORDER=1>\n";

            for ( Iterator iter = ir.iterator(); iter.hasNext(); ) 
            {
              IWInferenceRule rule = (IWInferenceRule) iter.next();

              out += "  <TR><TD BGCOLOR=\"#FFFFFF\"><A HREF=\"" + prefix +
                       "value=" + encode( rule.getShortName() ) + "&mode=full\">" + escapeHtml( rule.getShortName() ) + "</A>\n" +
                       "      <TD BGCOLOR=\"#FFFFFF\">" + escapeHtml( rule.getFullName() ) + "\n";
            }
            out += "</TABLE>\n";
          }
          break;
        }
      }

    }
    catch ( Exception e ) { }

    // Any exception in this method is swallowed and the text built so far is returned; a null list
    // fails at size() and gives an empty string.
    return out;

  } // getTable

 /**
  * Returns a short name as the value of a link's query.
  */

  private static String encode ( String name )
  {
    // String.valueOf turns a null name into the text null before encoding, so no exception is
    // raised; with UTF-8, non-ASCII characters are percent-encoded byte by byte and spaces become
    // +.
    return URLEncoder.encode( String.valueOf( name ), StandardCharsets.UTF_8 );
  }
} // BrowseList
