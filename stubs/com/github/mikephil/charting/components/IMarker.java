// Stand-in for MPAndroidChart's IMarker: the view shown for a highlighted entry.
package com.github.mikephil.charting.components;

public interface IMarker {
}
