/*
 * Robolectric tests drive the game as a player would. startFromLauncher runs the manifest's
 * launcher, which builds STUDY.db on a first run, and then opens the MainPage that the launcher
 * starts. The helpers read the database directly to learn which stored question is on screen and
 * which option is right. idle advances the main looper's clock so the game's delayed steps and its
 * 30 s countdown run without real waiting. nextStarted consumes started intents one at a time, so
 * a null from it proves that nothing else was launched.
 */
package app.brasalio.kaunbanegacrorpati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    /**
     * The Category of each of the 18 rungs in the order they are played. The level test checks
     * that rung n shows LEVELS[n].
     */
    static final String[] LEVELS = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X",
            "XI", "XII", "XIII", "XIV", "XV", "XVI", "XVII", "XVIII"};

    /**
     * Filled by the create listener with the shadow of every MediaPlayer made during the test. It
     * is never cleared, so playing searches all of them.
     */
    final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** The host's part: Robolectric plays no audio unless it is told what each clip is. */
    @Before
    public void setUpMedia() {
        // Every data source gets the same info: a 500 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Starts the manifest's launcher and the game it opens. */
    static MainPage startFromLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting up the launcher runs its onCreate, which queues the intent for MainPage that the
        // next line consumes and opens.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return (MainPage) open(nextStarted());
    }

    static Activity open(Intent intent) {
        try {
            // The activity class comes from the intent's component name, so this works only for
            // explicit intents.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs the activity through create, start, resume and visible, so onCreate's
            // database work and started intents are done on return.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An unknown class becomes an AssertionError, so the test fails instead of erroring.
            throw new AssertionError(e);
        }
    }

    static Intent nextStarted() {
        // Removes and returns the oldest started intent, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task due by then,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String query(String sql, String... args) {
        // Opens STUDY.db afresh on each call, so it sees whatever MainPage has already written.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("STUDY.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        try (Cursor c = db.rawQuery(sql, args)) {
            // moveToFirst steps the cursor, which is what actually executes a statement passed
            // through rawQuery. That is why the update strings that tests send through query take
            // effect. The result is the first column of the first row, or null when there are no
            // rows.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }

    static String shown(MainPage game, String column) {
        // The column name is pasted into the SQL, while the on-screen question text is bound as an
        // argument. The first row whose Question matches is used.
        return query("select " + column + " from Ques where Question=?", game.textQues.getText().toString());
    }

    static TextView[] options(MainPage game) {
        // Kept in A to D order, so index i is the letter 'A' + i, as the audience test assumes.
        return new TextView[]{game.txtOption1, game.txtOption2, game.txtOption3, game.txtOption4};
    }

    /** The option that holds the stored right answer, or with right false the first that doesn't. */
    static TextView option(MainPage game, boolean right) {
        // Each option's text starts with a five-character label such as "(A)  ", so substring(5)
        // is the bare answer compared with Option_Right.
        String answer = shown(game, "Option_Right");
        for (TextView option : options(game))
            if (option.getText().toString().substring(5).equals(answer) == right)
                return option;
        throw new AssertionError("no such option");
    }

    static int background(View view) {
        // getCreatedFromResId is the drawable resource the background was inflated from, which
        // lets tests compare it with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    boolean playing(int rawId) {
        // Only a player in the STARTED state counts, so the check must come right after the click,
        // before the clip completes.
        for (ShadowMediaPlayer player : players)
            if (player.getSourceResId() == rawId && player.getState() == ShadowMediaPlayer.State.STARTED)
                return true;
        return false;
    }

    static void assertScoreScreen(String score) {
        // Consumes one started intent, which must open the score screen with exactly this score
        // string and QType "GK".
        Intent intent = nextStarted();
        assertEquals(ClsScoreFinal.class.getName(), intent.getComponent().getClassName());
        assertEquals(score, intent.getStringExtra("Score"));
        assertEquals("GK", intent.getStringExtra("QType"));
    }

    @Test
    public void startShowsTheFirstQuestionTheLadderAndTheLifelines() {
        MainPage game = startFromLauncher();

        assertEquals("GK", game.getIntent().getStringExtra("QType"));
        assertEquals("I", shown(game, "Category"));
        assertEquals("Topic :- " + shown(game, "MainCat"), game.textTopic.getText().toString());
        for (int i = 0; i < 4; i++) {
            TextView option = (TextView) game.ll_Option.getChildAt(i);
            // The labels run from "(A)  " to "(D)  ", the five characters that option strips.
            assertTrue(option.getText().toString().startsWith("(" + "ABCD".charAt(i) + ")  "));
            assertEquals(View.VISIBLE, option.getVisibility());
        }
        assertEquals(shown(game, "Option_2"), game.txtOption2.getText().toString().substring(5));
        assertEquals(18, game.ll_Level.getChildCount());
        // The ladder is laid out with the first rung last. The current rung is drawn in larger
        // text: child 17 at the start, child 16 after one right answer.
        assertTrue(((TextView) game.ll_Level.getChildAt(17)).getTextSize() > ((TextView) game.ll_Level.getChildAt(16)).getTextSize());
        assertEquals(R.drawable.fifty, background(game.btnFifty));
        assertEquals(R.drawable.phone, background(game.btnPhone));
        assertEquals(R.drawable.audience, background(game.btnAudence));
        assertEquals(R.drawable.refresh, background(game.btnRefresh));
        // After the first run, "flag" still holds the "0" that SplashPage wrote, which keeps the
        // sounds on.
        assertEquals("0", game.getSharedPreferences("logiPrefs", Activity.MODE_PRIVATE).getString("flag", ""));
    }

    @Test
    public void rightAnswerStoresTheCoinAndMovesUpTheLadder() {
        MainPage game = startFromLauncher();
        TextView right = option(game, true);
        String topic = shown(game, "MainCat");

        right.performClick();

        assertEquals(R.drawable.roundedmenugreen, background(right));
        assertTrue(playing(R.raw.soundcorrect));
        // The first rung is worth 20.
        assertEquals("20", game.textPrice.getText().toString());
        // Only the row of the answered question's MainCat takes the score.
        assertEquals("20", query("select Score from tblScore where Category=?", topic));
        assertEquals("1", query("select count(*) from tblScore where Score<>'0'"));
        // The next question arrives within 3 s of a right answer.
        idle(3000);
        assertEquals("II", shown(game, "Category"));
        assertTrue(game.txtOption1.isEnabled());
        TextView rung = (TextView) game.ll_Level.getChildAt(16);
        assertTrue(rung.getTextSize() > ((TextView) game.ll_Level.getChildAt(17)).getTextSize());
    }

    @Test
    public void wrongAnswerShowsTheRightOptionThenTheScoreScreen() {
        MainPage game = startFromLauncher();
        // One right answer first makes the expected final score 20 rather than 0.
        option(game, true).performClick();
        idle(3000);
        TextView wrong = option(game, false);

        wrong.performClick();

        assertEquals(R.drawable.roundedmenured, background(wrong));
        assertTrue(playing(R.raw.incorrect));
        // The wrong option turns red at once. The right one turns green 2 s later, and the score
        // screen opens 1 s after that.
        idle(2000);
        assertEquals(R.drawable.roundedmenugreen, background(option(game, true)));
        assertNull(nextStarted());
        idle(1000);
        assertScoreScreen("20");
        assertTrue(game.isFinishing());
        // A further 30 s with no new intent shows that the countdown was stopped.
        idle(30000);
        assertNull(nextStarted());
    }

    @Test
    public void everyLevelDrawsItsOwnCategoryAndLevel18Wins200000() {
        MainPage game = startFromLauncher();
        for (int level = 0; level < 17; level++) {
            assertEquals(LEVELS[level], shown(game, "Category"));
            option(game, true).performClick();
            idle(3000);
        }
        assertEquals("850", game.textPrice.getText().toString());
        assertEquals("XVIII", shown(game, "Category"));
        String topic = shown(game, "MainCat");

        option(game, true).performClick();

        assertTrue(ShadowToast.getTextOfLatestToast().contains("200000"));
        assertEquals("200000", query("select Score from tblScore where Category=?", topic));
        idle(2000);
        assertScoreScreen("200000");
    }

    @Test
    public void aHigherStoredScoreIsKeptAcrossStarts() {
        MainPage game = startFromLauncher();
        String topic = shown(game, "MainCat");
        // Setting every row to '500' checks that a lower new score, 20 here, never replaces a
        // stored one.
        query("update tblScore set Score='500'");

        option(game, true).performClick();
        assertEquals("500", query("select Score from tblScore where Category=?", topic));

        query("update tblScore set Score='200000' where Category=?", topic);
        // Calling insertData directly with 100000 must also leave the stored 200000 in place.
        game.insertData(topic, "100000");
        assertEquals("200000", query("select Score from tblScore where Category=?", topic));

        String questions = query("select count(*) from Ques");
        // A second launch finds the database at version 1, so SplashPage rebuilds nothing: scores
        // and question count are unchanged.
        startFromLauncher();
        assertEquals("200000", query("select Score from tblScore where Category=?", topic));
        assertEquals(questions, query("select count(*) from Ques"));
    }

    @Test
    public void eachLifelineWorksOnceAGame() {
        MainPage game = startFromLauncher();
        String first = game.textQues.getText().toString();

        // Refresh swaps in another question of the same Category, "I".
        game.btnRefresh.performClick();
        assertNotEquals(first, game.textQues.getText().toString());
        assertEquals("I", shown(game, "Category"));
        assertEquals(R.drawable.refresh2, background(game.btnRefresh));

        game.btnFifty.performClick();
        int hidden = 0;
        for (TextView option : options(game))
            if (option.getVisibility() == View.INVISIBLE)
                hidden++;
        // Fifty-fifty hides exactly two options and never the right one.
        assertEquals(2, hidden);
        assertEquals(View.VISIBLE, option(game, true).getVisibility());
        assertEquals(R.drawable.fifty2, background(game.btnFifty));

        String labelled = option(game, true).getText().toString();
        game.btnPhone.performClick();
        AlertDialog phone = (AlertDialog) ShadowDialog.getLatestDialog();
        // The phone dialog's message ends with the right option's full labelled text.
        assertTrue(((TextView) phone.findViewById(android.R.id.message)).getText().toString().endsWith(labelled));
        phone.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(R.drawable.phone2, background(game.btnPhone));

        game.btnAudence.performClick();
        PopupWindow poll = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(poll.isShowing());
        View chart = poll.getContentView();
        int[] shares = new int[4];
        int[] percent = {R.id.txtAPer, R.id.txtBPer, R.id.txtCPer, R.id.txtDPer};
        for (int i = 0; i < 4; i++) {
            // Each share is read from its percent label with the "%" stripped.
            shares[i] = Integer.parseInt(((TextView) chart.findViewById(percent[i])).getText().toString().replace("%", ""));
            LinearLayout column = (LinearLayout) ((LinearLayout) chart.findViewById(R.id.linearChart)).getChildAt(i);
            int bars = 0;
            for (int b = 0; b < 4; b++)
                if (column.getChildAt(b).getVisibility() == View.VISIBLE) {
                    bars++;
                    // Exactly one of the four bar views in each column is visible, and its height
                    // in dp is twice its share. For example, 45% gives 90 dp, which is the pixel
                    // height divided by density.
                    assertEquals(shares[i] * 2, Math.round(column.getChildAt(b).getLayoutParams().height
                            / chart.getResources().getDisplayMetrics().density));
                }
            assertEquals(1, bars);
        }
        // The letter inside "(X)": 'C' gives index 2 into shares.
        int letter = labelled.charAt(1) - 'A';
        for (int i = 0; i < 4; i++)
            assertTrue(i == letter || shares[i] < shares[letter]);
        assertEquals(100, shares[0] + shares[1] + shares[2] + shares[3]);
        chart.findViewById(R.id.ib_close).performClick();
        assertFalse(poll.isShowing());
        assertEquals(R.drawable.audience2, background(game.btnAudence));

        // On the next question, each used lifeline does nothing. The question stays the same,
        // every option stays visible, no new dialog or popup appears, and refresh keeps its used
        // drawable.
        option(game, true).performClick();
        idle(3000);
        String next = game.textQues.getText().toString();
        int dialogs = ShadowDialog.getShownDialogs().size();
        for (View lifeline : new View[]{game.btnRefresh, game.btnFifty, game.btnPhone, game.btnAudence})
            lifeline.performClick();
        assertEquals(next, game.textQues.getText().toString());
        for (TextView option : options(game))
            assertEquals(View.VISIBLE, option.getVisibility());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertSame(poll, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(R.drawable.refresh2, background(game.btnRefresh));
    }

    @Test
    public void quitAsksFirstAndYesLeavesNoCountdownBehind() {
        MainPage game = startFromLauncher();

        game.btnQuit.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The neutral button only dismisses the dialog; the game keeps running.
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(500);
        assertFalse(ask.isShowing());
        assertFalse(game.isFinishing());

        game.btnQuit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0); // the dialog hands the click to its listener through the looper
        // 31 s of further idling with no started intent shows that Yes also stopped the countdown.
        idle(500);
        assertTrue(game.isFinishing());
        idle(31000);
        assertNull(nextStarted());

        // Quitting while the next question is on its way starts no countdown either.
        game = startFromLauncher();
        option(game, true).performClick();
        // Quitting during the 3 s wait before the next question is shown.
        game.btnQuit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // 34 s covers that wait plus a full 30 s countdown, yet no score screen opens.
        idle(34000);
        assertTrue(game.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void scoreButtonPlaysTheSoundWhileFlagIsZero() {
        MainPage game = startFromLauncher();

        game.btnScore.performClick();

        // The score button plays R.raw.sound because "flag" is "0".
        assertTrue(playing(R.raw.sound));
    }

    @Test
    public void eachQuestionGetsThirtySecondsThenTheScoreScreenOpens() {
        MainPage game = startFromLauncher();
        TextView time = (TextView) game.findViewById(R.id.textViewTime);
        option(game, true).performClick();
        idle(3000);
        // A fresh countdown: the first one, started 3 s earlier, would read 26.
        assertTrue(Integer.parseInt(time.getText().toString()) >= 29);
        assertEquals(30, ((ProgressBar) game.findViewById(R.id.progressBarCircle)).getMax());

        // 27 s later, the new countdown has 0 to 3 s left depending on its start, and nothing has
        // opened. Another 3 s ends it, and the score screen shows the 20 already earned.
        idle(27000);
        assertNull(nextStarted());
        assertFalse(game.isFinishing());
        idle(3000);
        assertScoreScreen("20");
        assertTrue(game.isFinishing());
    }

    @Test
    public void scoreScreenShowsTheScoreAndPlaysAgain() {
        startFromLauncher();
        // With no answer at all, the 30 s timeout opens the score screen with "Score : 0".
        idle(30000);
        ClsScoreFinal score = (ClsScoreFinal) open(nextStarted());
        assertTrue(score.txtScore.getText().toString().endsWith(" 0"));

        score.btnPlayAgain.performClick();

        MainPage game = (MainPage) open(nextStarted());
        assertEquals("GK", game.QType);
        assertEquals("I", shown(game, "Category"));
        assertTrue(score.isFinishing());
    }

    @Test
    public void hardwareKeysAreIgnored() {
        MainPage game = startFromLauncher();

        // Back and Menu, each sent as a down and an up event, must neither finish the game nor
        // start anything.
        for (int code : new int[]{KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU}) {
            game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }

        assertFalse(game.isFinishing());
        assertNull(nextStarted());
    }
}
