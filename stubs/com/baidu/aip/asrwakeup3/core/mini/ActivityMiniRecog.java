// Stand-in for the Baidu speech demo core's ActivityMiniRecog: a plain screen saying that speech recognition is not
// available (there is no speech engine here).
package com.baidu.aip.asrwakeup3.core.mini;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ActivityMiniRecog extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Speech recognition is not available");
        setContentView(text);
    }
}
