/*
 * Converts the program's objects (enzyme mixes and filters, references, features and feature
 * presets, sequence blocks, library features, ladders, primers and restriction enzymes) to and
 * from XMLElement trees. Each xmlFrom method builds a new element named by one of the constants
 * and stores fields as attributes, child elements or element text. Its matching xmlTo method
 * compares the element name ignoring case, returns null on a mismatch, and reads each field back
 * with a default. Features, sequence blocks and their annotations share qualifier handling through
 * addQualifiers and getQualifiers. The class keeps no state beyond its constants, so calls may
 * come in any order.
 */
package plot;

import GenbankFileReader.Qualifier;
import GenbankFileReader.Reference;

import SequenceEditorPanels.ROI;

import Sequences.DNA;
import Sequences.Protein;
import Sequences.SequenceExportFormat;

import plot.XMLDocument.XMLElement;

import java.awt.Color;
import java.util.ArrayList;

public class PLOT_XML 
{    
    /**
     * The readers compare element names against these constants ignoring case, so changing a value
     * makes elements written under the old name unreadable.
     */
    public static final String ENZYME_MIX_ELEMENT_NAME = "EnzymeMix";
    public static final String ENZYME_MIX_ELEMENTS_NAME = "EnzymeMixes";
    public static final String ENZYME_FILTER_ELEMENT_NAME = "EnzymeFilter";
    public static final String ENZYME_FILTER_ELEMENTS_NAME = "EnzymeFilters";
    
    public static final String REFERENCE_ELEMENT_NAME = "Reference";
    public static final String REFERENCE_ELEMENTS_NAME = "References";
    
    public static final String FEATURE_PRESET_ELEMENT_NAME = "FeaturePreset";
    public static final String FEATURE_PRESET_ELEMENTS_NAME = "FeaturePresets";
    public static final String FEATURE_ELEMENT_NAME = "Feature";
    public static final String FEATURE_ELEMENTS_NAME = "Features";
    public static final String QUALIFIER_ELEMENT_NAME = "Qualifier";
    public static final String QUALIFIER_ELEMENTS_NAME = "Qualifiers";
    public static final String SEF_ELEMENT_NAME = "SequenceBlock";
    public static final String SEF_ELEMENTS_NAME = "SequenceBlocks";
    public static final String SEF_ANNOTATION_ELEMENT_NAME = "Annotation";
    public static final String SEF_ANNOTATION_ELEMENTS_NAME = "Annotations";
    
    public static final String PRIMER_ELEMENT_NAME = "PlotPrimer";
    public static final String PRIMER_ELEMENTS_NAME = "PlotPrimers";
    
    public static final String ENZYME_ELEMENT_NAME = "RestrictionEnzyme";
    public static final String ENZYME_ELEMENTS_NAME = "RestrictionEnzymes";
    
    public static final String LADDER_FEATURE_ELEMENT_NAME = "Ladder";
    public static final String LADDER_FEATURE_ELEMENTS_NAME = "Ladders";
    
    public static final String LIBRARY_FEATURE_ELEMENT_NAME = "LibraryFeature";
    public static final String LIBRARY_FEATURE_ELEMENTS_NAME = "LibraryFeatures";
      
    /****************************************************************************
     *   ENZYME MIX FUNCTIONS
     ****************************************************************************/

    public static XMLElement xmlFromEnzymeMix(EnzymeMix src)
    {
        // Each enzyme name becomes its own "Enzyme" child in the order of src.enzymes; an empty
        // mix gives an element with no children.
        XMLElement e = new XMLElement(ENZYME_MIX_ELEMENT_NAME);

        for(String eName : src.enzymes)
        {
            XMLElement enz = e.addElement("Enzyme");
            enz.addAttribute("name", eName);
        }
 


        return e;
    }

