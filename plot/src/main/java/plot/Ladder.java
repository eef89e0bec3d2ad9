package plot;

/**
 * A DNA size ladder: its name and band sizes.
 */
class Ladder
{
    String name = "";
    int[] bands = new int[0];
}
