package plot;

import java.awt.Color;

/**
 * A named set of feature settings. A null colour or a width of 0 means the preset leaves that
 * setting of a feature as it is.
 */
class FeaturePreset
{
    String name;
    Color backColor;
    Color textColor;
    int alpha = 255;
    int width = 0;
    String gbType;
    FeatureRenderer renderer;

    FeaturePreset(String name, Color back, Color text, String gbType, FeatureRenderer renderer)
    {
        this.name = name;
        this.backColor = back;
        this.textColor = text;
        this.gbType = gbType;
        this.renderer = renderer;
    }

    int width()
    {
        return width;
    }
}
