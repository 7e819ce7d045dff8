package app.stageselect

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.species.info.InfoItem
import app.ui.headers.ColorPalette
import insect.identifier.R

/**
 * The object's other names in a panel: one labelled line per name that is set. The mapper fills
 * the item's first field with the family (or, lacking one, the name) and its second with the genus.
 */
@Composable
fun OtherNames(item: InfoItem.OtherNamesItem) {
    Panel {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 22.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            ResourceText(R.string.other_names_title)
            NameLine(R.string.other_names_family, item.genus)
            NameLine(R.string.other_names_genus, item.family)
            NameLine(R.string.other_names_common, item.commonNames)
            NameLine(R.string.other_names_scientific, item.scientificName)
        }
    }
}

@Composable
private fun NameLine(labelRes: Int, value: String?) {
    // A null or blank value adds no line.
    if (value.isNullOrBlank()) return
    Column {
        Text(
            text = stringResource(labelRes),
            color = ColorPalette.textSecondary,
            fontSize = 14.sp,
        )
        Text(
            text = value,
            color = ColorPalette.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
