package app.brasalio.kaunbanegacrorpati;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example, not a test: starts the app from its launcher under Robolectric and
 * prints what the first screen shows. Run it with mvn -B test -Dtest=FirstScreenExample.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstScreenExample {

    @Test
    public void printFirstScreen() {
        MainPage game = MainPageTest.startFromLauncher();
        System.out.println(game.textTopic.getText());
        System.out.println(game.textQues.getText());
        for (int i = 0; i < game.ll_Option.getChildCount(); i++)
            System.out.println(((android.widget.TextView) game.ll_Option.getChildAt(i)).getText());
    }
}
