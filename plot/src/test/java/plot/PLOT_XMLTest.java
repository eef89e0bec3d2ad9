/*
 * Each test builds objects, turns them into elements with PLOT_XML's xmlFrom methods, sends them
 * through roundTrip, and rebuilds them with the reader for each element name. Objects are compared
 * as lists of fields, so a failure prints both lists side by side. Some fields are expected back
 * changed: sequences lose the characters their filter drops, enzyme sites come back upper case,
 * methylation levels are grouped, and a primer's category comes back as just its name. The last
 * test checks what each reader returns for an element with another name.
 */
package plot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import GenbankFileReader.Qualifier;
import GenbankFileReader.Reference;

import SequenceEditorPanels.ROI;

import Sequences.SequenceExportFormat;

import plot.XMLDocument.XMLElement;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Writes plot objects to an XML file through PLOT_XML and XMLDocument, reads them back and
 * compares them with what was written.
 */
class PLOT_XMLTest
{
    /**
     * JUnit fills this in with a fresh temporary directory for each test.
     */
    @TempDir
    Path dir;

    /**
     * Writes the elements under one root to a file and returns the root loaded from that file.
     */
    private XMLElement roundTrip(XMLElement... elements) throws IOException
    {
        // Going through a real file tests the DOM write and parse, not just the in-memory tree;
        // each call overwrites test.xml.
        XMLDocument doc = new XMLDocument();
        XMLElement root = doc.addElement("Root");
        for(XMLElement e : elements)
        {
            root.addElement(e);
        }
        File file = dir.resolve("test.xml").toFile();
        // write returns false instead of throwing, so its result has to be asserted.
        assertTrue(doc.write(file));
        return XMLDocument.load(file).getRoot();
    }

    private static List<String> fields(Qualifier[] qualifiers)
    {
        // Qualifiers become "key=value" strings so lists compare them by content; an array inside
        // a List would compare by identity.
        return Arrays.stream(qualifiers).map(q -> q.key + "=" + q.value).toList();
    }

    private static List<Object> fields(Feature f)
    {
        // Collects the Feature's values in one list, so assertEquals compares each field and
        // prints both lists when any differs.
        return List.of(f.getName(), f.getStart(), f.getStop(), f.isAntisense(), f.getGBType(),
            f.renderer, f.getCaption(), f.getAlpha(), f.isHidden(), f.showLabel(), f.getWidth(),
            f.getOffset(), f.getOrg(), f.getColor(), f.getTextColor(), f.getNote(), fields(f.qualifiers));
    }

    private static List<Object> fields(FeaturePreset p)
    {
        return List.of(p.name, p.backColor, p.textColor, p.alpha, p.width(), p.gbType, p.renderer);
    }

    private static List<Object> fields(LibraryFeature f)
    {
        return List.of(f.name, f.type, f.color, f.category, f.gbType, f.graphicType, f.version, f.seq,
            f.comment);
    }

    private static List<Object> fields(ROI r)
    {
        return List.of(r.getName(), r.getStart(), r.getStop(), r.isAntisense(), r.getGBType(),
            r.getColor(), r.qualifiers == null ? List.of() : fields(r.qualifiers));
    }

    @Test
    void featureAndPresetSurviveARoundTrip() throws IOException
    {
        Feature f = new Feature();
        f.setName("lacZ alpha");
        f.setStart(120);
        f.setStop(480);
        f.setAntisense(true);
        f.setGBType("CDS");
        f.setGraphicStyle(FeatureRenderer.getFeatureRenderer("arrow"));
        f.setCaption("lacZ");
        f.setAlpha(128);
        f.setHidden(true);
        f.setShowLabel(true);
        f.setWidth(3);
        f.setOffset(2);
        f.setOrg(1);
        f.setColor(new Color(10, 20, 30));
        f.setTextColor(new Color(200, 100, 0));
        // The note holds a line break, which has to survive the write and the parse.
        f.setNote("first line\nsecond line");
        f.qualifiers = new Qualifier[]{new Qualifier("gene", "lacZ"), new Qualifier("note", "alpha")};
        FeaturePreset p = new FeaturePreset("Promoter", Color.green, Color.blue, "promoter",
            FeatureRenderer.getFeatureRenderer("box"));
        p.alpha = 100;
        p.width = 4;

        // Both elements sit under one root, and each reader is handed the child of its own name.
        XMLElement root = roundTrip(PLOT_XML.xmlFromFeature(f), PLOT_XML.xmlFromFeaturePreset(p));

        assertEquals(fields(f), fields(PLOT_XML.xmlToFeature(root.getElement("Feature"))));
        assertEquals(fields(p), fields(PLOT_XML.xmlToFeaturePreset(root.getElement("FeaturePreset"))));
    }

