/*
 * Robolectric tests start the app through its launcher intent and drive it only through its views,
 * checking the question text of a six-card quiz on HTTP status codes. Each test first calls
 * launch, which sets controller and app; the text, enter and click helpers then read views or act
 * on them by id. Some tests call controller.pause().resume() to check that the shown card survives
 * the lifecycle. The last test calls appendData directly and reads the resulting file back.
 */
package com.belrazo.refapp25q2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RefApp25q2Test {
    private ActivityController<? extends Activity> controller;
    private RefApp25q2 app;

    /** Starts the activity that the manifest's launcher intent names, as the device would. */
    private void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The activity class comes from the manifest's launch intent rather than being named here,
        // so the cast below throws ClassCastException if the launcher is not RefApp25q2.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume before any view is read.
        controller = Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup();
        app = (RefApp25q2) controller.get();
    }

    private String text(int id) {
        return ((TextView) app.findViewById(id)).getText().toString();
    }

    /**
     * The text is set before the click, so the button's handler sees the new value in the field.
     */
    private void enter(int field, String value, int button) {
        ((TextView) app.findViewById(field)).setText(value);
        app.findViewById(button).performClick();
    }

    private void click(int id, int times) {
        for (int i = 0; i < times; i++) app.findViewById(id).performClick();
    }

    @Test
    public void startShowsTitleAndFirstCardWithoutAnswer() throws Exception {
        launch();
        System.out.println(text(R.id.TopLabel) + "\n" + text(R.id.FirstData));
        assertEquals("HTTP Status Codes", text(R.id.TopLabel));
        // The card line has a leading space, then "n of N", a space, a period and two spaces
        // before the question; the answer field stays empty until Yes is pressed.
        assertEquals(" 1 of 6 .  What does status 200 mean?", text(R.id.FirstData));
        assertEquals("", text(R.id.SecondData));
    }

    @Test
    public void yesShowsAnswerAndNoHidesIt() throws Exception {
        launch();
        // One Next moves to card 2 (status 201), so Yes must show that card's answer, and No
        // clears it while leaving the card unchanged.
        click(R.id.NextButton, 1);
        click(R.id.Yes, 1);
        assertEquals("Created\nThe request succeeded and made a new resource.", text(R.id.SecondData));
        click(R.id.No, 1);
        assertEquals("", text(R.id.SecondData));
        assertEquals(" 2 of 6 .  What does status 201 mean?", text(R.id.FirstData));
    }

    @Test
    public void nextGoesOnAndWrapsFromLastToFirst() throws Exception {
        launch();
        // Five clicks from card 1 reach card 6, and the sixth click wraps back to card 1.
        click(R.id.NextButton, 5);
        assertEquals(" 6 of 6 .  What does status 503 mean?", text(R.id.FirstData));
        click(R.id.NextButton, 1);
        assertEquals(" 1 of 6 .  What does status 200 mean?", text(R.id.FirstData));
    }

    @Test
    public void prevWrapsFromFirstToLastAndGoesBack() throws Exception {
        launch();
        click(R.id.PrevButton, 1);
        assertEquals(" 6 of 6 .  What does status 503 mean?", text(R.id.FirstData));
        click(R.id.PrevButton, 1);
        assertEquals(" 5 of 6 .  What does status 500 mean?", text(R.id.FirstData));
    }

    @Test
    public void goToShowsThatCardAndFallsBackToFirst() throws Exception {
        launch();
        enter(R.id.GoToText, "6", R.id.GoToButton);
        click(R.id.NextButton, 1);
        assertEquals(" 1 of 6 .  What does status 200 mean?", text(R.id.FirstData));
        enter(R.id.GoToText, "4", R.id.GoToButton);
        // The pause and resume must keep card 4 rather than resetting to card 1.
        controller.pause().resume();
        assertEquals(" 4 of 6 .  What does status 404 mean?", text(R.id.FirstData));
        click(R.id.NextButton, 1);
        assertEquals(" 5 of 6 .  What does status 500 mean?", text(R.id.FirstData));
        // Both "7", which is past the six cards, and "four", which is not a number, must land on
        // card 1. The Next click before "four" first moves to card 2, so the assertion shows a
        // real fall back.
        enter(R.id.GoToText, "7", R.id.GoToButton);
        assertEquals(" 1 of 6 .  What does status 200 mean?", text(R.id.FirstData));
        click(R.id.NextButton, 1);
        enter(R.id.GoToText, "four", R.id.GoToButton);
        assertEquals(" 1 of 6 .  What does status 200 mean?", text(R.id.FirstData));
    }

    @Test
    public void searchKeepsMatchingCardsFromTheFirstMatch() throws Exception {
        launch();
        // A search keeps only the matching cards and renumbers them from 1 of the match count.
        // "CREATED" finds status 201, so matching ignores case. A search with no match, or an
        // empty search, restores all six cards from card 1.
        enter(R.id.SearchText, "server", R.id.SearchButton);
        assertEquals(" 1 of 3 .  What does status 404 mean?", text(R.id.FirstData));
        click(R.id.NextButton, 1);
        assertEquals(" 2 of 3 .  What does status 500 mean?", text(R.id.FirstData));
        enter(R.id.SearchText, "CREATED", R.id.SearchButton);
        assertEquals(" 1 of 1 .  What does status 201 mean?", text(R.id.FirstData));
        enter(R.id.SearchText, "teapot", R.id.SearchButton);
        assertEquals(" 1 of 6 .  What does status 200 mean?", text(R.id.FirstData));
        click(R.id.NextButton, 1);
        enter(R.id.SearchText, "", R.id.SearchButton);
        assertEquals(" 1 of 6 .  What does status 200 mean?", text(R.id.FirstData));
    }

    @Test
    public void resumeShowsLastCardAndGoesOnFromIt() throws Exception {
        launch();
        click(R.id.NextButton, 2);
        // After two Next clicks the card is 3; Next after resuming must continue to 4, not
        // restart.
        controller.pause().resume();
        assertEquals(" 3 of 6 .  What does status 301 mean?", text(R.id.FirstData));
        click(R.id.NextButton, 1);
        assertEquals(" 4 of 6 .  What does status 404 mean?", text(R.id.FirstData));
    }

    @Test
    public void appendDataAddsOnlyTheGivenLines() throws Exception {
        launch();
        app.appendData("notes.txt", "first line");
        app.appendData("notes.txt", "second line");
        File notes = new File(app.getFilesDir(), "notes.txt");
        // The exact match needs one newline after each appended line and no earlier content in the
        // file.
        assertEquals("first line\nsecond line\n", new String(Files.readAllBytes(notes.toPath())));
    }
}
