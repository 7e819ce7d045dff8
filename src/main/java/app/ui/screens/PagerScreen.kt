/*
 * Draws a dimmed full-screen overlay holding a centered column: a page indicator, a hand image,
 * and a rounded tooltip bubble with an arrow and text. PagerContent builds the column and
 * EmptyState supplies the bubble. The hand and the bubble both use AppColors.lowestContainer.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import m0.b_2
import text.annotatedStringResource
import theme.AppColors

@Composable
fun PagerContent(
	modifier: Modifier,
	pagerState: b_2,
) {
	// Semi-transparent black covers the screen behind the hint.
	Box(
		modifier = modifier
			.fillMaxSize()
			.background(color = Color(0x8F000000), shape = RectangleShape),
		contentAlignment = Alignment.TopStart,
	) {
		// navigationBarsPadding keeps the bottom of the column clear of the system navigation bar.
		Column(
			modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			Spacer(modifier = Modifier.height(72.dp))

			// The indicator reads the page and scroll offset from this state while drawing, so its
			// dots follow swipes.
			PageIndicator(pagerState = pagerState)
			Spacer(modifier = Modifier.height(4.dp))
			// Drawn 1dp lower without changing layout, so it overlaps the top edge of the bubble
			// beneath it.
			Image(
				painter = painterResource(id = R.drawable.pager_hand),
				contentDescription = null,
				modifier = Modifier.offset(y = 1.dp),
				colorFilter = ColorFilter.tint(AppColors.lowestContainer),
			)
			EmptyState()
		}
	}
}

@Composable
fun EmptyState() {
	// Width is capped at 320dp, so long tooltip text wraps instead of stretching the bubble.
	Box(
		modifier = Modifier
			.sizeIn(maxWidth = 320.dp)
			.background(
				color = AppColors.lowestContainer,
				shape = RoundedCornerShape(24.dp),
			),
		contentAlignment = Alignment.TopStart,
	) {
		Row(
			modifier = Modifier.padding(start = 12.dp, bottom = 8.dp, end = 16.dp, top = 8.dp),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically,
		) {
			Image(
				painter = painterResource(id = R.drawable.pager_dotted_arrow),
				contentDescription = null,
			)
			Spacer(modifier = Modifier.width(4.dp))
			// Two lines at most, then an ellipsis, so the bubble's height stays bounded for long
			// translations.
			Text(
				text = annotatedStringResource(R.string.floating_button_tooltip_text),
				color = AppColors.primary,
				fontSize = 16.sp,
				overflow = TextOverflow.Ellipsis,
				maxLines = 2,
			)
		}
	}
}