    public static EnzymeMix xmlToEnzymeMix(XMLElement src)
    {
        // Checking the name first returns null for an element of another kind instead of an empty
        // mix.
        if(!ENZYME_MIX_ELEMENT_NAME.equalsIgnoreCase(src.name))
        {
            return null;
        }

        EnzymeMix retVal = new EnzymeMix();

        // The null check leaves the mix empty when no "Enzyme" children are found.
        ArrayList<XMLElement> enzymes = src.getElements("Enzyme");
        if(enzymes != null)
        {
            for(XMLElement en : enzymes)
            {
                retVal.addEnzyme(en.getAttribute("name"));
            }
        }

        return retVal;
    }
    
        /****************************************************************************
     *   ENZYME FILTER FUNCTIONS
     ****************************************************************************/

    public static XMLElement xmlFromEnzymeFilter(EnzymeFilter src)
    {
        // The attribute names differ from the field names: range_start and range_stop hold minBp
        // and maxBp.
        XMLElement e = new XMLElement(ENZYME_FILTER_ELEMENT_NAME);

        e.addAttribute("min_cuts", src.minCuts);
        e.addAttribute("max_cuts", src.maxCuts);
        e.addAttribute("range_start", src.minBp);
        e.addAttribute("range_stop", src.maxBp);
 


        return e;
    }

    public static EnzymeFilter xmlToEnzymeFilter(XMLElement src)
    {
        if(!ENZYME_FILTER_ELEMENT_NAME.equalsIgnoreCase(src.name))
        {
            return null;
        }

        EnzymeFilter retVal = new EnzymeFilter();
        // Each missing attribute defaults to 1, so a bare EnzymeFilter element reads back with all
        // four bounds set to 1.
        retVal.minBp = src.getAttribute("range_start", 1);
        retVal.maxBp = src.getAttribute("range_stop", 1);
        
        retVal.minCuts = src.getAttribute("min_cuts", 1);
        retVal.maxCuts = src.getAttribute("max_cuts", 1);
        

        return retVal;
    }
    
    /****************************************************************************
     * REFERENCE FUNCTIONS
     ****************************************************************************/
    
    public static XMLElement xmlFromReference(Reference src)
    {
        XMLElement e = new XMLElement(REFERENCE_ELEMENT_NAME);

        {
            // The AppliedTo child is written only when both start and stop are positive; without
            // it the reader leaves start and stop as the new Reference has them.
            if(src.start > 0 && src.stop > 0)
            {
                XMLElement location = e.addElement("AppliedTo");
                location.addAttribute("start", src.start);
                location.addAttribute("stop", src.stop);
            }
        }
        
        // Each optional field is written only when exists finds it non-empty; the PMID goes in an
        // attribute, the other three go in child element text.
        if(exists(src.pmid))
        {
            XMLElement pmid = e.addElement("PMID");
            pmid.addAttribute("value", src.pmid);
        }
        if(exists(src.journal))
        {
            XMLElement journal = e.addElement("Journal");
            journal.setText(src.journal);
        }
        if(exists(src.title))
        {
            XMLElement title = e.addElement("Title");
            title.setText(src.title);
        }
        if(exists(src.authors))
        {
            XMLElement authors = e.addElement("Authors");
            authors.setText(src.authors);
        }
        
        return e;
    }
    
    public static Reference xmlToReference(XMLElement src)
    {
        // Each child is read on its own, so any absent child leaves that field as the new
        // Reference has it.
        if(REFERENCE_ELEMENT_NAME.equalsIgnoreCase(src.name))
        {
            Reference retVal = new Reference();
            
            {
                XMLElement e = src.getElement("AppliedTo");
                if(e != null)
                {
                    retVal.start = e.getAttribute("start", 0);
                    retVal.stop = e.getAttribute("stop", 0);
                }
            }
            {
                XMLElement e = src.getElement("PMID");
                if(e != null)
                {
                    // A PMID child with no value attribute gives an empty PMID string.
                    retVal.pmid = e.getAttribute("value", "");
                }
            }
            {
                XMLElement e = src.getElement("Journal");
                if(e != null)
                {
                    retVal.journal = e.getText();
                }
            }
            {
                XMLElement e = src.getElement("Title");
                if(e != null)
                {
                    retVal.title = e.getText();
                }
            }
            {
                XMLElement e = src.getElement("Authors");
                if(e != null)
                {
                    retVal.authors = e.getText();
                }
            }
            return retVal;
        }
        return null;
    }
    