    @Test
    void libraryFeaturesLadderAndPrimerSurviveARoundTrip() throws IOException
    {
        LibraryFeature dna = new LibraryFeature();
        dna.name = "T7 promoter";
        dna.color = new Color(1, 2, 3);
        dna.category = "Promoters";
        dna.gbType = "promoter";
        dna.graphicType = 2;
        dna.version = "2";
        dna.seq = "TAATACGACTCACTATAGG";
        dna.comment = "T7 RNA polymerase";
        // protein starts as a clone of dna, so it keeps color, category, GenBank type, graphic
        // type and version, and differs in name, type, sequence and comment.
        LibraryFeature protein = dna.clone();
        protein.name = "His tag";
        protein.type = 1;
        protein.seq = "HHHHHH";
        protein.comment = "";
        Ladder ladder = new Ladder();
        ladder.name = "1 kb";
        ladder.bands = new int[]{250, 500, 1000};
        PlotPrimer primer = new PlotPrimer();
        primer.sequence = "GTAAAACGACGGCCAGT";
        primer.name = "M13 fwd";
        primer.minAnneal = 18;
        primer.location = "lacZ";
        primer.category = new PlotPrimer.Category();
        primer.category.name = "Sequencing";
        primer.comment = "universal";

        // The written sequences hold a character that the filter of their type drops on load.
        LibraryFeature dnaWritten = dna.clone();
        dnaWritten.seq = "TAATACGACT-CACTATAGG";
        LibraryFeature proteinWritten = protein.clone();
        proteinWritten.seq = "HHH1HHH";
        XMLElement root = roundTrip(PLOT_XML.xmlFromLibraryFeature(dnaWritten),
            PLOT_XML.xmlFromLibraryFeature(proteinWritten), PLOT_XML.xmlFromLadder(ladder),
            PLOT_XML.xmlFromPrimer(primer));

        // getElements keeps file order, so index 0 is the DNA entry and index 1 the protein.
        List<XMLElement> library = root.getElements("LibraryFeature");
        assertEquals(fields(dna), fields(PLOT_XML.xmlToLibraryFeature(library.get(0))));
        assertEquals(fields(protein), fields(PLOT_XML.xmlToLibraryFeature(library.get(1))));
        Ladder l = PLOT_XML.xmlToLadder(root.getElement("Ladder"));
        // The bands array is boxed into a list because an array inside a List compares by
        // identity.
        assertEquals(List.of("1 kb", List.of(250, 500, 1000)),
            List.of(l.name, Arrays.stream(l.bands).boxed().toList()));
        PlotPrimer r = PLOT_XML.xmlToPrimer(root.getElement("PlotPrimer"));
        // The category was written as an object but is read back only as categoryName.
        assertEquals(List.of("GTAAAACGACGGCCAGT", "M13 fwd", 18, "lacZ", "Sequencing", "universal"),
            List.of(r.sequence, r.name, r.minAnneal, r.location, r.categoryName, r.comment));
    }

