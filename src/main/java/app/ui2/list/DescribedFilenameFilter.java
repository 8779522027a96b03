/*
 * Extends the standard filename filter contract with a human-readable description.
 */
package app.ui2.list;

import java.io.FilenameFilter;

/**
 * Dateinamenfilter mit Beschreibung.
 */
public interface DescribedFilenameFilter extends FilenameFilter
{

  public String getDescription();

}
