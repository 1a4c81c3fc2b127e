/*
 * Listener that receives only the current path index.
 */
package unnamed

interface InterpolatePathCallback {
    fun onRun(curIndex: Int)
}
