package iw.services;

import iw.model.IWLanguage;

/**
 * Class which provides more details on a particular Language object
 */

public class DetailsLanguage implements LookupDetails
{
  protected IWLanguage _language = null;

  protected String _out = "";
  protected int    _header = -1;

 /**
  * Constructor to get the individual with the given name
  *
  * @param   header  is 1 to print the header and 0 to suppress it
  * @param   name    is the short name of the object to look up
  */

 public DetailsLanguage ( int header, String name )
 { 
   _header = header;

   String uri = IWRegistry.getURI( IWRegistry.LANGUAGE, name );

   try
   {
     _language = IWLanguage.fromDAML( uri );
   }
   catch ( Exception e )
   {
     _out = "<H3>Language " + escapeHtml( name ) + " is not in the Inference Web registry.</H3>";
   }
 }

 private static String escapeHtml ( String text )
 {
   String s = String.valueOf( text );
   StringBuffer sb = new StringBuffer( s.length() );
   for ( int i = 0; i < s.length(); i++ )
   {
     char c = s.charAt( i );
     switch ( c )
     {
       case '<':  sb.append( "&lt;" );   break;
       case '>':  sb.append( "&gt;" );   break;
       case '&':  sb.append( "&amp;" );  break;
       case '"':  sb.append( "&quot;" ); break;
       case '\'': sb.append( "&#39;" );  break;
       default:   sb.append( c );        break;
     }
   }
   return sb.toString();
 }

 public String getTitle ( )
 {
   if ( _language == null ) return "";
   return "Language: " + escapeHtml( _language.getShortName() );
 }


 /**
  * Returns an HTML string encapsulating all details of the given language
  */

  public String toString ( )
  {
    if ( null == _language ) return _out;

    _out = "";
    if ( _header == 1 ) _out += "<H3>" + getTitle() + "</H3>\n";

    _out += "<UL>\n";

    _out += "<LI><B>Name</B>: " + escapeHtml( _language.getFullName() ) + "\n";
    _out += "<LI><B>URL</B>: <A HREF=\"" + escapeHtml( _language.getURL() ) + "\">" + escapeHtml( _language.getURL() ) + "</A>\n";

    _out += "<LI><B>Source(s)</B>: \n";

    DetailsSources ds = new DetailsSources( _language.getSources() );

    _out += ds.toString();

    _out += "</UL>\n";

    return _out;

  } // toString
}
