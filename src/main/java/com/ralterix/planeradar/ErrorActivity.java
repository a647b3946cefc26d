/*
 * Shows an error screen built entirely in code, with no layout resource. It has a red header, a
 * scrollable message and a restart button. The message comes from the launching intent's "msg"
 * extra. readCrashLog supplies it instead only when that extra is missing or empty. The restart
 * button opens MainActivity and closes this screen.
 */
package com.ralterix.planeradar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;

public class ErrorActivity extends Activity {
    @Override public void onCreate(Bundle b) {
        super.onCreate(b);
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.BLACK);
        // The 16 dp padding is scaled to pixels by the screen density, so a density of 2.0 gives
        // 32 px on each side.
        float dp = getResources().getDisplayMetrics().density;
        ll.setPadding((int)(16*dp), (int)(16*dp), (int)(16*dp), (int)(16*dp));

        TextView tv = new TextView(this);
        tv.setText("程序出错（不是闪退，错误已显示）\n长按下方文字可复制，截图发给开发者");
        tv.setTextColor(Color.RED);
        tv.setTextSize(16);
        ll.addView(tv);

        TextView tv2 = new TextView(this);
        // With no intent the text becomes "unknown", which is non-empty, so the crash log is not
        // read; an absent extra yields null and falls through to the log.
        String msg = getIntent() == null ? "unknown" : getIntent().getStringExtra("msg");
        if (msg == null || msg.length() == 0) msg = readCrashLog();
        tv2.setText(msg);
        tv2.setTextColor(0xFF50FF78);
        tv2.setTextSize(11);
        tv2.setTextIsSelectable(true); // 关键：可长按复制
        ScrollView sv = new ScrollView(this);
        sv.addView(tv2);
        // A height of 0 with weight 1 makes the scroll view take all leftover height, keeping the
        // button below it on screen.
        ll.addView(sv, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        Button btn = new Button(this);
        btn.setText("重新启动");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(ErrorActivity.this, MainActivity.class));
                // Finishing here keeps the back key from returning to this error screen.
                finish();
            }
        });
        ll.addView(btn);
        setContentView(ll);
    }

    private String readCrashLog() {
        try {
            File dir = getExternalFilesDir(null);
            // getExternalFilesDir can return null, so the app's internal files directory is used
            // instead.
            if (dir == null) dir = getFilesDir();
            File f = new File(dir, "crash-log.txt");
            // At most 100000 bytes are read, so a 250000-byte log shows only its first 100000
            // bytes.
            byte[] b = new byte[(int)Math.min(f.length(), 100000)];
            FileInputStream fis = new FileInputStream(f);
            int n = fis.read(b);
            fis.close();
            // A single read may return fewer bytes than the buffer holds, and only those are
            // decoded; -1 becomes 0, giving an empty string.
            return new String(b, 0, Math.max(n,0), "UTF-8");
        } catch (Throwable t) { return "（无崩溃记录文件）"; }
    }
}
