package WelsaNor;

import java.util.ArrayList;

/**
 * Builds a simple HTML page with one table from a list of columns and rows of cells. Every cell,
 * header or data, is written as a th element.
 */
public class HTMLTableMaker
{
    /**
     * Use this constant to set text alignment within cells and columns.
     * This is used by {@link Column#setAlignment(int)} and {@link Cell#alignment}.
     */
    public static final int ALIGN_DEFAULT = -1;
    /**
     * Use this constant to set text alignment within cells and columns.
     * This is used by {@link Column#setAlignment(int)} and {@link Cell#alignment}.
     */    
    public static final int ALIGN_LEFT = 0;
    /**
     * Use this constant to set text alignment within cells and columns.
     * This is used by {@link Column#setAlignment(int)} and {@link Cell#alignment}.
     */    
    public static final int ALIGN_CENTER = 1;
    /**
     * Use this constant to set text alignment within cells and columns.
     * This is used by {@link Column#setAlignment(int)} and {@link Cell#alignment}.
     */    
    public static final int ALIGN_RIGHT = 2;    

    /**
     * Top of HTML page, used to define table cell related aspects.
     */
    private static final String header = "<html>\n" +
            "<head>\n" +
            "<style>\n" +
            "th {\n" +
            "    white-space: nowrap;\n" +
            "}"+
            "</style>\n" +
            "</head>\n" +
            "<body>";
    
    static final String tableHeader = "<table>";
    static final String rowHeader = "<tr>";
    static final String rowfooter = "</tr>";
    static final String footer = "</body></html>";
    static final String tableFooter = "</table>";
    
    /** Holds column information. A table is made up of columns and rows. */
    ArrayList<Column> columns = new ArrayList<>();
    
    /** Holds rows of data. */
    ArrayList<Cell[]> rows = new ArrayList<>();
    
    /** Clears the table, removing all columns and rows. */
    public void clear()
    {
        columns.clear();
        rows.clear();
    }
 
    /** Clears rows but leaves all columns. */
    public void clearRows()
    {
        rows.clear();
    }
    
    /** Initializes the column header titles with the specified values. All existing columns and rows are cleared. */
    public void setColumns(String... texts)
    {
        // Because the columns are replaced here, every row already added is dropped as well.
        clear();
        for (String t : texts)
        {
            Column col = new Column(t, ALIGN_CENTER, true);
            col.setBold(true);
            col.setUnderlined(true);
            columns.add(col);
        }
    }
    
    /** Returns a column at the specified index. */
    public Column getColumn(int index) { return columns.get(index); }
    
    /** Returns the HTML generated table. */
    public String getTable()
    {
        StringBuilder tableHTML = new StringBuilder(header).append(tableHeader);
        
        tableHTML.append(rowHeader);
        
        for (Column c : columns) { tableHTML.append(c.getHTML()); }
        tableHTML.append(rowfooter);
        
        int colCount = columns.size();
        
        for (Cell[] cols : rows)
        {
            tableHTML.append(rowHeader);
            
            // A null or empty row gives min = 0, so the whole row is filled with empty cells.
            int min = (cols == null || cols.length == 0 ? 0 : Math.min(colCount, cols.length));
            
            // Cells past the column count are ignored. For example, with 2 columns and a 3-cell
            // row, only the first two cells are written.
            for (int x = 0; x< min; x++) { tableHTML.append(cols[x].getHTML(columns.get(x))); }

            if (min < colCount)
            {
                Cell empty = new Cell();
                for (int x = min; x< colCount; x++)
                {
                    tableHTML.append(empty.getHTML(columns.get(x)));
                }
            }
            
            tableHTML.append(rowfooter);
        }
        
        tableHTML.append(tableFooter).append(footer);
        
        return tableHTML.toString();
    }
    
    /** Adds a new row using existing previous column data. */
    public Cell[] addRow(Cell... values)
    {
        rows.add(values);
        return values;
    }
    
    /** Adds a new row using existing previous column data. */
    public Cell[] addRow(String... values)
    {
        Cell[] cells = new Cell[values.length];
        int index = 0;
        
        for (String v : values) { cells[index++] = new Cell(v); }
        
        rows.add(cells);
        return cells;
    }

    /** Gets the cell at the specified row and column. The row and column are zero-based. */
    public Cell getCell(int row, int col)
    {
        if (row < 0 || row >= rows.size()) { return null; }
        
        Cell[] cells = rows.get(row);
        
        // A negative column index still reaches the array access and throws; only the row index is
        // range-checked.
        if (cells.length > col) { return cells[col]; }
        
        return null;
    }
    
    /** Removes a row at the specified row index. */
    public void removeRow(int index)
    {
        if (index >= 0 && index < rows.size()) { rows.remove(index); }
    }
    
