/*
 * Provides a table dialog for editing the user features library, one row per feature, with eight
 * columns: name, sequence type, sequence, graphic style, graphic color, category, GenBank type and
 * comment. At construction each stored feature is cloned into workingFeatures, and
 * FeatureTableModel reads and writes that list directly, so edits, additions, deletions, moves and
 * header sorts change only this list. Save replaces the library's items with the list in its
 * current order and asks the library to save; Cancel clears the list, and both close the dialog.
 * Row sorting is turned off so that view rows match list indices. Theme colors are read from
 * UIManager into fields that ThemedCellRenderer uses, and they are refreshed whenever the table's
 * UI is updated.
 */
package plot;

import BinaryTrees.BinaryChain;

import BioDocumentFilters.BioAllowedKeyFilter;

import Buttons.ButtonRenderer;
import Buttons.GlossyButton;

import JXTableEditorsAndRenderers.ColorCellEditor;
import JXTableEditorsAndRenderers.ColorCellRenderer;
import JXTableEditorsAndRenderers.ComboBoxCellEditor;

import UserTools.TextComponentTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ColorUIResource;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.swingx.JXTable;

/**
 * Overrides doOK and doCancel from MainExclusiveDlg; the Save and Cancel buttons route to these
 * same two methods.
 */
class FrmFLibEditor extends MainExclusiveDlg {

    /**
     * Created after initComponents, which first installs an empty placeholder model; its row data
     * is the outer workingFeatures list, not DefaultTableModel's own storage.
     */
    private FeatureTableModel tblFeaturesModel;
    /**
     * The table's rows in display order. Features loaded at open are clones, so editing them
     * leaves DefaultLibraries.userFeatures unchanged until doOK copies this list back; doCancel
     * empties it.
     */
    private final ArrayList<LibraryFeature> workingFeatures = new ArrayList<>();
    /**
     * Model column indices in the order of the header names in FeatureTableModel; because header
     * reordering is disabled, they also equal the view column indices that JTable passes to
     * editors and to the header listener.
     */
    private static final int COL_NAME = 0;
    private static final int COL_SEQTYPE = 1;
    private static final int COL_SEQ = 2;
    private static final int COL_GRAPHIC = 3;
    private static final int COL_GCOLOR = 4;
    private static final int COL_CATEGORY = 5;
    private static final int COL_GBTYPE = 6;
    private static final int COL_NOTES = 7;
    /** What the category column shows for a null or empty category. */
    private static final String NO_CATEGORY = " [None]";
    /**
     * Fetched before setModel. JTable keeps the same column model object and rebuilds its columns
     * from the new model, so this reference stays valid for the per-column setup that follows.
     */
    DefaultTableColumnModel columnModel;
    /**
     * Case-sensitive String.compareTo; here it orders only the category choices offered by the
     * category editor.
     */
    Comparator<String> stringAscending = (String o1, String o2) -> (o1.compareTo(o2));
    /**
     * Case-insensitive because both names are upper-cased, so "abc" and "ABC" compare equal and,
     * as List.sort is stable, keep their existing relative order.
     */
    Comparator<LibraryFeature> byNameAscending = (LibraryFeature o1, LibraryFeature o2) -> (o1.name.toUpperCase().compareTo(o2.name.toUpperCase()));
    /**
     * A null category is compared as an empty string, so features without a category sort before
     * any named one.
     */
    Comparator<LibraryFeature> byCatNameAscending = (LibraryFeature o1, LibraryFeature o2) -> (Objects.toString(o1.category, "").toUpperCase().compareTo(Objects.toString(o2.category, "").toUpperCase()));
    /**
     * Orders by the numeric sequence type code, lowest first.
     */
    Comparator<LibraryFeature> bySeqTypeAscending = (LibraryFeature o1, LibraryFeature o2) -> (Integer.compare(o1.type, o2.type));
    /**
     * Case-insensitive in the same way as byNameAscending.
     */
    Comparator<LibraryFeature> byGBTypeNameAscending = (LibraryFeature o1, LibraryFeature o2) -> (o1.gbType.toUpperCase().compareTo(o2.gbType.toUpperCase()));
    /**
     * The arguments are swapped relative to byNameAscending, which gives the reverse of its
     * order.
     */
    Comparator<LibraryFeature> byNameDescending = (LibraryFeature o1, LibraryFeature o2) -> (o2.name.toUpperCase().compareTo(o1.name.toUpperCase()));

