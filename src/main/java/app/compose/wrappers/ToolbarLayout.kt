/*
 * Builds the content of the plain toolbar's Surface: a row below the status bar holding the back
 * button, the title and optional trailing content. ToolbarLayout keeps the back callback, and
 * invoking it with a title returns the lambda that toolbar hands to Surface.
 */
package app.compose.wrappers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R

@JvmInline
value class ToolbarLayout(
    private val onBackClick: () -> Unit,
) {
    operator fun invoke(
        title: String,
        content: (@Composable RowScope.() -> Unit)? = null
    ): @Composable () -> Unit {
        return {
            Box(modifier = Modifier.fillMaxWidth().statusBarsPadding()) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ToolbarHeight)
                        .padding(horizontal = 12.dp)
                ) {
                    // enabled false only removes the translucent circle behind the back icon.
                    iconButton(
                        painter = painterResource(R.drawable.back_button),
                        enabled = false,
                        onClick = onBackClick
                    )
                    // weight(1f) gives the title all the width the other items leave, which pushes
                    // content to the end of the row.
                    titleText(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp, end = 8.dp),
                        title = title
                    )
                    // The content runs in this RowScope, so it can use weight or align; when it is
                    // null, nothing follows the title.
                    content?.invoke(this)
                }
            }
        }
    }
}
