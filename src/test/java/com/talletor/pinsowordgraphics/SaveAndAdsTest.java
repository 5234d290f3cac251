/*
 * Tests saving the canvas, the save screen, the store link and the pacing of interstitials, all
 * through EditorCase. save selects the first text with a tap and clicks save, then checks that the
 * editor started AugsSaveActivity. It returns that intent so tests can read its "path" extra. Ads
 * are seen only through log lines tagged "ads" and through the editor's adInterval and adCounter
 * fields.
 */
package com.talletor.pinsowordgraphics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Saving, the save screen, more apps, and the interstitial count.
 */
public class SaveAndAdsTest extends EditorCase {
    private Intent save() throws Exception {
        start("Hello");
        // A text is selected first, so the save tests can also check that the selection highlight
        // is gone afterwards.
        tap(at(editor.textViews[0], 5, 5));
        click(R.id.save);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(AugsSaveActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void saveWritesTheSquareCanvasAsPngAndOpensTheSaveScreen() throws Exception {
        File saved = new File(save().getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "TextArt"), saved.getParentFile());
        // The name must be Text-, eight digits, an underscore, four digits and .png.
        assertTrue(saved.getName().matches("Text-\\d{8}_\\d{4}\\.png"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(editor.viewSize, picture.getWidth());
        assertEquals(editor.viewSize, picture.getHeight());
        // The saved picture's pixel (1, 1) must match back1's first pixel within 8 in red and
        // green, which shows the background is included.
        int back1 = BitmapFactory.decodeResource(editor.getResources(), R.drawable.back1).getPixel(0, 0);
        int corner = picture.getPixel(1, 1);
        assertEquals(Color.red(back1), Color.red(corner), 8);
        assertEquals(Color.green(back1), Color.green(corner), 8);
        // White pixels are expected from the drawn text.
        assertTrue(count(picture, Color.WHITE) > 0);
        // A background colour of 0 shows the selection highlight was cleared from the text view.
        assertEquals(0, ((ColorDrawable) editor.textViews[0].getBackground()).getColor());
    }

    @Test
    public void aSecondSaveInTheSameMinuteKeepsTheFirst() throws Exception {
        File first = new File(save().getStringExtra("path"));
        // A second save right after the first must produce a different file and keep both files.
        click(R.id.save);
        File second = new File(shadowOf(editor).getNextStartedActivity().getStringExtra("path"));
        assertNotEquals(first, second);
        assertTrue(first.exists() && second.exists());
    }

    @Test
    public void aFailedWriteOpensNoSaveScreen() throws Exception {
        // A plain file named TextArt takes the folder's place, so the write fails; the editor must
        // then show a toast and start nothing.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "TextArt").createNewFile());
        start("Hello");
        click(R.id.save);
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Failed To Save", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveScreenShowsTheSavedPicture() throws Exception {
        Intent next = save();
        // Building the save screen from the returned intent makes it read the file at the intent's
        // path extra.
        AugsSaveActivity screen = Robolectric.buildActivity(AugsSaveActivity.class, next).setup().get();
        // The activity's content is a single ImageView, the first child of android.R.id.content.
        ImageView shown = (ImageView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertEquals(editor.viewSize, bitmap.getWidth());
    }

    @Test
    public void moreAppsOpensTheDeveloperPageOrSaysThereIsNoStore() throws Exception {
        start("Hello");
        click(R.id.btnads);
        Intent page = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the page path is checked, not the scheme or the developer id.
        assertTrue(page.getDataString().contains("/store/apps/developer?id="));
        // checkActivities(true) makes startActivity throw when no activity matches, so the second
        // click takes the editor's no-store path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.btnads);
        assertEquals("you_don_t_have_google_play_installed_or_internet_connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInterstitialFollowsEveryEightToTenTaps() throws Exception {
        start("Hello");
        for (int round = 0; round < 3; round++) {
            // The interval is read again each round, so it may differ between rounds but must stay
            // between 8 and 10.
            int interval = editor.adInterval;
            assertTrue(interval >= 8 && interval <= 10);
            ShadowLog.clear();
            // interval - 1 clicks must log nothing under "ads", then the next click logs exactly
            // one line and resets adCounter; with an interval of 9 that is 8 quiet clicks and then
            // one ad.
            for (int tap = 1; tap < interval; tap++) {
                click(R.id.btn_Font_Txt);
            }
            assertTrue(ShadowLog.getLogsForTag("ads").isEmpty());
            click(R.id.btn_Font_Txt);
            assertEquals(1, ShadowLog.getLogsForTag("ads").size());
            assertEquals(0, editor.adCounter);
        }
    }
}
