/*
 * Builds one full-screen offer page in Compose from a PageItem. showCachePage draws a cropped
 * background image, then a centered column no wider than 420dp that holds a header pill, gradient
 * labels, an icon tile, two styled price lines and the action buttons, with a close button laid
 * over it. Text comes from string resources or from UiText values passed through
 * resolveComposeText. The two price helpers find substrings in the resolved text with indexOf and
 * layer span styles on those ranges. No state is remembered, so each recomposition rebuilds the
 * annotated strings, and the button lambdas only pass SubsEvent singletons to onAction.
 */
package app.ui.page

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import subscription.banner.ContentState
import subscription.banner.PriceItem
import subscription.banner.SubsEvent
import app.insect.UiText
import app.ui.util.resolveComposeText

@Composable
fun showEmptyMessage() {
    // Takes no arguments, so this grey 14sp caption never changes with the page data.
    Text(
        stringResource(2131689839),
        color = Color(0xFF8C8C8C),
        fontSize = 14.sp,
        lineHeight = 18.sp
    )
}

/**
 * Only the first occurrence of weeklyOfferPriceValue in the resolved offerPrice gets the orange bold
 * style, so weeklyOfferPriceValue must appear in offerPrice.
 */
@Composable
fun showHighlightedSnippet(hit: PriceItem) {
    // A new builder is made on each composition: the whole resolved text is appended, then styles
    // are added over character ranges of it.
    val sb = AnnotatedString.Builder()
    val body = hit.offerPrice.resolveComposeText()
    sb.append(body)
    // The end is exclusive, as addStyle expects; e.g. body "Only $4.99 weekly" with value "$4.99"
    // gives start 5 and end 10.
    val start = body.indexOf(hit.weeklyOfferPriceValue)
    val end = start + hit.weeklyOfferPriceValue.length
    // Both span styles cover the same range and merge, so the match is orange and bold, while the
    // rest keeps the Text-level dark colour and normal weight.
    sb.addStyle(SpanStyle(color = Color(0xFFE96E3A)), start, end)
    sb.addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal), start, end)
    Text(
        sb.toAnnotatedString(),
        color = Color(0xFF1D1714),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center
    )
}

@Composable
fun showGradientLabel(format: UiText.TextResFormat) {
    // The text is turned into a plain String so the gradient brush in the TextStyle paints every
    // glyph.
    val unified = format.resolveComposeText().toString()
    Text(
        unified,
        style = TextStyle(
            brush = Brush.linearGradient(listOf(Color(0xFF543E6B),
                    Color(0xFF351F4C))),
            fontSize = dimensionResource(2131099831).value.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.06.em
        )
    )
}

@Composable
fun showHintText(gradientMod: Modifier = Modifier) {
    // Uses the same two-colour gradient as showGradientLabel, but its size is fixed at 30sp
    // instead of coming from a dimension resource.
    Text(
        stringResource(2131689854),
        gradientMod,
        style = TextStyle(
            brush = Brush.linearGradient(listOf(Color(0xFF543E6B),
                    Color(0xFF351F4C))),
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold
        )
    )
}

@Composable
fun showSubtitle(format: UiText.TextResFormat) {
    // The colour's alpha byte is 0xC2, so the subtitle is partly see-through over the background.
    Text(
        format.resolveComposeText().toString(),
        color = Color(0xC22A0E4C),
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    )
}

@Composable
fun showPlaceholderIcon(modifier: Modifier = Modifier) {
    // The content lambda is empty: the Surface only paints a rounded tile with a white 1dp border,
    // and its size comes from the modifier or the parent's constraints.
    Surface(
        modifier,
        shape = RoundedCornerShape(30),
        color = Color(0xFFEBE8FF),
        border = BorderStroke(1.dp, Color.White)
    ) {}
}