    public FrmFLibEditor(PLOTJ parent) {
        super(parent);
        initComponents();
        tblFeaturesModel = new FeatureTableModel();
        columnModel = (DefaultTableColumnModel) tblFeatures.getColumnModel();
        // setModel recreates the columns from this model, so every editor and renderer below must
        // be attached after this call or it would be dropped.
        tblFeatures.setModel(tblFeaturesModel);
        // Sorting stays off so a view row index is also an index into workingFeatures, which
        // getValueAt, delete, duplicate and move all use directly.
        tblFeatures.setAutoCreateRowSorter(false);
        tblFeatures.setRowSorter(null);
        setLocationRelativeTo(parent);
        setIconImage(Globals.icon.getImage());

        // Installed only on the name column; see TextCellEditor for its shared text field.
        TextCellEditor textEditor = new TextCellEditor();

        // Whatever Color this editor commits is stored into LibraryFeature.color by a cast in
        // setValueAt.
        ColorCellEditor gColEditor = new ColorCellEditor();
        gColEditor.setTitle("Select new graphic color.");

        ColorCellRenderer colorRenderer = new ColorCellRenderer();

        ThemedCellRenderer centeredRenderer = new ThemedCellRenderer();
        centeredRenderer.setHorizontalAlignment(SwingConstants.CENTER);

        ThemedCellRenderer leftRenderer = new ThemedCellRenderer();
        leftRenderer.setHorizontalAlignment(SwingConstants.LEFT);

        // One instance serves both the notes column and the sequence column; JTable edits a single
        // cell at a time, so one editor can be shared.
        GhostTextAreaCellEditor noteEditor = new GhostTextAreaCellEditor();
        noteEditor.setBlankText("(Optional) Feature Notes");

        GhostTextAreaCellRenderer noteRenderer = new GhostTextAreaCellRenderer();
        noteRenderer.setBlankText("(Optional) Feature Notes");

        // sequence graphics elements
        JComboBox<FeatureRenderer> cmbGraphic = new JComboBox<>(new StaticArrayComboModel<>(FeatureRenderer.drawFeatures));
        cmbGraphic.setRenderer(new GraphicsListRenderer());
        cmbGraphic.setSelectedIndex(0);
        GraphicsTypeCellRenderer graphicRenderer = new GraphicsTypeCellRenderer();
        ComboBoxCellEditor graphicEditor = new ComboBoxCellEditor(cmbGraphic);

        //sequence types
        JComboBox<Integer> cmbSeqType = new JComboBox<>(new StaticArrayComboModel<>(Globals.typeItemValues));
        IconListRenderer seqTypeRenderer = new IconListRenderer();
        seqTypeRenderer.setValues(Globals.typeTitles,Globals.typeIcons);
        cmbSeqType.setRenderer(seqTypeRenderer);
        cmbSeqType.setSelectedIndex(0);
        ComboBoxCellEditor seqtypeEditor = new ComboBoxCellEditor(cmbSeqType);
        
        // Special cell renderer - Seqtype
        IconCellRenderer seqTypeCellRenderer = new IconCellRenderer();
        seqTypeCellRenderer.setValues(Globals.typeTitles, Globals.typeIcons);
        
        // Genbank Types
        JComboBox<String> cmbGBType = new JComboBox<>();
        Globals.populateGenbankTypes(cmbGBType);
        ComboBoxCellEditor gbEditor = new ComboBoxCellEditor(cmbGBType);

        // Left-aligned headers go to the two free-text columns (name and comment); all other
        // headers are centered.
        PLOTDefaultTableHeaderCellRenderer lcRenderer = new PLOTDefaultTableHeaderCellRenderer();
        lcRenderer.setHorizontalAlignment(SwingConstants.LEFT);
        PLOTDefaultTableHeaderCellRenderer hcRenderer = new PLOTDefaultTableHeaderCellRenderer();
        hcRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        leftRenderer.setBorder(new EmptyBorder(2, 5, 2, 5));

        columnModel.getColumn(COL_NAME).setHeaderRenderer(lcRenderer);
        columnModel.getColumn(COL_SEQ).setHeaderRenderer(hcRenderer);
        columnModel.getColumn(COL_SEQTYPE).setHeaderRenderer(hcRenderer);
        columnModel.getColumn(COL_GRAPHIC).setHeaderRenderer(hcRenderer);
        columnModel.getColumn(COL_CATEGORY).setHeaderRenderer(hcRenderer);
        columnModel.getColumn(COL_GBTYPE).setHeaderRenderer(hcRenderer);
        columnModel.getColumn(COL_GCOLOR).setHeaderRenderer(hcRenderer);
        columnModel.getColumn(COL_NOTES).setHeaderRenderer(lcRenderer);

        // TextCellEditor applies the key filter only for this column.
        columnModel.getColumn(COL_NAME).setCellEditor(textEditor);
        columnModel.getColumn(COL_NAME).setCellRenderer(leftRenderer);

        columnModel.getColumn(COL_GRAPHIC).setCellEditor(graphicEditor);
        columnModel.getColumn(COL_GRAPHIC).setCellRenderer(graphicRenderer);

        columnModel.getColumn(COL_GBTYPE).setCellEditor(gbEditor);
        columnModel.getColumn(COL_GBTYPE).setCellRenderer(centeredRenderer);

        // Category gets its renderer here, but its editor is set later, once the category list has
        // been collected from the loaded features.
        columnModel.getColumn(COL_CATEGORY).setCellRenderer(leftRenderer);

        columnModel.getColumn(COL_GCOLOR).setCellEditor(gColEditor);
        columnModel.getColumn(COL_GCOLOR).setCellRenderer(colorRenderer);

        columnModel.getColumn(COL_NOTES).setCellEditor(noteEditor);
        columnModel.getColumn(COL_NOTES).setCellRenderer(noteRenderer);

        // Sequence reuses the notes text-area editor but has no renderer of its own, so JTable
        // picks a default one from the column class.
        columnModel.getColumn(COL_SEQ).setCellEditor(noteEditor);
        columnModel.getColumn(COL_SEQTYPE).setCellEditor(seqtypeEditor);
        columnModel.getColumn(COL_SEQTYPE).setCellRenderer(seqTypeCellRenderer);

        // initial seed
        JComboBox cmbBox = new JComboBox<>();

        // Null and empty categories are skipped, so they are never offered as choices; the table
        // shows them as " [None]" instead.
        BinaryChain<String> foundCats = new BinaryChain<>();
        // addFeature clones each feature and appends it, so the list starts in the library's
        // stored order before the name sort below.
        for (LibraryFeature feature : DefaultLibraries.userFeatures.items) {
            addFeature(feature);
            if (feature.category != null && feature.category.length() > 0) {
                foundCats.addIfAbsent(feature.category, feature.category);
            }
        }
        // Sorting the list directly needs no table event here, since nothing is shown yet and the
        // model reads the list on every call.
        workingFeatures.sort(byNameAscending);
        foundCats.sort(stringAscending);

        for (String catName : foundCats) {
            cmbBox.addItem(catName);
        }
        CatCellEditor catEditor = new CatCellEditor(cmbBox);

        columnModel.getColumn(COL_CATEGORY).setCellEditor(catEditor);

        // Header clicks sort the backing list in place, always ascending, and a repaint is enough
        // because getValueAt reads workingFeatures on each paint. columnAtPoint returns -1 outside
        // any column; that, and clicks on the sequence, graphic, color and comment headers, fall
        // through to the empty default.
        tblFeatures.getTableHeader().addMouseListener(new MouseListener() {

            @Override
            public void mouseClicked(MouseEvent e) {
                Point point = e.getPoint();
                int column = tblFeatures.columnAtPoint(point);
                switch (column) {
                    case COL_NAME:
                        workingFeatures.sort(byNameAscending);
                        tblFeatures.repaint();
                        break;
                    case COL_CATEGORY:
                        workingFeatures.sort(byCatNameAscending);
                        tblFeatures.repaint();
                        break;
                    case COL_SEQTYPE:
                        workingFeatures.sort(bySeqTypeAscending);
                        tblFeatures.repaint();
                        break;
                    case COL_GBTYPE:
                        workingFeatures.sort(byGBTypeNameAscending);
                        tblFeatures.repaint();
                        break;
                    default:
                }

            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {

            }

            @Override
            public void mouseEntered(MouseEvent e) {

            }

            @Override
            public void mouseExited(MouseEvent e) {

            }

        });

        // Reads the theme colors now; the table's updateUI override repeats this whenever the look
        // and feel is reapplied.
        updateColors();
    }

    @Override
    public void doCancel() {
        // The library was never touched, since only clones were edited; clearing the list drops
        // those copies before the window closes.
        workingFeatures.clear();
        dispose();
    }

    @Override
    public void doOK() {
        // Copies the working objects themselves, with no further cloning, into the library, so its
        // item order becomes the table's current row order, including any header sort or moves.
        DefaultLibraries.userFeatures.items.clear();
        for (LibraryFeature f : workingFeatures) {
            DefaultLibraries.userFeatures.items.add(f);
        }
        
        // save.
        Globals.log(LogFrame.getIndent(0) + "Saving User Features Library database.");
        // The dialog closes whether or not the save succeeds; the outcome appears only in the log.
        if (DefaultLibraries.userFeatures.save()) {
            Globals.log(LogFrame.getIndent(1) + "Save successful.");
        } else {
            Globals.log(LogFrame.getIndent(1) + "Save failed.", Color.red);
        }
        
        dispose();
    }

    /**
     * Appends a copy, so edits made through the table assign fields of the copy and not of the
     * caller's object.
     */
    public final void addFeature(LibraryFeature f) {
        tblFeaturesModel.add(f.clone());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        // Overrides updateUI so that a look-and-feel change also refreshes the colors
        // ThemedCellRenderer reads; JTable's own constructor calls updateUI too, so this already
        // runs during initComponents.
        tblFeatures = new JXTable() {

            public void updateUI() {

                super.updateUI();
                updateColors();
            }
        };
        cmdSave = new GlossyButton();
        cmdCancel = new GlossyButton();
        cmdDuplicate = new GlossyButton();
        cmdDelete = new GlossyButton();
        cmdAddNew = new GlossyButton();
        cmdTop = new GlossyButton();
        cmdUp = new GlossyButton();
        cmdDown = new GlossyButton();
        cmdBot = new GlossyButton();
        cmdExport = new GlossyButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("User Features Library Editor");

        tblFeatures.setAutoCreateRowSorter(false);
        // Empty placeholder; the constructor replaces it with FeatureTableModel.
        tblFeatures.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // Selects single cells. The column model below allows one column at a time, while rows
        // keep JTable's default multi-interval mode, which lets Delete and Duplicate act on
        // several rows.
        tblFeatures.setColumnSelectionAllowed(true);
        tblFeatures.setDoubleBuffered(true);
        tblFeatures.setHorizontalScrollEnabled(true);
        tblFeatures.setRowHeight(24);
        tblFeatures.setShowGrid(true);
        // JXTable's own header sorting is off, so ordering comes only from the header listener set
        // in the constructor and from the move buttons.
        tblFeatures.setSortable(false);
        tblFeatures.setSortsOnUpdates(false);
        // A fixed column order keeps view column indices equal to the COL_ constants.
        tblFeatures.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tblFeatures);
        tblFeatures.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        cmdSave.setIcon(new ImageIcon(getClass().getResource("/images24/Save2.png"))); // NOI18N
        cmdSave.setText("Save");
        cmdSave.setButtonStyle(ButtonRenderer.ButtonStyle.Galaxy);
        cmdSave.setShiftOnPress(true);
        cmdSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdSaveActionPerformed(evt);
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

        cmdTop.setIcon(new ImageIcon(getClass().getResource("/images24/MoveFirst_4.png"))); // NOI18N
        cmdTop.setButtonStyle(ButtonRenderer.ButtonStyle.Galaxy);
        cmdTop.setColorHot(new Color(240, 240, 240));
        cmdTop.setColorNormal(new Color(240, 240, 240));
        cmdTop.setColorPressed(new Color(240, 240, 240));
        cmdTop.setShiftOnPress(true);
        cmdTop.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdTopActionPerformed(evt);
            }
        });

        cmdUp.setIcon(new ImageIcon(getClass().getResource("/images24/MoveUp.png"))); // NOI18N
        cmdUp.setButtonStyle(ButtonRenderer.ButtonStyle.Galaxy);
        cmdUp.setColorHot(new Color(240, 240, 240));
        cmdUp.setColorNormal(new Color(240, 240, 240));
        cmdUp.setColorPressed(new Color(240, 240, 240));
        cmdUp.setShiftOnPress(true);
        cmdUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdUpActionPerformed(evt);
            }
        });

        cmdDown.setIcon(new ImageIcon(getClass().getResource("/images24/MoveDown3.png"))); // NOI18N
        cmdDown.setButtonStyle(ButtonRenderer.ButtonStyle.Galaxy);
        cmdDown.setColorHot(new Color(240, 240, 240));
        cmdDown.setColorNormal(new Color(240, 240, 240));
        cmdDown.setColorPressed(new Color(240, 240, 240));
        cmdDown.setShiftOnPress(true);
        cmdDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdDownActionPerformed(evt);
            }
        });

        cmdBot.setIcon(new ImageIcon(getClass().getResource("/images24/MoveLast_4.png"))); // NOI18N
        cmdBot.setButtonStyle(ButtonRenderer.ButtonStyle.Galaxy);
        cmdBot.setColorHot(new Color(240, 240, 240));
        cmdBot.setColorNormal(new Color(240, 240, 240));
        cmdBot.setColorPressed(new Color(240, 240, 240));
        cmdBot.setShiftOnPress(true);
        cmdBot.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdBotActionPerformed(evt);
            }
        });

        cmdExport.setIcon(new ImageIcon(getClass().getResource("/images24/Save2.png"))); // NOI18N
        cmdExport.setText("Export");
        cmdExport.setToolTipText("Export as XML");
        cmdExport.setButtonStyle(ButtonRenderer.ButtonStyle.Galaxy);
        cmdExport.setShiftOnPress(true);
        cmdExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdExportActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally, the table takes any spare width, followed by a 25-pixel column of move
        // arrows and a 93-pixel column of action buttons.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 588, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(cmdTop, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmdUp, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmdDown, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmdBot, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(cmdExport, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmdCancel, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmdSave, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmdDelete, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmdDuplicate, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmdAddNew, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6))
        );
        // Vertically, the arrows sit in pairs beside Add New and Duplicate, and the remaining
        // action buttons stack below them. A final stretchable gap keeps the buttons at the top
        // while the table grows with the window.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 403, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(cmdAddNew, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(cmdTop, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(cmdUp, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(cmdDuplicate, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(cmdDown, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(cmdBot, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(cmdDelete, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(cmdSave, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(cmdCancel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(cmdExport, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>                        

    private void cmdAddNewActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdAddNewActionPerformed
        // Appends a default feature as the last row without scrolling to it or selecting it; it
        // reaches the library only if the dialog is saved.
        tblFeaturesModel.add(new LibraryFeature());
    }//GEN-LAST:event_cmdAddNewActionPerformed

    private void cmdCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdCancelActionPerformed
        doCancel();
    }//GEN-LAST:event_cmdCancelActionPerformed

    private void cmdSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdSaveActionPerformed
        doOK();
    }//GEN-LAST:event_cmdSaveActionPerformed

    private void cmdExportActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdExportActionPerformed

        // Exports the working list, so unsaved edits and the current row order are included; the
        // library itself is neither changed nor saved here.
        XMLDocument doc = new XMLDocument();
        XMLDocument.XMLElement root = doc.addElement("Features");
        for (LibraryFeature f : workingFeatures) {
            root.addElement(PLOT_XML.xmlFromLibraryFeature(f));
        }
        doc.write();
    }//GEN-LAST:event_cmdExportActionPerformed

    private void cmdDeleteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdDeleteActionPerformed
        int[] indicies = tblFeatures.getSelectedRows();

        if (indicies != null && indicies.length > 0) {
            // sort by ascending
            Arrays.sort(indicies, 0, indicies.length - 1);
            // getSelectedRows lists rows in ascending order, so walking the array backwards
            // removes the highest row first, and each removal shifts only rows after it. For rows
            // 1 and 3 of [A,B,C,D,E], removing 3 and then 1 leaves [A,C,E].
            for (int x = indicies.length - 1; x > -1; x--) {
                if (indicies[x] > -1) {
                    tblFeaturesModel.removeRow(indicies[x]);
                }
            }
        }
    }//GEN-LAST:event_cmdDeleteActionPerformed

    private void cmdTopActionPerformed(ActionEvent evt) {
        moveSelectedRow(0);
    }

    private void cmdUpActionPerformed(ActionEvent evt) {
        // At the first row this asks for -1, which moveSelectedRow ignores; Down at the last row
        // likewise asks for the list size and is ignored.
        moveSelectedRow(tblFeatures.getSelectedRow() - 1);
    }

    private void cmdDownActionPerformed(ActionEvent evt) {
        moveSelectedRow(tblFeatures.getSelectedRow() + 1);
    }

    private void cmdBotActionPerformed(ActionEvent evt) {
        // The target is the last list index; with no selection, moveSelectedRow returns early.
        moveSelectedRow(workingFeatures.size() - 1);
    }

    /**
     * Moves the selected row to the given index and keeps it selected. Nothing happens without a
     * selection or when the index is outside the table.
     */
    private void moveSelectedRow(int to) {
        // getSelectedRow gives the lowest selected row, so with several rows selected only that
        // one moves.
        int index = tblFeatures.getSelectedRow();
        if (index < 0 || to < 0 || to >= workingFeatures.size()) {
            return;
        }
        // Removing and then inserting shifts the rows between the two positions by one. Moving
        // index 1 to 3 in [A,B,C,D,E] gives [A,C,D,B,E], so rows 1 to 3 change, which is the range
        // fired next.
        workingFeatures.add(to, workingFeatures.remove(index));
        tblFeaturesModel.fireTableRowsUpdated(Math.min(index, to), Math.max(index, to));
        // Reselects the moved feature at its new row, so repeated Up or Down clicks keep moving
        // the same feature.
        tblFeatures.changeSelection(to, 0, false, false);
    }

    private void cmdDuplicateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdDuplicateActionPerformed

        // The indices are read before anything is appended, and copies go only to the end of the
        // list, so the new rows never shift the rows still to be copied.
        int[] indicies = tblFeatures.getSelectedRows();

        if (indicies != null && indicies.length > 0) {
            for (int cIndex : indicies) {
                if (cIndex > -1) {
                    // Each selected row is cloned and appended in selection order; the copy is
                    // independent of its source row from then on.
                    LibraryFeature f = workingFeatures.get(cIndex).clone();
                    tblFeaturesModel.add(f);
                }
            }

            // The last row is the final copy appended above; its name cell is opened for editing
            // so the copy can be renamed at once.
            int lastRow = workingFeatures.size() - 1;
            tblFeatures.scrollRowToVisible(lastRow);
            tblFeatures.editCellAt(lastRow, COL_NAME);
        }

    }//GEN-LAST:event_cmdDuplicateActionPerformed


    /**
     * Delegates both the editor component and the committed value to a DefaultCellEditor built
     * over the category combo, whose value is the combo's selected item; this class only
     * preselects the cell's current value first.
     */
    private static class CatCellEditor extends AbstractCellEditor implements TableCellEditor {

        JComboBox cmbBox;
        DefaultCellEditor comboBox;

        public CatCellEditor(JComboBox cmbBox) {
            this.cmbBox = cmbBox;
            comboBox = new DefaultCellEditor(cmbBox);
        }

        @Override
        public Object getCellEditorValue() {

            return comboBox.getCellEditorValue();

        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            // Preselects the current value. The model takes it even when it is not in the combo's
            // list, as " [None]" is not.
            cmbBox.getModel().setSelectedItem(value);
            return comboBox.getTableCellEditorComponent(table, value, isSelected, row, column);
        }

    }

    /**
     * The text field is static, so every instance shares one component, and the document filter
     * set by the latest getTableCellEditorComponent call stays on that field.
     */
    private static class TextCellEditor extends AbstractCellEditor implements TableCellEditor {

        static JTextField textBox = new JTextField();

        BioAllowedKeyFilter nameFilter;
        DefaultCellEditor nameTextBox;

        public TextCellEditor() {
            // The bracket range runs from space to tilde, the printable ASCII characters; how the
            // pattern is applied is defined by BioAllowedKeyFilter.
            this.nameFilter = new BioAllowedKeyFilter("/[ -~]/");
            this.nameTextBox = new DefaultCellEditor(textBox);
        }

        @Override
        public Object getCellEditorValue() {

            return nameTextBox.getCellEditorValue();

        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            // The filter is reset each time editing starts, so any column that opens the shared
            // field gets the matching filter; in this dialog the editor is installed only on the
            // name column, so the default branch is not reached here.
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
     * Inherits DefaultTableModel for its event firing and for editability, which DefaultTableModel
     * grants to every cell. All row data lives in the outer workingFeatures list, so rows must be
     * added and removed through these methods, which keep the list and the fired events in step.
     */
    private class FeatureTableModel extends DefaultTableModel {

        /**
         * getColumnClass returns the entry at the column's index. JTable consults it only for
         * columns without their own renderer or editor, such as the sequence column at index 2,
         * which gets String. Only the first eight entries are reached, as there are eight columns.
         */
        Class[] types = new Class[]{
            String.class, Integer.class, String.class, String.class, Integer.class, Integer.class, Integer.class, Integer.class, Boolean.class, Boolean.class, String.class, String.class
        };

        public FeatureTableModel() {
            // Null data with eight header names; the row count comes from getRowCount below, not
            // from this constructor.
            super(null, new String[]{"Feature Name", "Sequence Type", "Sequence", "Graphic Style", "Graphic Color", "Category", "Genbank Type", "Comment"});
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            return types[columnIndex];
        }

        public void addRow(LibraryFeature feature) {
            // The index is read before appending, and it equals the new last row, so 5 existing
            // rows give row 5.
            int row = workingFeatures.size();
            workingFeatures.add(feature);
            fireTableRowsInserted(row, row);
        }

        @Override
        public void removeRow(int row) {
            // Removes from workingFeatures directly; an index outside the list makes
            // ArrayList.remove throw.
            workingFeatures.remove(row);
            fireTableRowsDeleted(row, row);
        }

        @Override
        public Object getValueAt(int row, int col) {

            // Reads the live feature on every call, which is why sorting or reordering the list
            // needs only a repaint or an update event.
            LibraryFeature f = workingFeatures.get(row);
            switch (col) {
                case COL_NAME:
                    return f.name;
                case COL_SEQTYPE:
                    return f.type;
                case COL_SEQ:
                    return f.seq;
                case COL_GRAPHIC:
                    return f.graphicType;
                case COL_GCOLOR:
                    return f.color;
                case COL_CATEGORY:
                    // A null or empty category is shown as " [None]" but stored as it is. The
                    // header sort compares the stored value, a null one as empty.
                    return f.category != null && f.category.length() > 0 ? f.category : NO_CATEGORY;
                case COL_GBTYPE:
                    return f.gbType;
                case COL_NOTES:
                    return f.comment;

            }
            return null;

        }

        @Override
        public void setValueAt(Object value, int row, int column) {

            // Each value is cast to the field's type, so an editor must return exactly that type
            // or a ClassCastException follows; the graphic editor returns a FeatureRenderer, of
            // which only sortIndex is kept.
            LibraryFeature f = workingFeatures.get(row);

            switch (column) {
                case COL_NAME:
                    f.name = (String) value;
                    break;
                case COL_SEQTYPE:
                    f.type = (Integer) value;
                    break;
                case COL_SEQ:
                    f.seq = (String) value;
                    break;
                case COL_GRAPHIC:
                    f.graphicType = ((FeatureRenderer) value).sortIndex;
                    break;
                case COL_GCOLOR:
                    f.color = (Color) value;
                    break;
                case COL_CATEGORY:
                    // The editor starts on the shown value, so an unchanged " [None]" stays empty.
                    f.category = NO_CATEGORY.equals(value) ? "" : (String) value;
                    break;
                case COL_GBTYPE:
                    f.gbType = (String) value;
                    break;
                case COL_NOTES:
                    f.comment = (String) value;
                    break;
            }
            fireTableCellUpdated(row, column);

        }

        @Override
        public int getColumnCount() {
            // Fixed at eight, matching the header names and the COL_ constants 0 to 7.
            return 8;
        }

        @Override
        public int getRowCount() {
            return workingFeatures.size();
        }

        public void clear() {
            workingFeatures.clear();
        }

        /**
         * Appends, then fires an insert for the new last row: a list of size 5 before the call
         * gives row 5.
         */
        public void add(LibraryFeature f) {
            workingFeatures.add(f);
            int row = workingFeatures.size() - 1;
            fireTableRowsInserted(row, row);
        }

    }

    /**
     * Non-static, so each paint reads the dialog's current color fields. A single JLabel is reused
     * for every cell it renders, which is why both colors and the text are set on every call.
     */
    class ThemedCellRenderer extends JLabel implements TableCellRenderer {

        public ThemedCellRenderer() {
            this.setHorizontalAlignment(LEFT);
            setOpaque(true);
            setBorder(new EmptyBorder(2, 5, 2, 5));
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            if (isSelected) {
                setForeground(sfc());
                setBackground(sbk());
            } else {
                setForeground(fc());
                setBackground(bk());

            }

            // String.valueOf shows a null value as the text "null".
            this.setText(String.valueOf(value));

            return this;
        }

    }
    /**
     * These start as black on white with the selection inverted. Field initializers run in order,
     * so sfc copies white and sbk copies black; updateColors then replaces all four with the
     * look-and-feel values.
     */
    Color fc = Color.black;
    Color bk = Color.white;
    Color sfc = bk;
    Color sbk = fc;

    Color fc() {
        return fc;
    }

    Color bk() {
        return bk;
    }

    Color sfc() {
        return sfc;
    }

    Color sbk() {
        return sbk;
    }

    /**
     * Called from the constructor and from the table's updateUI, which first runs inside
     * initComponents; the fields are already initialized by then, because initComponents runs in
     * the constructor body, after the field initializers.
     */
    public void updateColors() {

        // A key missing from the look and feel yields null, which the instanceof tests below leave
        // unchanged.
        fc = UIManager.getColor("Table.foreground");
        bk = UIManager.getColor("Table.background");
        sfc = UIManager.getColor("Table.selectionForeground");
        sbk = UIManager.getColor("Table.selectionBackground");

        // A ColorUIResource marks a look-and-feel default that Swing may replace when a
        // component's UI is reinstalled. Copying its red, green and blue into a plain Color
        // prevents that; the copy is fully opaque, whatever alpha the source had.
        if (fc instanceof ColorUIResource) {
            fc = new Color(fc.getRed(), fc.getGreen(), fc.getBlue());
        }
        if (bk instanceof ColorUIResource) {
            bk = new Color(bk.getRed(), bk.getGreen(), bk.getBlue());
        }
        if (sfc instanceof ColorUIResource) {
            sfc = new Color(sfc.getRed(), sfc.getGreen(), sfc.getBlue());
        }
        if (sbk instanceof ColorUIResource) {
            sbk = new Color(sbk.getRed(), sbk.getGreen(), sbk.getBlue());
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private GlossyButton cmdAddNew;
    private GlossyButton cmdBot;
    private GlossyButton cmdCancel;
    private GlossyButton cmdDelete;
    private GlossyButton cmdDown;
    private GlossyButton cmdDuplicate;
    private GlossyButton cmdExport;
    private GlossyButton cmdSave;
    private GlossyButton cmdTop;
    private GlossyButton cmdUp;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JXTable tblFeatures;
    // End of variables declaration//GEN-END:variables

}
