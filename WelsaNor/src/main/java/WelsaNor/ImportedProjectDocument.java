package WelsaNor;

import plot.ProjectDocument;

/** Mark an imported project document, allowing you to compare. */
class ImportedProjectDocument extends ProjectDocument
{
}
