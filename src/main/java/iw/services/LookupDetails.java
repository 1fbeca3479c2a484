package iw.services;

/**
 * Details of one registry entry, as the Lookup servlet shows them: the
 * implementation's toString gives the HTML.
 */

public interface LookupDetails
{
 /**
  * Returns the title of the entry, "" when it is not in the registry
  */

  public String getTitle ( );
}
