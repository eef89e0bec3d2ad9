package plot;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;

/**
 * Values shared across the program: its icon, the strand and sequence-type choices with their
 * icons, the GenBank feature keys, and the log.
 */
class Globals
{
    static final ImageIcon icon = loadIcon("plot");

    /** Strand choices: 0 sense, 1 antisense; orientIcons holds their icons in the same order. */
    static final Integer[] orientItemValues = {0, 1};
    static final Icon[] orientIcons = {loadIcon("Sense"), loadIcon("Antisense")};

    /** Sequence types: 0 DNA, 1 protein, with titles and icons in the same order. */
    static final Integer[] typeItemValues = {0, 1};
    static final String[] typeTitles = {"DNA", "Protein"};
    static final Icon[] typeIcons = {loadIcon("DNA"), loadIcon("Protein")};

    /** The GenBank (INSDC) feature keys, misc_feature first. */
    private static final String[] genbankTypes =
    {
        "misc_feature", "-10_signal", "-35_signal", "3'UTR", "5'UTR", "assembly_gap", "attenuator",
        "C_region", "CAAT_signal", "CDS", "centromere", "D-loop", "D_segment", "enhancer", "exon",
        "gap", "GC_signal", "gene", "iDNA", "intron", "J_segment", "LTR", "mat_peptide",
        "misc_binding", "misc_difference", "misc_recomb", "misc_RNA", "misc_signal",
        "misc_structure", "mobile_element", "modified_base", "mRNA", "N_region", "ncRNA",
        "old_sequence", "operon", "oriT", "polyA_signal", "polyA_site", "precursor_RNA",
        "prim_transcript", "primer_bind", "promoter", "propeptide", "protein_bind", "RBS",
        "regulatory", "rep_origin", "repeat_region", "rRNA", "S_region", "sig_peptide", "source",
        "stem_loop", "STS", "TATA_signal", "telomere", "terminator", "tmRNA", "transit_peptide",
        "tRNA", "unsure", "V_region", "V_segment", "variation"
    };

    private static ImageIcon loadIcon(String name)
    {
        return new ImageIcon(Globals.class.getResource("/images24/" + name + ".png"));
    }

    /**
     * Adds every GenBank feature key to the combo box.
     */
    static void populateGenbankTypes(JComboBox<String> comboBox)
    {
        for(String type : genbankTypes)
        {
            comboBox.addItem(type);
        }
    }

    /**
     * Writes a line to the log, which is standard output.
     */
    static void log(String line)
    {
        System.out.println(line);
    }

    /**
     * Writes a line to the log; standard output has no colour, so the colour is not shown.
     */
    static void log(String line, Color color)
    {
        log(line);
    }
}
