/*
 * Edits a project document's sequence details (name, source, organism, accession, notes) and its
 * feature annotations in a two-tab dialog. The constructor clones every project feature into
 * workingFeatures. FeatureTableModel reads and writes that list directly, so cell edits and the
 * add, delete, duplicate and move buttons change only the copies and set featuresChanged. save
 * compares each text field with the project, gathers every difference (and the feature list when
 * it was changed) into one composite Undoable, runs it through the project and disposes the
 * dialog. doCancel asks to save first when the feature list changed; otherwise it drops the copies
 * and disposes.
 */
package plot;

import BioDocumentFilters.BioAllowedKeyFilter;

import Buttons.ButtonRenderer;
import Buttons.GlossyButton;

import DocumentFilters.DocumentKeyFilter;

import JXTableEditorsAndRenderers.ColorCellEditor;
import JXTableEditorsAndRenderers.ColorCellRenderer;
import JXTableEditorsAndRenderers.ComboBoxCellEditor;

import SequenceEditorPanels.ExtensibleArray;
import SequenceEditorPanels.ROI;

import UndoRedo.ChangeEvent;
import UndoRedo.Undoable;
import UndoRedo.UndoableAction;

import UserTools.TextComponentTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import org.jdesktop.swingx.JXTable;

/**
 * Each dialog instance owns its own table model, working copies and change flag. doOK always ends
 * in dispose through save. doCancel disposes unless the user picks Cancel at the save prompt.
 */
class FrmAnnotations extends MainExclusiveDlg {

    /////////////////////////////////////////////////////////////////////////
    ////Fields///////////////////////////////////////////////////////////////

    private boolean featuresChanged = false;
    /**
     * Model column indexes. The header names and the types array in FeatureTableModel follow the
     * same order, as do the getValueAt and setValueAt switches, so all four must change together.
     */
    private static final int COL_NAME = 0;
    private static final int COL_GRAPHIC = 1;
    private static final int COL_START = 2;
    private static final int COL_STOP = 3;
    private static final int COL_GCOLOR = 4;
    private static final int COL_LCOLOR = 5;
    private static final int COL_ALPHA = 6;
    private static final int COL_WIDTH = 7;
    private static final int COL_OFFSET = 8;
    private static final int COL_ORIENT = 9;
    private static final int COL_SHOWLABEL = 10;
    private static final int COL_SHOWGRAPHIC = 11;
    private static final int COL_GBTYPE = 12;
    private static final int COL_NOTES = 13;
    /**
     * Assigned once in the constructor after initComponents; addFeature and every button handler
     * rely on it already being set.
     */
    private final FeatureTableModel tblFeaturesModel;
    /**
     * Working copies of the project's features, one per table row in list order. Sorting is
     * disabled, so a table row index is also an index into this list, and the move, delete and
     * duplicate handlers depend on that.
     */
    private final ExtensibleArray<ROI> workingFeatures = new ExtensibleArray<>(ROI.class);

    /////////////////////////////////////////////////////////////////////////
    ////Inner Classes///////////////////////////////////////////////////////
    private static class ComboNumberCellEditor extends AbstractCellEditor implements TableCellEditor {
        /**
         * Combo-box editor offering every integer from min to max inclusive, stored as strings.
         * The wrapped DefaultCellEditor returns the selected item, a String, which is why
         * setValueAt parses the alpha column instead of casting it.
         */
        JComboBox cmbBox = new JComboBox();
        DefaultCellEditor comboBox;

        /**
         * max is raised by one so the loop's exclusive bound still includes it: min 0 and max 255
         * give 256 items, "0" through "255".
         */
        public ComboNumberCellEditor(int min, int max) {
            comboBox = new DefaultCellEditor(cmbBox);
            max++;
            for (int x = min; x < max; x++) {
                cmbBox.addItem(String.valueOf(x));
            }
        }

        /**
         * Returns the combo's selected item as a String such as "128", not an Integer.
         */
        @Override
        public Object getCellEditorValue() {
            return comboBox.getCellEditorValue();
        }

