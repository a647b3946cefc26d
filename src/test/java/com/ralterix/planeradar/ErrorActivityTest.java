/*
 * Checks the crash screen that ErrorActivity builds in code, run through Robolectric: a root
 * layout holding a header, a scrolling selectable message and a restart button. The message comes
 * from the "msg" extra. When that extra is empty or absent, it comes from crash-log.txt in the
 * app's external files directory, or from a fixed notice when that file does not exist. The
 * helpers find views by child position, so they depend on that order.
 */
package com.ralterix.planeradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {
    private static ErrorActivity start(Intent intent) {
        return Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
    }

    private static LinearLayout root(ErrorActivity activity) {
        // The content frame's first child is the layout the activity set as its view.
        return (LinearLayout) activity.<android.view.ViewGroup>findViewById(android.R.id.content)
                .getChildAt(0);
    }

    private static TextView message(ErrorActivity activity) {
        return (TextView) ((ScrollView) root(activity).getChildAt(1)).getChildAt(0);
    }

    @Test public void showsMessageExtraUnderRedHeaderWithRestartButton() {
        ErrorActivity activity = start(new Intent().putExtra("msg", "java.lang.NullPointerException"));
        TextView header = (TextView) root(activity).getChildAt(0);
        assertTrue(header.getText().toString().startsWith("程序出错"));
        assertEquals(0xFFFF0000, header.getCurrentTextColor());
        assertEquals("java.lang.NullPointerException", message(activity).getText().toString());
        assertTrue(message(activity).isTextSelectable());
        assertEquals("重新启动", ((Button) root(activity).getChildAt(2)).getText().toString());
    }

    @Test public void withoutMessageShowsCrashLogOrItsAbsence() throws Exception {
        // This runs before the log file is written, so an empty extra falls through to the no-file
        // notice.
        assertEquals("（无崩溃记录文件）", message(start(new Intent().putExtra("msg", ""))).getText().toString());

        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "crash-log.txt"))) {
            // Of the 250000 characters written, only the first 100000 come back, so the shown log
            // is cut at that length.
            out.write("a".repeat(100000).getBytes("UTF-8"));
            out.write("b".repeat(150000).getBytes("UTF-8"));
        }
        assertEquals("a".repeat(100000), message(start(new Intent())).getText().toString());
    }

    @Test public void restartStartsMainActivityAndFinishes() {
        ErrorActivity activity = start(new Intent().putExtra("msg", "x"));
        root(activity).getChildAt(2).performClick();
        // Robolectric records the intent rather than launching anything, so the test reads its
        // target class.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
