// Stand-in for the flask color picker library, which no registry here serves: the listener that
// ColorPickerView gives each picked color.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
