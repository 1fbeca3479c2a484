package iw.services;

import static iw.services.DetailsInferenceEngine.escapeHtml;

import iw.model.IWInferenceRule;

/**
 * Class which provides more details on a particular Inference Rule.<p>
 */

public class DetailsInferenceRule implements LookupDetails
{
  protected IWInferenceRule _inferenceRule = null;

  protected int    _header = -1;

 /**
  * Constructor taking the rule to describe
  *
  * @param   header  is 1 to print the header and 0 to suppress it
  * @param   ir      is the inference rule to describe
  */

 public DetailsInferenceRule ( int header, IWInferenceRule ir )
 { 
   _header = header;
   _inferenceRule = ir;
 }

 public String getTitle ( ) 
 {
   return "Inference Rule: " + escapeHtml( _inferenceRule.getShortName() );
 }
   

 /**
  * Returns an HTML string encapsulating all details of the given inference rule
  */

  public String toString ( )
  {
    String out = "";

    if ( _header == 1 ) out += "<H3>" + getTitle() + "</H3>\n";

    out += "<UL>\n";
    out += "<LI><B>Short name</B>: " + escapeHtml( _inferenceRule.getShortName() ) + "\n";
    out += "<LI><B>Full name</B>: " + escapeHtml( _inferenceRule.getFullName() ) + "\n";
    out += "</UL>\n";

    return out;

  } // toString
}
