/*
 * Builds the stateless settings screen: two framed groups of tappable rows, each group under its
 * own header. Every row is an `IconOption`, and tapping it sends one `SettingsAction` through
 * `onAction`. The screen only reads `AccountSettingsStateUi`, so switches and labels change only
 * when the caller sends back updated state. The consent row is shown only when
 * `hasConsentSettings` is true.
 */
package app.account.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.AccountSettingsStateUi
import app.account.SettingsAction
import app.ui.controller.LocalAppController
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.ui.headers.ColorPalette

@Composable
fun SettingsScreen(
    state: AccountSettingsStateUi,
    onAction: (SettingsAction) -> Unit,
) {
    Column(
        modifier = Modifier.padding(16.dp),
    ) {
        // `SectionHeader` shifts its text by 16dp, the same as the horizontal padding inside each
        // `IconOption` row.
        SectionHeader(2131689817)

        Spacer(modifier = Modifier.height(12.dp))

        SettingsBody(
            state = state,
            onAction = onAction,
        )

        Spacer(modifier = Modifier.height(22.dp))

        SectionHeader(2131689818)

        Spacer(modifier = Modifier.height(12.dp))

        ActionButtons(
            onAction = onAction,
            showConsent = state.hasConsentSettings,
        )
    }
}

@Composable
fun SettingsBody(
    state: AccountSettingsStateUi,
    onAction: (SettingsAction) -> Unit,
) {
    // Dividers go between rows and never after the last row, so four rows get three dividers.
    showFramedContent {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            IconOption(
                icon = 2131165386,
                label = 2131689823,
                onClick = { onAction.invoke(SettingsAction.ShareClicked) },
            )

            showDivider()

            // The trailing text shows the current unit system through `StatusTextContent`. A tap
            // only emits `UnitSystemClicked`, and the dialog itself appears when `SettingsPanel`
            // sees `showUnitSystemDialog`.
            IconOption(
                icon = 2131165390,
                label = 2131689828,
                onClick = { onAction.invoke(SettingsAction.UnitSystemClicked) },
                extra = {
                    StatusTextContent(state)
                },
            )

            showDivider()

            // The switch and the row tap both send `HapticToggled`, which carries no value. The
            // switch's checked state follows `state.useHaptic` only after the caller flips it and
            // recomposes.
            IconOption(
                icon = 2131165388,
                label = 2131689826,
                extra = {
                    Switch(
                        checked = state.useHaptic,
                        onCheckedChange = { onAction.invoke(SettingsAction.HapticToggled) },
                    )
                },
                onClick = { onAction.invoke(SettingsAction.HapticToggled) },
            )

            showDivider()

            // The composition local is read here, in composable scope, and the click lambdas below
            // capture it, because lambdas that run outside composition cannot read it. This row's
            // checked state and toggle logic belong to the controller, not to `state` directly.
            val controller = LocalAppController.current

            IconOption(
                icon = 2131165385,
                label = 2131689822,
                extra = {
                    Switch(
                        checked = controller.isEnabled(state),
                        onCheckedChange = { controller.toggle(state, onAction) },
                    )
                },
                onClick = { controller.toggle(state, onAction) },
            )
        }
    }
}

@Composable
fun ActionButtons(
    onAction: (SettingsAction) -> Unit,
    showConsent: Boolean,
) {
    showFramedContent {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            IconOption(
                icon = 2131165383,
                label = 2131689821,
                onClick = { onAction.invoke(SettingsAction.TermsClicked) },
            )

            showDivider()

            IconOption(
                icon = 2131165389,
                label = 2131689827,
                onClick = { onAction.invoke(SettingsAction.PrivacyClicked) },
            )

            showDivider()

            IconOption(
                icon = 2131165387,
                label = 2131689825,
                onClick = { onAction.invoke(SettingsAction.ContactUsClicked) },
            )

            // The divider is added together with the optional row, so the dividers stay one fewer
            // than the visible rows whether or not consent is shown.
            if (showConsent) {
                showDivider()

                IconOption(
                    icon = 2131165381,
                    label = 2131689820,
                    onClick = { onAction.invoke(SettingsAction.ConsentClicked) },
                )
            }

            showDivider()

            IconOption(
                icon = 2131165384,
                label = 2131689819,
                onClick = { onAction.invoke(SettingsAction.DeleteAccountClicked) },
            )
        }
    }
}

/**
 * Takes a string resource id and resolves it during composition, so the text follows the current
 * locale.
 */
@Composable
fun SectionHeader(
    titleRes: Int,
) {
    val title = stringResource(titleRes)

    Text(
        text = title,
        modifier = Modifier.offset(x = 16.dp),
        color = ColorPalette.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * The opt-in is needed because the `Surface` overload that takes `onClick` is marked experimental
 * in Compose Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun IconOption(
    icon: Int,
    label: Int,
    extra: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {
    // A transparent clickable `Surface` makes the whole 60dp row the tap target without painting a
    // background.
    Surface(
        onClick = onClick,
        color = Color.Transparent,
    ) {
        Row(
            modifier = Modifier
                .height(60.dp)
                .padding(
                    horizontal = 16.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
            )

            Spacer(
                modifier = Modifier.width(16.dp),
            )

            // `weight(1f)` gives the label all leftover width and pushes any `extra` content to
            // the end. A single line with ellipsis keeps long labels from growing the fixed row
            // height.
            Text(
                text = stringResource(label),
                modifier = Modifier.weight(1f),
                color = ColorPalette.textPrimary,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // The 8dp gap is added only when trailing content exists, so rows without `extra` end
            // right at the label.
            if (extra != null) {
                Spacer(
                    modifier = Modifier.width(8.dp),
                )

                extra()
            }
        }
    }
}
