// Stand-in for HyperLPR's PlateInfo: a recognised plate's text and the picture it was read from.
package pr.platerecognization;

import android.graphics.Bitmap;

public class PlateInfo {
    public String plateName;
    public Bitmap bitmap;
}
