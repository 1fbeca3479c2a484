package iw.services;

import static iw.services.DetailsInferenceEngine.escapeHtml;

import iw.model.IWAxiom;

/**
 * Class which provides more details on a particular Axiom.<p>
 */

public class DetailsAxiom implements LookupDetails
{
  protected IWAxiom _axiom = null;

  protected int    _header = -1;

 /**
  * Constructor taking the axiom to describe
  *
  * @param   header  is 1 to print the header and 0 to suppress it
  * @param   ax      is the axiom to describe
  */

 public DetailsAxiom ( int header, IWAxiom ax )
 { 
   _header = header;
   _axiom = ax;
 }

 public String getTitle ( ) 
 {
   return "Axiom: " + escapeHtml( _axiom.getShortName() );
 }
   

 /**
  * Returns an HTML string encapsulating all details of the given axiom
  */

  public String toString ( )
  {
    String out = "";

    if ( _header == 1 ) out += "<H3>" + getTitle() + "</H3>\n";

    out += "<UL>\n";
    out += "<LI><B>Short name</B>: " + escapeHtml( _axiom.getShortName() ) + "\n";
    out += "<LI><B>Full name</B>: " + escapeHtml( _axiom.getFullName() ) + "\n";
    out += "</UL>\n";

    return out;

  } // toString
}