    @Test
    void enzymeMixAndFilterSurviveARoundTrip() throws IOException
    {
        Enzyme enzyme = new Enzyme();
        enzyme.name = "EcoRI";
        // Written in lower case; the assert below expects it back as GAATTC.
        enzyme.sequence = "gaattc";
        enzyme.isCpG = 3;
        enzyme.isDam = 6;
        enzyme.isDcm = 0;
        enzyme.homing = true;
        EnzymeMix mix = new EnzymeMix();
        mix.addEnzyme("EcoRI");
        mix.addEnzyme("BamHI");
        EnzymeFilter filter = new EnzymeFilter();
        filter.minCuts = 2;
        filter.maxCuts = 3;
        filter.minBp = 100;
        filter.maxBp = 2500;

        XMLElement root = roundTrip(PLOT_XML.xmlFromEnzyme(enzyme), PLOT_XML.xmlFromEnzymeMix(mix),
            PLOT_XML.xmlFromEnzymeFilter(filter));

        // Methylation levels 1-3 come back as 1 and 4-6 as 4.
        Enzyme e = PLOT_XML.xmlToEnzyme(root.getElement("RestrictionEnzyme"));
        // isDcm 0 comes back as 0, outside both groups.
        assertEquals(List.of("EcoRI", "GAATTC", 1, 4, 0, true),
            List.of(e.name, e.sequence, e.isCpG, e.isDam, e.isDcm, e.homing));
        // EcoRI and BamHI are expected back in the mix's enzymes collection as written.
        assertEquals(mix.enzymes, PLOT_XML.xmlToEnzymeMix(root.getElement("EnzymeMix")).enzymes);
        EnzymeFilter f = PLOT_XML.xmlToEnzymeFilter(root.getElement("EnzymeFilter"));
        assertEquals(List.of(2, 3, 100, 2500), List.of(f.minCuts, f.maxCuts, f.minBp, f.maxBp));
    }

    @Test
    void referenceAndSequenceBlockSurviveARoundTrip() throws IOException
    {
        Reference ref = new Reference();
        ref.start = 5;
        ref.stop = 900;
        ref.pmid = "123456";
        ref.journal = "J. Mol. Biol.";
        ref.title = "A cloning vector";
        ref.authors = "Smith A, Jones B";
        SequenceExportFormat block = new SequenceExportFormat();
        block.name = "pTest";
        block.circular = true;
        block.sequence = "ACGTACGTTTGA";
        block.qualifiers = new Qualifier[]{new Qualifier("organism", "synthetic")};
        ROI first = new ROI();
        first.setName("ori");
        first.setStart(2);
        first.setStop(8);
        first.setGBType("rep_origin");
        first.setColor(Color.red);
        first.qualifiers = new Qualifier[]{new Qualifier("note", "high copy")};
        ROI second = new ROI();
        // second has no color, GenBank type or qualifiers set, so its unset fields and its null
        // qualifier array go through the round trip too.
        second.setName("bla");
        second.setStart(3);
        second.setStop(11);
        second.setAntisense(true);
        // Spans 2 to 8 and 3 to 11 overlap and both lie inside the 12-base sequence.
        block.annotations = new ROI[]{first, second};

        XMLElement root = roundTrip(PLOT_XML.xmlFromReference(ref), PLOT_XML.xmlFromSEF(block));

        Reference r = PLOT_XML.xmlToReference(root.getElement("Reference"));
        assertEquals(List.of(5, 900, "123456", "J. Mol. Biol.", "A cloning vector", "Smith A, Jones B"),
            List.of(r.start, r.stop, r.pmid, r.journal, r.title, r.authors));
        SequenceExportFormat b = PLOT_XML.xmlToSequenceExportFormat(root.getElement("SequenceBlock"));
        assertEquals(List.of("pTest", true, "ACGTACGTTTGA", fields(block.qualifiers)),
            List.of(b.name, b.circular, b.sequence, fields(b.qualifiers)));
        // Annotations are compared in order, so the reader has to keep first before second.
        assertEquals(List.of(fields(first), fields(second)),
            Arrays.stream(b.annotations).map(PLOT_XMLTest::fields).toList());
    }

    @Test
    void readersTurnAnElementOfAnotherNameIntoNull()
    {
        // Each reader is given an element named Other and is expected to return null.
        XMLElement other = new XMLElement("Other");
        assertNull(PLOT_XML.xmlToFeature(other));
        assertNull(PLOT_XML.xmlToFeaturePreset(other));
        assertNull(PLOT_XML.xmlToLibraryFeature(other));
        assertNull(PLOT_XML.xmlToLadder(other));
        assertNull(PLOT_XML.xmlToPrimer(other));
        assertNull(PLOT_XML.xmlToEnzyme(other));
        assertNull(PLOT_XML.xmlToEnzymeMix(other));
        assertNull(PLOT_XML.xmlToEnzymeFilter(other));
        assertNull(PLOT_XML.xmlToReference(other));
        // The SequenceBlock reader does not check the name.
        assertNotNull(PLOT_XML.xmlToSequenceExportFormat(other));
    }
}
