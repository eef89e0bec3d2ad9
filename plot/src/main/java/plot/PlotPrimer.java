package plot;

/**
 * A primer: its sequence, name, minimum annealing length, location, category and comment.
 */
class PlotPrimer
{
    /**
     * A named primer category.
     */
    static class Category
    {
        public String name = "";
    }

    String sequence = "";
    String name = "";
    int minAnneal = 15;
    String location = "";
    /** The category object, when there is one; its name wins over categoryName. */
    Category category;
    String categoryName = "";
    String comment = "";
}
