/*
 * Listener for start, stop and step events; onRun(-1) marks the end.
 */
package unnamed

interface InterpolatePathCallback2 {
    fun onStart()
    fun onStop()
    fun onRun(curIndex: Int)
}
