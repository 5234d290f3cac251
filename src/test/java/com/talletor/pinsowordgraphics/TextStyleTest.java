/*
 * Tests of the editor's text tools, driven through helpers that EditorCase supplies. Each tool
 * test starts the editor with "Hello", opens the text options, clicks one tool, works its panel,
 * and then checks the first text view or the editor's per-text arrays at index 0. Visibility
 * checks read view state directly. Color checks render the text and count pixels of an exact
 * color.
 */
package com.talletor.pinsowordgraphics;

import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.BlurMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The text tools and what each does to the selected text, and the Back button.
 */
public class TextStyleTest extends EditorCase {
    /**
     * TOOLS, PANELS and HIGHLIGHTS are parallel: entry i of each belongs to the same tool, so the
     * loop in the first test breaks if one array is reordered without the others.
     */
    private static final int[] TOOLS = {R.id.btn_Font_Txt, R.id.btn__Size_Txt, R.id.btn_color_Txt,
            R.id.btn_grdiant_Txt, R.id.btn_image_txt, R.id.btn_shader_Txt, R.id.btn_Strock_Txt, R.id.btn_emboss_demoss};
    private static final int[] PANELS = {R.id.gallary_txt_fontRL, R.id.gallary_txt_sizeRL, R.id.gallary_txt_colorRL,
            R.id.gallary_txt_gridentRL, R.id.gallary_txt_ImageRL, R.id.gallary_shaderRL, R.id.gallary_txt_strockRL,
            R.id.gallary_txt_embossRL};
    private static final int[] HIGHLIGHTS = {R.drawable.font1, R.drawable.text_size1, R.drawable.text_color1,
            R.drawable.text_gradiant1, R.drawable.image_text1, R.drawable.text_shadow1, R.drawable.stoke1, R.drawable.emboss1};

    private TextView text;

    /**
     * text is read only after the tool click, so it is the first text view, which every tool test
     * inspects.
     */
    private void startOn(int tool) throws Exception {
        start("Hello");
        click(R.id.btn_Txt);
        click(tool);
        text = editor.textViews[0];
    }