    /** Represents a table column. You can add columns using the {@link #setColumns(String[])} method. */
    public static class Column extends Cell
    {
        String title;
        
        public Column(String title, int align, boolean wrap)
        {
            this.title = title;
            this.wrapText = wrap;
            // Every column starts centred, bold and underlined; a recognised align then replaces
            // the centring.
            bold = true;
            underlined = true;
            alignment = ALIGN_CENTER;
            setAlignment(align);
        }
        
        /** Sets the HTML table cell text alignment to use within the column. */
        public void setAlignment(int align)
        {
            // Unrecognised values, ALIGN_DEFAULT among them, leave the current alignment
            // unchanged.
            switch(align)
            {
                case ALIGN_CENTER :
                case ALIGN_LEFT :
                case ALIGN_RIGHT :
                    this.alignment = align;
                    break;
            }
        }
        
        String getHTML()
        {
            // With wrapping on, the column's alignment is written as an align attribute.
            String a = (wrapText ? "<th " + getAlignmentString(alignment) + ">" : "<th>");
            
            String b1 = (bold ? "<b>" : "");
            String b2 = (bold ? "</b>" : "");
            String u1 = (underlined ? "<u>" : "");
            String u2 = (underlined ? "</u>" : "");

            return a + b1 + u1 + title + u2 + b2 + "</th>";
        }
    }
    
    public static class Cell
    {
        /**
         * This alignment style for a cell overrides the column style.
         */
        protected int alignment = ALIGN_DEFAULT;
        /** Cell value (normally a string but can be cell-like). */
        protected Object value = "";
        /** Include word wrap style for this cell */
        protected boolean wrapText = false;
        /** The cell text is displayed in bold text. */
        protected boolean bold = false;
        /** The cell text is displayed in underlined text. */
        protected boolean underlined = false;
        
        public Cell() { }
        
        public Cell(String text)
        {
            this.value = text;
        }

        public Cell(String text, boolean wrap)
        {
            this.value = text;
            this.wrapText = wrap;
        }
        
        /** Returns the cell contents. */
        public Object getValue() { return value; }
        
        /** Sets the cell contents. */
        public void setValue(String text) { this.value = text; }

        /** Sets the cell contents. */
        public void setValue(Cell value) { this.value = value; }

        public boolean isWrapped()
        {
            return wrapText;
        }

        public void setWrapped(boolean wrap)
        {
            this.wrapText = wrap;
        }
        
        /** The cell text is displayed in bold text. */
        public boolean isBold() { return bold; }

        /** The cell text is displayed in bold text. */
        public void setBold(boolean b) { this.bold = b; }
        
        /** The cell text is underlined text. */
        public boolean isUnderlined() { return underlined; }
        
        /** The cell text is displayed in underlined text. */
        public void setUnderlined(boolean b) { this.underlined = b; }

        /** Gets the alignment as an HTML string */
        static String getAlignmentString(int alignment)
        {
            switch (alignment)
            {
                case ALIGN_RIGHT:
                    return "align=\"right\"";
                case ALIGN_CENTER:
                    return "align=\"center\"";
                case ALIGN_LEFT:
                // Any unrecognised value, ALIGN_DEFAULT among them, is rendered as left-aligned.
                default:
                    return "align=\"left\"";
            }
        }
        
        String getHTML(Column parentColumn)
        {
            // The cell's own alignment wins over the column's; ALIGN_DEFAULT means the column's
            // alignment is used.
            int align = (this.alignment != ALIGN_DEFAULT ? this.alignment : parentColumn.alignment);
            // A nested Cell is rendered recursively, so its HTML, including a th wrapper, ends up
            // inside this cell.
            String val = (value instanceof String ? (String)value : value instanceof Cell ? ((Cell)value).getHTML(parentColumn) : String.valueOf(value));
            
            String a = "<th " + getAlignmentString(align) + ">";
            
            String b1 = (bold ? "<b>" : "");
            String b2 = (bold ? "</b>" : "");
            String u1 = (underlined ? "<u>" : "");
            String u2 = (underlined ? "</u>" : "");

            return a + b1 + u1 + val + u2 + b2 + "</th>";
        }
        
        String getHTML(int alignment)
        {
            String val = (value instanceof String ? (String)value : value instanceof Cell ? ((Cell)value).getHTML(alignment) : String.valueOf(value));
            
            String a = "<th " + getAlignmentString(alignment) + ">";
            
            String b1 = (bold ? "<b>" : "");
            String b2 = (bold ? "</b>" : "");
            String u1 = (underlined ? "<u>" : "");
            String u2 = (underlined ? "</u>" : "");

            return a + b1 + u1 + val + u2 + b2 + "</th>";
        }        
        
    }
}
