/*
 * Builds a subscription trial screen from a ContentState.Trial.Page and reports every tap to the
 * caller as a SubsEvent passed to onAction. PageContent stacks a top image banner under a centred
 * column of title, stats, optional toggle, two plan cards, a buy button, a status line and legal
 * links, with a close icon on top. The composables keep no selection state of their own: the page
 * item's flags decide which card is highlighted, the button label, the status text and whether the
 * toggle shows. A change appears only when the caller supplies a new page. Click lambdas are
 * wrapped in remember keyed on onAction, so the same instance is reused while the callback stays
 * the same.
 */
package app.ui.page

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Icon
import app.insect.UiText
import app.ui.text.AutoSizeText
import app.ui.text.annotatedStringResource
import app.ui.util.resolveComposeText
import insect.identifier.R
import subscription.banner.ContentState
import subscription.banner.SubsEvent
import subscription.banner.TrialPageItem

/**
 * Emits the banner and the content Box as siblings into the caller's layout, so the caller decides
 * how they overlap.
 */
@Composable
fun PageContent(page: ContentState.Trial.Page,onAction:(SubsEvent)->Unit){
    val item=page.trialPageItem

    // Drawn before the content Box, so in an overlapping parent the banner sits underneath
    // everything else.
    ImageBanner()
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .systemBarsPadding(),
    ) {
        // Capping the width at 420dp keeps the layout phone-sized on tablets; the column stays
        // centred in the leftover space.
        Column(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .widthIn(min = 0.dp, max = 420.dp)
                    .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The two weighted spacers share the free height 1 : 0.1. With 220dp free, about 200dp
            // goes above the title and 20dp below the stats, which pushes the content toward the
            // bottom.
            Spacer(Modifier.weight(1f))
            Title()
            Spacer(Modifier.height(dimensionResource(2131099835)))
            StatsRow()
            Spacer(Modifier.weight(0.1f))

            // The toggle row appears only for trial or yearly items; otherwise its 12dp gap is
            // skipped too.
            if (item.isTrial || item.isYearly) {
                // The switch's new Boolean is ignored. Both the switch and the row click send
                // FreeTrialClicked, and the next isSpecialOffer value comes back through a new
                // page.
                ToggleItem(
                    offer = item.subscribeDescription,
                    checked = item.isSpecialOffer,
                    onCheckedChange = remember(onAction) {
                        { _: Boolean -> onAction(SubsEvent.FreeTrialClicked.INSTANCE) }
                    },
                )
                Spacer(Modifier.height(12.dp))
            }

            ItemCard(
                item = item,
                onAction = onAction
            )

            Spacer(Modifier.height(8.dp))

            // The button label follows the special-offer flag, so flipping the toggle also
            // relabels the purchase button.
            val title = if (item.isSpecialOffer) stringResource(2131689866) else stringResource(2131689844)
            TextActionButton(
                text = title,
                onClick = remember(onAction) {
                    { onAction(SubsEvent.BuySubscriptionClicked.INSTANCE) }
                },
            )

            // The fixed 130dp height keeps the buttons above from shifting when the status text or
            // description changes length.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(130.dp),
            ) {
                Spacer(Modifier.height(4.dp))

                // enabled is checked before pending, so a special offer shows the enabled text
                // even when the weekly plan is selected.
                StatusLabel(
                    enabled = item.isSpecialOffer,
                    pending = item.isWeeklySubsSelected,
                )

                Spacer(Modifier.height(4.dp))

                Description()

                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 40.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    SmallTextButton(
                        text = stringResource(2131689862),
                        onClick = remember(onAction) {
                            { onAction(SubsEvent.TermsOfUseClicked.INSTANCE) }
                        },
                    )

                    SmallTextButton(
                        text = stringResource(2131689861),
                        onClick = remember(onAction) {
                            { onAction(SubsEvent.PrivacyPolicyClicked.INSTANCE) }
                        },
                    )
                }
            }
        }

        // With no alignment in the Box it sits at the top start, nudged 4dp right and 18dp down
        // inside the system-bar padding.
        IconButton(
            modifier =
                Modifier
                    .offset(x = 4.dp, y = 18.dp),
            onClick = remember(onAction) {
                { onAction(SubsEvent.CloseBtnClicked.INSTANCE) }
            },
        )
    }
}

