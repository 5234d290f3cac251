/*
 * Tests of how touches move the first of two texts. startWithText builds two texts and records the
 * first one's centre, and every touch point is an offset from that centre. pinch puts a second
 * finger down and then moves both fingers symmetrically about the centre. Assertions read the
 * view's translation, scale, rotation and pivot, and the editor's selection fields, so
 * startWithText must run before any touch.
 */
package com.talletor.pinsowordgraphics;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * A touch selects a text, one finger drags it, two fingers scale and rotate it.
 */
public class TouchTest extends EditorCase {
    /**
     * Set only by startWithText. Tests that touch without calling it first would use null.
     */
    private float[] centre;

    private View startWithText() throws Exception {
        start("first");
        click(R.id.btn_Add_Txt);
        answer("second");
        // Moving the second text 100 px down keeps it away from the first text's centre, where the
        // touches land.
        editor.textViews[1].setTranslationY(100);
        View text = editor.textViews[0];
        centre = at(text, text.getWidth() / 2.0F, text.getHeight() / 2.0F);
        return text;
    }

    private static float[] plus(float[] point, float dx, float dy) {
        // Returns a new array, so centre itself is never changed.
        return new float[]{point[0] + dx, point[1] + dy};
    }

    /**
     * Two fingers go down dx0 either side of the centre, then move to dx1, dy1 either side, and
     * stay there for a few more moves.
     */
    private void pinch(float dx0, float dx1, float dy1) {
        touch(MotionEvent.ACTION_DOWN, plus(centre, -dx0, 0));
        // The pointer index is shifted into the action, so the second finger enters as pointer
        // index 1.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                plus(centre, -dx0, 0), plus(centre, dx0, 0));
        // Repeating an unchanged position four times checks that scale and rotation don't keep
        // growing while the fingers stay still.
        for (int i = 0; i < 4; i++) {
            touch(MotionEvent.ACTION_MOVE, plus(centre, -dx1, -dy1), plus(centre, dx1, dy1));
        }
    }

    @Test
    public void touchSelectsTheTextAndOneFingerDragsIt() throws Exception {
        startWithText();
        touch(MotionEvent.ACTION_DOWN, centre);
        assertSame(editor.textViews[0], editor.selectedText);
        assertEquals(0, editor.selectedIndex);
        assertEquals(R.drawable.txt_boader, shadowOf(editor.textViews[0].getBackground()).getCreatedFromResId());
        touch(MotionEvent.ACTION_MOVE, plus(centre, 30, 20));
        touch(MotionEvent.ACTION_UP, plus(centre, 30, 20));
        // A drag of (30, 20) must give exactly that translation, with no offset from the initial
        // grab point.
        assertEquals(30, editor.textViews[0].getTranslationX(), 0.01);
        assertEquals(20, editor.textViews[0].getTranslationY(), 0.01);
    }

    @Test
    public void twoFingersScaleAboutTheirFocus() throws Exception {
        View text = startWithText();
        pinch(10, 20, 0);
        // The fingers start 20 px apart and end 40 px apart, so the scale is 40 / 20 = 2.
        assertEquals(2.0, text.getScaleX(), 0.01);
        assertEquals(2.0, text.getScaleY(), 0.01);
        assertEquals(0.0, text.getRotation(), 0.01);
        float[] pivot = {text.getPivotX(), text.getPivotY()};
        // View.getMatrix includes translation, scale and rotation about the pivot. Mapping the
        // pivot through it and adding left and top gives the pivot's place on the layer, which
        // must stay under the fingers' midpoint.
        text.getMatrix().mapPoints(pivot);
        float[] focus = at(editor.textLayer, text.getLeft() + pivot[0], text.getTop() + pivot[1]);
        assertEquals(centre[0], focus[0], 1);
        assertEquals(centre[1], focus[1], 1);
    }

    @Test
    public void scaleStaysWithinHalfAndTen() throws Exception {
        View text = startWithText();
        pinch(10, 400, 0);
        // The distance goes from 20 to 800, a ratio of 40, which is clamped to 10.
        assertEquals(10.0, text.getScaleX(), 0.01);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                plus(centre, -400, 0), plus(centre, 400, 0));
        // Lifting both fingers ends the gesture, so the next pinch starts fresh from scale 10.
        touch(MotionEvent.ACTION_UP, plus(centre, -400, 0));
        pinch(100, 1, 0);
        // 200 → 2 px is a ratio of 0.01, and 10 × 0.01 = 0.1 is clamped up to 0.5.
        assertEquals(0.5, text.getScaleX(), 0.01);
    }

    @Test
    public void turningTwoFingersRotatesTheTextClockwise() throws Exception {
        View text = startWithText();
        pinch(10, 0, 10);
        // The line between the fingers turns from (20, 0) to (0, 20). With y growing downward that
        // is +90 degrees clockwise, and the distance stays 20, so the scale stays 1.
        assertEquals(90.0, text.getRotation(), 0.5);
        assertEquals(1.0, text.getScaleX(), 0.01);
    }

    @Test
    public void liftingTheTrackedFingerHandsTheDragToTheOther() throws Exception {
        View text = startWithText();
        pinch(10, 10, 0);
        // No index is shifted in, so pointer index 0, the tracked finger, is the one lifted.
        touch(MotionEvent.ACTION_POINTER_UP, plus(centre, -10, 0), plus(centre, 10, 0));
        touch(MotionEvent.ACTION_MOVE, new float[]{centre[0] + 10, centre[1] + 25, 1});
        assertEquals(0, text.getTranslationX(), 0.01);
        // The remaining finger was last at centre + (10, 0) and moves to centre + (10, 25). The
        // drag continues from there without a jump, so translation is (0, 25).
        assertEquals(25, text.getTranslationY(), 0.01);
    }
}
