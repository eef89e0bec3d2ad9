package plot;

/**
 * Formatting of the program's log lines.
 */
class LogFrame
{
    /**
     * Returns the indentation for a log line at the given nesting level: four spaces a level.
     */
    static String getIndent(int level)
    {
        return "    ".repeat(level);
    }
}