/**
 * The caller's modifier applies to the inner image box, not the full-size background Box.
 */
@Composable
fun ImageBanner(modifier: Modifier = Modifier) {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color(0xFFE7E4F5)),
    ) {
        // The image fills the top half of the screen. The fade spacer below covers the lower 70%
        // of that half, so the gradient spans 35% of the screen height.
        Box(
            modifier =
                modifier
                    .fillMaxHeight(0.5f),
        ) {
            Image(
                painter = painterResource(R.drawable.bg_main),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // Fades the bottom of the image into the page background
            Spacer(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.7f)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    Color(0xCCE7E4F5),
                                    Color(0xFFE7E4F5),
                                ),
                            ),
                        )
                        .align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * Long text is cut with an ellipsis rather than growing, which suits the fixed-height column it
 * sits in.
 */
@Composable
fun Description(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(2131689850),
        modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp),
        color = Color(0xFF636363),
        fontSize = 10.sp,
        textAlign = TextAlign.Center,
        lineHeight = 14.sp,
        overflow = TextOverflow.Ellipsis,
        softWrap = true,
    )
}

/**
 * The dimension resources are read as dp and their numbers reused as sp. A 24dp value becomes
 * 24.sp, whatever the user's font scale.
 */
@Composable
fun Title(modifier: Modifier = Modifier) {
    val highlightSize = dimensionResource(2131099837)
    val density = LocalDensity.current
    // Gives the highlighted part of the title its own font size
    val styler =
        remember(density, highlightSize) {
            // Rebuilt only when density or the highlight size changes, so the styled string is not
            // recreated on each recomposition.
            AbsoluteSizeSpanApplier(highlightSize.value, density)
        }
    Text(
        text = annotatedStringResource(2131689838, styler),
        modifier = modifier.padding(horizontal = 24.dp),
        color = Color.Black,
        fontSize = dimensionResource(2131099836).value.sp,
        textAlign = TextAlign.Center,
        lineHeight = 32.sp,
    )
}

/**
 * The whole pill is clickable as well as the Switch. Both routes call onCheckedChange, the pill
 * passing the inverse of checked.
 */
@Composable
fun ToggleItem(
    offer: UiText.TextRes,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Keyed on checked as well as the callback, so the lambda captures the current state and
    // inverts the right value.
    Surface(
        onClick = remember(onCheckedChange, checked) {
            { onCheckedChange(!checked) }
        },
        modifier =
            Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 24.dp),
        shape = CircleShape,
        color = Color(0x80FFFFFF),
        border = BorderStroke(1.dp, Color.White),
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(start = 32.dp, end = 26.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = offer.resolveComposeText().toString(),
                color = Color.Black,
            )
            Spacer(Modifier.weight(1f))
            // The Switch only displays checked; it flips only when the caller passes a new value.
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
            )
        }
    }
}

/**
 * Draws one selectable plan pill: a bold title with an optional second line on the left and a
 * detail column on the right.
 */
