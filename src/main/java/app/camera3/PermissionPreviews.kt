/*
 * Lays out the list of permissions the app asks for, as a bold heading followed by five
 * icon-and-label rows stacked in one padded, centered column. PermissionItem draws each row from a
 * string resource and a drawable resource.
 */
package app.camera3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import insect.identifier.R

object PermissionPreviews {
    internal val permissionListLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The literal is beyond Int range, so it is a Long, and Color(Long) reads it as a
            // packed ARGB value.
            val i = 4280492326
            val sp = FontWeight.SemiBold
            val tok = 20.sp
            // Uses 20sp SemiBold, the same size and weight as the title in
            // PermissionRationaleContent, but in this fixed color instead of white.
            Text(
                stringResource(R.string.required_permissions),
                color = Color(i),
                fontSize = tok,
                fontWeight = sp
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The rows are separated by 12dp spacers, with none after the last, so the column ends
            // flush with the final item.
            PermissionItem(R.string.camera_permission, R.drawable.ic_camera)
            Spacer(modifier = Modifier.height(12.dp))

            PermissionItem(R.string.storage_permission, R.drawable.ic_folder)
            Spacer(modifier = Modifier.height(12.dp))

            PermissionItem(R.string.cpu_usage_permission, R.drawable.ic_cpu)
            Spacer(modifier = Modifier.height(12.dp))

            PermissionItem(R.string.ram_usage_permission, R.drawable.ic_ram)
            Spacer(modifier = Modifier.height(12.dp))

            PermissionItem(R.string.processing_permission, R.drawable.ic_process)
        }
    }

}
