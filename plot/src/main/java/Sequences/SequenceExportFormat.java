package Sequences;

import GenbankFileReader.Qualifier;
import SequenceEditorPanels.ROI;

/**
 * A sequence as exchanged between programs: its name, whether it is circular, its letters, its
 * qualifiers and its annotated regions.
 */
public class SequenceExportFormat
{
    public String name;
    public boolean circular;
    public String sequence;
    public Qualifier[] qualifiers;
    public ROI[] annotations;
}