@Composable
fun ChoiceCard(
    selected: Boolean,
    title: String,
    subtitle: AnnotatedString?,
    detail: AnnotatedString,
    detailFontSize: TextUnit = 14.sp,
    onClick: () -> Unit,
) {
    // The selected card gets a thicker orange gradient border and a tinted fill. Unselected cards
    // get a 1dp white border on translucent white.
    val border =
        if (selected) {
            BorderStroke(
                1.5.dp,
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFFFD9536),
                        Color(0xFFFE7A1E),
                    ),
                ),
            )
        } else {
            BorderStroke(1.dp, Color.White)
        }
    // Padding is applied after the height, so the visible pill is inset 24dp on each side while
    // the row stays 56dp tall.
    Surface(
        onClick = onClick,
        modifier =
            Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 24.dp),
        shape = CircleShape,
        color = Color(if (selected) 0xCCFFE4CB else 0x80FFFFFF),
        border = border,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(start = 32.dp, end = 26.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the title range 0 until title.length is bold. The subtitle keeps its own spans
            // after a newline.
            val text =
                buildAnnotatedString {
                    append(title)
                    addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal),
                        0,
                        title.length,
                    )
                    if (subtitle != null) {
                        append('\n')
                        append(subtitle)
                    }
                }
            // Takes all the width left after the detail column. Its size stays between 1.sp and
            // 12.sp, and it allows two lines only when a subtitle exists.
            AutoSizeText(
                text = text,
                modifier = Modifier.weight(1f),
                color = Color.Black,
                minFontSize = 1.sp,
                maxFontSize = 12.sp,
                lineHeight = 17.sp,
                maxLines = if (subtitle != null) 2 else 1,
                lineSpacingMultiplier = 1.4f,
            )
            // A Spacer given only a minimum width measures at 4dp, which is the gap between the
            // two texts.
            Spacer(Modifier.widthIn(min = 4.dp))
            // The minimum width of 80dp keeps the price column from being squeezed by a long
            // title.
            Text(
                text = detail,
                modifier = Modifier.widthIn(min = 80.dp),
                color = Color.Black,
                fontSize = detailFontSize,
                lineHeight = 18.sp,
            )
        }
    }
}


/**
 * Emits the yearly card with its badge, a gap and the weekly card as siblings in the caller's
 * column. isWeeklySubsSelected makes exactly one card appear selected.
 */
@Composable
fun ItemCard(
    item: TrialPageItem,
    onAction: (SubsEvent) -> Unit,
) {
    Box {
        val title = item.title.resolveComposeText().toString()
        val subtitle =
            buildAnnotatedString {
                val text = item.yearlyPrice.resolveComposeText()
                append(text)
                val highlight = item.yearlyPriceValue
                // The bold range starts at the first occurrence of the value in the resolved text.
                // For "29.99 per year" with value "29.99", start is 0 and end is 5. The value is
                // expected to appear in the text.
                val start = text.indexOf(highlight)
                val end = highlight.length + start
                addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal), start, end)
            }
        val detail =
            buildAnnotatedString {
                append(item.yearlyPriceContext.resolveComposeText())
            }
        // Tapping sends SubsTypeClicked(false). Selection shows only after the caller updates
        // isWeeklySubsSelected.
        ChoiceCard(
            selected = !item.isWeeklySubsSelected,
            title = title,
            subtitle = subtitle,
            detail = detail,
            onClick = remember(onAction) {
                { onAction(SubsEvent.SubsTypeClicked(false)) }
            },
        )
        // Aligned to the card's top end and shifted 57dp left and 6dp up, so the badge overlaps
        // the card's top edge.
        Box(
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-57).dp, y = (-6).dp),
        ) {
            // matchParentSize stretches the image to the box size set by the padded text, so the
            // badge grows with its label.
            Image(
                painter = painterResource(2131165357),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
            // The 20dp horizontal padding sets the badge width on either side of the label.
            Text(
                text = stringResource(2131689843),
                modifier = Modifier.align(Alignment.Center).padding(horizontal = 20.dp),
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 10.sp,
            )
        }
    }

    // These views follow the Box directly, so ItemCard relies on the caller's Column to stack them
    // vertically.
    Spacer(Modifier.height(8.dp))

    val secondTitle = item.specialOffer.resolveComposeText().toString()
    val secondDetail =
        buildAnnotatedString {
            val text = item.weeklyPrice.resolveComposeText()
            append(text)
            val highlight = item.weeklyPriceValue
            val start = text.indexOf(highlight)
            val end = highlight.length + start
            addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal), start, end)
        }
    // A null subtitle limits the title to one line, and the detail uses a larger 16.sp font.
    ChoiceCard(
        selected = item.isWeeklySubsSelected,
        title = secondTitle,
        subtitle = null,
        detail = secondDetail,
        detailFontSize = 16.sp,
        onClick = remember(onAction) {
            { onAction(SubsEvent.SubsTypeClicked(true)) }
        },
    )
}

