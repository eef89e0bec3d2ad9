/*
 * Shows automatically annotated features in an editable table and hands back the ones the user
 * leaves checked. loadFeatures appends each Feature to workingFeatures and a true flag to
 * selectedFeatures. These two parallel lists are indexed by table row, and FeatureTableModel reads
 * and writes them directly. Cell edits change the Feature objects in place. doOK copies the
 * checked features into the inherited addedFeatures list before the base dialog finishes. The
 * right-click menu changes the flags in bulk, and the cached table colors from updateColors drive
 * the checkbox renderer.
 */
package plot;

import BioDocumentFilters.BioAllowedKeyFilter;

import Buttons.ButtonRenderer;
import Buttons.GlossyButton;

import DocumentFilters.DocumentKeyFilter;

import JXTableEditorsAndRenderers.ColorCellEditor;
import JXTableEditorsAndRenderers.ColorCellRenderer;
import JXTableEditorsAndRenderers.ComboBoxCellEditor;

import UserTools.TextComponentTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.ActionMap;
import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.ColorUIResource;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.swingx.JXTable;

/**
 * A dialog for selecting which automatically annotated features to add to a plot.
 */

class FrmAutoAnnotate extends TempFeatureDlg
{

	/**
	 * Model column indexes. The constructor, the cell editors and FeatureTableModel all switch on
	 * these values, so the header array and the types array in FeatureTableModel must stay in this
	 * order.
	 */
	private static final int COL_SELECTED = 0;
	private static final int COL_NAME = 1;
	private static final int COL_GRAPHIC = 2;
	private static final int COL_START = 3;
	private static final int COL_STOP = 4;
	private static final int COL_GCOLOR = 5;
	private static final int COL_LCOLOR = 6;
	private static final int COL_ALPHA = 7;
	private static final int COL_WIDTH = 8;
	private static final int COL_OFFSET = 9;
	private static final int COL_ORIENT = 10;
	private static final int COL_SHOWLABEL = 11;
	private static final int COL_SHOWGRAPHIC = 12;
	private static final int COL_GBTYPE = 13;
	private static final int COL_NOTES = 14;
	/**
	 * Replaces the empty placeholder model set in initComponents once the constructor runs.
	 */
	private FeatureTableModel tblFeaturesModel;
	/**
	 * this field holds workingFeatures while they are being edited and only 
	 * registers the ones to add when the save button is pressed.
	 */
	private final ArrayList<Feature> workingFeatures = new ArrayList<Feature>();
	/**
	 * One flag per row of workingFeatures, at the same index; a true flag means doOK will add that
	 * feature. Every insert or removal must touch both lists so that the indexes stay paired.
	 */
	private final ArrayList<Boolean> selectedFeatures = new ArrayList<Boolean>();
	/**
	 * Right-click menu whose items act on every row's flag, whatever rows are selected in the
	 * table.
	 */
	private final JPopupMenu mnuPopup = new JPopupMenu();
	// Variables declaration - do not modify
	private GlossyButton cmdCancel;
	private GlossyButton cmdOK;
	private JScrollPane jScrollPane1;
	private JXTable tblFeatures;

	// End of variables declaration


