/*
 * Holds small static helpers for screen density, time text, file reading and deletion, and toasts.
 */
package util;

import android.content.Context;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

public class AppUtils {

    public static int dpToPx(Context context, int dp) {
        // For example, with density 1.5, 15 dp gives 22.5 and rounds to 23 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Formats milliseconds as mm:ss, so 60000 gives "01:00".
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        // Minutes are not wrapped into hours, so 3661000 ms gives "61:01".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String readFile(File file) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets a trailing newline, including the last. After an IOException,
                // the text read so far is returned, and a missing file gives "".
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteDir(File dir) {
        // listFiles returns null for a plain file, so the recursion ends there. Children go first
        // because a folder must be empty before it can be deleted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        dir.delete();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
