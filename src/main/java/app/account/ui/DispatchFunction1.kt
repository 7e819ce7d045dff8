package app.account.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.mapper.remote.SpeciesDao
import app.mapper.remote.UserRemoteDataSource
import app.model.ValueState
import app.user.local.CollectionDao
import app.user.local.UserLocalDataSource
import app.user.usecase.UpdateUserProfileUseCase
import org.koin.dsl.module

// Outlines the rounded bottom edge: left corner arc, bottom line, right corner arc.
internal val drawBottomCornerOutline: DrawScope.() -> Unit = {
    val strokeWidth = 1.dp.toPx()
    val cornerRadius = 32.dp.toPx()
    val color = Color.White
    val width = size.width
    val height = size.height
    val halfStroke = strokeWidth / 2
    val diameter = cornerRadius * 2
    val bottom = height - halfStroke
    val arcTop = bottom - diameter
    drawArc(
        color = color,
        startAngle = 90f,
        sweepAngle = 90f,
        useCenter = false,
        topLeft = Offset(-halfStroke, arcTop),
        size = Size(diameter, diameter),
        style = Stroke(width = strokeWidth)
    )
    drawLine(
        color = color,
        start = Offset(cornerRadius - strokeWidth, bottom),
        end = Offset(width - cornerRadius + strokeWidth, bottom),
        strokeWidth = strokeWidth
    )
    drawArc(
        color = color,
        startAngle = 0f,
        sweepAngle = 90f,
        useCenter = false,
        topLeft = Offset(width + halfStroke - diameter, arcTop),
        size = Size(diameter, diameter),
        style = Stroke(width = strokeWidth)
    )
}

/**
 * The user's data sources and profile update. Every factory binding builds a new instance on each
 * injection, so they keep no state shared between screens.
 */
internal val accountModule = module {
    factory<CollectionDao> { UserLocalDataSource(get()) }
    factory<SpeciesDao> { UserRemoteDataSource(get()) }
    // Both get() calls resolve from this same Koin container: RemoteApiManager and CollectionDao.
    factory { UpdateUserProfileUseCase(get(), get()) }
}

/**
 * The argument may be given as null, so code that reads it must handle a missing value.
 */
internal val nullableStringArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    nullable = true
}

/**
 * The when has no else branch, so a new ValueState variant will not compile until it is handled
 * here.
 */
internal val valueText: (ValueState) -> Any? = {
    when (it) {
        is ValueState.Value -> it.value
        // Empty gives the literal text "Empty", not null; a Value's payload is returned as is.
        ValueState.Empty -> "Empty"
    }
}