@Composable
fun showActionRow(modifier: Modifier = Modifier) {
    // The outer Box stacks its children in order, so the image declared after the pill is drawn on
    // top of it.
    Box(modifier) {
        Box(
            modifier = Modifier.background(Brush.horizontalGradient(listOf(Color(0x59543E6B), Color(0x59351F4C))), CircleShape)
                .border(0.5.dp, Color.White.copy(alpha = 0.35f), CircleShape)
        ) {
            Text(
                stringResource(2131689856).uppercase(),
                Modifier.padding(32.dp, 4.dp),
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // The negative offset moves the 36dp image 14dp left and 10dp up from the Box's top-start,
        // so it overhangs the pill's corner.
        Image(
            painterResource(2131165483),
            contentDescription = null,
            modifier = modifier.size(36.dp).offset(x = (-14).dp, y = (-10).dp)
        )
    }
}

@Composable
fun showHighlightedTitle(hit: PriceItem) {
    // The first occurrence of hit.mainPriceValue is struck through and greyed, and the first occurrence of
    // hit.offerPriceValue is bolded; both must appear in hit.mainPrice.
    val sb = AnnotatedString.Builder()
    val title = hit.mainPrice.resolveComposeText()
    sb.append(title)
    // E.g. title "$9.99 now $4.99" with mainPriceValue "$9.99" gives range 0 to 5 for strike and
    // grey, and offerPriceValue "$4.99" gives range 10 to 15 for bold.
    val titleStart = title.indexOf(hit.mainPriceValue)
    val titleEnd = titleStart + hit.mainPriceValue.length
    sb.addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), titleStart, titleEnd)
    sb.addStyle(SpanStyle(color = Color(0xFF7C7C7C)), titleStart, titleEnd)
    // This range is searched apart from the first one, so if both values were the same string,
    // both sets of styles would land on the same characters.
    val authorStart = title.indexOf(hit.offerPriceValue)
    sb.addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal), authorStart, authorStart + hit.offerPriceValue.length)
    Text(
        sb.toAnnotatedString(),
        color = Color(0xFF1D1714),
        fontSize = 18.sp,
        textAlign = TextAlign.Center
    )
}

@Composable
fun showCachePage(page: ContentState.PageState.PageItem, onAction: (SubsEvent) -> Unit) {
    // Only specialOfferTimerItem is read from the page; it supplies the gradient label, the
    // subtitle and both styled price lines.
    val item = page.specialOfferTimerItem
    // Emitted before the padded Box, so the image lies underneath and is not inset by
    // systemBarsPadding.
    showBackground()
    Box(Modifier.fillMaxSize().systemBarsPadding()) {
        // fillMaxWidth followed by widthIn caps the column at 420dp on wide screens, and align
        // centers it in the Box.
        Column(
            Modifier.fillMaxWidth().widthIn(0.dp, 420.dp).align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Weights 1 and 0.5 split the leftover height two to one, so the upper gap is twice
            // the gap above the price lines.
            Spacer(Modifier.weight(1f))
            showActionRow()
            Spacer(Modifier.height(24.dp))
            showHintText()
            showGradientLabel(item.discountTitle)
            Spacer(Modifier.height(dimensionResource(2131099833)))
            showSubtitle(item.discountDate)
            Spacer(Modifier.height(dimensionResource(2131099833)))
            // The image is aligned to the Box's bottom end and then shifted 20dp right and 14dp
            // down, so it overhangs the tile.
            Box {
                showPlaceholderIcon()
                Image(
                    painterResource(2131165484),
                    contentDescription = null,
                    modifier = Modifier.size(74.dp).align(Alignment.BottomEnd).offset(20.dp, 14.dp)
                )
            }
            Spacer(Modifier.weight(0.5f))
            showHighlightedTitle(item)
            showHighlightedSnippet(item)
            Spacer(Modifier.height(8.dp))
            showEmptyMessage()
            Spacer(Modifier.height(16.dp))
            // Each button lambda only forwards a singleton SubsEvent; no handling happens here.
            TextActionButton(stringResource(2131689851), { onAction.invoke(SubsEvent.BuySubscriptionClicked.INSTANCE) })
            Row(
                Modifier.fillMaxWidth().height(dimensionResource(2131099826)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom
            ) {
                SmallTextButton(stringResource(2131689862), Color.Black, { onAction.invoke(SubsEvent.TermsOfUseClicked.INSTANCE) })
                SmallTextButton(stringResource(2131689861), Color.Black, { onAction.invoke(SubsEvent.PrivacyPolicyClicked.INSTANCE) })
            }
        }
        // Declared after the Column in the same Box, so the close button is drawn above the
        // content at the top-start, moved 4dp right and 18dp down.
        IconButton(Modifier.offset(4.dp, 18.dp), 1.0f, Color.White, { onAction.invoke(SubsEvent.CloseBtnClicked.INSTANCE) })
    }
}

@Composable
fun showBackground() {
    // Crop scales the image to fill the whole area while keeping its aspect ratio, cutting off
    // whatever overflows.
    Image(
        painterResource(2131165485),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}