    /****************************************************************************
     * FEATURE FUNCTIONS
     ****************************************************************************/

    public static XMLElement xmlFromFeature(Feature src)
    {
        XMLElement e = new XMLElement(FEATURE_ELEMENT_NAME);

        {
            // The name is stored as child text; xmlToFeature falls back to "misc_feature" when
            // that text is empty.
            XMLElement nameElement = e.addElement("Name");
            nameElement.setText(src.getName());
        }

        // getRGB packs the colour into one int with alpha in the top byte, for example opaque red
        // as -65536; the reader's Color(int) constructor drops that byte, so transparency travels
        // only in the separate "alpha" attribute.
        e.addAttribute("graphic_color", src.getColor().getRGB());
        e.addAttribute("label_color", src.getTextColor().getRGB());
        e.addAttribute("gbtype",src.getGBType());
        e.addAttribute("graphic", src.renderer.getName());
        // The caption is written only when non-empty; the reader uses "" when it is absent.
        if(src.getCaption() != null && src.getCaption().length() > 0)
        {
            e.addAttribute("caption", src.getCaption());
        }

        e.addAttribute("alpha", src.getAlpha());
        
        e.addAttribute("start",src.getStart());
        e.addAttribute("stop",src.getStop());
        e.addAttribute("antisense",src.isAntisense());
        // The hidden flag is written only when true, and the reader defaults it to false, so an
        // absent attribute means visible.
        if(src.isHidden())
        {
            e.addAttribute("hidden",src.isHidden());
        }
        e.addAttribute("showlabel", src.showLabel);
        e.addAttribute("width", src.getWidth());
        e.addAttribute("offset", src.getOffset()); 
        e.addAttribute("org",src.getOrg());

        // Qualifiers become "Qualifier" children of the Feature element, which getQualifiers
        // collects on read.
        if(src.hasQualifiers())
        {
            addQualifiers(src.qualifiers,  e);
        }
        
        // The note goes in a child "notes" element, which xmlToFeature reads back.
        if(src.note != null && src.note.length() > 0)
        {
            XMLElement eComment = e.addElement("notes");
            eComment.setText(src.note);
        }
        
        return e;
    }

    /**
     * Sets name,gbtype,caption,alpha,start,stop,antisense,hidden, offset, org,
     * width, colors,
     *
     * @param src
     * @return 
     */
    public static Feature xmlToFeature(XMLElement src)
    {
        if(FEATURE_ELEMENT_NAME.equalsIgnoreCase(src.name))
        {
            Feature retVal = new Feature();

            {
                XMLElement nameElement = src.getElement("Name");
                // An absent Name child or empty name text gives the name "misc_feature".
                retVal.setName(nameElement != null && nameElement.getText().length() > 0 ?
                    nameElement.getText() : "misc_feature");
            }

            retVal.setGBType(src.getAttribute("gbtype", "misc_feature"));
            retVal.setCaption(src.getAttribute("caption", ""));
            retVal.setAlpha(src.getAttribute("alpha", 255));
            
            // Start, stop and offset each default to 1 when their attribute is absent.
            retVal.setStart(src.getAttribute("start", 1));
            retVal.setStop(src.getAttribute("stop", 1));
            retVal.setOffset(src.getAttribute("offset", 1));
            retVal.setAntisense(src.getAttribute("antisense", false));
            retVal.setHidden(src.getAttribute("hidden", false));
            retVal.setShowLabel(src.getAttribute("showlabel", false));
            retVal.setOrg(src.getAttribute("org", 0));

            // The renderer is looked up by the name that xmlFromFeature took from
            // renderer.getName(); an absent attribute passes "" to the lookup.
            retVal.setGraphicStyle(FeatureRenderer.getFeatureRenderer(src.getAttribute("graphic", "")));

            retVal.setWidth(src.getAttribute("width", 1));

            // A missing colour attribute gives 0, which becomes black; the opacity comes only from
            // setAlpha above.
            retVal.setColor(new Color(src.getAttribute("graphic_color", 0)));
            retVal.setTextColor(new Color(src.getAttribute("label_color", 0)));
            
            // The note is the text of the "notes" child, or "" when there is none.
            retVal.setNote(src.getElement("notes") != null ? src.getElement("notes").getText() : "");
            
            // getQualifiers returns null when there are no Qualifier children, so qualifiers may
            // be null afterwards.
            retVal.qualifiers = getQualifiers(src);
            
            return retVal;
        }
        return null;
    }

