/*
 * Tests the text layer through EditorCase: the first-text dialog, adding up to ten texts, changing
 * the selected text, removal by double tap, and deselection. Texts are read from editor.textViews
 * and from the textLayer container, whose children carry ids counting up from 10000, so slot i has
 * id 10000 + i.
 */
package com.talletor.pinsowordgraphics;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starting, adding, changing, removing and deselecting texts.
 */
public class TextEditTest extends EditorCase {
    @Test
    public void startShowsFullScreenEditorWithBack1AndTheTypedText() throws Exception {
        // Passing null leaves the first dialog open, so the screen can be checked before any
        // answer.
        start(null);
        assertTrue(dialog().isShowing());
        // A bitwise test: FLAG_FULLSCREEN must be set, whatever other flags are also set.
        assertTrue((editor.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(R.drawable.back1, shadowOf(editor.backgroundImage.getDrawable()).getCreatedFromResId());
        answer("Hello");
        // The first text must carry id 10000 in textLayer, the slot numbering that the add test
        // also relies on.
        assertSame(editor.textViews[0], editor.textLayer.findViewById(10000));
        assertEquals("Hello", editor.textViews[0].getText().toString());
    }

    @Test
    public void cancellingTheFirstDialogLeavesEnterTextAndLaterCancelsAddNothing() throws Exception {
        start(null);
        // Cancelling the first dialog must keep the default text rather than remove the view.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Enter Text", editor.textViews[0].getText().toString());
        click(R.id.btn_Add_Txt);
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The cancelled add must leave the layer with one child.
        assertEquals(1, editor.textLayer.getChildCount());
    }

    @Test
    public void addFillsTenSlotsThenRefusesWithToastAndFacebookFallsBackToAdmob() throws Exception {
        start("t0");
        for (int i = 1; i < 10; i++) {
            click(R.id.btn_Add_Txt);
            answer("t" + i);
        }
        assertEquals(10, editor.textLayer.getChildCount());
        // Slot 9, id 10009, holds the tenth and last text.
        assertEquals("t9", ((TextView) editor.textLayer.findViewById(10009)).getText().toString());
        // The tenth dialog is kept so the test can prove that an eleventh click opens no new
        // dialog.
        DialogInterface tenth = dialog();
        ShadowLog.clear();
        click(R.id.btn_Add_Txt);
        assertSame(tenth, dialog());
        assertEquals("maximum 10 text add(no more add)", ShadowToast.getTextOfLatestToast());
        List<ShadowLog.LogItem> ads = ShadowLog.getLogsForTag("ads");
        // The last two ad log lines must be a Facebook attempt followed by an AdMob one, in that
        // order.
        assertTrue(ads.get(ads.size() - 2).msg.startsWith("Facebook"));
        assertTrue(ads.get(ads.size() - 1).msg.startsWith("AdMob"));
    }

    @Test
    public void changeNeedsASelectedTextThenReplacesIt() throws Exception {
        start("Hello");
        click(R.id.btn_Change_Txt);
        // The toast text is compared exactly, spelling included.
        assertEquals("Select Txet", ShadowToast.getTextOfLatestToast());
        tap(at(editor.textViews[0], 5, 5));
        click(R.id.btn_Change_Txt);
        // The change dialog must open already filled with the current text.
        assertEquals("Hello", ((EditText) dialog().findViewById(R.id.userInputDialog)).getText().toString());
        answer("Bye");
        assertEquals("Bye", editor.textViews[0].getText().toString());
    }

    @Test
    public void doubleTapRemovesTheTouchedTextOnly() throws Exception {
        start("first");
        click(R.id.btn_Add_Txt);
        answer("second");
        float[] second = at(editor.textViews[1], 5, 5);
        // Dragging the second text 100 pixels down moves it off the point where the first text is
        // tapped next.
        touch(MotionEvent.ACTION_DOWN, second);
        touch(MotionEvent.ACTION_MOVE, new float[]{second[0], second[1] + 100});
        touch(MotionEvent.ACTION_UP, new float[]{second[0], second[1] + 100});
        // Advancing one second keeps the drag apart from the taps, so it is not counted as part of
        // a double tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        float[] first = at(editor.textViews[0], 5, 5);
        tap(first);
        // Two taps 100 ms apart make the double tap, and only the first text may leave the layer.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tap(first);
        assertNull(editor.textViews[0].getParent());
        assertSame(editor.textLayer, editor.textViews[1].getParent());
    }

    @Test
    public void tappingTheEmptyCanvasDeselectsAndClearsBorders() throws Exception {
        start("Hello");
        tap(at(editor.textViews[0], 5, 5));
        assertTrue(editor.isTextSelected);
        // Point (10, 10) of the layer is expected to be empty canvas, outside every text.
        tap(at(editor.textLayer, 10, 10));
        assertFalse(editor.isTextSelected);
        assertEquals(0, ((ColorDrawable) editor.textViews[0].getBackground()).getColor());
    }
}
