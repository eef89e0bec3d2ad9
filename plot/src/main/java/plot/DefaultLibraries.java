package plot;

import plot.XMLDocument.XMLElement;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The libraries the program keeps between runs. The user features library lives in one XML file,
 * named by the system property plot.userFeatures, by default UserFeatures.xml in the folder .plot
 * of the user's home.
 */
class DefaultLibraries
{
    static final FeatureLibrary userFeatures = new FeatureLibrary(new File(System.getProperty(
        "plot.userFeatures", System.getProperty("user.home") + "/.plot/UserFeatures.xml")));

    /**
     * A list of library features kept in one XML file.
     */
    static class FeatureLibrary
    {
        final ArrayList<LibraryFeature> items = new ArrayList<>();
        File file;

        FeatureLibrary(File file)
        {
            this.file = file;
        }

        /**
         * Replaces the items with those in the file; a missing file is an empty library.
         */
        void load() throws IOException
        {
            items.clear();
            if (!file.exists())
            {
                return;
            }
            XMLElement root = XMLDocument.load(file).getRoot();
            for (XMLElement e : root.getElements(PLOT_XML.LIBRARY_FEATURE_ELEMENT_NAME))
            {
                items.add(PLOT_XML.xmlToLibraryFeature(e));
            }
        }

        /**
         * Writes the items to the file, making its folder if needed.
         * @return false when the file could not be written
         */
        boolean save()
        {
            XMLDocument doc = new XMLDocument();
            XMLElement root = doc.addElement(PLOT_XML.LIBRARY_FEATURE_ELEMENTS_NAME);
            for (LibraryFeature f : items)
            {
                root.addElement(PLOT_XML.xmlFromLibraryFeature(f));
            }
            File folder = file.getAbsoluteFile().getParentFile();
            return (folder.isDirectory() || folder.mkdirs()) && doc.write(file);
        }
    }
}
