/*
 * Starts GameActivity under Robolectric with a level number in its intent and plays it as a player
 * would, through the arrow-button handlers, touch events and dialog buttons. The main looper is
 * advanced by hand, so the game's timed work runs only when a test idles. route searches the level
 * grid the game exposes, honouring keys and locks, and walk turns that path into button presses.
 * Results are read back from the game's fields, its canvas view, the dialogs it shows and the
 * shared preferences it writes.
 */
package com.fenritec.ohmaze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.dionsegijn.konfetti.KonfettiView;

/** The game as the level chooser starts it, played through its arrow buttons and touch events. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The same store the game reads its settings from and writes progress to, so tests seed it
     * before starting a level and read it afterwards.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // an hour-long clip each: the host's player loops a short one without end
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    /**
     * Robolectric's setup() drives the activity through create, start and resume, so the level is
     * built and running on return; the controller can still pause and resume it.
     */
    private ActivityController<GameActivity> launch(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
        intent.putExtra("LEVEL_NUMBER", level);
        return Robolectric.buildActivity(GameActivity.class, intent).setup();
    }

    private GameActivity start(int level) {
        return launch(level).get();
    }

    /**
     * The main looper's clock stands still between calls; this moves it forward and runs every
     * task posted to fall due in that span, such as the clock's ticks and delayed dialogs.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The game places its CanvasView as the first child of the game frame; tests read the scroll
     * offsets and drag direction from it.
     */
    private static CanvasView canvas(GameActivity game) {
        return (CanvasView) ((FrameLayout) game.findViewById(R.id.game_frame)).getChildAt(0);
    }

    /**
     * Breadth-first search over [row][column] cells and the keys held so far: a lock (4, 6, 8) is
     * open only once its key (5, 7, 9) has been reached. Returns the cells from [1][1] to the
     * first cell that holds target, or null.
     */
    static List<int[]> route(int[][] map, int target) {
        Map<List<Integer>, List<Integer>> from = new HashMap<>();
        ArrayDeque<List<Integer>> queue = new ArrayDeque<>();
        // A state is row, column and a bitmask of keys held, so a cell may be visited again once a
        // new key makes a lock passable.
        List<Integer> first = List.of(1, 1, 0);
        from.put(first, null);
        queue.add(first);
        while (!queue.isEmpty()) {
            List<Integer> s = queue.poll();
            int y = s.get(0), x = s.get(1), keys = s.get(2);
            if (map[y][x] == target) {
                List<int[]> cells = new ArrayList<>();
                // Follows the parent links back to the start, inserting each cell at the front so
                // the list runs from [1][1] to the target.
                for (List<Integer> c = s; c != null; c = from.get(c)) {
                    cells.add(0, new int[] {c.get(0), c.get(1)});
                }
                return cells;
            }
            int[][] steps = {{0, 1}, {0, -1}, {1, 0}, {-1, 0}};
            for (int[] d : steps) {
                // Neighbours are read without bounds checks; this relies on every border cell
                // being a wall, as the first test asserts for each level.
                int ny = y + d[0], nx = x + d[1], code = map[ny][nx];
                // Lock code c needs bit c+1, because + binds tighter than <<: lock 4 tests 1 << 5
                // = 32, the bit that key 5 sets below.
                if (code == 1 || ((code == 4 || code == 6 || code == 8) && (keys & (1 << code + 1)) == 0)) {
                    continue;
                }
                // Key 5 sets bit 5 (32), key 7 bit 7 (128), key 9 bit 9 (512); every other cell
                // keeps the mask unchanged.
                int held = (code == 5 || code == 7 || code == 9) ? keys | 1 << code : keys;
                List<Integer> n = List.of(ny, nx, held);
                // The parent map doubles as the visited set, so each state is queued once and the
                // first route found has the fewest steps.
                if (!from.containsKey(n)) {
                    from.put(n, s);
                    queue.add(n);
                }
            }
        }
        return null;
    }

    /** Walks the route with the arrow buttons, four quarter-tile presses a cell. */
    private static void walk(GameActivity game, List<int[]> cells) {
        for (int i = 1; i < cells.size(); i++) {
            int dy = cells.get(i)[0] - cells.get(i - 1)[0], dx = cells.get(i)[1] - cells.get(i - 1)[1];
            // A tile is 32 pixels and a press moves 8, so four presses carry the player from one
            // tile centre to the next, e.g. from 48 in column 1 to 80 in column 2.
            for (int press = 0; press < 4; press++) {
                if (dx == 1) game.moveRight(null);
                else if (dx == -1) game.moveLeft(null);
                else if (dy == 1) game.moveDown(null);
                else game.moveUp(null);
            }
        }
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private static void assertBackAtTheChooser(GameActivity game) {
        assertEquals(ChooseActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void everyLevelKeepsTheRulesAndCanBeWon() {
        // Gathers collectible codes over all levels; the last assert wants all twelve codes, 15 to
        // 26, to appear somewhere.
        Set<Integer> collectibles = new HashSet<>();
        for (int level = 1; level <= 48; level++) {
            GameActivity game = start(level);
            int[][] map = game.lines;
            String at = "level " + level;
            assertTrue(at, map.length >= 6 && map[0].length >= 6);
            int finishes = 0;
            // Indexed by cell code, 0 to 26, the highest code the assert below admits.
            int[] count = new int[27];
            for (int y = 0; y < map.length; y++) {
                assertEquals(at, map[0].length, map[y].length);
                for (int x = 0; x < map[y].length; x++) {
                    int code = map[y][x];
                    assertTrue(at, code == 0 || code == 1 || code == 3 || (code >= 4 && code <= 9) || (code >= 15 && code <= 26));
                    // The outer ring must be walls, which is what lets route skip bounds checks.
                    if (y == 0 || x == 0 || y == map.length - 1 || x == map[y].length - 1) {
                        assertEquals(at + " border", 1, code);
                    }
                    count[code]++;
                    // Each collectible cell must sit at the game's ctx, cty with cl set, so a
                    // level can hold at most one.
                    if (code >= 15) {
                        assertTrue(at, game.cl);
                        assertEquals(at, x, game.ctx);
                        assertEquals(at, y, game.cty);
                        collectibles.add(code);
                    }
                }
            }
            assertEquals(at, 0, map[1][1]);
            assertEquals(at, 1, count[3]);
            // Positions are {x, y} pairs in code order (lock 4, key 5, lock 6, key 7, lock 8, key
            // 9), so code c is at places[c - 4] and is looked up as map[y][x].
            int[][] places = {{game.l1x, game.l1y}, {game.k1x, game.k1y}, {game.l2x, game.l2y},
                    {game.k2x, game.k2y}, {game.l3x, game.l3y}, {game.k3x, game.k3y}};
            for (int code = 4; code <= 9; code++) {
                assertTrue(at, count[code] <= 1);
                if (count[code] == 1) {
                    assertEquals(at + " code " + code, code, map[places[code - 4][1]][places[code - 4][0]]);
                }
            }
            if (game.isBee) {
                assertEquals(at + " bee", 0, map[game.by][game.bx]);
            }
            assertTrue(at, game.time > 0);
            // The finish must be reachable from the start by a route that takes each key before
            // crossing its lock.
            assertNotNull(at + " finish out of reach", route(map, 3));
        }
        assertEquals(12, collectibles.size());
    }

    @Test
    public void wallsStopThePlayerAndTheViewScrollsPastItsWindow() {
        GameActivity game = start(1);
        CanvasView canvas = canvas(game);
        // Twelve presses would carry the player three tiles, from column 1 to 4; the last four are
        // blocked, leaving the centre at 3 * 32 + 16 = 112.
        for (int press = 0; press < 12; press++) {
            game.moveRight(null);
        }
        // row 1 is open to column 3, then a wall
        assertEquals(3 * 32 + 16, game.me.GetCenterX());
        for (int press = 0; press < 8; press++) {
            game.moveDown(null);
        }
        assertEquals(0, canvas.zx);
        for (int press = 0; press < 8; press++) {
            game.moveRight(null);
        }
        // column 5 lies past the six-column window: the view moved one tile and draws a column more
        assertEquals(5 * 32 + 16, game.me.GetCenterX());
        assertEquals(-32, canvas.zx);
        assertEquals(7, canvas.fx);
    }

    @Test
    public void aDragMovesThePlayerOneStepAPoll() {
        GameActivity game = start(1);
        long now = SystemClock.uptimeMillis();
        // The down event only sets a start point; half a second without movement leaves the player
        // at column 1's centre, 48.
        game.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        idle(500);
        assertEquals(48, game.me.GetCenterX());
        // A move of 10 pixels right and 1 down reads as rightward: after one 36 ms poll the player
        // has stepped 8 pixels to 56, and the canvas direction is 2.
        game.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 110, 101, 0));
        idle(36);
        assertEquals(56, game.me.GetCenterX());
        assertEquals(2, canvas(game).getDir());
        // Lifting the finger clears the direction to 0, and a further poll moves nothing.
        game.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 110, 101, 0));
        idle(36);
        assertEquals(0, canvas(game).getDir());
        assertEquals(56, game.me.GetCenterX());
    }

    @Test
    public void takingAKeyOpensItsLock() {
        // Level 9 holds lock 4, and route stops at key 5, which lies on the near side of that
        // lock.
        GameActivity game = start(9);
        assertEquals(4, game.lines[game.l1y][game.l1x]);
        walk(game, route(game.lines, 5));
        // Taking the key clears its own cell and its lock's cell too.
        assertEquals(0, game.lines[game.k1y][game.k1x]);
        assertEquals(0, game.lines[game.l1y][game.l1x]);
        assertTrue(game.mpk.isPlaying());
    }

    @Test
    public void takingACollectibleStoresIt() {
        GameActivity game = start(2);
        // The stored key is "c" plus the code less 14, so code 15 is c1 and level 4's code 16
        // below is c2.
        int code = game.lines[game.cty][game.ctx];
        walk(game, route(game.lines, code));
        assertEquals(0, game.lines[game.cty][game.ctx]);
        assertEquals(1, prefs.getInt("c" + (code - 14), 0));

        // level 4's collectible is entered from the left: half a step in and back out takes it too
        game = start(4);
        List<int[]> cells = route(game.lines, 16);
        // Stops one cell short; two presses then move 16 pixels, half a tile, into the
        // collectible's cell from the left before one press back.
        walk(game, cells.subList(0, cells.size() - 1));
        game.moveRight(null);
        game.moveRight(null);
        game.moveLeft(null);
        assertEquals(0, game.lines[game.cty][game.ctx]);
        assertEquals(1, prefs.getInt("c2", 0));
    }

    @Test
    public void aBeeStingEndsTheLevel() {
        GameActivity game = start(29);
        assertTrue(game.isBee);
        // The route runs on a copy, so marking the bee's cell as 99, a code no level uses, leaves
        // the game's grid untouched.
        int[][] map = new int[game.lines.length][];
        for (int y = 0; y < map.length; y++) {
            map[y] = game.lines[y].clone();
        }
        map[game.by][game.bx] = 99;
        walk(game, route(map, 99));
        idle(540);
        assertEquals(0, game.time);
        assertEquals("Ouch!", message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void theClockRunningOutEndsTheLevelAndOkReturnsToTheChooser() {
        GameActivity game = start(1);
        assertEquals("00:50", game.timer.getText().toString());
        // Level 1 gives 50 seconds, so 51 seconds past the first half second covers every tick
        // with one to spare.
        idle(500 + 51 * 1000);
        assertEquals(0, game.time);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Time's up!", message(dialog));
        assertTrue(game.mpg.isPlaying());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertBackAtTheChooser(game);
    }

    @Test
    public void reachingTheFinishUnlocksTheNextLevel() {
        // Level 17 is the highest unlocked, so winning it must move the mark to 18.
        prefs.edit().putInt("current_level", 17).commit();
        GameActivity game = start(17);
        walk(game, route(game.lines, 3));
        assertTrue(game.won);
        // won is set as soon as the finish is reached; the stored level, the confetti and the
        // dialog come only after the idle.
        idle(540);
        assertEquals(18, prefs.getInt("current_level", 0));
        assertEquals(View.VISIBLE, ((KonfettiView) game.findViewById(R.id.viewKonfetti)).getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertBackAtTheChooser(game);
    }

    @Test
    public void aLevelLeftAndReturnedToRunsOn() {
        ActivityController<GameActivity> controller = launch(1);
        GameActivity game = controller.get();
        // Pausing lets go of the music player; after resuming, mps is playing again.
        controller.pause();
        assertNull(game.mps);
        controller.resume();
        // One second after resuming the clock reads 49, so the level carries on from its 50
        // seconds rather than ending.
        idle(500 + 1000);
        assertEquals("00:49", game.timer.getText().toString());
        assertTrue(game.mps.isPlaying());
    }

    @Test
    public void aStoredTimerDoubleDoublesTheClockOnce() {
        // A stored timer double turns level 1's 50 seconds into 100, shown as 01:40, and that
        // start resets it to 0, so the next start shows 00:50.
        prefs.edit().putInt("timerdouble", 1).commit();
        assertEquals("01:40", start(1).timer.getText().toString());
        assertEquals(0, prefs.getInt("timerdouble", -1));
        assertEquals("00:50", start(1).timer.getText().toString());
    }

    @Test
    public void upInTheActionBarReturnsToTheChooser() {
        GameActivity game = start(5);
        assertEquals("Level 5", game.getTitle().toString());
        // The home item is handled, returning true, and leads back to the chooser as the dialogs'
        // OK buttons do.
        assertTrue(game.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertBackAtTheChooser(game);
    }

    @Test
    public void withMusicAndSoundsOffTheLevelPlaysSilent() {
        // With both settings at 0 no music player is made, mpk and mpg stay silent, and played
        // stays false even after the clock has run out.
        prefs.edit().putInt("music", 0).putInt("sounds", 0).commit();
        GameActivity game = start(9);
        assertNull(game.mps);
        walk(game, route(game.lines, 5));
        assertEquals(0, game.lines[game.l1y][game.l1x]);
        assertFalse(game.mpk.isPlaying());
        idle(500 + (game.time + 1) * 1000L);
        assertFalse(game.mpg.isPlaying());
        assertFalse(game.played);
    }
}