    /****************************************************************************
     * FEATURE PRESET XML FUNCTIONS
     ****************************************************************************/

    public static XMLElement xmlFromFeaturePreset(FeaturePreset src)
    {
        // Unlike the other writers, a null source gives a null element rather than an exception.
        if(src == null)
        {
            return null;
        }

        XMLElement e = new XMLElement(FEATURE_PRESET_ELEMENT_NAME);
        {
            XMLElement nameElement = e.addElement("Name");
            nameElement.setText(src.name);
        }
        
        // Unset properties are left out (null colours, null gbType or renderer, width of zero or
        // less), so the reader can tell "not set" from a set value.
        if(src.backColor != null)
        {
            e.addAttribute("graphic_color", src.backColor.getRGB());
        }
        e.addAttribute("alpha", src.alpha);
        if(src.width() > 0)
        {
            e.addAttribute("width", src.width());
        }
        if(src.textColor != null)
        {
            e.addAttribute("label_color", src.textColor.getRGB());
        }
        if(src.gbType != null)
        {
            e.addAttribute("gbtype", src.gbType);
        }
        if(src.renderer != null)
        {
            e.addAttribute("graphic", src.renderer.getName());
        }
        return e;
    }
    
    public static FeaturePreset xmlToFeaturePreset(XMLElement src)
    {
        if(src != null && FEATURE_PRESET_ELEMENT_NAME.equalsIgnoreCase(src.name))
        {
            {
                XMLElement nameElement = src.getElement("Name");
                String name = nameElement != null && nameElement.getText().length() > 0 ? 
                    nameElement.getText() : "Unnamed Preset";

                String gbType = src.getAttribute("gbtype", "misc_feature");
                
                FeatureRenderer graphic = FeatureRenderer.getFeatureRenderer(src.getAttribute("graphic", ""));
                
                Color backColor = null;
                Color textColor = null;
                
                // hasAttribute keeps an unset colour null instead of turning it into black through
                // the default of 0.
                if(src.hasAttribute("graphic_color"))
                {
                    backColor = new Color(src.getAttribute("graphic_color", 0));
                }
                if(src.hasAttribute("label_color"))
                {
                    textColor = new Color(src.getAttribute("label_color", 0));
                }
                
                FeaturePreset retVal = new FeaturePreset(name, backColor, textColor, gbType, graphic);
                retVal.alpha = src.getAttribute("alpha", 255);
                // The default width of 0 matches the writer omitting any width of zero or less;
                // alpha defaults to fully opaque 255.
                retVal.width = src.getAttribute("width", 0);
                
                return retVal;
            }
        }
        return null;
        
    }
    
    /****************************************************************************
     * QUALIFIER FUNCTIONS
     ****************************************************************************/
    
    
    private static Qualifier[] getQualifiers(XMLElement src)
    {
        // Qualifier children missing a key or value are skipped. The result is null when there are
        // no Qualifier children, but an empty array when there are children and none is usable;
        // for example, two children where one lacks "value" give an array of length 1.
        ArrayList<XMLElement> qualifiers = src.getElements(QUALIFIER_ELEMENT_NAME);
        if(qualifiers != null && !qualifiers.isEmpty())
        {
            ArrayList<Qualifier> q = new ArrayList<>();
            for(XMLElement e : qualifiers)
            {   
                String key = e.getAttribute("key");
                String value = e.getAttribute("value");
                if(key != null && value != null)
                {
                    q.add(new Qualifier(key, value));
                }
            }
            return q.toArray(new Qualifier[0]);
        }
        return null;
    }

