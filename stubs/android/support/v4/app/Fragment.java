package android.support.v4.app;

import android.os.Bundle;

/**
 * Stand-in for the old support library's Fragment, which ARouter 1.5.2 checks a fragment route's instance against (a
 * Gradle build's Jetifier would point it at androidx). No class of this app extends it, so ARouter hands the app's
 * androidx fragments back without setting the route's extras as their arguments.
 */
public class Fragment {

    public void setArguments(Bundle args) {
    }
}
