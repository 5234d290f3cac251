/*
 * Robolectric tests that open the editor's background and frame panels and check what the editor's
 * background and frame ImageViews end up showing. Each test starts the editor with a first text
 * through EditorCase.start. It then clicks panel buttons, picks gallery positions or taps colour
 * pickers, and inspects resource ids, drawables or drawn pixels. The own-photo tests also play the
 * host's part: they answer the chooser with a file URI, run the crop screen the editor starts and
 * feed its result back.
 */
package com.talletor.pinsowordgraphics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Background pictures, own photo, transparency, colour, gradient, and frames.
 */
public class BackgroundFrameTest extends EditorCase {
    /**
     * Reads the resource id that Robolectric recorded when the drawable was created, so it
     * identifies drawables loaded from a resource.
     */
    private int resourceOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void backgroundGridShowsThePickedPicture() throws Exception {
        start("Hello");
        click(R.id.btn_background);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.back_imageRL).getVisibility());
        // Position 2 of the background gallery must show back4, so reordering the editor's picture
        // list breaks this assertion.
        pick(R.id.gallary_background, 2);
        assertEquals(R.drawable.back4, resourceOf(editor.backgroundImage));
    }

    /**
     * Picks the file as the user's photo, runs the crop screen that the editor asks for as the
     * host would, and hands its answer back.
     */
    private void pickOwnPhoto(File photo) throws Exception {
        click(R.id.btn_background);
        click(R.id.btn_background_gallary);
        ShadowActivity shadow = shadowOf(editor);
        // getNextStartedActivityForResult takes started activities in order, so the chooser must
        // be the next one before the crop screen.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // receiveResult delivers the answer to the editor's onActivityResult as the chooser would,
        // with the photo's file URI as its data.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        // The crop activity's class is loaded by name from the intent, and only create() is run,
        // so the test depends on the crop screen setting its result during onCreate.
        Activity cropScreen = Robolectric.buildActivity(
                Class.forName(crop.intent.getComponent().getClassName()).asSubclass(Activity.class),
                crop.intent).create().get();
        shadow.receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        // Idling lets any work the editor posted after the result finish before the assertions
        // run.
        idle();
    }

    @Test
    public void ownPhotoIsCroppedSquareAndBecomesTheBackground() throws Exception {
        start("Hello");
        File photo = new File(editor.getCacheDir(), "photo.png");
        // A 40 by 20 photo must come back as 20 by 20; its only red pixel is at (0, 0), so a blue
        // corner shows the crop did not start at the left edge.
        Bitmap wide = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.BLUE);
        wide.setPixel(0, 0, Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickOwnPhoto(photo);
        Bitmap shown = ((BitmapDrawable) editor.backgroundImage.getDrawable()).getBitmap();
        assertEquals(20, shown.getWidth());
        assertEquals(20, shown.getHeight());
        int corner = shown.getPixel(0, 0);
        // Channel bounds instead of exact equality allow for small changes from resampling.
        assertTrue(Color.blue(corner) > 240 && Color.red(corner) < 16);
    }

    @Test
    public void aFailedCropTellsTheUserWhy() throws Exception {
        start("Hello");
        File photo = new File(editor.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // These text bytes cannot be decoded as an image, so the crop fails and the background
            // must stay at the starting back1.
            out.write("not a picture".getBytes());
        }
        pickOwnPhoto(photo);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not a picture"));
        assertEquals(R.drawable.back1, resourceOf(editor.backgroundImage));
    }

    @Test
    public void colourPickerColoursTheBackgroundAndTransparentClearsIt() throws Exception {
        start("Hello");
        click(R.id.btn_background);
        click(R.id.btn_background_gallaryColor);
        // touchColor samples the picker at pixel (150, 60) before tapping, so the expected colour
        // is whatever the picker draws there.
        int color = touchColor(R.id.color_picker_viewback, 150, 60);
        assertEquals(color, ((ColorDrawable) editor.backgroundImage.getBackground()).getColor());
        // The image must also become the transparent drawable, or the picture would hide the
        // coloured background.
        assertEquals(R.drawable.transparent, resourceOf(editor.backgroundImage));
        // A gallery picture is picked first, so the test checks that transparent clears a picture
        // as well as a colour.
        pick(R.id.gallary_background, 0);
        click(R.id.btn_background_gallarytransparent);
        // A ColorDrawable colour of 0 has alpha 0, so nothing is drawn.
        assertEquals(0, ((ColorDrawable) editor.backgroundImage.getBackground()).getColor());
        assertEquals(R.drawable.transparent, resourceOf(editor.backgroundImage));
    }

    @Test
    public void gradientBackgroundTakesTheRowsColoursAndBlendsAPaper() throws Exception {
        start("Hello");
        click(R.id.btn_background);
        click(R.id.btn_background_gallaryColorGrediant);
        pick(R.id.gallary_background_grediant, 4);
        GradientDrawable gradient = (GradientDrawable) editor.backgroundImage.getBackground();
        int[] row = editor.gradientColors[4];
        // The gradient must use only the first three colours of row 4, the count in effect when
        // the panel first opens.
        assertArrayEquals(new int[]{row[0], row[1], row[2]}, gradient.getColors());
        // The plain gradient is drawn at the same size so pixel (9, 9) can be compared; the
        // blended image must be brighter there, which shows a paper was mixed in.
        int plain = editor.drawableToBitmap(gradient, editor.viewSize, editor.viewSize).getPixel(9, 9);
        Bitmap blended = ((BitmapDrawable) editor.backgroundImage.getDrawable()).getBitmap();
        assertEquals(editor.viewSize, blended.getWidth());
        int pixel = blended.getPixel(9, 9);
        assertTrue(Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)
                > Color.red(plain) + Color.green(plain) + Color.blue(plain));
    }

    @Test
    public void colourCountButtonsRebuildSwatchesAndRotateCyclesEightOrientations() throws Exception {
        start("Hello");
        click(R.id.btn_background);
        click(R.id.btn_background_gallaryColorGrediant);
        // Buttons size2, size3 and size4 must give 2, 3 and 4 colours per swatch, checked on a
        // fresh getView at position 0.
        int[] buttons = {R.id.btn_grdianr_size2, R.id.btn_grdianr_size3, R.id.btn_grdianr_size4};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            ImageView swatch = (ImageView) editor.backgroundGradientGallery.getAdapter()
                    .getView(0, null, editor.backgroundGradientGallery);
            assertEquals(i + 2, ((GradientDrawable) swatch.getDrawable()).getColors().length);
        }
        pick(R.id.gallary_background_grediant, 1);
        for (int turn = 2; turn <= 9; turn++) {
            click(R.id.btn_grdianr_Back_Roated);
            // The preset cycles through 1 to 8: turn 2 gives 2, turn 8 gives 8 and turn 9 wraps to
            // 1, each matched to orientationNames[preset - 1].
            int preset = (turn - 1) % 8 + 1;
            assertEquals(preset, editor.gradientPreset);
            GradientDrawable gradient = (GradientDrawable) editor.backgroundImage.getBackground();
            assertEquals(editor.orientationNames[preset - 1], gradient.getOrientation().name());
            // Four colours remain because size4 was the last count button clicked.
            assertEquals(4, gradient.getColors().length);
        }
    }

    @Test
    public void frameGalleryOverlaysTheFrameTintedWithTheFrameColour() throws Exception {
        start("Hello");
        click(R.id.btn_frame);
        pick(R.id.gallary_frame, 3);
        assertEquals(R.drawable.frame_big3, resourceOf(editor.frameImage));
        // The frame draws white at (2, 2) and nothing at (180, 180); after the picker tap, the
        // same edge pixel must take the picked colour.
        assertEquals(Color.WHITE, draw(editor.frameImage).getPixel(2, 2));
        assertEquals(0, Color.alpha(draw(editor.frameImage).getPixel(180, 180)));
        int color = touchColor(R.id.color_picker_viewframe, 150, 60);
        assertEquals(color, draw(editor.frameImage).getPixel(2, 2));
        pick(R.id.gallary_frame, 0);
        // Position 0 of the frame gallery removes the frame by showing the transparent drawable.
        assertEquals(R.drawable.transparent, resourceOf(editor.frameImage));
    }
}