    private static void addQualifiers(Qualifier[] src, XMLElement dst)
    {
        // A null or empty array or a null destination writes nothing.
        if(src == null || src.length == 0 || dst == null)
        {
            return;
        }

        for(Qualifier q : src)
        {
            // Qualifiers with an empty key or empty value are dropped on write, although
            // getQualifiers would accept empty strings on read.
            if(q != null && q.key != null && q.key.length() > 0 
                && q.value != null && q.value.length() > 0)
            {
                XMLElement e = dst.addElement(QUALIFIER_ELEMENT_NAME);
                e.addAttribute("key", q.key);
                e.addAttribute("value", q.value);
            }
        }
    }
     
    /**
     * Utility
     * @param string
     * @return
     */
    private static boolean exists(String string) 
    {
        // True only for a non-null string with at least one character.
        return string != null && string.length() > 0;
    }

    /****************************************************************************
     * SEQUENCE EXPORT FORMAT FUNCTIONS
     ****************************************************************************/     
    
    public static XMLElement xmlFromSEF(SequenceExportFormat src)
    {
        // The sequence is stored as element text, with name and circular as attributes; qualifiers
        // and Annotation children sit beside that text.
        XMLElement outVal = new XMLElement(SEF_ELEMENT_NAME);

        outVal.addAttribute("name", src.name);
        outVal.addAttribute("circular", src.circular);
        outVal.setText(src.sequence);
        addQualifiers(src.qualifiers, outVal);
        if(src.annotations != null && src.annotations.length > 0)
        {
            // Each ROI becomes an Annotation child, and its own qualifiers are nested inside that
            // child rather than under the block.
            for(ROI r : src.annotations)
            {
                XMLElement annotation = outVal.addElement(SEF_ANNOTATION_ELEMENT_NAME);
                annotation.addAttribute("name", r.getName());
                annotation.addAttribute("start", r.getStart());
                annotation.addAttribute("stop", r.getStop());
                annotation.addAttribute("antisense", r.isAntisense());
                annotation.addAttribute("gbtype", r.getGBType());
                annotation.addAttribute("color", r.getColor().getRGB());
                addQualifiers(r.qualifiers,  annotation);
            }
        }

        return outVal;
    }

    public static SequenceExportFormat xmlToSequenceExportFormat(XMLElement src)
    {
        // Unlike the other readers, this one makes no element-name check, so the caller must pass
        // a SequenceBlock element.
        SequenceExportFormat outVal = new SequenceExportFormat();

        {
            outVal.name = src.getAttribute("name", "Feature");
            outVal.circular = src.getAttribute("circular", false);
            outVal.sequence = src.getText();
            outVal.qualifiers = getQualifiers(src);
            ArrayList<XMLElement> annotations = src.getElements(SEF_ANNOTATION_ELEMENT_NAME);
            // When there are no Annotation children, annotations stays as the new
            // SequenceExportFormat has it.
            if(annotations != null && !annotations.isEmpty())
            {
                ArrayList<ROI> a = new ArrayList<ROI>();
                
                for(XMLElement e : annotations)
                {
                    a.add(roiFromXML(e));
                }
                
                outVal.annotations = a.toArray(new ROI[0]);
            }
        }

        return outVal;
    }

    private static ROI roiFromXML(XMLElement e)
    {
        ROI roi = new ROI();
        // Missing attributes give the name "roi", start and stop of 1, sense strand, type
        // "misc_feature" and black.
        roi.setName(e.getAttribute("name", "roi"));
        roi.setStart(e.getAttribute("start", 1));
        roi.setStop(e.getAttribute("stop", 1));
        roi.setAntisense(e.getAttribute("antisense", false));
        roi.setGBType(e.getAttribute("gbtype", "misc_feature"));
        roi.setColor(new Color(e.getAttribute("color", 0)));
        roi.qualifiers = getQualifiers(e);
        return roi;
    }
    
