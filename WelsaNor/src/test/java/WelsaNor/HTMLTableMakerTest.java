/*
 * Checks how HTMLTableMaker pads or trims a row to the two columns set before each test, by
 * searching the generated table for the expected row of centred header cells.
 */
package WelsaNor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Tests that HTMLTableMaker fits each row to the column count. */
class HTMLTableMakerTest
{
    private final HTMLTableMaker maker = new HTMLTableMaker();

    @BeforeEach
    void columns()
    {
        maker.setColumns("a", "b");
    }

    @Test
    void shortRowIsFilledWithEmptyCells()
    {
        maker.addRow("x");
        String table = maker.getTable();
        // Only one cell is given for two columns, so the second cell must be written empty.
        assertTrue(table.contains("<tr><th align=\"center\">x</th><th align=\"center\"></th></tr>"), table);
    }

    @Test
    void cellsPastColumnCountAreLeftOut()
    {
        maker.addRow("1", "2", "3");
        String table = maker.getTable();
        assertTrue(table.contains("<tr><th align=\"center\">1</th><th align=\"center\">2</th></tr>"), table);
    }
}
