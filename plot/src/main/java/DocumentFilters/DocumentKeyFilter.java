package DocumentFilters;

import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A document filter that lets in only the characters matching a regular expression; every other
 * typed or pasted character is dropped.
 */
public class DocumentKeyFilter extends DocumentFilter
{
    /** Lets only the digits 0-9 in. */
    public static final DocumentKeyFilter NumberFilter = new DocumentKeyFilter("[0-9]");

    private final Pattern allowed;

    /**
     * @param regex the pattern each single character must match to be let in
     */
    public DocumentKeyFilter(String regex)
    {
        allowed = Pattern.compile(regex);
    }

    private String filter(String text)
    {
        if (text == null)
        {
            return null;
        }
        StringBuilder kept = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            if (allowed.matcher(text.substring(i, i + 1)).matches())
            {
                kept.append(text.charAt(i));
            }
        }
        return kept.toString();
    }

    @Override
    public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException
    {
        super.insertString(fb, offset, filter(string), attr);
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
    {
        super.replace(fb, offset, length, filter(text), attrs);
    }
}
