/*
 * Builds a TagFlowLayout over three tags whose adapter records select and unselect events and
 * marks the second tag as preselected, then taps the third tag twice. The events and
 * getSelectedList show that only one tag is selected at a time: a new pick first unselects the old
 * one, and tapping the selected tag clears it.
 */
package com.sellatra.commonlib.widget.flowlayout;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The trash-type choice of a site check row: one tag at a time, the row's stored type starts
 * selected, a tap moves the choice and a second tap clears it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagFlowLayoutTest {

    @Test
    public void oneTagAtATime() {
        final List<String> events = new ArrayList<>();
        TagFlowLayout layout = new TagFlowLayout(RuntimeEnvironment.getApplication());
        layout.setAdapter(new TagAdapter<String>(Arrays.asList("渣土", "泥浆", "建筑垃圾")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(parent.getContext());
                tv.setText(s);
                return tv;
            }

            @Override
            public boolean setSelected(int position, String s) {
                // Only position 1 starts selected, which produces the "+1" event as soon as
                // setAdapter runs.
                return "泥浆".equals(s);
            }

            @Override
            public void onSelected(int position, View view) {
                events.add("+" + position);
            }

            @Override
            public void unSelected(int position, View view) {
                events.add("-" + position);
            }
        });
        final List<Object> reported = new ArrayList<>();
        // The listener is set after setAdapter, so the preselection is not reported and only the
        // two taps count.
        layout.setOnSelectListener(reported::add);

        assertEquals(Collections.singletonList("+1"), events);
        layout.getChildAt(2).performClick();
        // The old tag is unselected before the new one is selected.
        assertEquals(Arrays.asList("+1", "-1", "+2"), events);
        assertEquals(new HashSet<>(Collections.singletonList(2)), layout.getSelectedList());
        layout.getChildAt(2).performClick();
        assertEquals("-2", events.get(events.size() - 1));
        assertEquals(new HashSet<>(), layout.getSelectedList());
        assertEquals(2, reported.size());
    }
}
