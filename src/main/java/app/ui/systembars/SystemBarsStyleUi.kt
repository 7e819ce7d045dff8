/*
 * Holds an immutable style for the status and navigation bars, defaulting to LIGHT for both and a
 * transparent navigation bar. toString, hashCode and equals are written out over the same three
 * fields, so equal values always hash alike.
 */
package app.ui.systembars

public data class SystemBarsStyleUi(public val statusBar: app.ui.systembars.BarStyle = BarStyle.LIGHT, public val navigationBar: app.ui.systembars.BarStyle = BarStyle.LIGHT, public val isTransparentNavigationBar: Boolean = true) {
    public override fun toString(): String {
        return "SystemBarsStyleUi(statusBar="+statusBar+", navigationBar="+navigationBar+", isTransparentNavigationBar="+isTransparentNavigationBar+")"
    }
    public override fun hashCode(): Int {
        var result = statusBar.hashCode()
        result = 31*result+navigationBar.hashCode()
        // Each step multiplies by 31 before adding, so the two bar fields are weighted by position
        // rather than simply summed.
        result = 31*result+(isTransparentNavigationBar.hashCode())
        return result
    }
    public override fun equals(other: Any?): Boolean {
        if (this===other)  return true
        if (other !is SystemBarsStyleUi)  return false
        if (statusBar!=other.statusBar)  return false
        if (navigationBar!=other.navigationBar)  return false
        if (isTransparentNavigationBar!=other.isTransparentNavigationBar)  return false
        return true
    }
}
