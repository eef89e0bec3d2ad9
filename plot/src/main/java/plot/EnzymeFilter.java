package plot;

/**
 * Limits for choosing enzymes: the number of cuts allowed and the base range they must fall in.
 */
class EnzymeFilter
{
    int minCuts;
    int maxCuts;
    int minBp;
    int maxBp;
}
