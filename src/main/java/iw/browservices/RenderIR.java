/*
 * Builds, in the constructor, an HTML fragment of a horizontal line beside an inference rule's
 * short name shown as a link, and toString returns that fragment unchanged.
 */
package iw.browservices;

import iw.model.IWInferenceRule;
import iw.services.IWRegistry;

public class RenderIR
{
  protected IWInferenceRule _ir;
  protected String          _theRule;
  protected String          _name;
  
  public RenderIR ( IWInferenceRule ir, String last, int w )
  {
    _ir     = ir;
    // A null rule gives an empty name instead of an exception.
    _name   = (null==_ir) ? "" : _ir.getShortName();
    // Width w+40 makes room for the fixed 40-pixel name cell, so w = 200 gives a table 240 wide.
    _theRule = "<TABLE BORDER=0 WIDTH=" + (w+40) + " HEIGHT=10 CELLPADDING=0 CELLSPACING=0>\n" +
                     "<TR>" +
                     "<TD><HR />" +
                     "<TD CLASS=\"rule\" ALIGN=CENTER WIDTH=40>" +
                     "<A HREF=\"javascript: void openURL('" + 
                     IWRegistry.INFERENCE_RULE + 
                     "','" + _name + "');\">" + _name + "</A>\n" + 
                     "</TABLE>";

  }
  
  public String toString ( ) { return _theRule; }
}