/**
 * minLines = 2 reserves two lines, so switching between the three states does not move the links
 * below.
 */
@Composable
fun StatusLabel(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    pending: Boolean,
) {
    // The order is enabled first, then pending, then disabled as the fallback when both flags are
    // false.
    val text =
        when {
            enabled -> stringResource(R.string.state_enabled)
            pending -> stringResource(R.string.state_pending)
            else -> stringResource(R.string.state_disabled)
        }
    Text(
        text = text,
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
        color = Color.Black,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 14.sp,
        minLines = 2,
    )
}

/**
 * Shows an icon tile with its label; the tile's size and corner radius come from dimension
 * resources.
 */
@Composable
fun StatItem(
    iconRes: Int,
    color: Color,
    labelRes: Int,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon sits on a tinted rounded tile with a faint white border and a 4dp shadow.
        Surface(
            modifier = Modifier.size(dimensionResource(2131099828)),
            shape = RoundedCornerShape(dimensionResource(2131099827)),
            color = color,
            border = BorderStroke(1.dp, Color(0xCCFFFFFF)),
            shadowElevation = 4.dp,
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
            )
        }
        Spacer(Modifier.width(16.dp))
        // The label size reuses a dp dimension's number as sp, as Title does.
        Text(
            text = annotatedStringResource(labelRes),
            color = Color(0xFF252525),
            fontSize = dimensionResource(2131099830).value.sp,
        )
    }
}

/**
 * Stacks the three stat rows with a fixed gap from a dimension resource; each passes an icon, tile
 * colour and label.
 */
@Composable
fun StatsRow(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(2131099829)),
    ) {
        StatItem(2131165395, Color(0xFF779649), R.string.active)

        StatItem(2131165396, Color(0xFFFE9E1D), R.string.deleted)

        StatItem(2131165397, Color(0xFFE44EC5), R.string.last_sign_in)
    }
}

/**
 * Draws a full-width 64dp pill button that reports taps through onClick.
 */
@Composable
fun TextActionButton(
    text: String,
    onClick: () -> Unit,
) {
    // Remembered so the same interaction source survives recomposition and press state is not lost
    // mid-gesture.
    val interactionSource = remember { MutableInteractionSource() }
    // Padding precedes the background, so the orange pill is inset 24dp. Clipping before clickable
    // keeps the ripple inside the rounded corners.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(horizontal = 24.dp)
                .background(Color(0xFFE96E3A), RoundedCornerShape(32.dp))
                .clip(RoundedCornerShape(32.dp))
                .clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    role = Role.Button,
                    onClick = onClick,
                ),
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * The icon is drawn at 30% opacity by default.
 */
@Composable
fun IconButton(
    modifier: Modifier,
    alpha: Float = 0.3f,
    tint: Color? = null,
    onClick: () -> Unit,
) {
    androidx.compose.material3.IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        // A null tint maps to Color.Unspecified, so the drawable keeps its own colours.
        Icon(
            painter = painterResource(R.drawable.ic_eye_closed),
            contentDescription = null,
            modifier = Modifier.alpha(alpha),
            tint = tint ?: Color.Unspecified,
        )
    }
}

/**
 * Draws an underlined 13.sp text link in grey by default, for the terms and privacy links.
 */
@Composable
fun SmallTextButton(
    text: String,
    color: Color = Color(0xFF636363),
    onClick: () -> Unit,
) {
    TextButton(onClick = onClick) {
        Text(
            text,
            color = color,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            style = TextStyle.Default.copy(textDecoration = TextDecoration.Underline),
        )
    }
}