	public FrmAutoAnnotate(PLOTJ parent, boolean modal)
	{
		super(parent, modal);
		initComponents();
		// The three menu actions write selectedFeatures directly rather than going through
		// setValueAt, so no table event fires and each action ends with a repaint to show the new
		// checkbox states.
		JMenuItem mnuSelAll = new JMenuItem("Select all");
		JMenuItem mnuDeselAll = new JMenuItem("Deselect all");
		JMenuItem mnuInvSel = new JMenuItem("Invert Selection");
		mnuSelAll.addActionListener(
				new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent e)
					{
						for(int x = 0; x < selectedFeatures.size(); x++)
						{
							selectedFeatures.set(x, true);
						}
						tblFeatures.repaint();
					}

				}
				);
		mnuDeselAll.addActionListener(
				new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent e)
					{
						for(int x = 0; x < selectedFeatures.size(); x++)
						{
							selectedFeatures.set(x, false);
						}
						tblFeatures.repaint();
					}
				}
				);
		mnuInvSel.addActionListener(
				new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent e)
					{
						for(int x = 0; x < selectedFeatures.size(); x++)
						{
							selectedFeatures.set(x,
									!(selectedFeatures.get(x)));
						}
						tblFeatures.repaint();
					}
				}
				);
		mnuPopup.add(mnuSelAll);
		mnuPopup.add(mnuDeselAll);
		mnuPopup.add(mnuInvSel);
		// The model must be installed before any column is configured below, because setting a
		// model rebuilds the table's columns from it and would drop renderers and editors attached
		// earlier.
		this.tblFeaturesModel = new FeatureTableModel();
		this.tblFeatures.setModel(this.tblFeaturesModel);
		// Sorting is switched off so the row order stays the order in which features were loaded,
		// which is the index order of the two backing lists.
		this.tblFeatures.setAutoCreateRowSorter(false);
		this.tblFeatures.setRowSorter(null);
		/*
		 * Set up the key bindings
		 */
		String cancelName = "cancel";
		String okName = "OK";
		// Escape and Enter are bound on the root pane for any focused descendant, so they cancel
		// or confirm the dialog even while focus is inside the table.
		InputMap inputMap = getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), cancelName);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), okName);
		ActionMap actionMap = getRootPane().getActionMap();
		actionMap.put(cancelName,
				new AbstractAction()
				{
					public void actionPerformed(ActionEvent e)
					{
						doCancel();
					}
				}
		);
		actionMap.put(okName,
				new AbstractAction()
				{
					public void actionPerformed(ActionEvent e)
					{
						doOK();
					}
				}
		);
		this.setLocationRelativeTo(parent);
		this.setIconImage(Globals.icon.getImage());
		// One editor or renderer instance may serve several columns. For example, numEditor
		// handles both Start and Stop and records which column it is editing each time editing
		// begins.
		TextCellEditor textEditor = new TextCellEditor();
		NumberCellEditor numEditor = new NumberCellEditor();
		ColorCellEditor gColEditor = new ColorCellEditor();
		gColEditor.setTitle("Select new graphic color.");
		ColorCellEditor lColEditor = new ColorCellEditor();
		lColEditor.setTitle("Select new label text color.");
		ColorCellRenderer colorRenderer = new ColorCellRenderer();
		// Offers the strings "0" to "255"; the chosen value comes back as a String, which
		// setValueAt parses for COL_ALPHA.
		ComboCellEditor alphaEditor = new ComboCellEditor(0, 255);
		TableCellRenderer centeredRenderer = new CenterCellRenderer();
		TableCellRenderer leftRenderer = new LeftCellRenderer();
		/*
		 * The note column uses the same ghost text settings for editing and
		 * display.
		 */
		GhostTextAreaCellEditor noteEditor = new GhostTextAreaCellEditor();
		noteEditor.setBlankText("(Optional) Feature Notes");
		GhostTextAreaCellRenderer noteRenderer = new GhostTextAreaCellRenderer();
		noteRenderer.setBlankText("(Optional) Feature Notes");
		// Lists the entries of FeatureRenderer.drawFeatures, and the chosen FeatureRenderer is
		// written to the feature through setGraphicStyle.
		JComboBox<FeatureRenderer> cmbGraphic = new JComboBox<>(new StaticArrayComboModel<>(FeatureRenderer.drawFeatures));
		cmbGraphic.setRenderer(new GraphicsListRenderer());
		cmbGraphic.setSelectedIndex(0);
		GraphicsTypeCellRenderer graphicRenderer = new GraphicsTypeCellRenderer();
		ComboBoxCellEditor graphicEditor = new ComboBoxCellEditor(cmbGraphic);
		// The strand combo offers the values in Globals.orientItemValues, drawn as icons.
		// getValueAt and setValueAt map 1 to antisense and any other value to sense.
		StaticArrayComboModel<Integer> modelOrient = new StaticArrayComboModel<>(Globals.orientItemValues);
		IconListRenderer rendererOrient = new IconListRenderer(null, Globals.orientIcons);
		JComboBox<Integer> cmbOrient = new JComboBox<>();
		cmbOrient.setModel(modelOrient);
		cmbOrient.setRenderer(rendererOrient);
		cmbOrient.setSelectedIndex(0);
		// The list renderer reuses the table's selection background so highlighted combo entries
		// match selected table rows.
		rendererOrient.setSelectionBackColor(tblFeatures.getSelectionBackground());
		ComboBoxCellEditor orientEditor = new ComboBoxCellEditor(cmbOrient);
		IconCellRenderer orientRenderer = new IconCellRenderer(null, Globals.orientIcons);
		JComboBox<String> cmbGBType = new JComboBox<>();
		Globals.populateGenbankTypes(cmbGBType);
		ComboBoxCellEditor gbEditor = new ComboBoxCellEditor(cmbGBType);
		CenterCheckCellRenderer checkRenderer = new CenterCheckCellRenderer();
		// Header alignment follows the cell content: the text-like Name, Graphic Type and Notes
		// columns are left-aligned, and the rest are centered.
		DefaultTableColumnModel model = (DefaultTableColumnModel) tblFeatures.getColumnModel();
		PLOTDefaultTableHeaderCellRenderer lcRenderer = new PLOTDefaultTableHeaderCellRenderer();
		lcRenderer.setHorizontalAlignment(SwingConstants.LEFT);
		PLOTDefaultTableHeaderCellRenderer hcRenderer = new PLOTDefaultTableHeaderCellRenderer();
		hcRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		model.getColumn(COL_SELECTED).setHeaderRenderer(hcRenderer);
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
		// Width and Offset get a centered renderer but no custom editor, so they fall back to the
		// table's default editor for their Integer column class.
		model.getColumn(COL_SELECTED).setCellRenderer(checkRenderer);
		model.getColumn(COL_SHOWLABEL).setCellRenderer(checkRenderer);
		model.getColumn(COL_SHOWGRAPHIC).setCellRenderer(checkRenderer);
		model.getColumn(COL_NAME).setCellEditor(textEditor);
		model.getColumn(COL_NAME).setCellRenderer(leftRenderer);
		model.getColumn(COL_GRAPHIC).setCellEditor(graphicEditor);
		model.getColumn(COL_GRAPHIC).setCellRenderer(graphicRenderer);
		model.getColumn(COL_START).setCellEditor(numEditor);
		model.getColumn(COL_START).setCellRenderer(centeredRenderer);
		model.getColumn(COL_STOP).setCellEditor(numEditor);
		model.getColumn(COL_STOP).setCellRenderer(centeredRenderer);
		model.getColumn(COL_ALPHA).setCellEditor(alphaEditor);
		model.getColumn(COL_ALPHA).setCellRenderer(centeredRenderer);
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
		// Adjust colors to provide consistency
		updateColors();
	}


	/**
	 * Returns true after handling Enter or Escape, and false for any other key so the caller can
	 * handle it.
	 */
	public boolean keyPressed(KeyEvent e)
	{
		switch(e.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
			doOK();
			return true;
			case KeyEvent.VK_ESCAPE:
			doCancel();
			return true;
		}
		return false;
	}


	/**
	 * Each feature is added through FeatureTableModel.add, which also appends a true flag, so
	 * every loaded feature starts checked.
	 */
	public void loadFeatures(ArrayList<Feature> list)
	{
		for(Feature f : list)
		{
			this.tblFeaturesModel.add(f);
		}
	}


	/**
	 * Walks the rows in order and collects the checked ones before the base doOK runs, so the base
	 * class sees a filled list. For example, flags true, false, true add only the features at rows
	 * 0 and 2.
	 */
	@Override
	public void doOK()
	{
		for(int x = 0; x < workingFeatures.size(); x++)
		{
			if(selectedFeatures.get(x))
			{
				addedFeatures.add(workingFeatures.get(x));
			}
		}
		super.doOK();
	}


	/**
	 * Answers false to the base class's hook.
	 */
	@Override
	boolean removeAddedFeatures()
	{
		return false;
	}


	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed"
	// desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents()
	{

		jScrollPane1 = new JScrollPane();
		// The updateUI override refreshes the cached colors whenever the look and feel is
		// reinstalled, so the checkbox renderer follows the new theme.
		tblFeatures = new JXTable()
		{

			@Override
			public void updateUI()
			{
				super.updateUI();
				updateColors();
			}
		}
		;
		cmdOK = new GlossyButton();
		cmdCancel = new GlossyButton();

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Auto Annotation Selection");

		tblFeatures.setAutoCreateRowSorter(false);
		// Empty placeholder model; the constructor swaps in FeatureTableModel afterwards.
		tblFeatures.setModel(new DefaultTableModel(
				new Object[][]{ },
				new String[]{ }));
		// Column selection is allowed, but the column selection model is limited to a single
		// column further down.
		tblFeatures.setColumnSelectionAllowed(true);
		tblFeatures.setDoubleBuffered(true);
		tblFeatures.setHorizontalScrollEnabled(true);
		tblFeatures.setRowHeight(24);
		tblFeatures.setShowGrid(true);
		tblFeatures.setSortable(false);
		tblFeatures.setSortsOnUpdates(false);
		tblFeatures.getTableHeader().setReorderingAllowed(false);
		// The popup opens on mouse release.
		tblFeatures.addMouseListener(new MouseAdapter()
		{

			@Override
			public void mouseReleased(MouseEvent evt)
			{
				tblFeaturesMouseReleased(evt);
			}
		}
		);
		jScrollPane1.setViewportView(tblFeatures);
		tblFeatures.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		cmdOK.setIcon(new ImageIcon(getClass().getResource("/images24/Save2.png"))); // NOI18N
		cmdOK.setText("Add Selected");
		cmdOK.setButtonStyle(ButtonRenderer.ButtonStyle.Galaxy);
		cmdOK.setShiftOnPress(true);
		cmdOK.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent evt)
			{
				cmdOKActionPerformed(evt);
			}
		}
		);

		cmdCancel.setIcon(new ImageIcon(getClass().getResource("/images24/Cancel.png"))); // NOI18N
		cmdCancel.setText("Cancel");
		cmdCancel.setButtonStyle(ButtonRenderer.ButtonStyle.Galaxy);
		cmdCancel.setShiftOnPress(true);
		cmdCancel.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent evt)
			{
				cmdCancelActionPerformed(evt);
			}
		}
		);

		// The table fills the left side and grows with the dialog, while the two buttons stay
		// stacked on the right at a fixed width of 110.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 502, Short.MAX_VALUE)
				.addGap(18, 18, 18)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(cmdCancel, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
				.addComponent(cmdOK, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
				.addGap(14, 14, 14))
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE)
				.addGroup(layout.createSequentialGroup()
				.addComponent(cmdOK, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(cmdCancel, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
				.addGap(0, 0, Short.MAX_VALUE)))
				.addContainerGap())
				);

		pack();
	}// </editor-fold>//GEN-END:initComponents


	private void cmdCancelActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdCancelActionPerformed
	{//GEN-HEADEREND:event_cmdCancelActionPerformed
		doCancel();
	}//GEN-LAST:event_cmdCancelActionPerformed


	private void cmdOKActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdOKActionPerformed
	{//GEN-HEADEREND:event_cmdOKActionPerformed
		doOK();
	}//GEN-LAST:event_cmdOKActionPerformed


	/**
	 * Only the right (third) mouse button opens the selection menu, positioned at the click point
	 * within the table.
	 */
	private void tblFeaturesMouseReleased(MouseEvent evt)//GEN-FIRST:event_tblFeaturesMouseReleased
	{//GEN-HEADEREND:event_tblFeaturesMouseReleased
		if(evt.getButton() == MouseEvent.BUTTON3)
		{
			mnuPopup.show(tblFeatures, evt.getX(), evt.getY());
		}
	}//GEN-LAST:event_tblFeaturesMouseReleased


	/**
	 * Combo-based editor for integer values in an inclusive range, used here for alpha from 0 to
	 * 255. The value it returns is the chosen item's String, not an Integer.
	 */
	private static class ComboCellEditor extends AbstractCellEditor implements TableCellEditor
	{

		JComboBox cmbBox = new JComboBox<String>();
		DefaultCellEditor comboBox = new DefaultCellEditor(cmbBox);


		public ComboCellEditor(int min, int max)
		{
			// Incrementing max makes the range inclusive: the arguments (0, 255) produce 256
			// items, "0" through "255".
			max++;
			for(int x = min; x < max; x++)
			{
				cmbBox.addItem(String.valueOf(x));
			}
		}


		@Override
		public Object getCellEditorValue()
		{
			return comboBox.getCellEditorValue();
		}


		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
				int row, int column)
		{
			// Any value outside 0 to 255 is shown as 255. Because the list starts at 0, item index
			// equals value, so an alpha of 128 selects index 128, which is "128".
			int alpha = (Integer) value;
			if(alpha < 0 || alpha > 255)
			{
				alpha = 255;
			}
			cmbBox.setSelectedIndex(alpha);
			return comboBox.getTableCellEditorComponent(table, value, isSelected, row, column);
		}

	}

	/**
	 * Text editor for numbers that keeps only what the number filter allows and converts the text
	 * on commit. An inner class, so it can reach getProject() for range checks.
	 */
	private class NumberCellEditor extends AbstractCellEditor implements TableCellEditor
	{

		JTextField numberBox = new JTextField();
		DefaultCellEditor numberTextBox = new DefaultCellEditor(numberBox);
		/**
		 * Set each time editing begins, so getCellEditorValue knows which column's rules to apply.
		 */
		private int column = 0;


		public NumberCellEditor()
		{
			TextComponentTools.setDocumentFilter(numberBox, DocumentKeyFilter.NumberFilter);
		}


		@Override
		public Object getCellEditorValue()
		{
			int val;
			// An empty box is taken as 1 rather than parsed.
			if(numberBox.getText().length() == 0)
			{
				val = 1;
			}
			else
			{
				val = Integer.parseInt(numberBox.getText());
			}
			// Start and Stop must lie between 1 and the project length. Otherwise Start falls back
			// to 1 and Stop to the length. For example, with a project length of 5000, a Start of
			// 6000 becomes 1 and a Stop of 0 becomes 5000.
			if(column == COL_START || column == COL_STOP)
			{
				ProjectDocument project = getProject();
				if(val > 0 && val <= project.length())
				{
					return val;
				}
				else
				{
					return column == COL_START ? 1 : project.length();
				}
			}
			else if(column == COL_ALPHA)
			{
				// Clamps the alpha column to 0 to 255, so a value of 300 becomes 255 and -5
				// becomes 0.
				return Math.max(0, Math.min(255, val));
			}
			// For any other column, the raw text from the wrapped DefaultCellEditor is returned
			// unconverted.
			return numberTextBox.getCellEditorValue();
		}


		@SuppressWarnings("unchecked")
		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
				int row, int column)
		{
			this.column = column;
			return numberTextBox.getTableCellEditorComponent(table, value, isSelected, row, column);
		}

	}


	/**
	 * Text editor whose key filter depends on the column: the Name column gets nameFilter, and
	 * every other column has its filter removed.
	 */
	private static class TextCellEditor extends AbstractCellEditor implements TableCellEditor
	{

		/**
		 * Static, so every TextCellEditor instance shares this one text field and the filter last
		 * set on it.
		 */
		static JTextField textBox = new JTextField();
		BioAllowedKeyFilter nameFilter = new BioAllowedKeyFilter("/[ -~]/");
		DefaultCellEditor nameTextBox = new DefaultCellEditor(TextCellEditor.textBox);


		public TextCellEditor()
		{
		}


		@Override
		public Object getCellEditorValue()
		{
			return nameTextBox.getCellEditorValue();
		}


		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
				int row, int column)
		{
			// The filter is reset on each edit start, so a filter set for the Name column does not
			// stay on when the shared field edits another column.
			switch(column)
			{
				case COL_NAME:
				TextComponentTools.setDocumentFilter(textBox, nameFilter);
				break;
				default:
				TextComponentTools.setDocumentFilter(textBox, null);
			}
			return nameTextBox.getTableCellEditorComponent(table, value, isSelected, row, column);
		}

	}


	/**
	 * Reads and writes rows straight from the outer workingFeatures and selectedFeatures lists
	 * instead of DefaultTableModel's own data vector. For that reason getRowCount, getValueAt and
	 * setValueAt are all overridden.
	 */
	private class FeatureTableModel extends DefaultTableModel
	{

		/**
		 * Column classes by COL_ index; the table uses them to choose default renderers and
		 * editors for columns without their own.
		 */
		Class[] types = new Class[]
		{
			Boolean.class,
			String.class,
			Integer.class,
			Integer.class,
			Integer.class,
			Color.class,
			Color.class,
			Integer.class,
			Integer.class,
			Integer.class,
			Integer.class,
			Boolean.class,
			Boolean.class,
			String.class,
			String.class
		};


		public FeatureTableModel()
		{
			// The header texts "Label" and "Graphic" each appear twice: first for the two color
			// columns, then for the two show-flag columns.
			super(null, //the data
					new String[]
			{
				"Add",
				"Feature Name",
				"Graphic Type",
				"Start",
				"Stop",
				"Graphic",
				"Label",
				"Graphic Alpha",
				"Width",
				"Offset",
				"Strand",
				"Label",
				"Graphic",
				"Genbank Type",
				"Notes"
			}); //the unlocalized column names

		}


		@Override
		public Class getColumnClass(int columnIndex)
		{
			return types[columnIndex];
		}


		/**
		 * Removes the feature and its flag at the same index, which shifts the later rows up by
		 * one in both lists.
		 */
		@Override
		public void removeRow(int row)
		{
			workingFeatures.remove(row);
			selectedFeatures.remove(row);
			this.fireTableRowsDeleted(row, row);
		}


		public void addRow(Feature feature)
		{
			int row = workingFeatures.size();
			workingFeatures.add(feature);
			this.fireTableRowsInserted(row, row);
		}


		/**
		 * Each call fetches the row's Feature and returns the field named by the column. Strand is
		 * reported as 1 for antisense and 0 otherwise, and the Graphic show flag is the inverse of
		 * the feature's hidden state.
		 */
		@Override
		public Object getValueAt(int row, int col)
		{
			Feature f = workingFeatures.get(row);
			switch(col)
			{
				case COL_SELECTED:
				return selectedFeatures.get(row);
				case COL_NAME:
				return f.getName();
				case COL_GRAPHIC:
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
		 * Writes the edited value into the row's Feature, or into selectedFeatures for the Add
		 * column, and then notifies the table for that single cell.
		 */
		@Override
		public void setValueAt(Object value, int row, int column)
		{
			Feature f = workingFeatures.get(row);
			switch(column)
			{
				case COL_SELECTED:
				selectedFeatures.set(row, (Boolean) value);
				break;
				case COL_NAME:
				f.setName((String) value);
				break;
				case COL_GRAPHIC:
				f.setGraphicStyle((FeatureRenderer) value);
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
				case COL_ALPHA:
				// Alpha arrives as a String from ComboCellEditor, so it is parsed here rather than
				// cast.
				f.setAlpha(Integer.parseInt((String) value));
				break;
				case COL_WIDTH:
				f.setWidth((Integer) value);
				break;
				case COL_OFFSET:
				f.setOffset((Integer) value);
				break;
				case COL_ORIENT:
				// A strand value of 1 sets antisense, and any other value clears it.
				f.setAntisense(((Integer) value) == 1);
				break;
				case COL_SHOWLABEL:
				f.setShowLabel((Boolean) value);
				break;
				case COL_SHOWGRAPHIC:
				f.setHidden(!(Boolean) value);
				break;
				case COL_GBTYPE:
				f.setGBType((String)value);
				break;
				case COL_NOTES:
				f.setNote((String)value);
				break;
			}
			this.fireTableCellUpdated(row, column);
		}


		/**
		 * Fixed at 15, one per COL_ constant from 0 to 14, because the header array passed to the
		 * superclass is not used for the count.
		 */
		@Override
		public int getColumnCount()
		{
			return 15;
		}


		/**
		 * The row count follows workingFeatures, so the table shows exactly the features currently
		 * in that list.
		 */
		@Override
		public int getRowCount()
		{
			return workingFeatures.size();
		}


		public void clear()
		{
			workingFeatures.clear();
		}


		/**
		 * The entry point used by loadFeatures: appends the feature and a true flag together, then
		 * reports the single new row at the end.
		 */
		public void add(Feature f)
		{
			int row = workingFeatures.size();
			workingFeatures.add(f);
			selectedFeatures.add(true);
			this.fireTableRowsInserted(row, row);
		}

	}
	
	// adjust your colors to table selection changes
    Color fc = Color.black;
    Color bk = Color.white;
    /**
     * Until updateColors runs, selected cells use the normal colors swapped: white text on black.
     */
    Color sfc = bk;
    Color sbk = fc;
    
    Color fc(){
    	return fc;
    }
    Color bk(){
    	return bk;
    }
    
    Color sfc(){
    	return sfc;
    }
    
    Color sbk(){
    	return sbk;
    }
    
    
    /**
     * Reads the table colors from the current look and feel. Any ColorUIResource is copied into a
     * plain Color, because Swing's look and feel replaces UIResource colors on a component when it
     * reinstalls defaults, and a plain Color stays as set.
     */
    public void updateColors(){
    	fc = UIManager.getColor("Table.foreground");
        bk = UIManager.getColor("Table.background");
        sfc = UIManager.getColor("Table.selectionForeground");
        sbk = UIManager.getColor("Table.selectionBackground");
        if(fc instanceof ColorUIResource){
        	fc = new Color(fc.getRed(), fc.getGreen(),
                           fc.getBlue());
        }
        if(bk instanceof ColorUIResource){
                    bk = new Color(bk.getRed(), bk.getGreen(),
                                   bk.getBlue());
        }
        if(sfc instanceof ColorUIResource){
            sfc = new Color(sfc.getRed(), sfc.getGreen(),
                            sfc.getBlue());
        }
        if(sbk instanceof ColorUIResource){
            sbk = new Color(sbk.getRed(), sbk.getGreen(),
                            sbk.getBlue());
        }
    }
	
	/**
	 * A single checkbox instance is reused to paint every cell in the Add, Label and Graphic show
	 * columns; each call restyles it for the cell being drawn.
	 */
	class CenterCheckCellRenderer extends JCheckBox implements TableCellRenderer
	{


		/**
		 * Reinstalling the UI can reset opacity and content filling, so both are set again here;
		 * otherwise the cell background colors set in the render method would not show.
		 */
		@Override
        public void updateUI()
        {
            super.updateUI();
            setOpaque(true);
            setContentAreaFilled(true);

        }
		
		public CenterCheckCellRenderer()
		{
			setOpaque(true);
			setContentAreaFilled(true);
			setHorizontalAlignment(SwingConstants.CENTER);
		}
		
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			// Uses the colors cached by updateColors, so selected rows match the table's selection
			// highlight.
			if(isSelected){
	            setForeground(sfc());
	            setBackground(sbk());
	        }else
	        {
	            setForeground(fc());
	            setBackground(bk());
	        }
			// The cell value is unboxed directly as the checkbox state.
			setSelected((boolean)value);
			return this;
		}

	}
}