    /**
     * True only for VISIBLE: INVISIBLE and GONE both count as hidden.
     */
    private boolean shown(int id) {
        return editor.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void eachToolShowsItsPanelAloneAndHighlightsItsButton() throws Exception {
        start("Hello");
        click(R.id.btn_Txt);
        assertTrue(shown(R.id.text_option_RL) && shown(R.id.main_textRL) && !shown(R.id.main_option_RL));
        for (int tool = 0; tool < TOOLS.length; tool++) {
            click(TOOLS[tool]);
            for (int panel = 0; panel < PANELS.length; panel++) {
                // Exactly the clicked tool's panel is visible, so the previous tool's panel must
                // be hidden again.
                assertEquals(panel == tool, shown(PANELS[panel]));
            }
            // Robolectric's shadow records the resource a drawable was loaded from, which lets the
            // highlighted background be compared by resource id.
            assertEquals(HIGHLIGHTS[tool],
                    shadowOf(editor.findViewById(TOOLS[tool]).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void backClosesTheTextToolsBeforeLeaving() throws Exception {
        start("Hello");
        click(R.id.btn_Txt);
        editor.onBackPressed();
        assertTrue(!shown(R.id.text_option_RL) && shown(R.id.main_option_RL));
        // Not finishing yet proves that the first back press was used up by closing the text
        // tools.
        assertTrue(!editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backButtonDoesWhatSystemBackDoes() throws Exception {
        start("Hello");
        click(R.id.btn_Txt);
        click(R.id.back);
        assertTrue(!shown(R.id.text_option_RL) && shown(R.id.main_option_RL));
        click(R.id.back);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void fontGridSetsTheTypefaceOfItsSlot() throws Exception {
        startOn(R.id.btn_Font_Txt);
        assertEquals(68, editor.fontGrid.getAdapter().getCount());
        pick(R.id.gallary_txt_font, 5);
        assertNotNull(editor.fonts[5]);
        // assertSame requires the applied typeface to be the very object held in fonts[5], not an
        // equal one loaded again.
        assertSame(editor.fonts[5], text.getTypeface());
    }

    @Test
    public void sizeGridSetsTheSizeOfItsSlot() throws Exception {
        startOn(R.id.btn__Size_Txt);
        pick(R.id.gallary_txt_Size, 7);
        // getTextSize is in pixels, so the expected 30 sp is scaled by scaledDensity. The two
        // checked points, slot 7 → 30 and slot 41 → "98", both fit 16 + 2 × slot.
        assertEquals(30 * editor.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        assertEquals("98", ((TextView) editor.sizeGrid.getAdapter().getView(41, null, editor.sizeGrid)).getText());
    }

    @Test
    public void colorPickerPaintsTheTextInTheColorTouched() throws Exception {
        startOn(R.id.btn_color_Txt);
        int color = touchColor(R.id.color_picker_view, 150, 60);
        assertEquals(color, editor.fillColors[0]);
        // Even a plain picked color ends up as a LinearGradient shader on the paint, so the fill
        // goes through the shader.
        assertTrue(text.getPaint().getShader() instanceof LinearGradient);
        // Rendering must contain at least one pixel of exactly the picked color.
        assertTrue(count(draw(text), color) > 0);
    }

    @Test
    public void gradientGalleryAndItsSeekBarsRebuildTheGradient() throws Exception {
        startOn(R.id.btn_grdiant_Txt);
        pick(R.id.gallary_txt_grident, 3);
        Shader first = text.getPaint().getShader();
        assertTrue(first instanceof LinearGradient);
        seek(R.id.angle_gredent, 90);
        Matrix matrix = new Matrix();
        // Mapping the unit x vector through the shader's local matrix shows the gradient's
        // direction. At 90 degrees (1, 0) turns into (0, 1), so its y part must be 1.
        text.getPaint().getShader().getLocalMatrix(matrix);
        float[] unit = {1, 0};
        matrix.mapVectors(unit);
        assertEquals(1, unit[1], 0.001);
        seek(R.id.size_gredent, 30);
        assertEquals(30, editor.gradientLengths[0]);
        // A length change must install a new shader object rather than altering the old one.
        assertNotSame(first, text.getPaint().getShader());
    }

    @Test
    public void textureGalleryAndItsSeekBarsFollowTheirFormulas() throws Exception {
        startOn(R.id.btn_image_txt);
        pick(R.id.gallary_txt_image, 2);
        assertTrue(text.getPaint().getShader() instanceof BitmapShader);
        seek(R.id.bitmap_Size_imgtxt_width, 10);
        // Checked points are width 10 → 15 and 0 → 8, and height 10 → 25 and 1 → 8. At the low end
        // both come out as 8 rather than shrinking toward 0.
        assertEquals(15, editor.imageWidths[0]);
        seek(R.id.bitmap_Size_imgtxt_width, 0);
        assertEquals(8, editor.imageWidths[0]);
        seek(R.id.bitmap_Size_imgtxt_height, 10);
        assertEquals(25, editor.imageHeights[0]);
        seek(R.id.bitmap_Size_imgtxt_height, 1);
        assertEquals(8, editor.imageHeights[0]);
        Shader scaled = text.getPaint().getShader();
        seek(R.id.bitmap_Size_imgtxt_roted, 45);
        assertEquals(45, editor.imageRotations[0]);
        // As with scaling, a rotation must replace the shader object.
        assertNotSame(scaled, text.getPaint().getShader());
    }

    @Test
    public void shadowSeekBarsDrawOneBlackShadowCentredOnFifty() throws Exception {
        startOn(R.id.btn_shader_Txt);
        // With no shadow set, not one pure black pixel is drawn, so any black counted later comes
        // from the shadow.
        assertEquals(0, count(draw(text), Color.BLACK));
        seek(R.id.shder_radius, 2);
        seek(R.id.shder_x, 53);
        seek(R.id.shder_y, 46);
        // Offsets are progress minus 50: 53 → 3 and 46 → -4, so a bar at 50 means no offset.
        assertEquals(3, editor.shadowXs[0]);
        assertEquals(-4, editor.shadowYs[0]);
        assertTrue(count(draw(text), Color.BLACK) > 0);
    }

    @Test
    public void strokePickerAndSeekBarOutlineTheText() throws Exception {
        startOn(R.id.btn_Strock_Txt);
        seek(R.id.seekbar_strock, 250);
        // Stroke width is progress divided by 100: 250 → 2.5.
        assertEquals(2.5F, editor.strokeWidths[0], 0.001);
        int color = touchColor(R.id.color_picker_view_strock, 150, 60);
        assertEquals(color, editor.strokeColors[0]);
        assertTrue(count(draw(text), color) > 0);
        // White must still appear beside the stroke color, so the outline must not cover every
        // white pixel of the rendering.
        assertTrue(count(draw(text), Color.WHITE) > 0);
    }

    @Test
    public void embossAndBlurButtonsSetTheMaskFilter() throws Exception {
        startOn(R.id.btn_emboss_demoss);
        int[] buttons = {R.id.emboss_btn, R.id.normal_btn, R.id.deboss_btn, R.id.solid_btn, R.id.outter_btn, R.id.inner_btn};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            // Indices 0 and 2 (emboss, deboss) expect EmbossMaskFilter. Indices 1, 3, 4 and 5
            // (normal, solid, outer, inner) expect BlurMaskFilter, one for each of its four blur
            // styles.
            Class<?> expected = i % 2 == 0 && i < 3 ? EmbossMaskFilter.class : BlurMaskFilter.class;
            // Comparing classes with assertSame demands the exact class, not a subclass.
            assertSame(expected, text.getPaint().getMaskFilter().getClass());
        }
    }
}
