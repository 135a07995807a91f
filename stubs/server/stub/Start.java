/*
 * The start: opens the app under Robolectric against the stub server and hands each line of
 * standard input to the Player (see Player for the lines), printing what the app then shows.
 * Run by stubs/start.
 */
package stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void play() throws Exception {
        Player player = new Player();
        player.launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) {
                continue;
            }
            try {
                player.run(line);
            } catch (Exception e) {
                System.out.println("! " + e);
            }
        }
    }
}