        /**
         * Selects the current value by list index, which equals the value only because the list
         * starts at 0. A value outside 0..255, such as 300, is shown as 255. The incoming value
         * must be an Integer, as getValueAt supplies for the alpha column, or the cast throws.
         */
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            int alpha = (Integer) value;
            if (alpha < 0 || alpha > 255) {
                alpha = 255;
            }
            cmbBox.setSelectedIndex(alpha);
            return comboBox.getTableCellEditorComponent(table, value, isSelected, row, column);
        }
    }

    /**
     * Text-field editor for numeric columns that checks Start and Stop against the project's
     * sequence length. One instance serves both columns, so it records which column is being
     * edited; getTableCellEditorComponent must therefore run before getCellEditorValue.
     */
    private class NumberCellEditor extends AbstractCellEditor implements TableCellEditor {
        int val;
        JTextField numberBox = new JTextField();
        DefaultCellEditor numberTextBox = new DefaultCellEditor(numberBox);
        private int column = 0;

        /**
         * Installs the number document filter on the text field once, so every edit through this
         * editor passes through it.
         */
        public NumberCellEditor() {
            TextComponentTools.setDocumentFilter(numberBox, DocumentKeyFilter.NumberFilter);
        }

        @Override
        public Object getCellEditorValue() {
            // An empty field counts as 1 rather than being rejected.
            if (numberBox.getText().length() == 0) {
                val = 1;
            } else {
                val = Integer.parseInt(numberBox.getText());
            }
            // Make sure the value is in range before returning it.
            switch(column) {
                case COL_START:
                case COL_STOP:
                    ProjectDocument project = getProject();
                    // An out-of-range position is replaced by a fixed end, not the nearer one:
                    // Start falls back to 1 and Stop to the project length. With length 500,
                    // typing 0 or 700 yields 1 in Start and 500 in Stop, while 1..500 pass through
                    // unchanged.
                    if (val <= 0 || val > project.length()) {
                        return (column == COL_START ? 1 : project.length());
                    } else {
                        return val;
                    }
                // Alpha is clamped rather than replaced, so 300 becomes 255.
                case COL_ALPHA:
                    return Math.max(0, Math.min(255, val));
                // Any other column gets the delegate's value, which is the raw text rather than
                // the parsed int.
                default:
                    return numberTextBox.getCellEditorValue();
            }
        }

        /**
         * Records the column for the range check in getCellEditorValue, then hands display to the
         * wrapped DefaultCellEditor.
         */
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            this.column = column;
            return numberTextBox.getTableCellEditorComponent(table, value, isSelected, row, column);
        }
    }

    /**
     * Text editor for string columns whose key filter depends on the column: the name column gets
     * a BioAllowedKeyFilter, and the filter is cleared for every other column.
     */
    private static class TextCellEditor extends AbstractCellEditor implements TableCellEditor {
        /**
         * Static, so every TextCellEditor instance edits through this single text field. That is
         * why the filter is reset each time editing starts instead of being set once.
         */
        static JTextField textBox = new JTextField();
        /**
         * Built from the given pattern string and applied only while the name column is being
         * edited.
         */
        BioAllowedKeyFilter nameFilter = new BioAllowedKeyFilter("/[ -~]/");
        DefaultCellEditor nameTextBox = new DefaultCellEditor(textBox);

        public TextCellEditor() {
        }

        @Override
        public Object getCellEditorValue() {
            return nameTextBox.getCellEditorValue();
        }

        /**
         * Swaps the filter before returning the component, so the shared text field never carries
         * the name filter into the notes or type columns.
         */
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            switch (column) {
                case COL_NAME:
                    TextComponentTools.setDocumentFilter(textBox, nameFilter);
                    break;
                default:
                    TextComponentTools.setDocumentFilter(textBox, null);
                    break;
            }
            return nameTextBox.getTableCellEditorComponent(table, value, isSelected, row, column);
        }
    }

    /**
     * Table model whose rows live in workingFeatures rather than in DefaultTableModel's own
     * storage. Each accessor reads or writes that list, and each mutation fires the matching table
     * event so the JXTable stays in step.
     */
    private class FeatureTableModel extends DefaultTableModel {
        /**
         * Column classes, indexed like the COL_ constants. The table picks default renderers and
         * editors from them: the two Boolean columns show check boxes, and width and offset get
         * the default Integer editor.
         */
        Class[] types = new Class[]{String.class, Integer.class, Integer.class, Integer.class,
            Color.class, Color.class, Integer.class, Integer.class,
            Integer.class, Integer.class, Boolean.class, Boolean.class, String.class, String.class};

        /**
         * A null data array plus 14 header names sets up the column identifiers. "Graphic" and
         * "Label" each appear twice (first as colours, then as show flags), so use the COL_
         * constants rather than header text to find a column.
         */
        public FeatureTableModel() {
            super(null,
                    new String[]{
                        "Feature Name", "Graphic Type", "Start", "Stop", "Graphic", "Label", "Graphic Alpha",
                        "Width", "Offset", "Strand", "Label", "Graphic", "Genbank Type", "Notes"}
                  );
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            return types[columnIndex];
        }

        /**
         * Appends at the end and reports the new last row; the effect matches add(f) without
         * scrolling.
         */
        public void addRow(Feature feature) {
            int row = workingFeatures.size();
            workingFeatures.add(feature);
            fireTableRowsInserted(row, row);
        }

        /**
         * Inserts at index and shifts later rows down. An index at or past the end appends instead
         * (index 5 in a 3-row list lands at row 3), and a negative index does nothing.
         */
        public void addRow(Feature feature, int index) {
            if (index >= workingFeatures.size()) {
                addRow(feature);
            } else if (index > -1 && index <= workingFeatures.size()) {
                workingFeatures.insert(feature, index);
                fireTableRowsInserted(index, index);
            }
        }

        /**
         * Removes from the backing list and reports the deletion; callers check that the row
         * exists first.
         */
        @Override
        public void removeRow(int row) {
            workingFeatures.remove(row);
            fireTableRowsDeleted(row, row);
        }

        /**
         * Maps each column to a Feature accessor. Orientation is exposed as 1 for antisense and 0
         * otherwise, and the Graphic check-box column is the inverse of the hidden flag, so
         * checked means drawn.
         */
        @Override
        public Object getValueAt(int row, int col) {
            // Elements are held as ROI and cast back; every add path in this class takes a Feature
            // parameter.
            Feature f = (Feature) workingFeatures.get(row);
            switch (col) {
                case COL_NAME:
                    return f.getName();
                case COL_GRAPHIC:
                    // The renderer field is read directly, and the graphic-type combo later writes
                    // a FeatureRenderer object back into it.
                    return f.renderer;
                case COL_START:
                    return f.getStart();
                case COL_STOP:
                    return f.getStop();
                case COL_GCOLOR:
                    return f.getBackColor();
                case COL_LCOLOR:
                    return f.getTextColor();
                case COL_ALPHA:
                    return f.getAlpha();
                case COL_WIDTH:
                    return f.getWidth();
                case COL_OFFSET:
                    return f.getOffset();
                case COL_ORIENT:
                    return f.isAntisense() ? 1 : 0;
                case COL_SHOWLABEL:
                    return f.showLabel();
                case COL_SHOWGRAPHIC:
                    return !f.isHidden();
                case COL_GBTYPE:
                    return f.getGBType();
                case COL_NOTES:
                    return f.getNote();
                default:
                    return null;
            }
        }

        /**
         * Writes an edited value into the Feature, reversing the mappings getValueAt uses. It then
         * marks the feature list changed and repaints the cell.
         */
        @Override
        public void setValueAt(Object value, int row, int column) {
            Feature f = (Feature) workingFeatures.get(row);
            switch (column) {
                case COL_NAME:
                    f.setName((String) value);
                    break;
                case COL_GRAPHIC:
                    f.renderer = (FeatureRenderer) value;
                    break;
                case COL_START:
                    f.setStart((Integer) value);
                    break;
                case COL_STOP:
                    f.setStop((Integer) value);
                    break;
                case COL_GCOLOR:
                    f.setBackColor((Color) value);
                    break;
                case COL_LCOLOR:
                    f.setTextColor((Color) value);
                    break;
                // The alpha editor returns its combo item as a String, so the value is parsed
                // here; an Integer arriving in this column would fail the cast.
                case COL_ALPHA:
                    f.setAlpha(Integer.parseInt((String) value));
                    break;
                case COL_WIDTH:
                    f.setWidth((Integer) value);
                    break;
                case COL_OFFSET:
                    f.setOffset((Integer) value);
                    break;
                // Only the value 1 sets antisense; any other integer clears it.
                case COL_ORIENT:
                    f.setAntisense((Integer) value == 1);
                    break;
                case COL_SHOWLABEL:
                    f.setShowLabel((boolean) value);
                    break;
                // Checked means shown, so the hidden flag takes the negation.
                case COL_SHOWGRAPHIC:
                    f.setHidden(!(boolean) value);
                    break;
                case COL_GBTYPE:
                    f.setGBType((String) value);
                    break;
                case COL_NOTES:
                    f.setNote((String) value);
                    break;
            }
            // Set on every call, even when the new value equals the old one, so merely confirming
            // an edit counts as a change for the cancel prompt and for save.
            featuresChanged = true;
            fireTableCellUpdated(row, column);
        }

        @Override
        public int getColumnCount() {
            // One column per COL_ constant and header name.
            return 14;
        }

        @Override
        public int getRowCount() {
            return workingFeatures.size();
        }

        /**
         * Empties the backing list without firing a table event.
         */
        public void clear() {
            workingFeatures.clear();
        }

        public void add(Feature f) {
            add(f, false);
        }

        /**
         * Appends and, when scrollTo is true, selects the new row and scrolls it into view; Add
         * New uses this so the fresh feature is ready to edit.
         */
        public void add(Feature f, boolean scrollTo) {
            workingFeatures.add(f);
            int row = workingFeatures.size() - 1;
            // The insert event is fired before selecting, so the table already knows the row
            // exists when it is selected.
            fireTableRowsInserted(row, row);
            if (scrollTo) {
                tblFeatures.setRowSelectionInterval(row, row);
                tblFeatures.scrollRowToVisible(row);
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////
    ////Constructor////////////////////////////////////////////////////////
    public FrmAnnotations(PLOTJ parent) {
        // initComponents runs first because everything below configures components it creates.
        super(parent);
        initComponents();
        // Prompt text shown for each field while it has no content.
        TextComponentTools.setBlankText(txtNotes, "(Optional) Project notes.");
        TextComponentTools.setBlankText(txtName, "Sequence Name");
        TextComponentTools.setBlankText(txtSrc, "Source");
        TextComponentTools.setBlankText(txtOrg, "Organism");
        TextComponentTools.setBlankText(txtAcc, "Accession #");

        // Set Component Colors////////////////////////////////////////////
        Color color = UIManager.getColor("TextArea.background");
        // Look-and-feel colours replace the white set in initComponents; when a key is missing
        // from UIManager (null), the layout's colour stays.
        if (color != null) {
            txtNotes.setBackground(color);
        }
        color = UIManager.getColor("TextArea.foreground");
        if (color != null) {
            txtNotes.setForeground(color);
        }
        color = UIManager.getColor("Table.foreground");
        if (color != null) {
            tblFeatures.setForeground(color);
        }
        color = UIManager.getColor("Table.background");
        if (color != null) {
            tblFeatures.setBackground(color);
        }
        color = UIManager.getColor("Table.selectionForeground");
        if (color != null) {
            tblFeatures.setSelectionForeground(color);
        }
        color = UIManager.getColor("Table.selectionBackground");
        if (color != null) {
            tblFeatures.setSelectionBackground(color);
        }

        // Populate fields/////////////////////////////////////////////////
        ProjectDocument project = getProject();
        txtName.setText(project.getName());
        txtSrc.setText(project.getSource());
        txtOrg.setText(project.getOrganism());
        txtAcc.setText(project.getAccession());
        txtNotes.setText(project.getNotes());
        // Leaves the caret at position 0 with no selection once the notes are loaded.
        txtNotes.select(0, 0);

        // Set Table Model//////////////////////////////////////////////////
        tblFeaturesModel = new FeatureTableModel();
        // Setting the model makes the table rebuild its columns from it. The header renderers,
        // editors and renderers below must therefore be assigned after this line, or the rebuild
        // would drop them.
        tblFeatures.setModel(tblFeaturesModel);
        // With no row sorter, view rows and model rows share the same index, which lets the
        // handlers use getSelectedRow directly as an index into workingFeatures.
        tblFeatures.setAutoCreateRowSorter(false);
        tblFeatures.setRowSorter(null);

        // Set Dialog Icon and location////////////////////////////////////
        this.setLocationRelativeTo(parent);
        this.setIconImage(Globals.icon.getImage());

        // Initialize Cell renderers et al.////////////////////////////////
        TextCellEditor textEditor = new TextCellEditor();
        NumberCellEditor numEditor = new NumberCellEditor();
        numEditor.numberBox.setHorizontalAlignment(SwingConstants.CENTER);
        ColorCellEditor gColEditor = new ColorCellEditor();
        gColEditor.setTitle("Select new graphic color.");
        ColorCellEditor lColEditor = new ColorCellEditor();
        lColEditor.setTitle("Select new label text color.");
        ColorCellRenderer colorRenderer = new ColorCellRenderer();
        // The range 0..255 gives 256 choices whose index equals their value, which
        // ComboNumberCellEditor relies on when selecting.
        ComboNumberCellEditor alphaEditor = new ComboNumberCellEditor(0, 255);
        CenterCellRenderer centeredRenderer = new CenterCellRenderer();
        GhostTextAreaCellEditor noteEditor = new GhostTextAreaCellEditor();
        noteEditor.setBlankText("(Optional) Feature Notes");
        GhostTextAreaCellRenderer noteRenderer = new GhostTextAreaCellRenderer();
        noteRenderer.setBlankText("(Optional) Feature Notes");
        // For Graphics Type
        StaticArrayComboModel<FeatureRenderer> modelGraphicTypes = new StaticArrayComboModel<>(FeatureRenderer.drawFeatures);
        GraphicsListRenderer rendererGraphicTypes = new GraphicsListRenderer();
        JComboBox<FeatureRenderer> fCombo = new JComboBox<>();
        fCombo.setModel(modelGraphicTypes);
        fCombo.setRenderer(rendererGraphicTypes);
        fCombo.setSelectedIndex(0);
        ComboBoxCellEditor graphicEditor = new ComboBoxCellEditor(fCombo);
        GraphicsTypeCellRenderer graphicRenderer = new GraphicsTypeCellRenderer();
        // For Orientation
        StaticArrayComboModel<Integer> modelOrient = new StaticArrayComboModel<>(Globals.orientItemValues);
        // Orientation choices come from Globals.orientItemValues and are drawn with the matching
        // icons; the selected Integer goes to setValueAt, where 1 means antisense.
        IconListRenderer rendererOrient = new IconListRenderer(null, Globals.orientIcons);
        JComboBox<Integer> cmbOrient = new JComboBox<>();
        cmbOrient.setModel(modelOrient);
        cmbOrient.setRenderer(rendererOrient);
        cmbOrient.setSelectedIndex(0);
        // The popup list borrows the table's selection colour, read after the UIManager colours
        // above were applied.
        rendererOrient.setSelectionBackColor(tblFeatures.getSelectionBackground());
        ComboBoxCellEditor orientEditor = new ComboBoxCellEditor(cmbOrient);
        IconCellRenderer orientRenderer = new IconCellRenderer(null, Globals.orientIcons);
        // For Genbank Feature type
        JComboBox<String> cmbGBType = new JComboBox<>();
        // Fills the combo with GenBank feature type names; the selected String becomes the
        // feature's GB type.
        Globals.populateGenbankTypes(cmbGBType);
        ComboBoxCellEditor gbEditor = new ComboBoxCellEditor(cmbGBType);

        // Apply Cell Renderers ////////////////////////////////////////////
        DefaultTableColumnModel model = (DefaultTableColumnModel) tblFeatures.getColumnModel();
        // Name, graphic type and notes headers are left aligned; every other header is centered.
        PLOTDefaultTableHeaderCellRenderer lcRenderer = new PLOTDefaultTableHeaderCellRenderer();
        lcRenderer.setHorizontalAlignment(SwingConstants.LEFT);
        PLOTDefaultTableHeaderCellRenderer hcRenderer = new PLOTDefaultTableHeaderCellRenderer();
        hcRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        model.getColumn(COL_NAME).setHeaderRenderer(lcRenderer);
        model.getColumn(COL_GRAPHIC).setHeaderRenderer(lcRenderer);
        model.getColumn(COL_NOTES).setHeaderRenderer(lcRenderer);
        model.getColumn(COL_STOP).setHeaderRenderer(hcRenderer);
        model.getColumn(COL_START).setHeaderRenderer(hcRenderer);
        model.getColumn(COL_ALPHA).setHeaderRenderer(hcRenderer);
        model.getColumn(COL_WIDTH).setHeaderRenderer(hcRenderer);
        model.getColumn(COL_OFFSET).setHeaderRenderer(hcRenderer);
        model.getColumn(COL_ORIENT).setHeaderRenderer(hcRenderer);
        model.getColumn(COL_GBTYPE).setHeaderRenderer(hcRenderer);
        model.getColumn(COL_GCOLOR).setHeaderRenderer(hcRenderer);
        model.getColumn(COL_LCOLOR).setHeaderRenderer(hcRenderer);
        model.getColumn(COL_SHOWLABEL).setHeaderRenderer(hcRenderer);
        model.getColumn(COL_SHOWGRAPHIC).setHeaderRenderer(hcRenderer);

        // Assign Renderers ////////////////////////////////////////////////
        model.getColumn(COL_NAME).setCellEditor(textEditor);
        model.getColumn(COL_NAME).setCellRenderer(new LeftCellRenderer());
        model.getColumn(COL_GRAPHIC).setCellEditor(graphicEditor);
        model.getColumn(COL_GRAPHIC).setCellRenderer(graphicRenderer);
        model.getColumn(COL_START).setCellEditor(numEditor);
        model.getColumn(COL_START).setCellRenderer(centeredRenderer);
        model.getColumn(COL_STOP).setCellEditor(numEditor);
        model.getColumn(COL_STOP).setCellRenderer(centeredRenderer);
        model.getColumn(COL_ALPHA).setCellEditor(alphaEditor);
        model.getColumn(COL_ALPHA).setCellRenderer(centeredRenderer);
        // Width and offset get no explicit editor, so they fall back to the table's default editor
        // for their Integer column class.
        model.getColumn(COL_WIDTH).setCellRenderer(centeredRenderer);
        model.getColumn(COL_OFFSET).setCellRenderer(centeredRenderer);
        model.getColumn(COL_ORIENT).setCellEditor(orientEditor);
        model.getColumn(COL_ORIENT).setCellRenderer(orientRenderer);
        model.getColumn(COL_GBTYPE).setCellEditor(gbEditor);
        model.getColumn(COL_GBTYPE).setCellRenderer(centeredRenderer);
        model.getColumn(COL_GCOLOR).setCellEditor(gColEditor);
        model.getColumn(COL_LCOLOR).setCellEditor(lColEditor);
        model.getColumn(COL_GCOLOR).setCellRenderer(colorRenderer);
        model.getColumn(COL_LCOLOR).setCellRenderer(colorRenderer);
        model.getColumn(COL_NOTES).setCellEditor(noteEditor);
        model.getColumn(COL_NOTES).setCellRenderer(noteRenderer);

        // Populate Annotations Table///////////////////////////////////////
        int n = project.getFeatureCount();
        for (int x = 0; x < n; x++) {
            addFeature(project.getFeature(x));
        }
        this.setCtrlS_DoOK();
    }

    /**
     * Only table changes set featuresChanged, so edits limited to the Sequence Details fields
     * close without a prompt and are discarded. Yes saves, and save disposes the dialog itself.
     * Cancel returns and keeps the dialog open. Any other answer falls through to clearing the
     * copies and disposing.
     */
    @Override
    public void doCancel() {
        if (featuresChanged) {
            int retVal = JOptionPanes.showConfirmDialog(this,
                    "There are unsaved annotation changes.  Save now?",
                    "Save changes?", javax.swing.JOptionPane.QUESTION_MESSAGE,
                    javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
            switch (retVal) {
                case javax.swing.JOptionPane.YES_OPTION:
                    save();
                    return;
                case javax.swing.JOptionPane.CANCEL_OPTION:
                    return;
                default:
                    break;
            }
        }
        this.workingFeatures.clear();
        dispose();
    }

    /**
     * OK is saving; save also closes the dialog.
     */
    @Override
    public void doOK() {
        save();
    }

    /**
     * Builds one composite Undoable with a child for each header field whose text differs from the
     * project, plus one for the feature list when featuresChanged is set. The parent's undo
     * restores the project's changed flag as captured before saving, and its redo sets the flag.
     * If no child is added, nothing is run, but the dialog is still disposed.
     */
    public void save() {
        final ProjectDocument project = getProject();
        // Final so the afterAction closure can capture it; it is assigned only inside the branch
        // that uses it.
        final ChangeEvent[] eventsArray;

        // Define a structure to hold events that are associated with this document.
        ExtensibleArray<ChangeEvent> events = new ExtensibleArray<>(ChangeEvent.class);
        // Create the main undoable action.
        final boolean isChanged = project.isChanged();
        Undoable main = new Undoable() {
            @Override
            public boolean undo() {
                // Undo puts back the flag captured before this save, so a project that was
                // unchanged before returns to unchanged.
                project.setChanged(isChanged);
                return true;
            }
            @Override
            public boolean redo() {
                project.setChanged(true);
                return true;
            }
        };

        // Create undoables and collect events for each item that has changed.
        // NAME
        final String newName = txtName.getText();
        final String oldName = project.getName();
        // Each header field follows the same pattern. Compare the text, capture old and new values
        // as finals for the closures, add a child that swaps them, and record a ChangeEvent
        // carrying both values under that field's own numeric code.
        if (!newName.equals(oldName)) {
            Undoable editChild = new Undoable() {
                @Override
                public boolean undo() {
                    project.setName(oldName);
                    return true;
                }
                @Override
                public boolean redo() {
                    project.setName(newName);
                    return true;
                }
            };
            main.addEdit(editChild);
            events.add(new ChangeEvent(0, oldName, newName));
        }
        // SOURCE
        final String newSource = txtSrc.getText();
        final String oldSource = project.getSource();
        if (!newSource.equals(oldSource)) {
            Undoable editChild = new Undoable() {
                @Override
                public boolean undo() {
                    project.setSource(oldSource);
                    return true;
                }
                @Override
                public boolean redo() {
                    project.setSource(newSource);
                    return true;
                }
            };
            main.addEdit(editChild);
            events.add(new ChangeEvent(2, oldSource, newSource));
        }
        // ORGANISM
        final String newOrganism = txtOrg.getText();
        final String oldOrganism = project.getOrganism();
        if (!newOrganism.equals(oldOrganism)) {
            Undoable editChild = new Undoable() {
                @Override
                public boolean undo() {
                    project.setOrganism(oldOrganism);
                    return true;
                }
                @Override
                public boolean redo() {
                    project.setOrganism(newOrganism);
                    return true;
                }
            };
            main.addEdit(editChild);
            events.add(new ChangeEvent(1, oldOrganism, newOrganism));
        }
        // ACCESSION
        final String newAccession = txtAcc.getText();
        final String oldAccession = project.getAccession();
        if (!newAccession.equals(oldAccession)) {
            Undoable editChild = new Undoable() {
                @Override
                public boolean undo() {
                    project.setAccession(oldAccession);
                    return true;
                }
                @Override
                public boolean redo() {
                    project.setAccession(newAccession);
                    return true;
                }
            };
            main.addEdit(editChild);
            events.add(new ChangeEvent(3, oldAccession, newAccession));
        }
        // PROJECT NOTES
        final String newNotes = txtNotes.getText();
        final String oldNotes = project.getNotes();
        // Notes get an undoable child but no ChangeEvent of their own.
        if (!newNotes.equals(oldNotes)) {
            Undoable editChild = new Undoable() {
                @Override
                public boolean undo() {
                    project.setNotes(oldNotes);
                    return true;
                }
                @Override
                public boolean redo() {
                    project.setNotes(newNotes);
                    return true;
                }
            };
            main.addEdit(editChild);
        }
        // FEATURES
        if (featuresChanged) {
            // The working list is handed over whole; after a redo the project's selection is
            // cleared.
            Undoable editChild = Undoables.createUndoable_Features(project, workingFeatures);
            editChild.setAfterRedoAction(new UndoableAction() {
                @Override
                public boolean run() {
                    project.setSelectedItem(null);
                    return true;
                }
            });
            main.addEdit(editChild);
        }

        // Add events of major change.
        if (main.childCount() > 0) {
            // These two events are added only when something changed, after the per-field events,
            // so they are fired last.
            events.add(new ChangeEvent(106));
            events.add(new ChangeEvent(10));
            // Convert events to an array to be used with UndoableAction.
            eventsArray = events.toArray();
            // Activate listeners after redo if the current state of the project is active.
            if (project.isListenerActive()) {
                // When the project's listeners are active, both undo and redo switch them off
                // first and back on afterwards, then fire the collected events in one call. The
                // same two actions serve all four hooks, so undo fires the same event array as
                // redo.
                UndoableAction beforeAction = new UndoableAction()
                {
                    @Override
                    public boolean run()
                    {
                          project.setListenersEnabled(false);
                          return true;
                    }
                };
                UndoableAction afterAction = new UndoableAction()
                {
                    @Override
                    public boolean run()
                    {
                          project.setListenersEnabled(true);
                          project.fireEvents(eventsArray);
                          return true;
                    }
                };
                main.setBeforeRedoAction(beforeAction);
                main.setAfterRedoAction(afterAction);
                main.setBeforeUndoAction(beforeAction);
                main.setAfterUndoAction(afterAction);
            }
            // Run the undoable through the project document.  Activity
            // listeners should catch changes and find the events.
            project.runEdit(main);
            ((PLOTJ)this.getParent()).resetMap();
        }

        // Reached whether or not anything changed.
        dispose();
    }

    /////////////////////////////////////////////////////////////////////////
    ////Routines///////////////////////////////////////////////////////
    public final void addFeature(Feature f) {
        // Cloned so the table never edits the project's own Feature objects.
        tblFeaturesModel.add(f.clone());
    }

    /////////////////////////////////////////////////////////////////////////
    ////Events///////////////////////////////////////////////////////
    private void cmdAddNewActionPerformed(ActionEvent evt) {
        // New features start as misc_feature covering position 1 to 1, and they are selected and
        // scrolled into view.
        Feature f = new Feature();
        f.setName("New Feature");
        f.setGBType("misc_feature");
        f.setStart(1);
        f.setStop(1);
        tblFeaturesModel.add(f, true);
        featuresChanged = true;
    }

    private void cmdCancelActionPerformed(ActionEvent evt) {
        doCancel();
    }

    private void cmdOKActionPerformed(ActionEvent evt) {
        doOK();
    }

    /**
     * The bounds check covers both no selection (-1) and an index past the list. After removal,
     * the selection moves to the row that took the deleted one's place, or to the new last row.
     * With 3 rows, deleting row 2 selects row 1; deleting the only row leaves index -1 and selects
     * nothing.
     */
    private void cmdDeleteActionPerformed(ActionEvent evt) {
        int index = tblFeatures.getSelectedRow();
        if (index < 0 || index > (workingFeatures.size() - 1)) {
            return;
        }
        tblFeaturesModel.removeRow(index);
        featuresChanged = true;
        if (index == tblFeaturesModel.getRowCount()) {
            index--;
        }
        if (index > -1) {
            tblFeatures.changeSelection(index, 0, false, false);
        }
    }

    /**
     * The copy is appended at the end, not after the original, and becomes the selection.
     */
    private void cmdDuplicateActionPerformed(ActionEvent evt) {
        int index = tblFeatures.getSelectedRow();
        if (index < 0 || index > (workingFeatures.size() - 1)) {
            return;
        }
        Feature f = (Feature) workingFeatures.get(index);
        if (f != null) {
            tblFeaturesModel.add(f.clone());
            featuresChanged = true;
            tblFeatures.changeSelection(tblFeaturesModel.getRowCount() - 1, 0, false, false);
        }
    }

    /**
     * The guard starts at 1 because row 0 is already on top. The feature is removed and reinserted
     * at 0, so every row that was above it moves down by one.
     */
    private void cmdTopActionPerformed(ActionEvent evt) {
        int index = tblFeatures.getSelectedRow();
        if (index < 1 || index > (workingFeatures.size() - 1)) {
            return;
        }
        Feature f = (Feature) workingFeatures.get(index);
        if (f != null) {
            tblFeaturesModel.removeRow(index);
            tblFeaturesModel.addRow(f, 0);
            featuresChanged = true;
            tblFeatures.changeSelection(0, 0, false, false);
        }
    }

    /**
     * Swaps with the row above: selecting row 3 removes it and reinserts it at 2, leaving the old
     * row 2 at 3, and the selection follows the moved feature.
     */
    private void cmdUpActionPerformed(ActionEvent evt) {
        int index = tblFeatures.getSelectedRow();
        if (index < 1 || index > (workingFeatures.size() - 1)) {
            return;
        }
        Feature f = (Feature) workingFeatures.get(index);
        if (f != null) {
            tblFeaturesModel.removeRow(index);
            tblFeaturesModel.addRow(f, index - 1);
            featuresChanged = true;
            tblFeatures.changeSelection(index - 1, 0, false, false);
        }
    }

    /**
     * The guard excludes the last row as well as no selection. Removing row i shortens the list by
     * one, so inserting at i+1 lands one below the old place. With 4 rows, row 2 is removed and
     * reinserted at 3, which addRow treats as an append.
     */
    private void cmdDownActionPerformed(ActionEvent evt) {
        int index = tblFeatures.getSelectedRow();
        if (index < 0 || index >= (workingFeatures.size() - 1)) {
            return;
        }
        Feature f = (Feature) workingFeatures.get(index);
        if (f != null) {
            tblFeaturesModel.removeRow(index);
            tblFeaturesModel.addRow(f, index + 1);
            featuresChanged = true;
            tblFeatures.changeSelection(index + 1, 0, false, false);
        }
    }

    /**
     * The last row is excluded because it is already at the bottom; the feature is removed and
     * then appended.
     */
    private void cmdBotActionPerformed(ActionEvent evt) {
        int index = tblFeatures.getSelectedRow();
        if (index < 0 || index >= (workingFeatures.size() - 1)) {
            return;
        }
        Feature f = (Feature) workingFeatures.get(index);
        if (f != null) {
            tblFeaturesModel.removeRow(index);
            tblFeaturesModel.addRow(f);
            featuresChanged = true;
            tblFeatures.changeSelection(tblFeaturesModel.getRowCount() - 1, 0, false, false);
        }
    }

    /////////////////////////////////////////////////////////////////////////
    ////Generated Code///////////////////////////////////////////////////////
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Layout: one tab holds the feature table with its move and action buttons, and the other
        // holds the sequence-detail fields above the notes area.
        tabPanel = new JTabbedPane();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblFeatures = new JXTable();
        cmdOK = new GlossyButton();
        cmdCancel = new GlossyButton();
        cmdDuplicate = new GlossyButton();
        cmdDelete = new GlossyButton();
        cmdAddNew = new GlossyButton();
        cmdTop = new GlossyButton();
        cmdUp = new GlossyButton();
        cmdDown = new GlossyButton();
        cmdBot = new GlossyButton();
        jPanel2 = new JPanel();
        jScrollPane2 = new JScrollPane();
        txtNotes = new JTextArea();
        jPanel3 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jPanel4 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        txtSrc = new JTextField();
        jLabel3 = new JLabel();
        txtName = new JTextField();
        txtOrg = new JTextField();
        jLabel4 = new JLabel();
        txtAcc = new JTextField();

        // Closing the window frame disposes the dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Project Properties");

        tblFeatures.setAutoCreateRowSorter(false);
        tblFeatures.setBackground(new java.awt.Color(255, 255, 255));
        // Empty placeholder model; the constructor replaces it with FeatureTableModel.
        tblFeatures.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        tblFeatures.setColumnSelectionAllowed(true);
        tblFeatures.setDoubleBuffered(true);
        tblFeatures.setHorizontalScrollEnabled(true);
        tblFeatures.setRowHeight(24);
        tblFeatures.setShowGrid(true);
        // Sorting is off here too, keeping view and model row indexes the same for the handlers.
        tblFeatures.setSortable(false);
        tblFeatures.setSortsOnUpdates(false);
        tblFeatures.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tblFeatures);
        // Only one column can be selected at a time; the handlers read only getSelectedRow, which
        // reports the lowest selected row.
        tblFeatures.getColumnModel().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        // Each button forwards to its handler above; icons are loaded from the classpath under
        // /images24.
        cmdOK.setIcon(new ImageIcon(getClass().getResource("/images24/Save2.png"))); // NOI18N
        cmdOK.setText("Save");
        cmdOK.setButtonStyle(ButtonRenderer.ButtonStyle.Galaxy);
        cmdOK.setShiftOnPress(true);
        cmdOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdOKActionPerformed(evt);
            }
        });

        cmdCancel.setIcon(new ImageIcon(getClass().getResource("/images24/Cancel.png"))); // NOI18N
        cmdCancel.setText("Cancel");
        cmdCancel.setButtonStyle(ButtonRenderer.ButtonStyle.Galaxy);
        cmdCancel.setShiftOnPress(true);
        cmdCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });

        cmdDuplicate.setIcon(new ImageIcon(getClass().getResource("/images24/Duplicate.png"))); // NOI18N
        cmdDuplicate.setText("Duplicate");
        cmdDuplicate.setButtonStyle(ButtonRenderer.ButtonStyle.Galaxy);
        cmdDuplicate.setShiftOnPress(true);
        cmdDuplicate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdDuplicateActionPerformed(evt);
            }
        });

        cmdDelete.setIcon(new ImageIcon(getClass().getResource("/images24/X.png"))); // NOI18N
        cmdDelete.setText("Delete");
        cmdDelete.setButtonStyle(ButtonRenderer.ButtonStyle.Galaxy);
        cmdDelete.setShiftOnPress(true);
        cmdDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdDeleteActionPerformed(evt);
            }
        });

        cmdAddNew.setIcon(new ImageIcon(getClass().getResource("/images24/Plus.png"))); // NOI18N
        cmdAddNew.setText("Add New");
        cmdAddNew.setButtonStyle(ButtonRenderer.ButtonStyle.Galaxy);
        cmdAddNew.setShiftOnPress(true);
        cmdAddNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdAddNewActionPerformed(evt);
            }
        });

        // The four move buttons have icons only, with the same light grey for the normal, hot and
        // pressed states.
        cmdTop.setIcon(new ImageIcon(getClass().getResource("/images24/MoveFirst_4.png"))); // NOI18N
        cmdTop.setButtonStyle(ButtonRenderer.ButtonStyle.Galaxy);
        cmdTop.setColorHot(new java.awt.Color(240, 240, 240));
        cmdTop.setColorNormal(new java.awt.Color(240, 240, 240));
        cmdTop.setColorPressed(new java.awt.Color(240, 240, 240));
        cmdTop.setShiftOnPress(true);
        cmdTop.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdTopActionPerformed(evt);
            }
        });

        cmdUp.setIcon(new ImageIcon(getClass().getResource("/images24/MoveUp.png"))); // NOI18N
        cmdUp.setButtonStyle(ButtonRenderer.ButtonStyle.Galaxy);
        cmdUp.setColorHot(new java.awt.Color(240, 240, 240));
        cmdUp.setColorNormal(new java.awt.Color(240, 240, 240));
        cmdUp.setColorPressed(new java.awt.Color(240, 240, 240));
        cmdUp.setShiftOnPress(true);
        cmdUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdUpActionPerformed(evt);
            }
        });

        cmdDown.setIcon(new ImageIcon(getClass().getResource("/images24/MoveDown3.png"))); // NOI18N
        cmdDown.setButtonStyle(ButtonRenderer.ButtonStyle.Galaxy);
        cmdDown.setColorHot(new java.awt.Color(240, 240, 240));
        cmdDown.setColorNormal(new java.awt.Color(240, 240, 240));
        cmdDown.setColorPressed(new java.awt.Color(240, 240, 240));
        cmdDown.setShiftOnPress(true);
        cmdDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdDownActionPerformed(evt);
            }
        });

        cmdBot.setIcon(new ImageIcon(getClass().getResource("/images24/MoveLast_4.png"))); // NOI18N
        cmdBot.setButtonStyle(ButtonRenderer.ButtonStyle.Galaxy);
        cmdBot.setColorHot(new java.awt.Color(240, 240, 240));
        cmdBot.setColorNormal(new java.awt.Color(240, 240, 240));
        cmdBot.setColorPressed(new java.awt.Color(240, 240, 240));
        cmdBot.setShiftOnPress(true);
        cmdBot.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdBotActionPerformed(evt);
            }
        });

        // Horizontally, the table stretches, followed by a narrow column of move buttons and then
        // a column of 93-pixel action buttons.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 547, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cmdTop, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmdUp, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmdDown, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmdBot, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cmdCancel, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmdOK, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmdDelete, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmdDuplicate, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmdAddNew, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6))
        );
        // Vertically, the move buttons sit in pairs beside Add New and Duplicate, with Delete,
        // Save and Cancel stacked below and spare space at the bottom.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 403, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(cmdAddNew, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(cmdTop, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cmdUp, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(cmdDuplicate, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(cmdDown, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cmdBot, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cmdDelete, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cmdOK, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cmdCancel, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        tabPanel.addTab("Feature Annotations", jPanel1);

        jScrollPane2.setBackground(new java.awt.Color(255, 255, 255));

        txtNotes.setBackground(new java.awt.Color(255, 255, 255));
        txtNotes.setColumns(20);
        txtNotes.setRows(5);
        jScrollPane2.setViewportView(txtNotes);

        jPanel3.setOpaque(false);

        // The details tab has its own Save and Cancel, wired through jButton1ActionPerformed and
        // jButton2ActionPerformed.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/images24/Save2.png"))); // NOI18N
        jButton1.setText("Save");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setIcon(new ImageIcon(getClass().getResource("/images24/Cancel.png"))); // NOI18N
        jButton2.setText("Cancel");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jButton2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton2)
                .addContainerGap())
        );

        jPanel4.setOpaque(false);

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Sequence Name");

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText(" Source");

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Organism");

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Accession #");

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The name field spans the row above, and source, organism and accession share the row
        // below with their labels.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(txtSrc)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(txtOrg, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(txtAcc, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))
                    .addComponent(txtName, GroupLayout.PREFERRED_SIZE, 429, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(txtName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(txtSrc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtOrg, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtAcc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane2)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The field panel and the button panel are centered against each other, and the notes area
        // takes the remaining height.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The second tab holds the header fields and the project notes.
        tabPanel.addTab("Sequence Details", jPanel2);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tabPanel)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tabPanel)
        );

        // Sizes the dialog to the preferred sizes set above; the constructor then centers it on
        // the parent.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The details-tab Save runs the same doOK as the Save button on the feature tab.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        doOK();
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * The details-tab Cancel shares doCancel, including its unsaved-changes prompt.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        doCancel();
    }//GEN-LAST:event_jButton2ActionPerformed

    /////////////////////////////////////////////////////////////////////////
    ////Variables///////////////////////////////////////////////////////
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private GlossyButton cmdAddNew;
    private GlossyButton cmdBot;
    private GlossyButton cmdCancel;
    private GlossyButton cmdDelete;
    private GlossyButton cmdDown;
    private GlossyButton cmdDuplicate;
    private GlossyButton cmdOK;
    private GlossyButton cmdTop;
    private GlossyButton cmdUp;
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Package-private, unlike the other components, so other classes in the plot package can reach
     * the tab pane.
     */
    JTabbedPane tabPanel;
    private JXTable tblFeatures;
    private JTextField txtAcc;
    private JTextField txtName;
    private JTextArea txtNotes;
    private JTextField txtOrg;
    private JTextField txtSrc;
    // End of variables declaration//GEN-END:variables
}
