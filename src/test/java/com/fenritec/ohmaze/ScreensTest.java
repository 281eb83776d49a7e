/*
 * Starts each screen around the game under Robolectric and taps its buttons, then checks which
 * screen it asked for, which dialog it showed and what it stored in the shared preferences. Dialog
 * buttons hand their work to the main looper, so press runs the looper after each tap. Started
 * screens are read one at a time through next, which consumes them. Preferences are seeded before
 * a screen is set up, and a screen is set up anew where a test needs it to read changed values.
 */
package com.fenritec.ohmaze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The screens around the game, driven by their own buttons as a player taps them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Default media info for every source lets the shadow player accept the sounds the screens
        // load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Robolectric starts each test with this store empty, so progress seeded in one test does
        // not carry into another.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only starts not yet
     * read; null means nothing new was started.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * The most recent dialog shown during this test, or null when none has been.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a button of the latest dialog; the dialog hands the tap on through the main looper. */
    private static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void playOpensTheTutorialTheFirstTimeAndTheChooserAfter() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // With firsttime unset the first tap opens the tutorial; setting the tutorial up stores
        // firsttime 1, so the second tap goes to the chooser.
        main.findViewById(R.id.button1).performClick();
        assertEquals(InstructionActivity.class.getName(), next(main));
        Robolectric.setupActivity(InstructionActivity.class);
        main.findViewById(R.id.button1).performClick();
        assertEquals(ChooseActivity.class.getName(), next(main));
    }

    @Test
    public void theTutorialPagesThroughToStartAndMarksItselfSeen() {
        InstructionActivity tutorial = Robolectric.setupActivity(InstructionActivity.class);
        assertEquals(1, prefs.getInt("firsttime", 0));
        Button nextButton = tutorial.findViewById(R.id.button2);
        Button start = tutorial.findViewById(R.id.button3);
        assertEquals(View.GONE, start.getVisibility());
        // Four taps carry it from page 1 to page 5, the last, where next hides and start shows.
        for (int page = 2; page <= 5; page++) {
            nextButton.performClick();
        }
        assertEquals(View.GONE, nextButton.getVisibility());
        assertEquals(View.VISIBLE, start.getVisibility());
        assertTrue(((TextView) tutorial.findViewById(R.id.helpText)).getText().toString().startsWith("Stuck on a level?"));
        start.performClick();
        assertEquals(ChooseActivity.class.getName(), next(tutorial));
    }

    @Test
    public void skippingTheTutorialAsksFirst() {
        InstructionActivity tutorial = Robolectric.setupActivity(InstructionActivity.class);
        tutorial.findViewById(R.id.buttonSkip).performClick();
        assertTrue(message(dialog()).startsWith("Are you sure you want to skip the tutorial?"));
        // No keeps the tutorial open and starts nothing; yes leaves for the chooser.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNull(next(tutorial));
        tutorial.findViewById(R.id.buttonSkip).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(ChooseActivity.class.getName(), next(tutorial));
    }

    private static Button level(ChooseActivity chooser, int number) {
        LinearLayout rows = chooser.findViewById(R.id.buttonsContainer);
        // Buttons sit in rows of four: level n is row (n - 1) / 4, place (n - 1) % 4, so level 5
        // is row 1, place 0, and level 48 is row 11, place 3, the last of 12 rows.
        return (Button) ((LinearLayout) rows.getChildAt((number - 1) / 4)).getChildAt((number - 1) % 4);
    }

    @Test
    public void theChooserShows48LevelsAndStartsOnlyTheUnlockedOnes() {
        prefs.edit().putInt("current_level", 3).commit();
        ChooseActivity chooser = Robolectric.setupActivity(ChooseActivity.class);
        LinearLayout rows = chooser.findViewById(R.id.buttonsContainer);
        assertEquals(12, rows.getChildCount());
        // A locked level's label has two characters before its number; level 4 once unlocked shows
        // just "4".
        assertEquals("48", level(chooser, 48).getText().toString().substring(2));
        // With current level 3, level 5 lies two beyond it: the tap starts nothing and asks
        // nothing, unlike level 4 in the next test.
        level(chooser, 5).performClick();
        assertNull(next(chooser));
        assertNull(dialog());
        level(chooser, 3).performClick();
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        // The chooser passes the number in the LEVEL_NUMBER extra that GameActivity reads.
        assertEquals(3, intent.getIntExtra("LEVEL_NUMBER", 0));
    }

    @Test
    public void unlockingTheNextLevelCostsTwoCoins() {
        // Level 4 is one past the current 3, so tapping it offers to buy it.
        prefs.edit().putInt("current_level", 3).putInt("coins", 1).commit();
        ChooseActivity chooser = Robolectric.setupActivity(ChooseActivity.class);
        level(chooser, 4).performClick();
        assertEquals("Stuck on the previous level?", message(dialog()));
        press(AlertDialog.BUTTON_POSITIVE);
        // One coin is short of the price of two: the level stays locked and no screen starts.
        assertEquals("Not Enough coins", message(dialog()));
        assertEquals(3, prefs.getInt("current_level", 0));
        assertNull(next(chooser));

        prefs.edit().putInt("coins", 5).commit();
        level(chooser, 4).performClick();
        // With 5 coins the purchase leaves 3, raises the current level to 4 and restarts the
        // chooser, whose fresh copy shows level 4 without the locked prefix.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(4, prefs.getInt("current_level", 0));
        assertEquals(3, prefs.getInt("coins", 0));
        assertEquals(ChooseActivity.class.getName(), next(chooser));
        assertEquals("4", level(Robolectric.setupActivity(ChooseActivity.class), 4).getText().toString());
    }

    @Test
    public void theMenuOpensItsThreeScreens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.button3).performClick();
        assertEquals(MenuActivity.class.getName(), next(main));
        // next only reports the intent without running it, so each screen is set up separately.
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        menu.findViewById(R.id.buttonCharacter).performClick();
        assertEquals(CharacterActivity.class.getName(), next(menu));
        menu.findViewById(R.id.buttonCollectibles).performClick();
        assertEquals(CollectiblesActivity.class.getName(), next(menu));
        menu.findViewById(R.id.buttonPolicy).performClick();
        assertEquals(PolicyActivity.class.getName(), next(menu));
        PolicyActivity policy = Robolectric.setupActivity(PolicyActivity.class);
        // The policy screen's first view under the content frame is a TextView holding the policy
        // string.
        TextView text = (TextView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.policy_text), text.getText().toString());
    }

    @Test
    public void theCharacterScreenStoresThePickAndTheSettings() {
        CharacterActivity screen = Robolectric.setupActivity(CharacterActivity.class);
        // Picks are stored as 1 for adam, 2 for cat and 3 for dog.
        screen.findViewById(R.id.charCat).performClick();
        assertEquals(2, prefs.getInt("character", 0));
        MediaPlayer cat = screen.mediaPlayer;
        screen.findViewById(R.id.charDog).performClick();
        assertEquals(3, prefs.getInt("character", 0));
        // the next tap stops and lets go of the sound before
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(cat).getState());
        screen.findViewById(R.id.charAdam).performClick();
        assertEquals(1, prefs.getInt("character", 0));
        // Each box is tapped twice, turning its setting off then on; each getInt default is the
        // opposite of the expected value, so an unwritten key fails.
        int[] boxes = {R.id.checkbox_sound, R.id.checkbox_themes, R.id.checkbox_music};
        String[] keys = {"sounds", "themed_levels", "music"};
        for (int i = 0; i < 3; i++) {
            View box = screen.findViewById(boxes[i]);
            box.performClick();
            assertEquals(keys[i], 0, prefs.getInt(keys[i], 1));
            box.performClick();
            assertEquals(keys[i], 1, prefs.getInt(keys[i], 0));
        }
    }

    @Test
    public void theCollectiblesScreenCountsAndTradesAFullSet() {
        SharedPreferences.Editor editor = prefs.edit();
        // c1 to c6 are picture pieces and c7 to c12 lollipops, so setting c1 to c9 gives 6/6 and
        // 3/6.
        for (int c = 1; c <= 9; c++) {
            editor.putInt("c" + c, 1);
        }
        editor.commit();
        CollectiblesActivity screen = Robolectric.setupActivity(CollectiblesActivity.class);
        assertEquals("Picture pieces: 6/6", ((TextView) screen.findViewById(R.id.c1Info)).getText().toString());
        assertEquals("Lollipop candies: 3/6", ((TextView) screen.findViewById(R.id.c2Info)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.col6).getVisibility());
        // Only a full six can be traded, so three lollipops leave the second trade disabled.
        assertFalse(screen.findViewById(R.id.buttonTrade2).isEnabled());
        Button trade1 = screen.findViewById(R.id.buttonTrade1);
        // Trading the pieces pays one coin and clears them, while c7, a lollipop, stays.
        trade1.performClick();
        assertEquals(1, prefs.getInt("coins", 0));
        assertEquals(0, prefs.getInt("c1", 1));
        assertEquals(1, prefs.getInt("c7", 0));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.col1).getVisibility());
        assertFalse(trade1.isEnabled());

        // Adding c10 to c12 completes the lollipops with c7 to c9; a fresh screen recounts, with
        // the pieces still at 0/6 from the trade.
        prefs.edit().putInt("c10", 1).putInt("c11", 1).putInt("c12", 1).commit();
        screen = Robolectric.setupActivity(CollectiblesActivity.class);
        assertEquals("Picture pieces: 0/6", ((TextView) screen.findViewById(R.id.c1Info)).getText().toString());
        // The lollipop trade stores timerdouble 1, which doubles the next level's clock as
        // GameActivityTest checks, and clears c7 to c12.
        screen.findViewById(R.id.buttonTrade2).performClick();
        assertEquals(1, prefs.getInt("timerdouble", 0));
        assertEquals(0, prefs.getInt("c12", 1));
        assertEquals("Lollipop candies: 0/6", ((TextView) screen.findViewById(R.id.c2Info)).getText().toString());
    }
}
