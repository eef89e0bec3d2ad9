package BioDocumentFilters;

import DocumentFilters.DocumentKeyFilter;

/**
 * A DocumentKeyFilter whose pattern is written between slashes, as in "/[ -~]/"; the slashes are
 * stripped and the regex between them decides which characters are let in.
 */
public class BioAllowedKeyFilter extends DocumentKeyFilter
{
    public BioAllowedKeyFilter(String pattern)
    {
        super(pattern.replaceAll("^/(.*)/$", "$1"));
    }
}
