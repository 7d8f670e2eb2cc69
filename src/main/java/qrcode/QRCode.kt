package qrcode

import android.graphics.Color
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.encoder.Encoder
import org.slf4j.LoggerFactory
import qrcode.raw.ErrorCorrectionLevel
import qrcode.render.QRCodeGraphics
import qrcode.render.ShapeFactory

/**
 * A QR code for [data], drawn with [squareSize] pixels per module, dark squares on a light
 * background. The module matrix comes from ZXing's encoder.
 */
class QRCode @JvmOverloads constructor(
    val data: String,
    val squareSize: Int = DEFAULT_SQUARE_SIZE,
    val errorCorrectionLevel: ErrorCorrectionLevel = ErrorCorrectionLevel.LOW,
    private val graphicsFactory: ShapeFactory = ShapeFactory()
) {

    companion object {
        private val LOGGER = LoggerFactory.getLogger(QRCode::class.java)
        const val DEFAULT_SQUARE_SIZE = 25
        const val DEFAULT_DARK_COLOR = Color.BLACK
        const val DEFAULT_LIGHT_COLOR = Color.WHITE
    }

    private fun zxingLevel() = when (errorCorrectionLevel) {
        ErrorCorrectionLevel.LOW -> com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.L
        ErrorCorrectionLevel.MEDIUM -> com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.M
        ErrorCorrectionLevel.HIGH -> com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.Q
        ErrorCorrectionLevel.VERY_HIGH -> com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H
    }

    /** Encodes [data] and draws every module on a new graphics of its exact size. */
    fun render(): QRCodeGraphics {
        val matrix = Encoder.encode(data, zxingLevel(), mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")).matrix
        val graphics = graphicsFactory.create(matrix.width * squareSize, matrix.height * squareSize)
        graphics.drawBackground(DEFAULT_LIGHT_COLOR)
        for (row in 0 until matrix.height) {
            for (col in 0 until matrix.width) {
                if (matrix.get(col, row).toInt() == 1) {
                    graphics.fillRect(col * squareSize, row * squareSize, squareSize, squareSize, DEFAULT_DARK_COLOR)
                }
            }
        }
        return graphics
    }

    /** [render] under the name some callers use. */
    fun u(): QRCodeGraphics = render()
}

/** [QRCode] under the name some callers use. */
typealias a_2 = QRCode