    public static XMLElement xmlFromLibraryFeature(LibraryFeature f)
    {
        XMLElement e = new XMLElement(LIBRARY_FEATURE_ELEMENT_NAME);
        e.addAttribute("name", f.name);
        // A type of 0 is written as "dna" and any other value as "protein"; for example, type 2 is
        // written as "protein" and reads back as 1.
        e.addAttribute("seq_type", f.type == 0 ? "dna" : "protein");
        e.addAttribute("color", f.color.getRGB());
        if(f.category != null && f.category.length() > 0)
        {
            e.addAttribute("category", f.category);
        }
        e.addAttribute("gbtype", f.gbType);
        // The graphic is stored by name, converted from the load index, and xmlToLibraryFeature
        // converts it back through getFeatureLoadIndex.
        e.addAttribute("graphic", FeatureRenderer.getGraphicNameForLoadIndex(f.graphicType));
        if(f.version != null && f.version.length() > 0)
        {
            e.addAttribute("version", f.version);
        }
        // The sequence goes in the element text and is passed through a DNA or protein filter on
        // read.
        e.setText(f.seq);
        if(f.comment != null && f.comment.length() > 0)
        {
            XMLElement eComment = e.addElement("Comment");
            eComment.setText(f.comment);
        }
        
        
        return e;
    }

    public static LibraryFeature xmlToLibraryFeature(XMLElement e)
    {
        if(!LIBRARY_FEATURE_ELEMENT_NAME.equalsIgnoreCase(e.name))
        {
            return null;
        }
        
        LibraryFeature f = new LibraryFeature();
        f.name = e.getAttribute("name", "New Feature");
        // Only "protein" in any letter case maps to 1; any other value maps to 0, and a missing
        // seq_type counts as protein.
        f.type = "protein".equalsIgnoreCase(e.getAttribute("seq_type", "protein")) ? 1 : 0;
        f.color = new Color(e.getAttribute("color", 0));
        f.category = e.getAttribute("category", "");
        f.gbType = e.getAttribute("gbtype", "misc_feature");
        f.graphicType = FeatureRenderer.getFeatureLoadIndex(e.getAttribute("graphic", "tickmark"));
        f.version = e.getAttribute("version", "");
        // The filter is chosen by the type just parsed, so the seq_type attribute decides which
        // alphabet the stored text is filtered against.
        if(f.type == 0)
        {
            f.seq = DNA.filterSequence(e.getText());
        }
        else
        {
            f.seq = Protein.filterSequence(e.getText());
        }
        XMLElement eComment = e.getElement("Comment");
        if(eComment != null)
        {
            f.comment = eComment.getText();
        }
        
        return f;
    }
    
    public static XMLElement xmlFromLadder(Ladder src)
    {
        XMLElement e = new XMLElement(LADDER_FEATURE_ELEMENT_NAME);
        e.addAttribute("name", src.name);

        {
            StringBuilder sb = new StringBuilder();
            // Bands are joined with commas and no spaces, for example {100, 500, 1000} gives
            // "100,500,1000".
            for (int x = 0; x < src.bands.length; x++) 
            {
                if(x > 0)
                {
                    sb.append(",");
                }
                sb.append(src.bands[x]);
            }
            e.addAttribute("bands", sb.toString());
        }
        return e;
    }

    public static Ladder xmlToLadder(XMLElement src) 
    {
        if(!LADDER_FEATURE_ELEMENT_NAME.equalsIgnoreCase(src.name))
        {
            return null;
        }
        Ladder ladder = new Ladder();
        ladder.name = src.getAttribute("name", "Ladder");
        // With no bands attribute the method returns null rather than a ladder without bands.
        String bands = src.getAttribute("bands");
        if(bands != null)
        {
            // Each comma-separated token goes through Integer.parseInt, which throws
            // NumberFormatException for any token that is not a plain integer, such as " 500" with
            // a space.
            String[] elements = bands.split(",");
            if(elements != null && elements.length > 0)
            {
                ladder.bands = new int[elements.length];
                int index = 0;
                for (String band : elements) 
                {
                    ladder.bands[index] = Integer.parseInt(band);
                    index++;
                }
                return ladder;
            }
        }
        return null;
    }    

