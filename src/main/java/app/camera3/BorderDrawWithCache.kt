/*
 * Draws a frame of four rounded L-shaped corner brackets behind a composable's content and leaves
 * the middle of each edge empty. Each corner is one quarter arc joined to two straight arms, one
 * along each adjoining edge. Every piece is inset by half the line thickness so it stays inside
 * the canvas. The Dp settings are converted to pixels on each draw pass, and the pieces are placed
 * from the current canvas size, so the frame follows resizes.
 */
package app.camera3

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * Implements the function type (CacheDrawScope) -> DrawResult, so an instance can be passed
 * directly to drawWithCache. In the drawing code, cornerRadius sets the thickness of every line
 * and arc, strokeWidth sets the radius of each corner arc, gap sets how far each arm reaches past
 * its arc, and color fills every piece.
 */
class BorderDrawWithCache(
    val cornerRadius: Dp,
    val strokeWidth: Dp,
    val gap: Dp,
    val color: Color
) : (CacheDrawScope) -> DrawResult {

    /**
     * Returns the onDrawBehind result, so the frame is painted under the decorated content. Pieces
     * are drawn corner by corner, clockwise from the top-left. At each corner the order is arm,
     * arc, arm. Each arm overlaps the end of its arc by 1 px (the +1f and -1f terms), so no seam
     * shows where the butt-capped lines meet the arc.
     */
    override fun invoke(drawWithCacheScope: CacheDrawScope): DrawResult {
        return with(drawWithCacheScope) {
            // Nothing is computed in the cache scope itself, so all conversions below run on every
            // draw pass.
            onDrawBehind {
                // Used as the stroke width of every line and arc. Half of it is the inset from
                // each canvas edge, which keeps the outer edge of each stroke flush with the
                // border instead of half clipped.
                val borderRadiusPx = cornerRadius.toPx()
                // Used as the arc radius: each arc's bounding box is twice this on a side, and
                // each arm starts this far past the inset, where the arc ends.
                val borderStrokePx = strokeWidth.toPx()
                // Example with a 4 px thickness, a 10 px arc radius and a 20 px gap: the inset is
                // 2, the top-left arc's 20 by 20 box sits at (2, 2) with its left end at (2, 12),
                // and the vertical arm runs from y = 32 to y = 13. With a gap of 0, each arm
                // shrinks to a 1 px stub on the arc's end.
                val borderGapPx = gap.toPx()
                // Right and bottom pieces are measured back from the canvas size. On a canvas
                // smaller than twice (inset + arc radius + gap), opposite arms overlap.
                val canvasWidth = size.width
                val canvasHeight = size.height
                // Nét vẽ -- Đường dọc dưới Top-Left của Border
                drawLine(
                    color,
                    Offset((borderRadiusPx) / 2, (borderRadiusPx) / 2 + borderStrokePx + borderGapPx),
                    Offset((borderRadiusPx) / 2, (borderRadiusPx) / 2 + borderStrokePx + 1f),
                    borderRadiusPx
                )

                // Nét vẽ (Stroke) -- Bo tròn góc Top-Left
                drawArc(
                    color,
                    startAngle = 180f,
                    sweepAngle = 90f,
                    useCenter = false,
                    topLeft = Offset(
                        (borderRadiusPx) / 2,
                        (borderRadiusPx) / 2
                    ),
                    size = Size(
                        borderStrokePx * 2,
                        borderStrokePx * 2
                    ),
                    style = Stroke(
                        width = borderRadiusPx
                    )
                )

                // Nét vẽ -- Đường ngang trên Top-Left của Border
                drawLine(
                    color,
                    Offset(
                        (borderRadiusPx) / 2 + borderStrokePx - 1f,
                        (borderRadiusPx) / 2
                    ),
                    Offset(
                        (borderRadiusPx) / 2 + borderStrokePx + borderGapPx,
                        (borderRadiusPx) / 2
                    ),
                    borderRadiusPx
                )

                // Nét vẽ -- Đường ngang trên Top-Right của Border
                drawLine(
                    color,
                    Offset(
                        canvasWidth - (borderRadiusPx) / 2 - borderStrokePx - borderGapPx,
                        (borderRadiusPx) / 2
                    ),
                    Offset(
                        canvasWidth - (borderRadiusPx) / 2 - borderStrokePx + 1f,
                        (borderRadiusPx) / 2
                    ),
                    borderRadiusPx
                )

                // Nét vẽ (Stroke) -- Bo tròn góc Top-Right
                drawArc(
                    color,
                    startAngle = 270f,
                    sweepAngle = 90f,
                    useCenter = false,
                    topLeft = Offset(
                        canvasWidth - (borderRadiusPx) / 2 - borderStrokePx * 2,
                        (borderRadiusPx) / 2
                    ),
                    size = Size(
                        borderStrokePx * 2,
                        borderStrokePx * 2
                    ),
                    style = Stroke(
                        width = borderRadiusPx
                    )
                )

                // Nét vẽ -- Đường dọc dưới Top-right của Border
                drawLine(
                    color,
                    Offset(
                        canvasWidth - (borderRadiusPx) / 2,
                        (borderRadiusPx) / 2 + borderStrokePx - 1f
                    ),
                    Offset(
                        canvasWidth - (borderRadiusPx) / 2,
                        (borderRadiusPx) / 2 + borderStrokePx + borderGapPx
                    ),
                    borderRadiusPx
                )

                // Nét vẽ -- Đường dọc bên phải của Border
                drawLine(
                    color,
                    Offset(
                        canvasWidth - (borderRadiusPx) / 2,
                        canvasHeight - (borderRadiusPx) / 2 - borderStrokePx - borderGapPx
                    ),
                    Offset(
                        canvasWidth - (borderRadiusPx) / 2,
                        canvasHeight - (borderRadiusPx) / 2 - borderStrokePx + 1f
                    ),
                    borderRadiusPx
                )

                // Nét vẽ (Stroke) -- Bo tròn góc Bottom-Right
                drawArc(
                    color,
                    startAngle = 0f,
                    sweepAngle = 90f,
                    useCenter = false,
                    topLeft = Offset(
                        canvasWidth - (borderRadiusPx) / 2 - borderStrokePx * 2,
                        canvasHeight - (borderRadiusPx) / 2 - borderStrokePx * 2
                    ),
                    size = Size(
                        borderStrokePx * 2,
                        borderStrokePx * 2
                    ),
                    style = Stroke(
                        width = borderRadiusPx
                    )
                )

                // Nét vẽ -- Đường ngang dưới Bottom-right của Border
                drawLine(
                    color,
                    Offset(
                        canvasWidth - (borderRadiusPx) / 2 - borderStrokePx + 1f,
                        canvasHeight - (borderRadiusPx) / 2
                    ),
                    Offset(
                        canvasWidth - (borderRadiusPx) / 2 - borderStrokePx - borderGapPx,
                        canvasHeight - (borderRadiusPx) / 2
                    ),
                    borderRadiusPx
                )

                // Nét vẽ -- Đường ngang trên Bottom-left của Border
                drawLine(
                    color,
                    Offset(
                        (borderRadiusPx) / 2 + borderStrokePx + borderGapPx,
                        canvasHeight - (borderRadiusPx) / 2
                    ),
                    Offset(
                        (borderRadiusPx) / 2 + borderStrokePx - 1f,
                        canvasHeight - (borderRadiusPx) / 2
                    ),
                    borderRadiusPx
                )

                // Nét vẽ (Stroke) -- Bo tròn góc Bottom-Left
                drawArc(
                    color,
                    startAngle = 90f,
                    sweepAngle = 90f,
                    useCenter = false,
                    topLeft = Offset(
                        (borderRadiusPx) / 2,
                        canvasHeight - (borderRadiusPx) / 2 - borderStrokePx * 2
                    ),
                    size = Size(
                        borderStrokePx * 2,
                        borderStrokePx * 2
                    ),
                    style = Stroke(
                        width = borderRadiusPx
                    )
                )

                // Nét vẽ -- Đường dọc bên trái của Border
                drawLine(
                    color,
                    Offset(
                        (borderRadiusPx) / 2,
                        canvasHeight - (borderRadiusPx) / 2 - strokeWidth.toPx() + 1
                    ),
                    Offset(
                        (borderRadiusPx) / 2,
                        canvasHeight - (borderRadiusPx) / 2 - strokeWidth.toPx() - gap.toPx()
                    ),
                    borderRadiusPx
                )
            }
        }
    }
}