    public static XMLElement xmlFromPrimer(PlotPrimer src) 
    {
        XMLElement e = new XMLElement(PRIMER_ELEMENT_NAME);

        e.addAttribute("sequence", src.sequence);
        e.addAttribute("name", src.name);
        e.addAttribute("min_anneal", src.minAnneal);
        e.addAttribute("location", src.location);
        // The name of the category object takes precedence over categoryName; the reader restores
        // only categoryName.
        if(src.category != null && src.category.name.length() > 0)
        {
            e.addAttribute("category", src.category.name);
        }
        else if(src.categoryName != null && src.categoryName.length() > 0)
        {
            e.addAttribute("category", src.categoryName);
        }
        
        if(src.comment != null && src.comment.length() > 0)
        {
            // Characters outside ASCII are removed by the \P{ASCII} pattern before storing, for
            // example "5′ end" becomes "5 end".
            e.setText(src.comment.replaceAll("\\P{ASCII}", ""));
        }
        return e;
    }

    public static PlotPrimer xmlToPrimer(XMLElement src)
    {
        if(!PRIMER_ELEMENT_NAME.equalsIgnoreCase(src.name))
        {
            return null;
        }
        
        PlotPrimer p = new PlotPrimer();
        
        p.sequence = src.getAttribute("sequence", "");
        p.name = src.getAttribute("name", "Primer");
        // A missing min_anneal defaults to 15, and missing text fields default to "" or "Primer".
        p.minAnneal = src.getAttribute("min_anneal", 15);
        p.location = src.getAttribute("location", "");
        p.categoryName= src.getAttribute("category", "");
        // The comment comes back from the element text, which the writer sets only for a non-empty
        // comment.
        p.comment = src.getText();

        return p;
    }

    public static XMLElement xmlFromEnzyme(Enzyme src)
    {
        XMLElement e = new XMLElement(ENZYME_ELEMENT_NAME);
     
        e.addAttribute("sequence", src.sequence);
        e.addAttribute("name", src.name);
        // Each methylation code is stored as one of three words, so the exact number is lost:
        // codes 1 to 3 read back as 1 and codes 4 to 6 as 4; for example, isDam 5 is written as
        // "impaired" and restored as 4.
        e.addAttribute("cpg_methylated", stringMethylation(src.isCpG));
        e.addAttribute("dam_methylated", stringMethylation(src.isDam));
        e.addAttribute("dcm_methylated", stringMethylation(src.isDcm));
        e.addAttribute("homing", src.homing);
        
        return e;
    }
 
    public static Enzyme xmlToEnzyme(XMLElement src)
    {
        if(!ENZYME_ELEMENT_NAME.equalsIgnoreCase(src.name))
        {
            return null;
        }
        
        Enzyme retVal = new Enzyme();
        retVal.name = src.getAttribute("name", "Enzyme");
        retVal.isCpG = intMethylation(src.getAttribute("cpg_methylated", "insensitive"));
        retVal.isDam = intMethylation(src.getAttribute("dam_methylated", "insensitive"));
        retVal.isDcm = intMethylation(src.getAttribute("dcm_methylated", "insensitive"));
        retVal.homing = src.getAttribute("homing", false);
        // A missing sequence attribute passes "" to setSequence.
        retVal.setSequence(src.getAttribute("sequence", ""));
        return retVal;
    }
    
    private static String stringMethylation(int val)
    {
        // Codes 1 to 3 map to "blocked", 4 to 6 to "impaired", and 0 or any other value to
        // "insensitive".
        switch(val)
        {
            case 1:
            case 2:
            case 3:
            return "blocked";
            
            case 4:
            case 5:
            case 6:
            return "impaired";
            
            case 0:
            default:
            return "insensitive";
        }
    }
    
    private static int intMethylation(String val)
    {
        // The match is case-sensitive and any unknown word gives 0, so "Blocked" reads back as
        // insensitive.
        switch(val)
        {
            case "insensitive":
            return 0;
            case "blocked":
            return 1;
            case "impaired":
            return 4;
        }
        return 0;
        
    }
}
